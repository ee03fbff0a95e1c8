/*
 * Shows the user's craving events as map markers for premium accounts, and otherwise hides the map
 * behind a purchase overlay backed by a billing manager. For premium users, onCreate calls
 * fetchData, which loads events on an IO thread and hands them to setMapData on the main thread.
 * setMapData stores the list and requests the map asynchronously, so onMapReady later places
 * markers from that stored list. For other users, setupPromo creates the billing manager; when its
 * setup finishes, subscription details and then in-app details fill in the prices, and a reported
 * purchase removes the overlay and triggers the same fetch.
 */
package com.garmerio.smokefree.ui.main.cravings.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.PurchaseUtils;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.StringUtils;
import com.garmerio.smokefree.ui.main.cravings.CravingsUtils;
import com.garmerio.smokefree.ui.main.cravings.models.MapEvent;
import com.garmerio.smokefree.ui.preferences.iaps.IapsActivity;
import com.garmerio.smokefree.ui.preferences.iaps.v2.BillingConstants;
import com.garmerio.smokefree.ui.preferences.iaps.v2.BillingManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback,
                                                              BillingManager.BillingUpdatesListener {

    private MapView mMapView;
    /**
     * Written only by setMapData and read by onMapReady; the map is requested only when this list
     * is non-empty, so onMapReady never iterates a null list.
     */
    private List<MapEvent> mapEvents;
    /**
     * Created only in setupPromo, so it stays null for premium users; that is why onResume,
     * onDestroy and both buy methods check it first.
     */
    private BillingManager mBillingManager;
    private View overlayPurchase;
    private TextView tvEmpty;
    /**
     * tvPrice and btnPremium are assigned only in setupPromo, so setWeeklyPrice and
     * setPremiumPrice must not run before it.
     */
    private TextView tvPrice;
    private Button btnPremium;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        GALogEvent.logScreen(this, "Map");
        setTitle(StringUtils.getStringWithCapitalFirstCharacter(getString(R.string.cravings_map)));
        overlayPurchase = findViewById(R.id.purchase_overflow);
        tvEmpty = findViewById(R.id.tvEmpty);
        mMapView = findViewById(R.id.map_view);
        // The MapView needs the saved state forwarded here, and its other lifecycle calls are
        // forwarded from the matching activity callbacks below.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        // An initialization failure is only printed, and setup carries on either way.
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The premium check decides the path: the promo overlay with the map hidden, or the data
        // fetch with the overlay hidden.
        if (!SmokingUtils.hasPremiumAccount(this)) {
            setupPromo(overlayPurchase);
            mMapView.setVisibility(View.GONE);
        } else {
            fetchData();
            overlayPurchase.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // One marker is added per event, and its icon and title come from the event's severity.
        // The camera moves only once, at index 0: with three events, three markers are placed and
        // the view animates to the first event's location at zoom 12.
        for (int i = 0; i < mapEvents.size(); i++) {
            MapEvent event = mapEvents.get(i);
            googleMap.addMarker(new MarkerOptions()
                                        .position(event.getLocation())
                                        .icon(CravingsUtils.getMarkerBitmapDescriptor(
                                                event.getSeverity()))
                                        .title("Severity: " + event.getSeverity()));
            if (i == 0) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(mapEvents.get(0).getLocation().latitude,
                                   mapEvents.get(0).getLocation().longitude), 12.0f));
            }
        }
    }

    private void fetchData() {
        // defer postpones getMapEventsData until subscription, so it runs on the IO scheduler and
        // not on the calling thread. Any error is turned into an empty list, which shows the empty
        // message.
        Observable.defer(() -> Observable.just(CravingsUtils.getMapEventsData(this)))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(o -> setMapData((List<MapEvent>) o),
                             throwable -> setMapData(new ArrayList<>()));
    }

    final void setMapData(List<MapEvent> data) {
        mapEvents = data;
        // A null or empty list shows tvEmpty and hides the map. Otherwise getMapAsync schedules
        // onMapReady, which reads the list stored just above.
        if (mapEvents != null && mapEvents.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            mMapView.getMapAsync(this);
            mMapView.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            mMapView.setVisibility((View.GONE));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Purchases are queried again on each resume, but only once the billing client reports OK;
        // a null manager means the premium path, where there is nothing to query.
        if (mBillingManager != null && mBillingManager.getBillingClientResponseCode() ==
                BillingClient.BillingResponse.OK) {
            mBillingManager.queryPurchases();
        }
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The billing manager is released before the activity and map are torn down, and only if
        // the promo path created it.
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // CLEAR_TOP brings back an existing parent instance and clears the activities above
            // it, instead of stacking a new parent.
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, upIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupPromo(View viewPurchase) {
        mBillingManager = new BillingManager(this, this);
        viewPurchase.setVisibility(View.VISIBLE);
        ImageView ivImg = viewPurchase.findViewById(R.id.ivImg);
        TextView tvPurchaseTitle = viewPurchase.findViewById(R.id.tvPurchaseTitle);
        TextView tvPurchaseInfo = viewPurchase.findViewById(R.id.tvPurchaseInfo);
        tvPrice = viewPurchase.findViewById(R.id.tvPrice);
        btnPremium = viewPurchase.findViewById(R.id.btnPremium);
        //init promo content and other purchases
        ivImg.setImageResource(R.drawable.img_map_promo);
        tvPurchaseTitle.setText(R.string.locked_feature_cravings_title);
        tvPurchaseInfo.setText(R.string.locked_feature_cravings_details);
        // These are placeholders until product details arrive: a null weekly price shows the
        // subscription title, and an empty premium price is formatted into the button text.
        setWeeklyPrice(null);
        setPremiumPrice("");
        //cta
        viewPurchase.findViewById(R.id.btnReadMore)
                    .setOnClickListener(v -> startActivity(
                            new Intent(MapActivity.this, IapsActivity.class)));
        viewPurchase.findViewById(R.id.btnFreeTrial).setOnClickListener(v -> buyWeekly());
        btnPremium.setOnClickListener(v -> buyPremium());
    }

    private void setWeeklyPrice(String price) {
        // isEmpty covers both null and an empty string, so either falls back to the fixed title.
        if (TextUtils.isEmpty(price)) {
            tvPrice.setText(R.string.dashboard_upgrade_subscription_title);
        } else
            tvPrice.setText(
                    getString(R.string.promo_purchase_trial_title_format,
                              price));
    }

    private void setPremiumPrice(String price) {
        btnPremium.setText(getString(R.string.promo_purchase_pro_action_format,
                                     price));
    }

    @Override
    public void onBillingClientSetupFinished() {
        // Subscriptions are queried first, and the in-app query runs from the completion runnable.
        // It therefore starts only if the first query returned OK with at least one product.
        queryDetails(BillingClient.SkuType.SUBS, BillingConstants.getSkuList(BillingClient.SkuType.SUBS),
                     () -> queryDetails(BillingClient.SkuType.INAPP,
                                        BillingConstants.getSkuList(BillingClient.SkuType.INAPP),
                                        null));
    }

    @Override
    public void onConsumeFinished(String token, int result) {

    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // Only the two known SKUs are handled and any other purchase is ignored. Each match
        // updates the stored account state and calls refreshView, so two matching purchases fetch
        // the data twice.
        for (Purchase purchase : purchases) {
            switch (purchase.getSku()) {
                case "weekly_subscription":
                    PurchaseUtils.changeToWeekly(this, purchase);
                    refreshView();
                    break;

                case "premium_upgrade":
                    PurchaseUtils.changeToPremium(this);
                    refreshView();
                    break;
            }
        }
    }

    private void buyWeekly() {
        // The flow starts only when the manager exists and its last response code is above
        // SERVICE_DISCONNECTED; otherwise the tap does nothing.
        if (mBillingManager != null && mBillingManager.getBillingClientResponseCode() >
                BillingClient.BillingResponse.SERVICE_DISCONNECTED) {
            mBillingManager.initiatePurchaseFlow("weekly_subscription",
                                                 BillingClient.SkuType.SUBS);
        }
    }

    private void buyPremium() {
        if (mBillingManager != null && mBillingManager.getBillingClientResponseCode() >
                BillingClient.BillingResponse.SERVICE_DISCONNECTED) {
            mBillingManager.initiatePurchaseFlow("premium_upgrade",
                                                 BillingClient.SkuType.INAPP);
        }
    }

    private void queryDetails(String billingType, List<String> skuList, Runnable runnableOnFinish) {
        // Once the activity is finishing, no query is started, which also stops any remaining step
        // of the chain.
        if (this.isFinishing()) {
            return;
        }
        mBillingManager.querySkuDetailsAsync(billingType, skuList, (responseCode, skuDetailsList) -> {
            // A non-OK response only logs a warning, and the runnable is skipped, which ends the
            // chain.
            if (responseCode != BillingClient.BillingResponse.OK) {
                Log.w("IabHelperV2",
                      "Unsuccessful query for type: SUBSCRIPTION. Error code: " +
                              responseCode);
            } else if (skuDetailsList != null && skuDetailsList.size() > 0) {
                // Each detail fills in the price for its SKU, and details for other SKUs are
                // ignored.
                for (SkuDetails skuDetails : skuDetailsList) {
                    if ("weekly_subscription".equals(skuDetails.getSku())) {
                        setWeeklyPrice(skuDetails.getPrice());
                    } else if ("premium_upgrade".equals(skuDetails.getSku())) {
                        setPremiumPrice(skuDetails.getPrice());
                    }
                }
                if (skuDetailsList.size() == 0 && !this.isFinishing()) {
                    mBillingManager.displayAnErrorIfNeeded();
                }
                // This runs after the prices are set, which starts the next query in the chain; a
                // null runnable marks the last step.
                if (runnableOnFinish != null) {
                    runnableOnFinish.run();
                }
            }
        });
    }


    /**
     * refreshView shows the map right away, but setMapData may hide it again and show the empty
     * message if the fetched list is empty.
     */
    private void refreshView() {
        overlayPurchase.setVisibility(View.GONE);
        mMapView.setVisibility(View.VISIBLE);
        fetchData();
    }
}
