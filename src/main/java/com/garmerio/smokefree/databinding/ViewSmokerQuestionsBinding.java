/*
 * Binds the smoker-questions layout, exposing its quit-count field, nine spinners and continue
 * button as typed fields. Inflation either defers to DataBindingUtil, which returns the binding
 * registered for the layout id, or inflates detached and passes the root to bind, whose tag check
 * guards the constructor. The constructor maps twelve slots using the static id table and then
 * invalidates. The layout declares no variables, so the first rebind merely clears the dirty flag.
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
import android.widget.EditText;
import android.widget.Spinner;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.experiment.SmokerQuestionsView;

public class ViewSmokerQuestionsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource id to slot index for the eleven widgets that have ids; slots 1 to 11 must
     * match the casts in the constructor, or a cast fails or a field points at the wrong widget.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnContinue;
    public final EditText etQuitTimes;
    /**
     * Holds -1 during construction, 1 after invalidateAll, and 0 once executeBindings has run.
     */
    private long mDirtyFlags;
    private final SmokerQuestionsView smokerQuestionsView;
    public final Spinner spinnerAngry;
    public final Spinner spinnerAnxious;
    public final Spinner spinnerHappy;
    public final Spinner spinnerHopeful;
    public final Spinner spinnerOptimistic;
    public final Spinner spinnerQuit;
    public final Spinner spinnerSad;
    public final Spinner spinnerStrengths;
    public final Spinner spinnerValues;

    public static ViewSmokerQuestionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewSmokerQuestionsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSmokerQuestionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewSmokerQuestionsBinding) DataBindingUtil.inflate(inflater, R.layout.view_smoker_questions, root, attachToRoot, bindingComponent);
    }

    public static ViewSmokerQuestionsBinding inflate(LayoutInflater inflater) {
        return ViewSmokerQuestionsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSmokerQuestionsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passing null as parent means no parent layout params are applied to the inflated root,
        // and the root is not attached anywhere.
        return ViewSmokerQuestionsBinding.bind(inflater.inflate(R.layout.view_smoker_questions, null, false), bindingComponent);
    }

    public static ViewSmokerQuestionsBinding bind(View view) {
        return ViewSmokerQuestionsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSmokerQuestionsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The _0 suffix marks the layout root; a view without this tag is rejected with an
        // exception naming the tag it actually had.
        if ("layout/view_smoker_questions_0".equals(view.getTag())) {
            return new ViewSmokerQuestionsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ViewSmokerQuestionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Twelve slots: the root at 0 plus the eleven table entries, so spinnerOptimistic, mapped
        // to 10, comes from bindings[10].
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnContinue = (Button) bindings[11];
        this.etQuitTimes = (EditText) bindings[1];
        this.smokerQuestionsView = (SmokerQuestionsView) bindings[0];
        // After this the root's tag is null, so calling bind on the same view again throws.
        this.smokerQuestionsView.setTag(null);
        this.spinnerAngry = (Spinner) bindings[4];
        this.spinnerAnxious = (Spinner) bindings[5];
        this.spinnerHappy = (Spinner) bindings[3];
        this.spinnerHopeful = (Spinner) bindings[6];
        this.spinnerOptimistic = (Spinner) bindings[10];
        this.spinnerQuit = (Spinner) bindings[2];
        this.spinnerSad = (Spinner) bindings[7];
        this.spinnerStrengths = (Spinner) bindings[8];
        this.spinnerValues = (Spinner) bindings[9];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, which is why hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, from construction until the next executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, so no field change ever triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag under the lock; there are no expressions to evaluate, so no view is written.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etQuitTimes, 1);
        sViewsWithIds.put(R.id.spinnerQuit, 2);
        sViewsWithIds.put(R.id.spinnerHappy, 3);
        sViewsWithIds.put(R.id.spinnerAngry, 4);
        sViewsWithIds.put(R.id.spinnerAnxious, 5);
        sViewsWithIds.put(R.id.spinnerHopeful, 6);
        sViewsWithIds.put(R.id.spinnerSad, 7);
        sViewsWithIds.put(R.id.spinnerStrengths, 8);
        sViewsWithIds.put(R.id.spinnerValues, 9);
        sViewsWithIds.put(R.id.spinnerOptimistic, 10);
        sViewsWithIds.put(R.id.btnContinue, 11);
    }
}
