/*
 * Makes the views of the row_dashboard_progress layout reachable as final fields: a card with a
 * content container, a title, four statistics that each have a value label and a title label, a
 * branding label and a share image. inflate or bind produce the instance, and the constructor
 * resolves each view once through sViewsWithIds. The binding has no variables, so executeBindings
 * only clears the dirty flag, and the caller writes every value.
 */
package com.garmerio.smokefree.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerio.smokefree.R;

public class RowDashboardProgressBinding extends ViewDataBinding {
    /**
     * Null tells mapBindings that this layout has no included layouts.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table with slots 1 to 12. Slot 0 is left for the root card, so mapBindings is
     * asked for 13 entries.
     */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        // Each statistic takes two consecutive slots with the value first, for example slot 3 for
        // the value and slot 4 for the title of the first pair.
        sViewsWithIds.put(R.id.tvCigsNotSmokedValue, 3);
        sViewsWithIds.put(R.id.tvCigsNotSmokedTitle, 4);
        sViewsWithIds.put(R.id.tvCravingsResistedValue, 5);
        sViewsWithIds.put(R.id.tvCravingsResistedTitle, 6);
        sViewsWithIds.put(R.id.tvLifeRegainedValue, 7);
        sViewsWithIds.put(R.id.tvLifeRegainedTitle, 8);
        sViewsWithIds.put(R.id.tvTimeNotSmokingValue, 9);
        sViewsWithIds.put(R.id.tvTimeNotSmokingTitle, 10);
        sViewsWithIds.put(R.id.branding, 11);
        sViewsWithIds.put(R.id.ivShare, 12);
    }
    // views
    public final TextView branding;
    public final CardView cardView;
    public final LinearLayout content;
    public final ImageView ivShare;
    public final TextView tvCigsNotSmokedTitle;
    public final TextView tvCigsNotSmokedValue;
    public final TextView tvCravingsResistedTitle;
    public final TextView tvCravingsResistedValue;
    public final TextView tvLifeRegainedTitle;
    public final TextView tvLifeRegainedValue;
    public final TextView tvTimeNotSmokingTitle;
    public final TextView tvTimeNotSmokingValue;
    public final TextView tvTitle;

    // status bit map
    private long mDirtyFlags = -1L;

    /**
     * Resolves all 13 slots once. Each field's cast requires the view class declared in the
     * layout, and a mismatch throws ClassCastException. A view that is not found leaves its field
     * null.
     */
    public RowDashboardProgressBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.branding = (TextView) bindings[11];
        this.cardView = (CardView) bindings[0];
        // Wipes the root's layout marker tag. After construction, the static bind would throw if
        // called on this view.
        this.cardView.setTag(null);
        this.content = (LinearLayout) bindings[1];
        this.ivShare = (ImageView) bindings[12];
        this.tvCigsNotSmokedTitle = (TextView) bindings[4];
        // Each value field reads the slot just before its title, so the pairs must stay adjacent
        // in the table above.
        this.tvCigsNotSmokedValue = (TextView) bindings[3];
        this.tvCravingsResistedTitle = (TextView) bindings[6];
        this.tvCravingsResistedValue = (TextView) bindings[5];
        this.tvLifeRegainedTitle = (TextView) bindings[8];
        this.tvLifeRegainedValue = (TextView) bindings[7];
        this.tvTimeNotSmokingTitle = (TextView) bindings[10];
        this.tvTimeNotSmokingValue = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[2];
        // Attaches this binding to the root view, so DataBindingUtil can look it up later from the
        // view.
        setRootTag(root);
        // Leaves a pending rebind, which hasPendingBindings reports until executeBindings runs.
        invalidateAll();
    }

    /**
     * Overwrites the starting -1 with 1 under the instance lock and then asks the library to
     * schedule executeBindings. The same lock there keeps the read-and-clear from racing with this
     * write.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending means any bit is set, which is the case from construction until the flags are zeroed
     * in executeBindings.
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
     * Recognises no variable id, so every call gets false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Nothing is observed, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags while holding the lock. No view is touched.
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
    public static RowDashboardProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and adds it to root only when attachToRoot is true.
     */
    @NonNull
    public static RowDashboardProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowDashboardProgressBinding)DataBindingUtil.<RowDashboardProgressBinding>inflate(inflater, R.layout.row_dashboard_progress, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowDashboardProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so the root's parent-dependent layout_ attributes are dropped,
     * and then validates the view through bind.
     */
    @NonNull
    public static RowDashboardProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_dashboard_progress, null, false), bindingComponent);
    }
    @NonNull
    public static RowDashboardProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view tagged with this layout's marker is accepted. Any other tag, including null,
     * throws RuntimeException with the tag in its message.
     */
    @NonNull
    public static RowDashboardProgressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/row_dashboard_progress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowDashboardProgressBinding(bindingComponent, view);
    }
}
