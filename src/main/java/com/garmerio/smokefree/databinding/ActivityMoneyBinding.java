/*
 * Gives the money screen typed access to its widgets. These are the total saved and spent figures,
 * the per-day, week, month and year savings with their titles, and a saving-goal area with an
 * image, a progress bar, the current value, a target price, a description and a button. A static
 * id table assigns each of the 24 named views a slot, and mapBindings fills an array of 25 with
 * the root ScrollView in slot 0. The constructor then casts each slot into its field. No variables
 * are declared, so the dirty-flag methods only track whether a pass is pending, and
 * executeBindings merely clears it. Every static inflate and bind path ends in the constructor
 * after the root tag check.
 */
package com.garmerio.smokefree.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garmerio.smokefree.R;

public class ActivityMoneyBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 24 are the array indices the constructor reads back. Moving a view to another
     * slot means changing both places, and adding one also means raising the count passed to
     * mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvMoneySaved, 1);
        sViewsWithIds.put(R.id.tvTotalSavings, 2);
        sViewsWithIds.put(R.id.tvTotalSavingsTitle, 3);
        sViewsWithIds.put(R.id.tvTotalSpent, 4);
        sViewsWithIds.put(R.id.tvTotalSpentTitle, 5);
        sViewsWithIds.put(R.id.tvTotalSaved, 6);
        sViewsWithIds.put(R.id.tvSavingsDay, 7);
        sViewsWithIds.put(R.id.tvSavingsDayTitle, 8);
        sViewsWithIds.put(R.id.tvSavingsWeek, 9);
        sViewsWithIds.put(R.id.tvSavingsWeekTitle, 10);
        sViewsWithIds.put(R.id.tvSavingsMonth, 11);
        sViewsWithIds.put(R.id.tvSavingsMonthTitle, 12);
        sViewsWithIds.put(R.id.tvSavingsYear, 13);
        sViewsWithIds.put(R.id.tvSavingsYearTitle, 14);
        sViewsWithIds.put(R.id.cvSavings, 15);
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.ivSavingUp, 17);
        sViewsWithIds.put(R.id.tvSavingUp, 18);
        sViewsWithIds.put(R.id.progressContainer, 19);
        sViewsWithIds.put(R.id.tvCurrentSavingsValue, 20);
        sViewsWithIds.put(R.id.savingsProgress, 21);
        sViewsWithIds.put(R.id.tvSavingTargetPrice, 22);
        sViewsWithIds.put(R.id.goal_description_textview, 23);
        sViewsWithIds.put(R.id.btnExplore, 24);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatButton btnExplore;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView cvMoneySaved;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView cvSavings;
    @android.support.annotation.NonNull
    public final android.widget.TextView goalDescriptionTextview;
    /**
     * The cast of slot 17 needs the layout to use this same CircleImageView class under
     * ivSavingUp; any other view type throws ClassCastException.
     */
    @android.support.annotation.NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivSavingUp;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout progressContainer;
    /**
     * Slot 21 must hold a RoundCornerProgressBar; the cast fails if the layout declares a
     * different progress view there.
     */
    @android.support.annotation.NonNull
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar savingsProgress;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCurrentSavingsValue;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSavingTargetPrice;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSavingUp;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSavingsDay;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSavingsDayTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSavingsMonth;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSavingsMonthTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSavingsWeek;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSavingsWeekTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSavingsYear;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSavingsYearTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitle;
    /**
     * An app view class rather than a plain TextView, so the layout must declare that class for
     * the cast of slot 6 to succeed.
     */
    @android.support.annotation.NonNull
    public final com.garmerio.smokefree.ui.main.NonScrollingAutofitTextView tvTotalSaved;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTotalSavings;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTotalSavingsTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTotalSpent;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTotalSpentTitle;
    /**
     * The root ScrollView has no entry in sViewsWithIds and is reached only as slot 0. It stays
     * private, and callers reach it through getRoot().
     */
    private final android.widget.ScrollView mboundView0;

    /**
     * Every bit is set at first, so hasPendingBindings answers true even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActivityMoneyBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Allocates 25 slots for the 24 ids in the table plus the root, and fills them in a single
        // walk of the view tree.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.btnExplore = (android.support.v7.widget.AppCompatButton) bindings[24];
        this.cvMoneySaved = (android.support.v7.widget.CardView) bindings[1];
        this.cvSavings = (android.support.v7.widget.CardView) bindings[15];
        this.goalDescriptionTextview = (android.widget.TextView) bindings[23];
        this.ivSavingUp = (de.hdodenhof.circleimageview.CircleImageView) bindings[17];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the layout marker tag from the root now that mapping no longer needs it.
        this.mboundView0.setTag(null);
        this.progressContainer = (android.widget.LinearLayout) bindings[19];
        this.savingsProgress = (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[21];
        this.tvCurrentSavingsValue = (android.widget.TextView) bindings[20];
        this.tvSavingTargetPrice = (android.widget.TextView) bindings[22];
        this.tvSavingUp = (android.widget.TextView) bindings[18];
        this.tvSavingsDay = (android.widget.TextView) bindings[7];
        this.tvSavingsDayTitle = (android.widget.TextView) bindings[8];
        this.tvSavingsMonth = (android.widget.TextView) bindings[11];
        this.tvSavingsMonthTitle = (android.widget.TextView) bindings[12];
        this.tvSavingsWeek = (android.widget.TextView) bindings[9];
        this.tvSavingsWeekTitle = (android.widget.TextView) bindings[10];
        this.tvSavingsYear = (android.widget.TextView) bindings[13];
        this.tvSavingsYearTitle = (android.widget.TextView) bindings[14];
        this.tvTitle = (android.widget.TextView) bindings[16];
        this.tvTotalSaved = (com.garmerio.smokefree.ui.main.NonScrollingAutofitTextView) bindings[6];
        this.tvTotalSavings = (android.widget.TextView) bindings[2];
        this.tvTotalSavingsTitle = (android.widget.TextView) bindings[3];
        this.tvTotalSpent = (android.widget.TextView) bindings[4];
        this.tvTotalSpentTitle = (android.widget.TextView) bindings[5];
        // Stores this binding on the root view so the data binding library can retrieve it from
        // the view later.
        setRootTag(root);
        // Leaves the binding marked dirty with a rebind requested; nothing is bound until that
        // pass runs.
        invalidateAll();
    }

    /**
     * Under the lock, replaces whatever bits were set with the one bit 0x1, then schedules a pass
     * via requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Checks the dirty bits under the shared lock, so a concurrent executeBindings clearing them
     * is either fully seen or not at all.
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
     * Accepts no variables: every id gets false, because none is declared for this layout.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * With no observed fields, there is never a change to react to, so it always reports false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the dirty bits atomically. Since there are no variables to push into views,
     * the pass's only effect is that hasPendingBindings turns false.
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
     * Shorthand that supplies DataBindingUtil's default component to the four-argument inflate.
     */
    @NonNull
    public static ActivityMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands layout activity_money, the parent and the attach flag to DataBindingUtil, which
     * inflates it and returns the binding. The cast only narrows the generic result.
     */
    @NonNull
    public static ActivityMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMoneyBinding)android.databinding.DataBindingUtil.<ActivityMoneyBinding>inflate(inflater, com.garmerio.smokefree.R.layout.activity_money, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with a null parent and no attach, and relies on bind for the tag check
     * and construction.
     */
    @NonNull
    public static ActivityMoneyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.garmerio.smokefree.R.layout.activity_money, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMoneyBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Guards against binding a foreign view: only a tag equal to "layout/activity_money_0" passes.
     * Anything else, including null, throws a RuntimeException that quotes the tag.
     */
    @NonNull
    public static ActivityMoneyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_money_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoneyBinding(bindingComponent, view);
    }
}
