package com.garmerio.smokefree.tools.links

import android.os.Handler
import android.os.Looper

/**
 * Runs only the most recent action passed within delayMillis, on the main thread. Each call
 * cancels the pending action and schedules the new one after the full delay again.
 */
class Debouncer(private val delayMillis: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null

    fun debounce(action: () -> Unit) {
        runnable?.let { handler.removeCallbacks(it) }
        runnable = Runnable { action() }
        runnable?.let { handler.postDelayed(it, delayMillis) }
    }
}
