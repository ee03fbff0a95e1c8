/*
 * Holds a private default start value of zero, typed as a long.
 */
package com.garmerio.smokefree.repository.local;

public final class LocalQuitDataSourceKt {
    private static final long DEFAULT_START = 0;
}
