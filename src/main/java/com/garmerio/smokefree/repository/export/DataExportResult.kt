/*
 * Reports whether an export succeeded, with its bytes, which may be null.
 */
package com.garmerio.smokefree.repository.export

data class DataExportResult(
    val success: Boolean,
    val data: ByteArray?
)
