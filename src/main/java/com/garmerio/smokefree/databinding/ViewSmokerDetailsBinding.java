/*
 * Turns the smoker-details layout into a binding object with one typed field per widget that has
 * an id. Every inflate overload ends in one of two paths. One is DataBindingUtil.inflate, which
 * returns the binding for the layout id, cast here. The other inflates the layout plainly and
 * passes the root to bind, which checks the root's tag before running the constructor. The
 * constructor uses the static id table to find each widget's slot in the mapped array. The layout
 * has no variables, so a rebind only clears the dirty flag.
 */
package com.garmerio.smokefree.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.experiment.SmokerDetailsView;

public class ViewSmokerDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each widget's resource id to its slot in the array returned by mapBindings; the table
     * uses slots 1 to 7, and the constructor reads the root from slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatButton btnAidsNo;
    public final AppCompatButton btnAidsYes;
    public final AppCompatButton btnContinue;
    public final EditText etAge;
    public final EditText etStartSmokingAge;
    /**
     * Nonzero while a rebind is pending; it is read and reset only under the binding's lock.
     */
    private long mDirtyFlags;
    private final SmokerDetailsView smokerDetailsView;
    public final Spinner spinnerDesire;
    public final Spinner spinnerGender;

    public static ViewSmokerDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewSmokerDetailsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSmokerDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewSmokerDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.view_smoker_details, root, attachToRoot, bindingComponent);
    }

    public static ViewSmokerDetailsBinding inflate(LayoutInflater inflater) {
        return ViewSmokerDetailsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSmokerDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the result goes through the tag check
        // in bind rather than through DataBindingUtil.
        return ViewSmokerDetailsBinding.bind(inflater.inflate(R.layout.view_smoker_details, null, false), bindingComponent);
    }

    public static ViewSmokerDetailsBinding bind(View view) {
        return ViewSmokerDetailsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSmokerDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this exact layout tag is accepted; any other tag, including null,
        // throws.
        if ("layout/view_smoker_details_0".equals(view.getTag())) {
            return new ViewSmokerDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ViewSmokerDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Collects eight slots: the root at index 0 and the seven ids from sViewsWithIds, so
        // etAge, mapped to 1 there, is read from bindings[1].
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnAidsNo = (AppCompatButton) bindings[5];
        this.btnAidsYes = (AppCompatButton) bindings[4];
        this.btnContinue = (AppCompatButton) bindings[7];
        this.etAge = (EditText) bindings[1];
        this.etStartSmokingAge = (EditText) bindings[3];
        this.smokerDetailsView = (SmokerDetailsView) bindings[0];
        // Clearing the plain tag means a later bind on this same view finds null and throws
        // instead of building a second binding.
        this.smokerDetailsView.setTag(null);
        this.spinnerDesire = (Spinner) bindings[6];
        this.spinnerGender = (Spinner) bindings[2];
        setRootTag(root);
        // Replaces the initial -1 with 1 and asks for a rebind, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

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
     * No variable id is accepted, so every call reports false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only takes and resets the dirty flag; with no variables or expressions, nothing is written
     * to the views.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etAge, 1);
        sViewsWithIds.put(R.id.spinnerGender, 2);
        sViewsWithIds.put(R.id.etStartSmokingAge, 3);
        sViewsWithIds.put(R.id.btnAidsYes, 4);
        sViewsWithIds.put(R.id.btnAidsNo, 5);
        sViewsWithIds.put(R.id.spinnerDesire, 6);
        sViewsWithIds.put(R.id.btnContinue, 7);
    }
}
