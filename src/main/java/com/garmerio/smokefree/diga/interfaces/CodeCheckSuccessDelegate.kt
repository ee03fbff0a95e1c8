/*
 * Callback interface whose single no-argument method reports success to implementers.
 */
package com.garmerio.smokefree.diga.interfaces

interface CodeCheckSuccessDelegate {
    fun onSuccess()
}
