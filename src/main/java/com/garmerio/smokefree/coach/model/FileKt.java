/*
 * Two private key strings, image and url, for coach file entries.
 */
package com.garmerio.smokefree.coach.model;

public final class FileKt {
    private static final String IMAGE = "image";
    private static final String URL = "url";
}
