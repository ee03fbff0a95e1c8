/*
 * Inflates or binds a screen with a downloadOverlay view, a progress bar and a RecyclerView named
 * stringsContainer under a ConstraintLayout root. inflate creates the view detached, adds it to
 * parent when attachToParent is true, and then calls bind. bind looks up the three children by ID
 * in order and throws a NullPointerException naming the first one absent.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentDebugStringsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any widget with this ID satisfies the lookup.
     */
    @NonNull
    public final View downloadOverlay;

    @NonNull
    public final ProgressBar downloadProgress;

    @NonNull
    public final RecyclerView stringsContainer;

    public FragmentDebugStringsBinding(@NonNull ConstraintLayout rootView, @NonNull View downloadOverlay,
                                       @NonNull ProgressBar downloadProgress, @NonNull RecyclerView stringsContainer) {
        this.rootView = rootView;
        this.downloadOverlay = downloadOverlay;
        this.downloadProgress = downloadProgress;
        this.stringsContainer = stringsContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDebugStringsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout parameters. attachToParent true needs a non-null
        // parent, and the view is attached before bind can fail.
        View root = inflater.inflate(R.layout.fragment_debug_strings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDebugStringsBinding bind(@NonNull View rootView) {
        // Records the ID under search; for a layout without downloadProgress it ends at
        // R.id.downloadProgress, and the message names that resource.
        int id;
        missingId: {
            id = R.id.downloadOverlay;
            View downloadOverlay = ViewBindings.findChildViewById(rootView, id);
            if (downloadOverlay == null) {
                break missingId;
            }

            id = R.id.downloadProgress;
            ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.stringsContainer;
            RecyclerView stringsContainer = ViewBindings.findChildViewById(rootView, id);
            if (stringsContainer == null) {
                break missingId;
            }

            // The root cast follows all three lookups, so a root of another type fails with
            // ClassCastException only at this point.
            return new FragmentDebugStringsBinding((ConstraintLayout) rootView, downloadOverlay,
                    downloadProgress, stringsContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
