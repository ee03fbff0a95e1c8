/*
 * Gives typed access to a quiz layout rooted in a QuizFiveView, holding five yes/no button pairs
 * and a continue button. The constructor reads the view tree once into a twelve-slot array, casts
 * each slot into its field, clears the root's layout marker and registers the binding on the root.
 * The inflate overloads without a parent and the bind overloads check the marker tag before
 * constructing. The inflate overloads with a parent go through DataBindingUtil. Only a dirty mask,
 * locked on the instance, changes after construction, and a rebind just zeroes it.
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
import android.widget.Button;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.experiment.quiz.QuizFiveView;

public class ViewQuizFiveBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Pairs are laid out with each Yes button at an odd slot and its No button at the next even
     * slot: quiz 3 Yes is 5 and No is 6. Continue takes slot 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnContinue;
    /**
     * Yes and No buttons are AppCompatButton, while btnContinue is a plain Button; each cast in
     * the constructor must match the view type in the layout.
     */
    public final AppCompatButton btnQuiz1No;
    public final AppCompatButton btnQuiz1Yes;
    public final AppCompatButton btnQuiz2No;
    public final AppCompatButton btnQuiz2Yes;
    public final AppCompatButton btnQuiz3No;
    public final AppCompatButton btnQuiz3Yes;
    public final AppCompatButton btnQuiz4No;
    public final AppCompatButton btnQuiz4Yes;
    public final AppCompatButton btnQuiz5No;
    public final AppCompatButton btnQuiz5Yes;
    /**
     * The root is stored privately; it sits in slot 0 of the bindings array.
     */
    private final QuizFiveView quizFiveView;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.btnQuiz1Yes, 1);
        sViewsWithIds.put(R.id.btnQuiz1No, 2);
        sViewsWithIds.put(R.id.btnQuiz2Yes, 3);
        sViewsWithIds.put(R.id.btnQuiz2No, 4);
        sViewsWithIds.put(R.id.btnQuiz3Yes, 5);
        sViewsWithIds.put(R.id.btnQuiz3No, 6);
        sViewsWithIds.put(R.id.btnQuiz4Yes, 7);
        sViewsWithIds.put(R.id.btnQuiz4No, 8);
        sViewsWithIds.put(R.id.btnQuiz5Yes, 9);
        sViewsWithIds.put(R.id.btnQuiz5No, 10);
        sViewsWithIds.put(R.id.btnContinue, 11);
    }

    public ViewQuizFiveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits are set while fields are assigned, and invalidateAll narrows the mask to 1 at
        // the end of the constructor.
        this.mDirtyFlags = -1;
        // Twelve slots cover the root at 0 and the eleven mapped children at 1 to 11; the count
        // must grow if an id with a higher index is added.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnContinue = (Button) bindings[11];
        this.btnQuiz1No = (AppCompatButton) bindings[2];
        // Slot 1 goes to quiz 1's Yes button, matching the btnQuiz1Yes entry in the static map.
        this.btnQuiz1Yes = (AppCompatButton) bindings[1];
        this.btnQuiz2No = (AppCompatButton) bindings[4];
        this.btnQuiz2Yes = (AppCompatButton) bindings[3];
        this.btnQuiz3No = (AppCompatButton) bindings[6];
        this.btnQuiz3Yes = (AppCompatButton) bindings[5];
        this.btnQuiz4No = (AppCompatButton) bindings[8];
        this.btnQuiz4Yes = (AppCompatButton) bindings[7];
        this.btnQuiz5No = (AppCompatButton) bindings[10];
        this.btnQuiz5Yes = (AppCompatButton) bindings[9];
        this.quizFiveView = (QuizFiveView) bindings[0];
        // Clearing the root's tag removes the layout marker, so bind cannot be called on this root
        // a second time.
        this.quizFiveView.setTag(null);
        // Stores this binding on the root so DataBindingUtil can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever the mask is nonzero, which is the case from invalidateAll
     * until executeBindings.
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
     * This layout defines no variables, so false is returned for any id.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change ever asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The rebind step only resets the mask to 0 under the lock; the views keep whatever state they
     * already had.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ViewQuizFiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewQuizFiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewQuizFiveBinding) DataBindingUtil.inflate(inflater, R.layout.view_quiz_five, root, attachToRoot, bindingComponent);
    }

    public static ViewQuizFiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewQuizFiveBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then bind verifies the marker
        // before wrapping it.
        return bind(inflater.inflate(R.layout.view_quiz_five, null, false), bindingComponent);
    }

    public static ViewQuizFiveBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewQuizFiveBinding bind(View view, DataBindingComponent bindingComponent) {
        // Anything but this marker, including a null tag, falls through to the exception, which
        // includes the tag found.
        if ("layout/view_quiz_five_0".equals(view.getTag())) {
            return new ViewQuizFiveBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
