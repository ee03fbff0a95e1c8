package com.garmerio.smokefree.data.migration

import com.garmerio.smokefree.tools.custom.struct.Response

/**
 * Exports the signed-in user's data as the JSON that ImportManager reads.
 */
interface DataExporter {
    suspend fun exportAllData(): Response<String>
}
