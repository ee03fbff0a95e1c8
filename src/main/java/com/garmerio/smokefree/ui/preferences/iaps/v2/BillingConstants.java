package com.garmerio.smokefree.ui.preferences.iaps.v2;

import com.android.billingclient.api.BillingClient;

import java.util.Arrays;
import java.util.List;

/**
 * The sku strings here are repeated as literals in DashboardOrderActivity's purchase and price
 * handling, so both must change together.
 */
public final class BillingConstants {

    // Sku lists per billing type.
    private static final String[] IN_APP_SKUS = {"premium_upgrade"};
    private static final String[] SUBSCRIPTIONS_SKUS = {"weekly_subscription"};

    // Return the list of skus for the passed in type.
    public static final List<String> getSkuList(@BillingClient.SkuType String billingType) {
        // Any type other than INAPP, including SUBS, gets the subscription list.
        return (BillingClient.SkuType.INAPP == billingType) ? Arrays.asList(IN_APP_SKUS)
                : Arrays.asList(SUBSCRIPTIONS_SKUS);
    }

    // There is no need to create an instance of this class.
    private BillingConstants() {}
}
