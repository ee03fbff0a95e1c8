/*
 * Binds a wall-of-fame item whose layout root is itself a WallItemView. rootView and
 * wallOfFameItem therefore refer to the same object, and bind searches for no child.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.wall.ui.WallItemView;

public final class LayoutItemWallOfFameBinding implements ViewBinding {
    @NonNull
    public final WallItemView rootView;

    @NonNull
    public final WallItemView wallOfFameItem;

    public LayoutItemWallOfFameBinding(@NonNull WallItemView rootView,
            @NonNull WallItemView wallOfFameItem) {
        this.rootView = rootView;
        this.wallOfFameItem = wallOfFameItem;
    }

    @Override
    @NonNull
    public WallItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemWallOfFameBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Calls addView on parent when attachToParent is true, so in that case parent must be
        // non-null.
        View root = inflater.inflate(R.layout.layout_item_wall_of_fame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemWallOfFameBinding bind(@NonNull View rootView) {
        // A root of another class throws ClassCastException; there is no missing-view case here.
        WallItemView wallOfFameItem = (WallItemView) rootView;
        // The same view fills both fields.
        return new LayoutItemWallOfFameBinding(wallOfFameItem, wallOfFameItem);
    }

}
