/*
 * Wraps an inflated dashboard time-panel row and exposes its eight views as typed final fields.
 * The constructor maps the view tree into an eight-slot array once, casts each slot into its
 * field, clears the root's layout tag and attaches this binding to the root. Every static inflate
 * and bind entry point ends in that constructor, either through bind or through DataBindingUtil.
 * The only mutable state is a dirty mask, read and written under the instance lock. The layout has
 * no variables or observed fields, so a rebind only clears that mask.
 */
package com.garmerio.smokefree.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.main.NonScrollingAutofitTextView;

public class RowDashboardTimePanelBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings fills. Slot 0 belongs to
     * the root, so the children take slots 1 through 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView branding;
    public final AppCompatButton btnExplore;
    public final CardView cardView;
    public final RelativeLayout info;
    public final ImageView ivBackground;
    public final ImageView ivShare;
    public final TextView tvTitle;
    public final NonScrollingAutofitTextView tvValue;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.info, 1);
        sViewsWithIds.put(R.id.ivBackground, 2);
        sViewsWithIds.put(R.id.tvValue, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.btnExplore, 5);
        sViewsWithIds.put(R.id.branding, 6);
        sViewsWithIds.put(R.id.ivShare, 7);
    }

    public RowDashboardTimePanelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With all bits set, everything is marked pending during construction, before
        // invalidateAll narrows the mask to 1.
        this.mDirtyFlags = -1;
        // The size 8 must cover slot 0 plus the highest index in sViewsWithIds. A cast fails with
        // ClassCastException if the layout puts a different view type under one of these ids.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.branding = (TextView) bindings[6];
        this.btnExplore = (AppCompatButton) bindings[5];
        this.cardView = (CardView) bindings[0];
        // The root's tag held the layout marker that bind checks. Once it is cleared, calling bind
        // again on this root no longer matches the marker and throws.
        this.cardView.setTag(null);
        this.info = (RelativeLayout) bindings[1];
        this.ivBackground = (ImageView) bindings[2];
        this.ivShare = (ImageView) bindings[7];
        this.tvTitle = (TextView) bindings[4];
        this.tvValue = (NonScrollingAutofitTextView) bindings[3];
        setRootTag(root);
        // Schedules the first rebind, which only resets the dirty mask because nothing is bound to
        // the views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Stays true from any invalidateAll until executeBindings runs, since only executeBindings
     * sets the mask back to 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variables exist for this layout, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the pending mask under the lock and writes no view property.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static RowDashboardTimePanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RowDashboardTimePanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RowDashboardTimePanelBinding) DataBindingUtil.inflate(inflater, R.layout.row_dashboard_time_panel, root, attachToRoot, bindingComponent);
    }

    public static RowDashboardTimePanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RowDashboardTimePanelBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then hands the detached view to bind,
        // which validates its tag.
        return bind(inflater.inflate(R.layout.row_dashboard_time_panel, null, false), bindingComponent);
    }

    public static RowDashboardTimePanelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RowDashboardTimePanelBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag fail the test instead of throwing. A tag
        // from any other layout also fails, and the exception message shows the tag that was
        // actually found.
        if ("layout/row_dashboard_time_panel_0".equals(view.getTag())) {
            return new RowDashboardTimePanelBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
