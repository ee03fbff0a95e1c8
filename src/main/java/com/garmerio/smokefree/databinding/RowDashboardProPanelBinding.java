/*
 * Binds the views of the row_dashboard_pro_panel layout to final fields: a card with a title, a
 * read-more label, and two purchase blocks that each have a title and a price. An instance comes
 * from inflate or bind, and the constructor fills each field from the slot array that mapBindings
 * builds from sViewsWithIds. The binding carries no variables, so a rebind only clears the dirty
 * flag, and prices and titles are set on the views by the caller.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmerio.smokefree.R;

public class RowDashboardProPanelBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. The title takes slot 1, because this layout has no content container
     * between the card and its children.
     */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.btnReadMore, 2);
        // The weekly block and the premium block each take three consecutive slots: the clickable
        // container, then the title, then the price.
        sViewsWithIds.put(R.id.btnGetWeekly, 3);
        sViewsWithIds.put(R.id.tvWeeklyTitle, 4);
        sViewsWithIds.put(R.id.tvWeeklyPrice, 5);
        sViewsWithIds.put(R.id.btnGetPro, 6);
        sViewsWithIds.put(R.id.tvPremiumTitle, 7);
        sViewsWithIds.put(R.id.tvPremiumPrice, 8);
    }
    // views
    public final RelativeLayout btnGetPro;
    public final RelativeLayout btnGetWeekly;
    public final TextView btnReadMore;
    public final CardView cardView;
    public final TextView tvPremiumPrice;
    public final TextView tvPremiumTitle;
    public final TextView tvTitle;
    public final TextView tvWeeklyPrice;
    public final TextView tvWeeklyTitle;

    // status bit map
    private long mDirtyFlags = -1L;

    /**
     * Nine slots: eight ids plus the root card at slot 0. A view that is not found leaves its
     * field null, and a view of another class makes the cast throw ClassCastException.
     */
    public RowDashboardProPanelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Both get buttons are cast to RelativeLayout, and btnReadMore is cast to TextView.
        // Callers attach click handling to these types, not to Button.
        this.btnGetPro = (RelativeLayout) bindings[6];
        this.btnGetWeekly = (RelativeLayout) bindings[3];
        this.btnReadMore = (TextView) bindings[2];
        this.cardView = (CardView) bindings[0];
        // Clears the root's layout marker tag. A second call to the static bind on this view would
        // therefore throw.
        this.cardView.setTag(null);
        this.tvPremiumPrice = (TextView) bindings[8];
        this.tvPremiumTitle = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[1];
        this.tvWeeklyPrice = (TextView) bindings[5];
        this.tvWeeklyTitle = (TextView) bindings[4];
        setRootTag(root);
        // Starts the binding dirty, so the first pass runs executeBindings.
        invalidateAll();
    }

    /**
     * Sets the flags to 1 under the instance lock and then requests a rebind. The lock is shared
     * with executeBindings, which zeroes the same field.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, because only that method resets the flags
     * to 0.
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
     * No variable ids are known, so this always reports false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No field is observed, so a field change never causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock. No view is written.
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
    public static RowDashboardProPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout into root, adding it as a child only when attachToRoot
     * is true.
     */
    @NonNull
    public static RowDashboardProPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowDashboardProPanelBinding)DataBindingUtil.<RowDashboardProPanelBinding>inflate(inflater, R.layout.row_dashboard_pro_panel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowDashboardProPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and hands the result to bind for the tag check.
     */
    @NonNull
    public static RowDashboardProPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_dashboard_pro_panel, null, false), bindingComponent);
    }
    @NonNull
    public static RowDashboardProPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's marker by throwing RuntimeException. The
     * message names the tag, or "null" when the view has none.
     */
    @NonNull
    public static RowDashboardProPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/row_dashboard_pro_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowDashboardProPanelBinding(bindingComponent, view);
    }
}
