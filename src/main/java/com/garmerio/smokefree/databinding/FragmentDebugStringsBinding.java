package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a RecyclerView of strings, a progress bar and downloadOverlay, which is typed as a plain
 * View.
 */
public final class FragmentDebugStringsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View downloadOverlay;

    @NonNull
    public final ProgressBar downloadProgress;

    @NonNull
    public final RecyclerView stringsContainer;

    /**
     * Arguments are stored without checks, and getRoot returns the ConstraintLayout passed first.
     */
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
}
