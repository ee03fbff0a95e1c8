/*
 * Holds typed references to the views of the row_dashboard_money_saved layout: a card with a
 * title, a value shown in a NonScrollingAutofitTextView, a pair of savings labels, an explore
 * button, a branding label and a share image. inflate or bind create the instance. The constructor
 * looks each view up once through sViewsWithIds and keeps it in a final field. The binding has no
 * variables, so executeBindings only clears the dirty flag, and the caller writes values into the
 * views directly.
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
import com.garmerio.smokefree.ui.main.NonScrollingAutofitTextView;

public class RowDashboardMoneySavedBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. Slots 1 to 8 are used, so the array from mapBindings needs 9 entries
     * counting the root at slot 0.
     */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvValue, 3);
        sViewsWithIds.put(R.id.tvSavingsYear, 4);
        sViewsWithIds.put(R.id.tvSavingsYearTitle, 5);
        sViewsWithIds.put(R.id.btnExplore, 6);
        sViewsWithIds.put(R.id.branding, 7);
        sViewsWithIds.put(R.id.ivShare, 8);
    }
    // views
    public final TextView branding;
    public final AppCompatButton btnExplore;
    public final CardView cardView;
    public final LinearLayout content;
    public final ImageView ivShare;
    public final TextView tvSavingsYear;
    public final TextView tvSavingsYearTitle;
    public final TextView tvTitle;
    public final NonScrollingAutofitTextView tvValue;

    // status bit map
    private long mDirtyFlags = -1L;

    public RowDashboardMoneySavedBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds the slot array once; each field below takes its view from the slot set in the
        // table, for example tvValue from slot 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.branding = (TextView) bindings[7];
        this.btnExplore = (AppCompatButton) bindings[6];
        this.cardView = (CardView) bindings[0];
        // Drops the layout marker tag from the root, so bind(view) run again on this view would
        // throw.
        this.cardView.setTag(null);
        this.content = (LinearLayout) bindings[1];
        this.ivShare = (ImageView) bindings[8];
        this.tvSavingsYear = (TextView) bindings[4];
        this.tvSavingsYearTitle = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[2];
        // Casts to the app's own text view class. If the layout declares another class for this
        // id, construction fails with ClassCastException.
        this.tvValue = (NonScrollingAutofitTextView) bindings[3];
        setRootTag(root);
        // Marks the binding as needing a first pass through executeBindings.
        invalidateAll();
    }

    /**
     * Under the instance lock, sets the flags to 1, overwriting the starting -1, and then
     * schedules a rebind. executeBindings clears the flags under the same lock, so no update from
     * another thread is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag counts as pending. This holds from construction until executeBindings
     * zeroes the flags.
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
     * No variables exist in this binding, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Returns false, since no observable fields are tracked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and resets the flags atomically under the lock. No view is updated.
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
    public static RowDashboardMoneySavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and attaches it to root only if attachToRoot is true.
     */
    @NonNull
    public static RowDashboardMoneySavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowDashboardMoneySavedBinding)DataBindingUtil.<RowDashboardMoneySavedBinding>inflate(inflater, R.layout.row_dashboard_money_saved, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowDashboardMoneySavedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and then validates through bind. A null parent means
     * parent-dependent layout_ attributes on the root are not applied.
     */
    @NonNull
    public static RowDashboardMoneySavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_dashboard_money_saved, null, false), bindingComponent);
    }
    @NonNull
    public static RowDashboardMoneySavedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Fails fast with RuntimeException when the view's tag is not this layout's marker. A null tag
     * also fails, because equals on null is false.
     */
    @NonNull
    public static RowDashboardMoneySavedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/row_dashboard_money_saved_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowDashboardMoneySavedBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
