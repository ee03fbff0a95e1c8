/*
 * Wraps a suspending action so it can be run later with a plain call.
 */
package com.garmerio.smokefree.ui.main.childs.settings

private class LogAnalyticsCoroutine(private val doAction: suspend () -> Unit) {
    suspend operator fun invoke() {
        doAction()
    }
}
