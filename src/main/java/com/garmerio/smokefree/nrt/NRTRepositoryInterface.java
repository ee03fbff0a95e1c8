package com.garmerio.smokefree.nrt;

/**
 * Declares no methods, so any class can implement it without adding code.
 */
public interface NRTRepositoryInterface {
}
