package com.garmerio.smokefree.diga.interfaces

interface ImportCompletionDelegate {
    /**
     * Called when an import operation failed, with a message
     */
    fun onImportFailed(message: String)

    /**
     * Called when an import operation succeeded
     */
    fun onImportComplete()
}
