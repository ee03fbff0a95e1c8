/*
 * Binds the row_dashboard_custom layout's title, message, explore button and close image inside a
 * card to final fields. mapBindings walks the inflated tree once using the static id table. The
 * constructor then casts the resulting slots, clears the root's layout tag and stores the binding
 * on the root. No variables are declared, so rebinding only clears the single dirty bit set by
 * invalidateAll. Instances are created through the static inflate or bind methods.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmerio.smokefree.R;

public class RowDashboardCustomBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot must match the index the constructor reads; btnClose is 5 and is cast to
     * ImageView, so that layout view must be an ImageView or a subclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.btnExplore, 4);
        sViewsWithIds.put(R.id.btnClose, 5);
    }
    // views
    public final android.widget.ImageView btnClose;
    public final android.support.v7.widget.AppCompatButton btnExplore;
    public final android.support.v7.widget.CardView cardView;
    public final android.widget.LinearLayout content;
    public final android.widget.TextView tvMessage;
    public final android.widget.TextView tvTitle;

    public RowDashboardCustomBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 6 holds slots 0 to 5; raising a slot above 5 requires raising this number too.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnClose = (android.widget.ImageView) bindings[5];
        this.btnExplore = (android.support.v7.widget.AppCompatButton) bindings[4];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // Clearing the root tag removes the layout marker, so this view no longer passes the check
        // in bind().
        this.cardView.setTag(null);
        this.content = (android.widget.LinearLayout) bindings[1];
        this.tvMessage = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 signals a pending rebind; hasPendingBindings only tests for
                // nonzero.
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
        // False for every id, since the layout defines no variables to set.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Atomic read-and-reset under the same lock invalidateAll uses, so a concurrent
            // invalidate is not overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static RowDashboardCustomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowDashboardCustomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true; otherwise root just supplies layout
        // params.
        return (RowDashboardCustomBinding)android.databinding.DataBindingUtil.<RowDashboardCustomBinding>inflate(inflater, com.garmerio.smokefree.R.layout.row_dashboard_custom, root, attachToRoot, bindingComponent);
    }
    public static RowDashboardCustomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowDashboardCustomBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflation with no parent, then a tag check in bind() before construction.
        return bind(inflater.inflate(com.garmerio.smokefree.R.layout.row_dashboard_custom, null, false), bindingComponent);
    }
    public static RowDashboardCustomBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowDashboardCustomBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, fails here and throws a
        // RuntimeException naming the tag it found.
        if (!"layout/row_dashboard_custom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowDashboardCustomBinding(bindingComponent, view);
    }
}
