/*
 * Callback pair: success hands over a Uri, failure a message string.
 */
package com.garmerio.smokefree.diga.interfaces

import android.net.Uri

interface ExportCompletionDelegate {
    fun onExportComplete(uri: Uri)
    fun onExportFailed(message: String)
}
