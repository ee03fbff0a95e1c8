package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmerio.smokefree.wall.ui.WallItemView;

public final class LayoutItemWallOfFameBinding implements ViewBinding {
    @NonNull
    public final WallItemView rootView;

    @NonNull
    public final WallItemView wallOfFameItem;

    /**
     * Both arguments are WallItemView, so their order is unchecked. Only rootView is returned by
     * getRoot.
     */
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

}
