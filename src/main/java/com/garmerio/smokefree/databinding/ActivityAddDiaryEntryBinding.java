/*
 * Gives the diary-entry screen typed access to its widgets: the date button, the yes/no buttons,
 * the cigarette count, the craving-level seek bar and steppers, the NRT amount, the comment and
 * the submit button. A static table gives each view id a slot. mapBindings fills an array of 18
 * with the root ScrollView in slot 0, and the constructor casts every slot into a public field. No
 * binding variables exist, so rebinding is only a flag handshake: invalidateAll sets a dirty bit
 * and requests a pass, executeBindings clears it, and hasPendingBindings reports it. The static
 * inflate and bind methods all end in the constructor once the root tag is verified.
 */
package com.garmerio.smokefree.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garmerio.smokefree.R;

public class ActivityAddDiaryEntryBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null tells mapBindings that this layout has no included layouts to bind.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array. Slots 1 to 17 must match the
     * indices the constructor casts, and slot 0 is held for the root view, which needs no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvEntryDate, 1);
        sViewsWithIds.put(R.id.tvDidSmokeTitle, 2);
        sViewsWithIds.put(R.id.btnYes, 3);
        sViewsWithIds.put(R.id.btnNo, 4);
        sViewsWithIds.put(R.id.tvCongrats, 5);
        sViewsWithIds.put(R.id.smokedCountSection, 6);
        sViewsWithIds.put(R.id.etCigsCount, 7);
        sViewsWithIds.put(R.id.tvCigsCountTitle, 8);
        sViewsWithIds.put(R.id.tvLoggedCravings, 9);
        sViewsWithIds.put(R.id.seekbarLevel, 10);
        sViewsWithIds.put(R.id.tvCravingsCount, 11);
        sViewsWithIds.put(R.id.stepMinus, 12);
        sViewsWithIds.put(R.id.stepPlus, 13);
        sViewsWithIds.put(R.id.etNrtSpent, 14);
        sViewsWithIds.put(R.id.tvCurrency, 15);
        sViewsWithIds.put(R.id.etComment, 16);
        sViewsWithIds.put(R.id.btnAddOrUpdate, 17);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatButton btnAddOrUpdate;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatButton btnNo;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatButton btnYes;
    /**
     * Root of the layout, read from slot 0 and exposed publicly under its own name.
     */
    @android.support.annotation.NonNull
    public final android.widget.ScrollView diaryEntry;
    @android.support.annotation.NonNull
    public final android.widget.EditText etCigsCount;
    @android.support.annotation.NonNull
    public final android.widget.EditText etComment;
    @android.support.annotation.NonNull
    public final android.widget.EditText etNrtSpent;
    @android.support.annotation.NonNull
    public final android.widget.SeekBar seekbarLevel;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout smokedCountSection;
    @android.support.annotation.NonNull
    public final android.widget.TextView stepMinus;
    @android.support.annotation.NonNull
    public final android.widget.TextView stepPlus;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCigsCountTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCongrats;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCravingsCount;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCurrency;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvDidSmokeTitle;
    /**
     * Typed as AppCompatButton, so the cast of slot 1 throws ClassCastException unless the layout
     * puts a button of that type under tvEntryDate.
     */
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatButton tvEntryDate;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLoggedCravings;

    /**
     * Starts at -1L, with every bit set, so the binding counts as pending from the moment it
     * exists. invalidateAll narrows this to bit 0x1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    public ActivityAddDiaryEntryBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 18 slots are the 17 mapped ids plus the root in slot 0. The view tree is walked once,
        // and each matched view is dropped into its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnAddOrUpdate = (android.support.v7.widget.AppCompatButton) bindings[17];
        this.btnNo = (android.support.v7.widget.AppCompatButton) bindings[4];
        this.btnYes = (android.support.v7.widget.AppCompatButton) bindings[3];
        this.diaryEntry = (android.widget.ScrollView) bindings[0];
        // The root's tag carried the layout marker that bind checks; once mapping is done the tag
        // is cleared.
        this.diaryEntry.setTag(null);
        this.etCigsCount = (android.widget.EditText) bindings[7];
        this.etComment = (android.widget.EditText) bindings[16];
        this.etNrtSpent = (android.widget.EditText) bindings[14];
        this.seekbarLevel = (android.widget.SeekBar) bindings[10];
        this.smokedCountSection = (android.widget.RelativeLayout) bindings[6];
        this.stepMinus = (android.widget.TextView) bindings[12];
        this.stepPlus = (android.widget.TextView) bindings[13];
        this.tvCigsCountTitle = (android.widget.TextView) bindings[8];
        this.tvCongrats = (android.widget.TextView) bindings[5];
        this.tvCravingsCount = (android.widget.TextView) bindings[11];
        this.tvCurrency = (android.widget.TextView) bindings[15];
        this.tvDidSmokeTitle = (android.widget.TextView) bindings[2];
        this.tvEntryDate = (android.support.v7.widget.AppCompatButton) bindings[1];
        this.tvLoggedCravings = (android.widget.TextView) bindings[9];
        // Registers this binding on the root view so the data binding library can find it from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under this object's lock, then asks the base class to schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while the dirty bit is set, from construction or invalidateAll until the next
     * pass. The flag is read under the same lock its writers hold.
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
     * Returns false for every variable id, since the class declares no binding variables a caller
     * could set.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are watched, so returning false means no field change ever triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Moves the dirty bits to a local and zeroes them in one locked step. With no variables there
     * is nothing else to apply, so the pass only ends the pending state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default DataBindingComponent. root and attachToRoot follow LayoutInflater rules:
     * for example, a non-null root with attachToRoot false gives the view its parent's layout
     * params without adding it.
     */
    @NonNull
    public static ActivityAddDiaryEntryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate inflates activity_add_diary_entry and returns the binding built for
     * it.
     */
    @NonNull
    public static ActivityAddDiaryEntryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityAddDiaryEntryBinding)android.databinding.DataBindingUtil.<ActivityAddDiaryEntryBinding>inflate(inflater, com.garmerio.smokefree.R.layout.activity_add_diary_entry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddDiaryEntryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, then passes the detached root through bind,
     * so the tag check runs on this path too.
     */
    @NonNull
    public static ActivityAddDiaryEntryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.garmerio.smokefree.R.layout.activity_add_diary_entry, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddDiaryEntryBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view's tag must equal "layout/activity_add_diary_entry_0". A view from another layout,
     * or one with no tag, makes equals return false, and the RuntimeException shows the tag found,
     * e.g. "view tag isn't correct on view:null".
     */
    @NonNull
    public static ActivityAddDiaryEntryBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_add_diary_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddDiaryEntryBinding(bindingComponent, view);
    }
}
