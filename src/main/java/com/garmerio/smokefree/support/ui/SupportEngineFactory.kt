/*
 * Keeps one engine group for the whole process, so every engine it creates shares that group's
 * resources.
 */
package com.garmerio.smokefree.support.ui

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * Creates Flutter engines from a single, lazily created FlutterEngineGroup.
 */
object SupportEngineFactory {
  @Volatile private var group: FlutterEngineGroup? = null

  private fun group(context: Context): FlutterEngineGroup =
    group ?: synchronized(this) {
      group ?: FlutterEngineGroup(context).also { group = it }
    }

  fun createNew(ctx: Context, entrypoint: DartExecutor.DartEntrypoint): FlutterEngine {
    // The application context avoids holding an Activity.
    val app = ctx.applicationContext
    return group(app).createAndRunEngine(app, entrypoint)
  }
}
