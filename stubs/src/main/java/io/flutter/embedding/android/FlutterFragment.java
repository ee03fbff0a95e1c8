// Stand-in for Flutter's FlutterFragment: a Fragment that takes its engine from provideFlutterEngine on attach and destroys it on detach when asked; shows an empty view.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {
    private FlutterEngine flutterEngine;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (flutterEngine == null) {
            flutterEngine = provideFlutterEngine(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (flutterEngine != null && shouldDestroyEngineWithHost()) {
            flutterEngine.destroy();
            flutterEngine = null;
        }
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    /**
     * Always true here, so an engine taken from provideFlutterEngine is destroyed on detach,
     * whereas Flutter's FlutterFragment by default keeps an engine its host provided.
     */
    public boolean shouldDestroyEngineWithHost() {
        return true;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
