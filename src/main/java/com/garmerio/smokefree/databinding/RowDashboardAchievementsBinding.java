/*
 * Exposes the views of the row_dashboard_achievements layout as final fields: a card root, a
 * content layout, a title, three BadgeImageView badges, an explore button, a branding text and a
 * share image. A static table assigns each view id a slot, mapBindings fills a nine-slot array
 * from the inflated tree in one pass, and the constructor casts every slot into its field. The
 * layout has no variables, so the dirty-flag methods only track whether a rebind was requested,
 * and executeBindings touches no view. Callers obtain instances through the static inflate and
 * bind methods, which check the layout tag before constructing.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmerio.smokefree.R;

public class RowDashboardAchievementsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Shared id-to-slot table; each cast in the constructor must use the same index, e.g. ivBadge2
     * at 4 is read from bindings[4], and a mismatch gives a ClassCastException or the wrong view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivBadge1, 3);
        sViewsWithIds.put(R.id.ivBadge2, 4);
        sViewsWithIds.put(R.id.ivBadge3, 5);
        sViewsWithIds.put(R.id.btnExplore, 6);
        sViewsWithIds.put(R.id.branding, 7);
        sViewsWithIds.put(R.id.ivShare, 8);
    }
    // views
    public final android.widget.TextView branding;
    public final android.support.v7.widget.AppCompatButton btnExplore;
    public final android.support.v7.widget.CardView cardView;
    public final android.widget.RelativeLayout content;
    public final com.garmerio.smokefree.ui.main.badges.BadgeImageView ivBadge1;
    public final com.garmerio.smokefree.ui.main.badges.BadgeImageView ivBadge2;
    public final com.garmerio.smokefree.ui.main.badges.BadgeImageView ivBadge3;
    public final android.widget.ImageView ivShare;
    public final android.widget.TextView tvTitle;

    public RowDashboardAchievementsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots hold indices 0 through 8: slot 0 is the root card and ivShare at 8 is the
        // highest.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.branding = (android.widget.TextView) bindings[7];
        this.btnExplore = (android.support.v7.widget.AppCompatButton) bindings[6];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // The root is the only view whose tag is cleared, which drops the layout marker bind()
        // looks for.
        this.cardView.setTag(null);
        this.content = (android.widget.RelativeLayout) bindings[1];
        this.ivBadge1 = (com.garmerio.smokefree.ui.main.badges.BadgeImageView) bindings[3];
        this.ivBadge2 = (com.garmerio.smokefree.ui.main.badges.BadgeImageView) bindings[4];
        this.ivBadge3 = (com.garmerio.smokefree.ui.main.badges.BadgeImageView) bindings[5];
        this.ivShare = (android.widget.ImageView) bindings[8];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets the lone dirty bit so hasPendingBindings returns true until executeBindings
                // resets it.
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
        // This layout declares no variables, so every variableId is rejected.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered for this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means an invalidateAll arriving
            // afterwards sets the bit again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static RowDashboardAchievementsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowDashboardAchievementsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and returns the binding for this layout;
        // with attachToRoot false the parent only supplies layout params and the view is not
        // added.
        return (RowDashboardAchievementsBinding)android.databinding.DataBindingUtil.<RowDashboardAchievementsBinding>inflate(inflater, com.garmerio.smokefree.R.layout.row_dashboard_achievements, root, attachToRoot, bindingComponent);
    }
    public static RowDashboardAchievementsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowDashboardAchievementsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the view is created detached, then bind() verifies its tag and
        // builds the binding.
        return bind(inflater.inflate(com.garmerio.smokefree.R.layout.row_dashboard_achievements, null, false), bindingComponent);
    }
    public static RowDashboardAchievementsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowDashboardAchievementsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a view not inflated from this layout, including one with a null tag, since
        // equals on the literal returns false for null.
        if (!"layout/row_dashboard_achievements_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowDashboardAchievementsBinding(bindingComponent, view);
    }
}
