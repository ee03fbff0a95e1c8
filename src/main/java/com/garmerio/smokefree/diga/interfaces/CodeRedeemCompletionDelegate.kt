/*
 * Single-method callback; onComplete carries no data, only the fact of completion.
 */
package com.garmerio.smokefree.diga.interfaces

interface CodeRedeemCompletionDelegate {
    fun onComplete()
}
