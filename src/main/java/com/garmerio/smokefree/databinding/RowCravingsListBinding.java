/*
 * Binds the row_cravings_list layout's views to final fields so callers can reach them without
 * looking each one up. The static id table and mapBindings fill an index-ordered array in one walk
 * of the inflated tree. The constructor then casts each slot to its field, clears the root's
 * layout tag and stores the binding on the root. The layout has no variables, so the
 * invalidateAll, requestRebind and executeBindings cycle only sets and clears one dirty bit.
 * Callers create instances through the static inflate or bind methods, which end in the
 * constructor.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmerio.smokefree.R;

public class RowCravingsListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; tvTitle goes to slot 2, so the constructor
     * reads bindings[2] as tvTitle. Slot 0 is the root and is not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.empty_list, 3);
        sViewsWithIds.put(R.id.btnExploreList, 4);
    }
    // views
    public final android.support.v7.widget.AppCompatButton btnExploreList;
    public final android.support.v7.widget.CardView cardView;
    public final android.widget.LinearLayout content;
    public final android.view.View cravingOne;
    public final android.view.View cravingTwo;
    public final android.widget.RelativeLayout emptyList;
    public final android.widget.TextView tvTitle;

    public RowCravingsListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 is the array length and must be greater than the largest slot index, which is 4 for
        // btnExploreList here.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnExploreList = (android.support.v7.widget.AppCompatButton) bindings[4];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // Clearing the root's tag removes the layout marker that bind() checks, so that check no
        // longer matches this view.
        this.cardView.setTag(null);
        this.content = (android.widget.LinearLayout) bindings[1];
        this.content.setTag(null);
        this.cravingOne = (android.view.View) bindings[1];
        this.cravingOne.setTag(null);
        this.cravingTwo = (android.view.View) bindings[1];
        this.cravingTwo.setTag(null);
        this.emptyList = (android.widget.RelativeLayout) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track; the nonzero value
                // makes hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings rather than running it here.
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
        // The layout declares no variables, so every id is refused and false is returned.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means an invalidateAll that runs
            // afterwards sets a fresh bit instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static RowCravingsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowCravingsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is
        // true, and returns the matching binding class.
        return (RowCravingsListBinding)android.databinding.DataBindingUtil.<RowCravingsListBinding>inflate(inflater, com.garmerio.smokefree.R.layout.row_cravings_list, root, attachToRoot, bindingComponent);
    }
    public static RowCravingsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowCravingsListBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so no parent's layout params are applied; bind()
        // then checks the tag and builds the binding.
        return bind(inflater.inflate(com.garmerio.smokefree.R.layout.row_cravings_list, null, false), bindingComponent);
    }
    public static RowCravingsListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowCravingsListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, such as another layout's root;
        // equals on the literal is null-safe, so a null tag throws here with null in the message.
        if (!"layout/row_cravings_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCravingsListBinding(bindingComponent, view);
    }
}
