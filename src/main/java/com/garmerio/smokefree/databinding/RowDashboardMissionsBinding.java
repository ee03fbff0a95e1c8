/*
 * Exposes the views of the row_dashboard_missions layout as final fields: a card holding a
 * background LinearLayout, several text labels, a mission image and an explore button. inflate or
 * bind create an instance, and the constructor fills the fields from the slot array that
 * mapBindings builds from sViewsWithIds. There are no variables or observed fields, so the rebind
 * cycle only clears the dirty flag, and the caller puts all content onto the views.
 */
package com.garmerio.smokefree.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerio.smokefree.R;

public class RowDashboardMissionsBinding extends ViewDataBinding {
    /**
     * Null means mapBindings has no included layouts to resolve.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for this layout. The highest slot is 7, so together with the root at slot 0
     * the array holds 8 entries.
     */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llBackground, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvCompleted, 3);
        sViewsWithIds.put(R.id.ivMission, 4);
        sViewsWithIds.put(R.id.tvMissionTitle, 5);
        // The layout id keeps its underscore while the field is named tvMission. Both meet at slot
        // 6.
        sViewsWithIds.put(R.id.tv_mission, 6);
        sViewsWithIds.put(R.id.btnExplore, 7);
    }
    // views
    public final AppCompatButton btnExplore;
    public final CardView cardView;
    public final ImageView ivMission;
    public final LinearLayout llBackground;
    public final TextView tvCompleted;
    public final TextView tvMission;
    public final TextView tvMissionTitle;
    public final TextView tvTitle;

    // status bit map
    private long mDirtyFlags = -1L;

    /**
     * Resolves every view once into a field, so callers never search the hierarchy again. Slot 0
     * is the root CardView. A missing view leaves its field null, and a view of the wrong class
     * fails its cast with ClassCastException.
     */
    public RowDashboardMissionsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnExplore = (AppCompatButton) bindings[7];
        this.cardView = (CardView) bindings[0];
        // Removes the layout marker from the root. A later bind(view) on this same view finds no
        // tag and throws.
        this.cardView.setTag(null);
        this.ivMission = (ImageView) bindings[4];
        this.llBackground = (LinearLayout) bindings[1];
        this.tvCompleted = (TextView) bindings[3];
        this.tvMission = (TextView) bindings[6];
        this.tvMissionTitle = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        // Leaves the binding with pending work, which hasPendingBindings reports as true.
        invalidateAll();
    }

    /**
     * Sets the flags to 1 under the lock and then requests a rebind. Taking the lock matters
     * because executeBindings reads and zeroes the same field.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is set, which means from construction until the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable id is recognised, so any call returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Nothing is observed, so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to 0 under the lock and writes to no view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RowDashboardMissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout into root, attaching it only when attachToRoot is
     * true.
     */
    @NonNull
    public static RowDashboardMissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowDashboardMissionsBinding)DataBindingUtil.<RowDashboardMissionsBinding>inflate(inflater, R.layout.row_dashboard_missions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowDashboardMissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so nothing is attached, and then passes the view through the tag
     * check in bind.
     */
    @NonNull
    public static RowDashboardMissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_dashboard_missions, null, false), bindingComponent);
    }
    @NonNull
    public static RowDashboardMissionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view that carries this layout's marker tag. Any other tag, or no tag, throws
     * RuntimeException with the tag in the message.
     */
    @NonNull
    public static RowDashboardMissionsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/row_dashboard_missions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowDashboardMissionsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
