/*
 * Callback pair: entry passes the code string, failure a message string.
 */
package com.garmerio.smokefree.diga.interfaces

interface ImportCodeDelegate {
    fun onImportCodeEntered(code: String)
    fun onImportCodeFailed(message: String)
}
