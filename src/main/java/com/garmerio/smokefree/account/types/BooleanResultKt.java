/*
 * An empty final class with no fields or methods; it declares nothing callable.
 */
package com.garmerio.smokefree.account.types;

public final class BooleanResultKt {
}
