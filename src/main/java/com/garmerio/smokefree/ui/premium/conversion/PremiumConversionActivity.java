/*
 * Runs the premium offer screen: it shows the weekly trial and premium prices, starts the weekly
 * subscription purchase, and moves on to setup once a purchase arrives. A BillingManager created
 * in onCreate reports back through the listener methods here. Its setup callback triggers the
 * price queries, and its purchase callback applies the purchase and leaves the screen.
 * PremiumConversionView calls the three ActivityActions methods on button clicks.
 */
package com.garmerio.smokefree.ui.premium.conversion;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.PurchaseUtils;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.ActivityStarter;
import com.garmerio.smokefree.ui.BaseActivity;
import com.garmerio.smokefree.ui.experiment.ExperimentInfoActivity;
import com.garmerio.smokefree.ui.preferences.iaps.IapsActivity;
import com.garmerio.smokefree.ui.preferences.iaps.v2.BillingConstants;
import com.garmerio.smokefree.ui.preferences.iaps.v2.BillingManager;
import com.garmerio.smokefree.ui.setup.AboutYourSmokingActivity;

import java.util.List;

public class PremiumConversionActivity extends BaseActivity
        implements PremiumConversionView.ActivityActions, BillingManager.BillingUpdatesListener {
    private static final String TAG = "IabHelperV2";

    private BillingManager mBillingManager;

    public static void start(Context context) {
        ActivityStarter.with(context, PremiumConversionActivity.class).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_premium_conversion);
        GALogEvent.logScreen(this, "PremiumConversion");

        mBillingManager = new BillingManager(this, this);
        // Placeholder prices are shown until SKU details arrive: the weekly text starts with a
        // fixed amount and the premium button is formatted with an empty price.
        setWeeklyPrice("$0.99");
        setPremiumPrice("");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any response code other than OK skips the refresh. The price queries are not repeated
        // here; they run only from onBillingClientSetupFinished.
        if (mBillingManager == null || mBillingManager.getBillingClientResponseCode() != BillingClient.BillingResponse.OK) {
            return;
        }

        // Refresh the user's purchases whenever the screen is resumed.
        mBillingManager.queryPurchases();
    }

    @Override
    public void onDestroy() {
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void startUpgradeToFreeTrial() {
        // The check passes for every response code greater than SERVICE_DISCONNECTED, which
        // includes OK and the positive error codes, not OK alone.
        if (mBillingManager != null && mBillingManager.getBillingClientResponseCode() > BillingClient.BillingResponse.SERVICE_DISCONNECTED) {
            mBillingManager.initiatePurchaseFlow("weekly_subscription", BillingClient.SkuType.SUBS);
        }
    }

    @Override
    public void startUpgradeToPremium() {
        // Premium is not bought on this screen: IapsActivity is opened with true, and this screen
        // finishes.
        IapsActivity.start(this, true);
        finish();
    }

    @Override
    public void startSetup() {
        // Experiment users go to the experiment info screen and everyone else to the smoking
        // questions. Either way this screen finishes, so Back does not return to the offer.
        if (Prefs.isInExperiment(this)) {
            ExperimentInfoActivity.start(this);
        } else {
            AboutYourSmokingActivity.start(this);
        }
        finish();
    }

    @Override
    public void onBillingClientSetupFinished() {
        // Query subscription details first, then the in-app product details
        queryDetails(BillingClient.SkuType.SUBS, BillingConstants.getSkuList(BillingClient.SkuType.SUBS), () -> {
            queryDetails(BillingClient.SkuType.INAPP, BillingConstants.getSkuList(BillingClient.SkuType.INAPP), null);
        });
    }

    @Override
    public void onConsumeFinished(String token, @BillingClient.BillingResponse int result) {

    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // Each purchase with a known SKU applies its plan through PurchaseUtils and then goes to
        // setup; any other SKU is ignored. An empty list does nothing, and the screen stays open.
        for (Purchase purchase : purchases) {
            switch (purchase.getSku()) {
                case "weekly_subscription":
                    PurchaseUtils.changeToWeekly(this, purchase);
                    startSetup();
                    break;
                case "premium_upgrade":
                    PurchaseUtils.changeToPremium(this);
                    startSetup();
                    break;
            }
        }
    }

    private void setWeeklyPrice(String price) {
        TextView weeklyPrice = (TextView) findViewById(R.id.pricePerWeek);
        weeklyPrice.setText(getString(R.string.landing_purchase_trial_desc, price));
    }

    private void setPremiumPrice(String price) {
        Button premiumPrice = (Button) findViewById(R.id.upgradeToPremiumButton);
        premiumPrice.setText(getString(R.string.promo_purchase_pro_action_format, price));
    }

    private void queryDetails(String purchaseType, List<String> skuList, Runnable executeWhenFinished) {
        // A finishing activity gets no query, so its views are not updated and the continuation is
        // not run.
        if (isFinishing()) {
            return;
        }
        mBillingManager.querySkuDetailsAsync(purchaseType, skuList,
                (responseCode, skuDetailsList) -> {
                    if (responseCode != BillingClient.BillingResponse.OK) {
                        Log.w(TAG, "Unsuccessful query for type: SUBSCRIPTION. Error code: " + responseCode);
                    } else {
                        if (skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                // Prices come back as formatted strings and replace the
                                // placeholders; SKUs other than the two known ones are skipped.
                                if ("weekly_subscription".equals(skuDetails.getSku())) {
                                    setWeeklyPrice(skuDetails.getPrice());
                                } else if ("premium_upgrade".equals(skuDetails.getSku())) {
                                    setPremiumPrice(skuDetails.getPrice());
                                }
                            }
                        }

                        // A null or empty list on an OK response asks the manager to show an
                        // error, but the continuation still runs afterwards.
                        if ((skuDetailsList == null || skuDetailsList.size() == 0) && !isFinishing()) {
                            mBillingManager.displayAnErrorIfNeeded();
                        }

                        if (executeWhenFinished != null) {
                            executeWhenFinished.run();
                        }
                    }
                });
    }
}
