/*
 * Binds the experiment-info layout, whose root is an ExperimentInfoView, and exposes its two
 * buttons, button section and two text views. The constructor fills a six-slot array from the view
 * tree, assigns each slot to a field by cast, clears the root's marker tag and registers itself on
 * the root. Construction can happen through bind on a correctly tagged view or through the
 * DataBindingUtil inflate path. Pending work is tracked in a lock-guarded dirty mask that a rebind
 * simply resets, since the layout has no variables.
 */
package com.garmerio.smokefree.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.experiment.ExperimentInfoView;

public class ViewExperimentInfoBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the five child ids to slots 1 to 5; slot 0 stays for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnAccept;
    public final Button btnDecline;
    public final RelativeLayout buttonsSection;
    /**
     * The root view is kept private, so callers reach it through the view they inflated or bound,
     * not through this field.
     */
    private final ExperimentInfoView experimentInfoView;
    public final TextView tvInfo;
    public final TextView tvTitle;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.buttons_section, 1);
        sViewsWithIds.put(R.id.btnAccept, 2);
        sViewsWithIds.put(R.id.btnDecline, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvInfo, 5);
    }

    public ViewExperimentInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The size 6 is one more than the highest index, 5, in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnAccept = (Button) bindings[2];
        this.btnDecline = (Button) bindings[3];
        this.buttonsSection = (RelativeLayout) bindings[1];
        this.experimentInfoView = (ExperimentInfoView) bindings[0];
        // Clears the marker that bind matched on; after this, bind on the same root throws.
        this.experimentInfoView.setTag(null);
        this.tvInfo = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        // Leaves the mask at 1 and queues a rebind, so a new binding reports pending work until
        // that rebind completes.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the mask under the same lock that invalidateAll and executeBindings use, so it sees
     * their latest write.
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
     * Always returns false: no variable id is handled by this layout.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Drops the pending state; nothing is copied into the views.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ViewExperimentInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets DataBindingUtil inflate under the given parent, which may attach the view when
     * attachToRoot is true.
     */
    public static ViewExperimentInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewExperimentInfoBinding) DataBindingUtil.inflate(inflater, R.layout.view_experiment_info, root, attachToRoot, bindingComponent);
    }

    public static ViewExperimentInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewExperimentInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and routes the view through bind for the tag check.
        return bind(inflater.inflate(R.layout.view_experiment_info, null, false), bindingComponent);
    }

    public static ViewExperimentInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewExperimentInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without the exact marker string, including one whose tag is null, is rejected
        // with the tag shown in the message.
        if ("layout/view_experiment_info_0".equals(view.getTag())) {
            return new ViewExperimentInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
