/*
 * Callback pair: success delivers the scanned code string, failure carries nothing.
 */
package com.garmerio.smokefree.diga.interfaces

interface CodeScannedSuccessDelegate {
    fun onCodeScanned(code: String)
    fun onCodeFailed()
}
