/*
 * Binds a rating-prompt card and exposes its close icon, prompt text and three answer buttons as
 * typed fields, with the card root also public. The constructor reads a six-slot array from the
 * view tree, assigns the fields, clears the marker tag on the card and registers itself on it.
 * Callers either inflate through the static overloads or bind a view that already carries the
 * layout marker. A dirty mask guarded by the instance lock records pending rebinds, and clearing
 * it is all a rebind does.
 */
package com.garmerio.smokefree.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmerio.smokefree.R;

public class ViewRatingPromptBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives slot numbers for the five child ids; the slot order here is independent of the field
     * order below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatButton btnLater;
    public final ImageView buttonClose;
    public final AppCompatButton buttonNo;
    public final AppCompatButton buttonYes;
    public final CardView cardView;
    public final TextView promptText;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.button_close, 1);
        sViewsWithIds.put(R.id.prompt_text, 2);
        sViewsWithIds.put(R.id.button_no, 3);
        sViewsWithIds.put(R.id.btnLater, 4);
        sViewsWithIds.put(R.id.button_yes, 5);
    }

    public ViewRatingPromptBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every bit is pending until invalidateAll sets the mask to 1.
        this.mDirtyFlags = -1;
        // The array holds six entries, from the card at slot 0 through button_yes at slot 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnLater = (AppCompatButton) bindings[4];
        this.buttonClose = (ImageView) bindings[1];
        this.buttonNo = (AppCompatButton) bindings[3];
        this.buttonYes = (AppCompatButton) bindings[5];
        this.cardView = (CardView) bindings[0];
        // Clears the marker bind used; after this, binding the same card again throws.
        this.cardView.setTag(null);
        this.promptText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks work pending first and then requests the rebind that will clear it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Turns false only after executeBindings has zeroed the mask.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Refuses every variable id by returning false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the mask inside the lock without touching any view.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ViewRatingPromptBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewRatingPromptBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout under the given parent and returns the binding for
        // it, which is cast to this type.
        return (ViewRatingPromptBinding) DataBindingUtil.inflate(inflater, R.layout.view_rating_prompt, root, attachToRoot, bindingComponent);
    }

    public static ViewRatingPromptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewRatingPromptBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The detached view from a null parent goes through bind, so an untagged result throws.
        return bind(inflater.inflate(R.layout.view_rating_prompt, null, false), bindingComponent);
    }

    public static ViewRatingPromptBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewRatingPromptBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check passes only for this layout's marker; a null tag or a marker from another
        // layout ends in the RuntimeException.
        if ("layout/view_rating_prompt_0".equals(view.getTag())) {
            return new ViewRatingPromptBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
