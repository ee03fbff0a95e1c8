/*
 * Gives the saving-up goal screen typed access to its goal image, the add-image control, the goal
 * name and price inputs and the save button. A five-entry id table plus the root gives mapBindings
 * six slots, which the constructor casts into fields with the root ScrollView kept private. No
 * variables are declared, so the rebind methods only set, read and clear one dirty flag.
 */
package com.garmerio.smokefree.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garmerio.smokefree.R;

public class ActivitySavingUpBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 here match the indices cast in the constructor, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivSavingUp, 1);
        sViewsWithIds.put(R.id.btnAddImage, 2);
        sViewsWithIds.put(R.id.savingUpGoalName, 3);
        sViewsWithIds.put(R.id.savingUpPrice, 4);
        sViewsWithIds.put(R.id.btnSaveGoal, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView btnAddImage;
    /**
     * Slot 5 is cast to AppCompatButton, so the layout must use that type under btnSaveGoal.
     */
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatButton btnSaveGoal;
    @android.support.annotation.NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivSavingUp;
    /**
     * The root ScrollView, private because it has no id entry. It is reached only through slot 0
     * and getRoot().
     */
    private final android.widget.ScrollView mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.EditText savingUpGoalName;
    @android.support.annotation.NonNull
    public final android.widget.EditText savingUpPrice;

    /**
     * -1L marks every bit dirty, so the binding reports pending work from creation until the first
     * pass.
     */
    private long mDirtyFlags = -1L;
    public ActivitySavingUpBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Six slots: five mapped ids plus the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnAddImage = (android.widget.TextView) bindings[2];
        this.btnSaveGoal = (android.support.v7.widget.AppCompatButton) bindings[5];
        this.ivSavingUp = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Drops the layout marker tag from the root once mapping has used it.
        this.mboundView0.setTag(null);
        this.savingUpGoalName = (android.widget.EditText) bindings[3];
        this.savingUpPrice = (android.widget.EditText) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets dirty bit 0x1 under the lock, then asks for a rebind pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any dirty bit remains, reading it under the same lock.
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
     * There are no variables in this layout, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty bits in one locked step. There are no variables to apply, so the pass does
     * nothing more.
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
    public static ActivitySavingUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySavingUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySavingUpBinding)android.databinding.DataBindingUtil.<ActivitySavingUpBinding>inflate(inflater, com.garmerio.smokefree.R.layout.activity_saving_up, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySavingUpBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates activity_saving_up with no parent, then sends it through bind so the tag is still
     * checked.
     */
    @NonNull
    public static ActivitySavingUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.garmerio.smokefree.R.layout.activity_saving_up, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySavingUpBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException quoting the tag unless it equals "layout/activity_saving_up_0".
     * For example, a view inflated from activity_money carries a different tag and is rejected.
     */
    @NonNull
    public static ActivitySavingUpBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_saving_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySavingUpBinding(bindingComponent, view);
    }
}
