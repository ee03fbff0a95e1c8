/*
 * Keeps one FlutterEngineGroup for the whole process. newEngine creates it only on the first call,
 * and getEngine hands it out, so newEngine must have run before getEngine.
 */
package com.garmerio.smokefree.community

import android.content.Context
import android.util.Log
import io.flutter.embedding.engine.FlutterEngineGroup

object EngineCreator {
    var engines: FlutterEngineGroup? = null

    fun newEngine(context: Context) {
        if (engines == null) {
            Log.v("CommunityTag", "creating Engine")
            engines = FlutterEngineGroup(context)
        }
    }

    fun getEngine(): FlutterEngineGroup {
        engines?.let {
            Log.v("CommunityTag", "found an engine i can return")
        }
        // The non-null assertion throws a NullPointerException if newEngine was never called.
        return engines!!
    }
}
