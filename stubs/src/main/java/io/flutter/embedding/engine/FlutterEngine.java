// Stand-in for Flutter's FlutterEngine: holds a DartExecutor whose messenger carries the method channels; renders nothing.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** After this, channel calls in either direction are no longer delivered. */
    public void destroy() {
        dartExecutor.getBinaryMessenger().detach();
    }
}
