/*
 * Implements DataExporter with an export that always returns an error carrying null.
 */
package com.garmerio.smokefree.data.migration

import com.garmerio.smokefree.tools.custom.struct.Response

class DigaExporter : DataExporter {
    override suspend fun exportAllData(): Response<String> {
        return Response.Error(null)
    }
}
