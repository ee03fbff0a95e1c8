/*
 * Gives typed access to the views of the row_cravings_tips layout, such as a background image,
 * title, empty-tips text and explore button inside a card. Construction walks the inflated tree
 * once through mapBindings, placing each view in the slot set by the static id table. It then
 * casts the slots into final fields and registers the binding on the root. With no layout
 * variables, the invalidateAll, requestRebind and executeBindings cycle only raises and lowers one
 * dirty bit. Instances come from the static inflate overloads, which choose between parent-aware
 * inflation through DataBindingUtil and detached inflation followed by bind().
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmerio.smokefree.R;

public class RowCravingsTipsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table shared by all instances; tvEmptyTips maps to 4, so the constructor reads
     * bindings[4] for it. The root card takes slot 0 and is not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvEmptyTips, 4);
        sViewsWithIds.put(R.id.btnExploreTips, 5);
    }
    // views
    public final android.support.v7.widget.AppCompatButton btnExploreTips;
    public final android.support.v7.widget.CardView cardView;
    public final android.widget.LinearLayout content;
    public final android.widget.ImageView ivBg;
    public final android.view.View tipOne;
    public final android.view.View tipThree;
    public final android.view.View tipTwo;
    public final android.widget.TextView tvEmptyTips;
    public final android.widget.TextView tvTitle;

    public RowCravingsTipsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 6 passed here is the array length, one more than the highest slot, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnExploreTips = (android.support.v7.widget.AppCompatButton) bindings[5];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // Removes the root's layout tag, so a repeated bind() on this view fails its tag check.
        this.cardView.setTag(null);
        this.content = (android.widget.LinearLayout) bindings[1];
        this.content.setTag(null);
        this.ivBg = (android.widget.ImageView) bindings[2];
        this.tipOne = (android.view.View) bindings[1];
        this.tipOne.setTag(null);
        this.tipThree = (android.view.View) bindings[1];
        this.tipThree.setTag(null);
        this.tipTwo = (android.view.View) bindings[1];
        this.tipTwo.setTag(null);
        this.tvEmptyTips = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind; 0x1 is the only bit this layout uses.
                mDirtyFlags = 0x1L;
        }
        // Hands off to the base class, which arranges for executeBindings to run.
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
        // Returning false tells the caller the variable was not accepted, which holds for every id
        // here.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset in one locked step so an invalidateAll racing with this call is not
            // wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static RowCravingsTipsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowCravingsTipsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot through so the parent's layout params apply; the result is
        // attached only when attachToRoot is true.
        return (RowCravingsTipsBinding)android.databinding.DataBindingUtil.<RowCravingsTipsBinding>inflate(inflater, com.garmerio.smokefree.R.layout.row_cravings_tips, root, attachToRoot, bindingComponent);
    }
    public static RowCravingsTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowCravingsTipsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent leaves the view detached and without a parent's layout
        // params before bind() checks it.
        return bind(inflater.inflate(com.garmerio.smokefree.R.layout.row_cravings_tips, null, false), bindingComponent);
    }
    public static RowCravingsTipsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowCravingsTipsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Guards against building this binding on a view from another layout; a null tag also
        // fails and shows as null in the message.
        if (!"layout/row_cravings_tips_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCravingsTipsBinding(bindingComponent, view);
    }
}
