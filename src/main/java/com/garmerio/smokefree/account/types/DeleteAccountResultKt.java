/*
 * An empty final class; it has no members and provides no behaviour.
 */
package com.garmerio.smokefree.account.types;

public final class DeleteAccountResultKt {
}
