/*
 * Shows a paging promo for the paid tier and sells either the one-time "premium_upgrade" or the
 * "weekly_subscription" through a retained headless fragment that owns the IabHelper. onCreate
 * builds the pager, then adds the fragment, which sets up billing, enables both buttons, queries
 * both SKUs and re-applies anything already owned. Button clicks find the fragment by TAG and call
 * purchaseItem, and the billing result comes back through the activity's onActivityResult, which
 * forwards it to the helper. A finished purchase records the account change and shows a dialog
 * whose OK button calls exitPurchasesScreen.
 */
package com.garmerio.smokefree.ui.preferences.iaps;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import com.parse.ParseUser;
import com.garmerio.smokefree.ParseUtils;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.ActivityStarter;
import com.garmerio.smokefree.ui.experiment.ExperimentInfoActivity;
import com.garmerio.smokefree.ui.premium.conversion.PremiumConversionActivity;
import com.garmerio.smokefree.ui.setup.AboutYourSmokingActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class IapsActivity extends AppCompatActivity {

    /**
     * Intent extra set by start; when true, leaving after a purchase opens a further screen, and
     * Back goes to PremiumConversionActivity instead of the previous screen.
     */
    private static final String EXTRA_SHOW_ABOUT_SMOKING = "EXTRA_SHOW_ABOUT_SMOKING";

    Button buyFullVersionBtn;
    private Button buyTrialBtn;

    CirclePageIndicator mIndicator;
    ViewPager viewPager;

    PromoViewPagerAdapter adapter;

    /**
     * showAboutSmoking is not read in onCreate, only later by exitPurchasesScreen and
     * onBackPressed.
     */
    public static void start(Context context, boolean showAboutSmoking) {
        ActivityStarter.with(context, IapsActivity.class)
                .extra(EXTRA_SHOW_ABOUT_SMOKING, showAboutSmoking)
                .start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iaps);
        // Creates adapter before the billing fragment is added, so a price reported later by the
        // inventory query has an adapter to reach.
        setSmokeFreeViewPager();
        buyFullVersionBtn = (Button) findViewById(R.id.buy_full_version_btn);
        buyTrialBtn = (Button) findViewById(R.id.buy_trial);

        // Must run after both buttons are looked up, because a newly created fragment keeps these
        // references and enables them once billing setup succeeds.
        initialiseRetainFragment();

        // Until the store price arrives, the label is formatted with an empty string in the price
        // slot.
        buyFullVersionBtn.setText(getString(R.string.promo_purchase_pro_action_format, ""));
        buyFullVersionBtn.setOnClickListener(view -> onPremiumClick());
        buyTrialBtn.setOnClickListener(view -> {
            onFreeTrialClick();
        });

        Utils.initialiseDialogWhenLarge(this, getString(R.string.smoke_free_pro));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent up = NavUtils.getParentActivityIntent(this);
                // CLEAR_TOP removes activities above the parent, so going up returns to the
                // existing parent instead of stacking a new one.
                up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NavUtils.navigateUpTo(this, up);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Adds the fragment only when none is registered under its TAG; after a configuration change
     * the retained instance is found, so setup is not repeated and the button setters are not
     * called again.
     */
    private void initialiseRetainFragment() {
        HeadlessRetainFragment hfDetachedTabs = (HeadlessRetainFragment) getFragmentManager()
                .findFragmentByTag(HeadlessRetainFragment.TAG);
        if (hfDetachedTabs == null) {
            hfDetachedTabs = new HeadlessRetainFragment();
            hfDetachedTabs.setTrialButton(buyTrialBtn);
            hfDetachedTabs.setPurchaseButton(buyFullVersionBtn);
            getFragmentManager().beginTransaction()
                    .add(hfDetachedTabs, HeadlessRetainFragment.TAG).commit();
        }
    }

    /**
     * Receives the store's formatted price string; the button label uses it as given, while the
     * adapter needs a number.
     */
    private void updatePremiumAccountPrice(String price) {
        buyFullVersionBtn.setText(getString(R.string.promo_purchase_pro_action_format, price));
        if(adapter != null) {
            // Turns every run of characters other than digits, '-', '?', '.' and ',' into a space
            // and keeps the first token; for example "€2,99" becomes "2,99", then "2.99" after the
            // comma swap, and parses to 2.99.
            List<String> splitPrice = Arrays.asList(price.replaceAll("[^-?0-9.?,?]+", " ").trim().split(" "));
            String firstItem = splitPrice.get(0);
            firstItem = firstItem.replaceAll(",", ".");
            // A price that does not parse, such as "1,299.00" turned into "1.299.00", leaves the
            // adapter on its previous price.
            try {
                adapter.setPremiumAccountPrice(Float.parseFloat(firstItem));
            } catch (NumberFormatException e) {
                return;
            }
        }
    }

    /**
     * Purchase results arrive here because the purchase flow is launched from this activity; only
     * results the helper does not claim, or any result when the helper is gone, reach the default
     * handling, and with no fragment the result is just logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        HeadlessRetainFragment hfDetachedTabs = (HeadlessRetainFragment) getFragmentManager()
                .findFragmentByTag(HeadlessRetainFragment.TAG);
        if (hfDetachedTabs == null) {
            Timber.e("Iaps Retain fragment not available");
        } else if (hfDetachedTabs.mHelper == null
                || !hfDetachedTabs.mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Timber.e("Iaps onActivityResult handled by IABUtil.");
        }
    }

    private void setSmokeFreeViewPager() {
        viewPager = (ViewPager) findViewById(R.id.pager1);
        adapter = new PromoViewPagerAdapter(this);
        viewPager.setAdapter(adapter);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator1);
        mIndicator.setViewPager(viewPager);
    }

    /**
     * Survives activity recreation through setRetainInstance, so the helper and any setup or
     * purchase in progress outlive a rotation; it reaches the current activity through getActivity
     * to report the price and to close the screen.
     */
    public static class HeadlessRetainFragment extends Fragment
            implements
            IabHelper.QueryInventoryFinishedListener,
            IabHelper.OnIabSetupFinishedListener,
            IabHelper.OnIabPurchaseFinishedListener,
            IabHelper.OnConsumeFinishedListener {
        // Fragment and log tag
        public static final String TAG = "hfrag";

        /**
         * Request code under which launchPurchaseFlow starts the purchase from the activity.
         */
        private static final int PURCHASE_REQUEST_CODE = 1;

        // The helper object
        private IabHelper mHelper;

        private Button mEnableTrialButton;
        private Button mPurchaseButton;

        public void setTrialButton(Button button) {
            mEnableTrialButton = button;
        }

        public void setPurchaseButton(Button button) {
            mPurchaseButton = button;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Keeps this instance, and so mHelper, across recreation; onCreate therefore runs once
            // per fragment rather than once per activity.
            setRetainInstance(true);

            mHelper = new IabHelper(getActivity().getApplicationContext(),
                    "YOUR_BASE64_ENCODED_PUBLIC_KEY");
            mHelper.enableDebugLogging(true);
            // Setup runs asynchronously and reports back to onIabSetupFinished.
            mHelper.startSetup(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Nulling the helper after dispose makes purchaseItem, onIabSetupFinished and
            // onActivityResult skip billing from then on.
            if (mHelper != null) {
                mHelper.dispose();
            }
            mHelper = null;
        }

        @Override
        public void onIabSetupFinished(IabResult result) {
            // On failure the buttons are not enabled here and no inventory query starts.
            if (!result.isSuccess()) {
                // Oh no, there was a problem.
                Timber.e("Iaps Problem setting up In-app Billing : " + result);
                Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                if (mPurchaseButton != null) {
                    mPurchaseButton.setEnabled(true);
                }
                if (mEnableTrialButton != null) {
                    mEnableTrialButton.setEnabled(true);
                }

                List<String> additionalSkuList = new ArrayList<>();
                additionalSkuList.add("premium_upgrade");
                additionalSkuList.add("weekly_subscription");

                if (mHelper != null) {
                    // Ends any asynchronous operation still flagged on the helper before the query
                    // starts.
                    mHelper.flagEndAsync();
                    // Asks for details of both SKUs as well as owned purchases; the answer arrives
                    // in onQueryInventoryFinished.
                    mHelper.queryInventoryAsync(true, additionalSkuList, this);
                }
            }
        }

        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
            if (result.isFailure()) {
                Timber.e("Iaps Problem getting inventory " + result.getMessage() + " code: " + result.getResponse());
            } else {
                // get the amount of onetime purchase as a String
                SkuDetails skuDetails = inv.getSkuDetails("premium_upgrade");
                if (skuDetails != null) {
                    String price = skuDetails.getPrice();
                    // getActivity is null when the activity is gone by the time the query returns;
                    // the price is then dropped.
                    IapsActivity activityCallback = (IapsActivity) getActivity();
                    if (activityCallback != null) {
                        activityCallback.updatePremiumAccountPrice(price);
                    }
                } else {
                    Timber.e("Iaps Failed to get prices " + result.getMessage());
                }

                // apply purchases the user already owns
                Purchase premiumPurchase = inv.getPurchase("premium_upgrade");
                // Owned purchases are applied on every successful inventory query, each time
                // showing the thank-you dialog that closes the screen.
                if (premiumPurchase != null) {
                    changeToPremium();
                }

                Purchase weeklyPurchase = inv.getPurchase("weekly_subscription");
                if (weeklyPurchase != null) {
                    // Stores the store's purchase time, not the current time, as the weekly
                    // timestamp.
                    changeToWeekly(weeklyPurchase.getPurchaseTime());
                }
            }
        }

        /**
         * Called by the activity's click handlers; does nothing once the helper has been disposed.
         */
        public void purchaseItem(String itemId) {
            if (mHelper != null) {
                mHelper.flagEndAsync();
                mHelper.launchPurchaseFlow(getActivity(), itemId, PURCHASE_REQUEST_CODE, this);
            }
        }

        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // purchase is read only on success; a failure is just logged.
            if (result.isFailure()) {
                // Handle error
                Log.d(TAG, "Error purchasing: " + result);
                return;
            } else {
                // These SKU strings must match the ones queried in onIabSetupFinished and sent by
                // the click handlers, or a purchase is silently not applied.
                if ("premium_upgrade".equals(purchase.getSku())) {
                    changeToPremium();
                } else if ("weekly_subscription".equals(purchase.getSku())) {
                    changeToWeekly(purchase.getPurchaseTime());
                }
            }
        }

        /**
         * Marks the account premium locally and on the Parse user, then shows a non-cancelable
         * dialog whose only way out is OK, which leaves the screen.
         */
        private void changeToPremium() {
            SmokingUtils.changeToPremiumAccount(getActivity());
            saveCurrentUserHasPremium();
            new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.thank_you_for_purchase)
                    .setPositiveButton(R.string.ok, (dialog, which) -> ((IapsActivity)getActivity()).exitPurchasesScreen())
                    .setCancelable(false)
                    .show();
        }

        private void changeToWeekly(long purchaseTimestamp) {
            // Persists the purchase time under "weekly_timestamp" and mirrors it to the Parse
            // user.
            Prefs.getPrefs(getActivity()).edit().putLong("weekly_timestamp", purchaseTimestamp).apply();
            ParseUtils.saveCurrentUserHasWeekly(purchaseTimestamp);
            new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.thank_you_for_purchase)
                    .setPositiveButton(R.string.ok, (dialog, which) -> ((IapsActivity)getActivity()).exitPurchasesScreen())
                    .setCancelable(false)
                    .show();
        }

        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (purchase != null) {
                Log.d(TAG, "Consumed purchase: " + purchase.getItemType());
            }
        }

        private void saveCurrentUserHasPremium() {
            // Sets the flag on the current Parse user and saves it in the background without
            // waiting for the outcome.
            ParseUser.getCurrentUser().put("hasBoughtPremium", true);
            ParseUser.getCurrentUser().saveInBackground();
        }
    }

    /**
     * Reached from the purchase dialog's OK button; when opened with EXTRA_SHOW_ABOUT_SMOKING it
     * first starts ExperimentInfoActivity or AboutYourSmokingActivity, depending on experiment
     * membership.
     */
    protected void exitPurchasesScreen() {
        if(this.getIntent().getBooleanExtra(EXTRA_SHOW_ABOUT_SMOKING, false)) {
            if (Prefs.isInExperiment(this)) {
                ExperimentInfoActivity.start(this);
            } else {
                AboutYourSmokingActivity.start(this);
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // In that mode Back replaces this screen with PremiumConversionActivity rather than
        // returning to the caller.
        if (this.getIntent().getBooleanExtra(EXTRA_SHOW_ABOUT_SMOKING, false)) {
            PremiumConversionActivity.start(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Buys the weekly subscription through the retained fragment; if the fragment is not found the
     * tap is only logged.
     */
    public void onFreeTrialClick() {
        HeadlessRetainFragment hfDetachedTabs = (HeadlessRetainFragment) getFragmentManager()
                .findFragmentByTag(HeadlessRetainFragment.TAG);
        if (hfDetachedTabs == null) {
            Timber.e("Iaps Retain fragment not available");
        } else {
            String sku = "weekly_subscription";
            hfDetachedTabs.purchaseItem(sku);
        }
    }


    /**
     * Same lookup as onFreeTrialClick, but buys the one-time upgrade.
     */
    public void onPremiumClick() {
        HeadlessRetainFragment hfDetachedTabs = (HeadlessRetainFragment) getFragmentManager()
                .findFragmentByTag(HeadlessRetainFragment.TAG);
        if (hfDetachedTabs == null) {
            Timber.e("Iaps Retain fragment not available");
        } else {
            String sku = "premium_upgrade";
            hfDetachedTabs.purchaseItem(sku);
        }
    }
}
