/*
 * Holds typed references to the views of the row_cravings_map layout: a card root, a content
 * container, a title, a Google Maps MapView, an empty-state layout and an explore button. The id
 * table gives each view a fixed slot, mapBindings fills those slots in one walk of the inflated
 * tree, and the constructor casts them into the final fields. Because the layout binds no
 * variables, executeBindings changes no views and the dirty flags only record whether a rebind is
 * pending. The static inflate and bind methods are the entry points, and they all end in the
 * constructor after the layout tag is checked.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmerio.smokefree.R;

public class RowCravingsMapBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the casts in the constructor: map_view is 3, so mapView reads
     * bindings[3]; changing one side alone yields a ClassCastException or the wrong view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.map_view, 3);
        sViewsWithIds.put(R.id.empty_map, 4);
        sViewsWithIds.put(R.id.btnExploreMap, 5);
    }
    // views
    public final android.support.v7.widget.AppCompatButton btnExploreMap;
    public final android.support.v7.widget.CardView cardView;
    public final android.widget.LinearLayout content;
    public final android.widget.RelativeLayout emptyMap;
    public final com.google.android.gms.maps.MapView mapView;
    public final android.widget.TextView tvTitle;

    public RowCravingsMapBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array length 6 covers slots 0 through 5, the highest being btnExploreMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnExploreMap = (android.support.v7.widget.AppCompatButton) bindings[5];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // Once the root's tag is cleared, the string check in bind() no longer matches this view.
        this.cardView.setTag(null);
        this.content = (android.widget.LinearLayout) bindings[1];
        this.emptyMap = (android.widget.RelativeLayout) bindings[4];
        this.mapView = (com.google.android.gms.maps.MapView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Marks the single pending-rebind bit before asking for a rebind, so
                // hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so any variableId is refused.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap under the lock pairs with invalidateAll: a later invalidate sets the bit
            // again instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static RowCravingsMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowCravingsMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (RowCravingsMapBinding)android.databinding.DataBindingUtil.<RowCravingsMapBinding>inflate(inflater, com.garmerio.smokefree.R.layout.row_cravings_map, root, attachToRoot, bindingComponent);
    }
    public static RowCravingsMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowCravingsMapBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, then bind() validates its tag before the
        // binding is built.
        return bind(inflater.inflate(com.garmerio.smokefree.R.layout.row_cravings_map, null, false), bindingComponent);
    }
    public static RowCravingsMapBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowCravingsMapBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag is null, fails this check and throws;
        // calling equals on the literal avoids a NullPointerException on a null tag.
        if (!"layout/row_cravings_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCravingsMapBinding(bindingComponent, view);
    }
}
