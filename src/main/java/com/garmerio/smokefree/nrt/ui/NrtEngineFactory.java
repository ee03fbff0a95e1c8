/*
 * Holds a singleton and one shared FlutterEngineGroup; the field is volatile, so a write is
 * visible to other threads.
 */
package com.garmerio.smokefree.nrt.ui;

import io.flutter.embedding.engine.FlutterEngineGroup;

public final class NrtEngineFactory {

    public static final NrtEngineFactory INSTANCE = new NrtEngineFactory();

    public static volatile FlutterEngineGroup group;
}
