package com.garmerio.smokefree.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of one wishlist layout; each field is assigned exactly once, in whichever
 * constructor runs, and is never reassigned.
 */
public final class FragmentWishlistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton wishlistFab;

    @NonNull
    public final ProgressBar wishlistProgressView;

    @NonNull
    public final RecyclerView wishlistRecyclerView;

    /**
     * This constructor takes the progress bar before the recycler view, which is alphabetical
     * field order after the root.
     */
    public FragmentWishlistBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton wishlistFab,
            @NonNull ProgressBar wishlistProgressView,
            @NonNull RecyclerView wishlistRecyclerView) {
        this.rootView = rootView;
        this.wishlistFab = wishlistFab;
        this.wishlistProgressView = wishlistProgressView;
        this.wishlistRecyclerView = wishlistRecyclerView;
    }

    /**
     * This overload differs only in swapping those two arguments. Java picks the overload from the
     * argument types, and both fill the same fields.
     */
    public FragmentWishlistBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton wishlistFab,
            @NonNull RecyclerView wishlistRecyclerView,
            @NonNull ProgressBar wishlistProgressView) {
        this.rootView = rootView;
        this.wishlistFab = wishlistFab;
        this.wishlistRecyclerView = wishlistRecyclerView;
        this.wishlistProgressView = wishlistProgressView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
