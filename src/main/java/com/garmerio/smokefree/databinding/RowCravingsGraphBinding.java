/*
 * Gives one cravings-graph row typed access to its card root, the inner content layout, the title,
 * the LineChart, the empty-graph layout and an explore button. The id table maps five views to
 * slots 1 to 5; mapBindings fills six slots, and the constructor casts them with the CardView root
 * in slot 0 exposed as a public field. No variables exist, so rebinding only sets and clears a
 * dirty flag. The static inflate and bind methods lead to the constructor after checking the root
 * tag.
 */
package com.garmerio.smokefree.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garmerio.smokefree.R;

public class RowCravingsGraphBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's value is the slot the constructor casts. Slot 0 is the root CardView and is not
     * listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.chart, 3);
        sViewsWithIds.put(R.id.empty_graph, 4);
        sViewsWithIds.put(R.id.btnExploreGraph, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatButton btnExploreGraph;
    /**
     * The row's root view from slot 0, exposed publicly under its own name.
     */
    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView cardView;
    /**
     * The cast of slot 3 requires the layout to declare this LineChart class under chart.
     */
    @android.support.annotation.NonNull
    public final com.github.mikephil.charting.charts.LineChart chart;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout content;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout emptyGraph;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitle;

    /**
     * All bits set at start, so the row counts as needing a pass before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public RowCravingsGraphBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids in the table, filled in one tree walk.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnExploreGraph = (android.support.v7.widget.AppCompatButton) bindings[5];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // Removes the layout marker tag from the root card after mapping.
        this.cardView.setTag(null);
        this.chart = (com.github.mikephil.charting.charts.LineChart) bindings[3];
        this.content = (android.widget.LinearLayout) bindings[1];
        this.emptyGraph = (android.widget.RelativeLayout) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[2];
        // Attaches this binding to the root so it can later be recovered from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x1 while holding the lock, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings clears the bits; reads are locked like the writes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects every variable id with false, since none is declared.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the dirty bits for zero under the lock. With no variables, clearing them is the whole
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RowCravingsGraphBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCravingsGraphBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RowCravingsGraphBinding)android.databinding.DataBindingUtil.<RowCravingsGraphBinding>inflate(inflater, com.garmerio.smokefree.R.layout.row_cravings_graph, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowCravingsGraphBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates row_cravings_graph unattached and routes it through bind for the tag check.
     */
    @NonNull
    public static RowCravingsGraphBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.garmerio.smokefree.R.layout.row_cravings_graph, null, false), bindingComponent);
    }
    @NonNull
    public static RowCravingsGraphBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root tagged "layout/row_cravings_graph_0" is accepted. Any other tag, or none, throws
     * a RuntimeException naming the tag found.
     */
    @NonNull
    public static RowCravingsGraphBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/row_cravings_graph_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCravingsGraphBinding(bindingComponent, view);
    }
}
