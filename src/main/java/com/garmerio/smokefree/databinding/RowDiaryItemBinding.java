/*
 * Holds typed references to the nine views of a diary list row, found once when the binding is
 * built. The constructor fills a nine-slot array from the view tree, with slot 0 as the root card
 * and slots 1 to 8 taken from sViewsWithIds. It then clears the root's marker tag, records the
 * binding on the root and requests a first rebind. All inflate overloads reach the constructor,
 * and the ones without a parent pass through the tag check in bind. A dirty mask guarded by the
 * instance lock tracks pending rebinds.
 */
package com.garmerio.smokefree.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerio.smokefree.R;

public class RowDiaryItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each entry gives a view id and its slot index in the bindings array; for example,
     * btnDelete's id is read back from slot 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView btnDelete;
    public final CardView cardView;
    public final LinearLayout diaryLayout;
    public final LinearLayout diaryLayout2;
    public final TextView tvCravings;
    public final TextView tvDay;
    public final TextView tvDidSmoke;
    public final TextView tvMonth;
    public final TextView tvSeverity;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.diary_layout, 1);
        sViewsWithIds.put(R.id.tvMonth, 2);
        sViewsWithIds.put(R.id.tvDay, 3);
        sViewsWithIds.put(R.id.diary_layout2, 4);
        sViewsWithIds.put(R.id.tvDidSmoke, 5);
        sViewsWithIds.put(R.id.tvCravings, 6);
        sViewsWithIds.put(R.id.tvSeverity, 7);
        sViewsWithIds.put(R.id.btnDelete, 8);
    }

    public RowDiaryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sets every bit pending while the fields are assigned; invalidateAll then replaces the
        // mask with 1.
        this.mDirtyFlags = -1;
        // Nine slots are needed because the highest mapped index is 8 and slot 0 holds the root.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnDelete = (ImageView) bindings[8];
        this.cardView = (CardView) bindings[0];
        // Removing the layout marker from the root means a repeated bind on the same view fails
        // the marker check.
        this.cardView.setTag(null);
        this.diaryLayout = (LinearLayout) bindings[1];
        this.diaryLayout2 = (LinearLayout) bindings[4];
        this.tvCravings = (TextView) bindings[6];
        this.tvDay = (TextView) bindings[3];
        this.tvDidSmoke = (TextView) bindings[5];
        this.tvMonth = (TextView) bindings[2];
        this.tvSeverity = (TextView) bindings[7];
        // Associates this binding with the root view so DataBindingUtil can look it up from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty before asking for a rebind, so hasPendingBindings reports true until
     * the rebind runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for every id because this layout accepts no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so a change notification never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the mask and zeroes it in one locked block. No view values are set, so the only
     * effect is that hasPendingBindings turns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static RowDiaryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RowDiaryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RowDiaryItemBinding) DataBindingUtil.inflate(inflater, R.layout.row_diary_item, root, attachToRoot, bindingComponent);
    }

    public static RowDiaryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses a null parent with attachToRoot false, so the row comes back detached and unparented.
     */
    public static RowDiaryItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_diary_item, null, false), bindingComponent);
    }

    public static RowDiaryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RowDiaryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this exact marker is accepted. A null tag or one from another
        // layout ends in the RuntimeException below.
        if ("layout/row_diary_item_0".equals(view.getTag())) {
            return new RowDiaryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
