package com.garmerio.smokefree.ui.main;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.garmerio.smokefree.billing.BillingCallback;

/**
 * Base of the paywall and pro screens: they buy and show prices through the host activity.
 */
public abstract class BillingFragment extends MainFragment {
    public BillingFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    /** The host activity's billing, or null under a host that has none. */
    @Nullable
    public BillingCallback getBilling() {
        return getActivity() instanceof BillingCallback ? (BillingCallback) getActivity() : null;
    }
}
