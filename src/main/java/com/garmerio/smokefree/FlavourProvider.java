package com.garmerio.smokefree;

/**
 * Final and declares no fields or methods, so it cannot be subclassed.
 */
public final class FlavourProvider {
}
