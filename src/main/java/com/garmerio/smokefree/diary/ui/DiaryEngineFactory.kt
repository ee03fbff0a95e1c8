/*
 * Starts Flutter engines at a given Dart entrypoint, all from one FlutterEngineGroup built lazily
 * on the first call.
 */
package com.garmerio.smokefree.diary.ui

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

object DiaryEngineFactory {
    @Volatile private var group: FlutterEngineGroup? = null

    private fun group(context: Context): FlutterEngineGroup {
        // Double-checked locking: the volatile read skips the lock once set, and the inner check
        // stops two threads each creating a group.
        return group ?: synchronized(this) {
            group ?: FlutterEngineGroup(context).also { group = it }
        }
    }

    fun createNew(ctx: Context, entrypoint: DartExecutor.DartEntrypoint): FlutterEngine {
        // The application context keeps the cached group from holding an activity; the double bang
        // throws if it is null.
        val app = ctx.applicationContext!!
        return group(app).createAndRunEngine(app, entrypoint)
    }
}
