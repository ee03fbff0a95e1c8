/*
 * Empty final holder class in the responses package; it declares no members.
 */
package com.garmerio.smokefree.repository.api.models.responses;

public final class SmokeFreeAPIErrorResponseKt {
}
