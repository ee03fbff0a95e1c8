/*
 * Same lazy pattern as DiaryEngineFactory, but with its own FlutterEngineGroup, so engines made
 * here never share that factory's group.
 */
package com.garmerio.smokefree.diary.ui

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

object DiaryEntryEngineFactory {
    @Volatile private var group: FlutterEngineGroup? = null

    private fun group(context: Context): FlutterEngineGroup {
        // Only the first caller to reach the lock with group still null builds it.
        return group ?: synchronized(this) {
            group ?: FlutterEngineGroup(context).also { group = it }
        }
    }

    fun createNew(ctx: Context, entrypoint: DartExecutor.DartEntrypoint): FlutterEngine {
        // Group and engine both get the application context, never the passed one.
        val app = ctx.applicationContext!!
        return group(app).createAndRunEngine(app, entrypoint)
    }
}
