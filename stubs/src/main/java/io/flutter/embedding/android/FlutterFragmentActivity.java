// Stand-in for Flutter's FlutterFragmentActivity: a FragmentActivity that takes its engine from provideFlutterEngine once created; shows no Flutter UI.
package io.flutter.embedding.android;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onStart() {
        super.onStart();
        if (flutterEngine == null) {
            flutterEngine = provideFlutterEngine(this);
        }
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
