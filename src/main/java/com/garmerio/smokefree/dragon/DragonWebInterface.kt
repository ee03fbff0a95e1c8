/*
 * Dispatches messages that page JavaScript sends through receiveMessage by matching the name
 * against DragonMessage values: start and dragon messages go to the listener, event messages are
 * ignored, and any other name is only logged.
 */
package com.garmerio.smokefree.dragon

import android.util.Log
import android.webkit.JavascriptInterface

import com.garmerio.smokefree.dragon.model.DragonMessage

class DragonWebInterface(private val listener: DragonWebInterfaceListener) {
    @JavascriptInterface
    fun receiveMessage(name: String, body: String) {
        when (name) {
            DragonMessage.START.value -> listener.onStartMessage()
            DragonMessage.DRAGON.value -> listener.onDragonMessage(body)
            DragonMessage.EVENT.value -> Unit /* no-op */
            else -> Log.d(NAME, "Unsupported message received")
        }
    }

    interface DragonWebInterfaceListener {
        fun onStartMessage()
        fun onDragonMessage(message: String)
    }

    companion object {
        /**
         * The fragment also registers the bridge under this name, so page scripts call it by this
         * global name.
         */
        const val NAME = "DragonWebInterface"
    }
}
