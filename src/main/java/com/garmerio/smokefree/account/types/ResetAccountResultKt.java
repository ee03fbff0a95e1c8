/*
 * An empty final class with no members, so nothing here can be called.
 */
package com.garmerio.smokefree.account.types;

public final class ResetAccountResultKt {
}
