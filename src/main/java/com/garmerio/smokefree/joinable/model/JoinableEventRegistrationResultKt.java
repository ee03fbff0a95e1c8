/*
 * Declares an empty final class with no members beyond the implicit constructor.
 */
package com.garmerio.smokefree.joinable.model;

public final class JoinableEventRegistrationResultKt {
}
