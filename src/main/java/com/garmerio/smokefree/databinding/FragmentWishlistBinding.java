/*
 * Gives typed access to the wishlist screen's floating action button, progress bar and recycler
 * view, all under a ConstraintLayout root. A caller either uses inflate, which creates the layout
 * and passes its root on to bind, or hands an existing root to bind directly. bind resolves the
 * three children by id in a fixed order and throws on the first one it cannot find. Otherwise it
 * returns a binding whose final fields stay tied to that one view tree.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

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
     * Parameter order matches the order in which bind finds the views: button, then progress bar,
     * then recycler view.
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
     * Holds the same four views with the last two parameters swapped. Overload resolution picks
     * between the two constructors by argument type, so arguments in either order land in the
     * right fields.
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

    @NonNull
    public static FragmentWishlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind needs,
        // while parent still supplies the layout params. When attachToParent is true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_wishlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWishlistBinding bind(@NonNull View rootView) {
        // Holds the id last tried, so a break leaves it naming the view that was not found. For
        // example, with the button found and the progress bar absent, the message ends with the
        // resource name of R.id.wishlistProgressView.
        int id;
        missingId: {
            id = R.id.wishlistFab;
            FloatingActionButton wishlistFab = ViewBindings.findChildViewById(rootView, id);
            if (wishlistFab == null) {
                break missingId;
            }

            id = R.id.wishlistProgressView;
            ProgressBar wishlistProgressView = ViewBindings.findChildViewById(rootView, id);
            if (wishlistProgressView == null) {
                break missingId;
            }

            id = R.id.wishlistRecyclerView;
            RecyclerView wishlistRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (wishlistRecyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentWishlistBinding((ConstraintLayout) rootView, wishlistFab,
                    wishlistProgressView, wishlistRecyclerView);
        }
        // Reached only through break. getResourceName turns the int id back into its
        // package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
