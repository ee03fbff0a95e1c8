/*
 * Gives typed access to the views of the row_dashboard_health layout: a card with a title, three
 * RingProgressBar widgets each paired with a text label, an explore button, a branding label and a
 * share image. A caller gets an instance through inflate or bind, and the constructor then
 * resolves each view once, through the sViewsWithIds table, into a final field. The binding holds
 * no variables, so a rebind only moves the dirty flag to zero, and callers set text and progress
 * on the exposed views themselves.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmerio.smokefree.R;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class RowDashboardHealthBinding extends ViewDataBinding {
    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots run from 1 to 11,
     * which leaves slot 0 for the root card.
     */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        // Each progress bar takes the slot just before its label, so progress1 is slot 3 and
        // tvHealth1 is slot 4.
        sViewsWithIds.put(R.id.progress1, 3);
        sViewsWithIds.put(R.id.tvHealth1, 4);
        sViewsWithIds.put(R.id.progress2, 5);
        sViewsWithIds.put(R.id.tvHealth2, 6);
        sViewsWithIds.put(R.id.progress3, 7);
        sViewsWithIds.put(R.id.tvHealth3, 8);
        sViewsWithIds.put(R.id.btnExplore, 9);
        sViewsWithIds.put(R.id.branding, 10);
        sViewsWithIds.put(R.id.ivShare, 11);
    }
    // views
    public final TextView branding;
    public final AppCompatButton btnExplore;
    public final CardView cardView;
    public final RelativeLayout content;
    public final ImageView ivShare;
    public final RingProgressBar progress1;
    public final RingProgressBar progress2;
    public final RingProgressBar progress3;
    public final TextView tvHealth1;
    public final TextView tvHealth2;
    public final TextView tvHealth3;
    public final TextView tvTitle;

    // status bit map
    private long mDirtyFlags = -1L;

    /**
     * The size 12 given to mapBindings is the 11 id slots plus slot 0 for the root. A slot whose
     * view is not found stays null. A view of a different class makes its cast throw
     * ClassCastException.
     */
    public RowDashboardHealthBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.branding = (TextView) bindings[10];
        this.btnExplore = (AppCompatButton) bindings[9];
        this.cardView = (CardView) bindings[0];
        // Clears the layout marker tag from the root. After this, calling bind(view) on the same
        // view sees a null tag and throws.
        this.cardView.setTag(null);
        this.content = (RelativeLayout) bindings[1];
        this.ivShare = (ImageView) bindings[11];
        this.progress1 = (RingProgressBar) bindings[3];
        this.progress2 = (RingProgressBar) bindings[5];
        this.progress3 = (RingProgressBar) bindings[7];
        this.tvHealth1 = (TextView) bindings[4];
        this.tvHealth2 = (TextView) bindings[6];
        this.tvHealth3 = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[2];
        // Stores this binding on the root view so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Starts the instance dirty, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    /**
     * Replaces the initial -1 with the single flag bit while holding the instance lock, then asks
     * the library to schedule executeBindings. The same lock in executeBindings keeps a flag set
     * from another thread from being lost while the flags are cleared.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs. The flags start at -1,
     * invalidateAll sets them to 1, and only executeBindings resets them to 0.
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
     * Accepts no variable id, so every call returns false, meaning the variable does not belong to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No field is observed here, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the flags and clears them under the lock. No view is written, so a pending rebind only
     * empties the dirty state.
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
    public static RowDashboardHealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout, adds it to root when attachToRoot is true, and returns
     * the binding for that view.
     */
    @NonNull
    public static RowDashboardHealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowDashboardHealthBinding)DataBindingUtil.<RowDashboardHealthBinding>inflate(inflater, R.layout.row_dashboard_health, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowDashboardHealthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then validates the view through bind. With no parent, the root's
     * parent-dependent layout_ attributes are not applied.
     */
    @NonNull
    public static RowDashboardHealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_dashboard_health, null, false), bindingComponent);
    }
    @NonNull
    public static RowDashboardHealthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Requires the marker tag of this layout on the view. A null or foreign tag throws
     * RuntimeException; a view without a tag, for example, gives the message "view tag isn't
     * correct on view:null".
     */
    @NonNull
    public static RowDashboardHealthBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/row_dashboard_health_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowDashboardHealthBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
