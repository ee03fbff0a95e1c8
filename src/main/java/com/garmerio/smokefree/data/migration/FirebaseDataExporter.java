package com.garmerio.smokefree.data.migration;

/**
 * Final and without members; it adds nothing beyond the DataExporter type.
 */
public final class FirebaseDataExporter implements DataExporter {
}
