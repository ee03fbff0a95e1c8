/*
 * Lets the user reorder the dashboard panels by dragging, and saves the new order only for premium
 * users; everyone else sees a purchase overlay. onCreate loads the stored order into the shared
 * values list, and TitlesAdapter swaps items in that same list as rows are dragged, so the save
 * menu item writes whatever order is on screen. For non-premium users, setupPromo creates a
 * BillingManager. Its setup callback fetches subscription prices, then in-app prices, into the
 * overlay. Purchase callbacks store the upgrade and call refreshView, which hides the overlay and
 * reveals the save item.
 */
package com.garmerio.smokefree.ui.preferences.order;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.garmerio.smokefree.PurchaseUtils;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.databinding.RowSortingTitleBinding;
import com.garmerio.smokefree.ui.preferences.iaps.IapsActivity;
import com.garmerio.smokefree.ui.preferences.iaps.v2.BillingConstants;
import com.garmerio.smokefree.ui.preferences.iaps.v2.BillingManager;

import java.util.Collections;
import java.util.List;

/**
 * Receives billing callbacks from the BillingManager it creates in setupPromo, so no callbacks
 * arrive while the account is already premium.
 */
public class DashboardOrderActivity extends AppCompatActivity implements BillingManager.BillingUpdatesListener {

    private ItemTouchHelper myItemTouchHelper;
    /**
     * Owned by the activity but assigned and reordered by TitlesAdapter; onOptionsItemSelected
     * saves this exact list.
     */
    private List<Integer> values;
    /**
     * Null when the account was premium at start, which is why onResume, onDestroy and the buy
     * methods check for null.
     */
    private BillingManager mBillingManager;

    private boolean isPremium;
    private TextView tvPrice;
    private Button btnPremium;
    private View overlayPurchase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_order);

        isPremium = SmokingUtils.hasPremiumAccount(this);

        List<Integer> panelsList = Utils.getDashboardPanelsOrder(this);
        // The pro panel is not sortable
        int proIndex = panelsList.indexOf(13);
        if (proIndex != -1) {
            panelsList.remove(proIndex);
        }
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        TitlesAdapter titlesAdapter = new TitlesAdapter(panelsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recycler.getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recycler.getContext(),
                layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_gray));
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(dividerItemDecoration);
        recycler.setAdapter(titlesAdapter);

        ItemTouchHelper.Callback callback =
                new ItemTouchHelperCallback(titlesAdapter);
        myItemTouchHelper = new ItemTouchHelper(callback);
        // Attaching the helper here is what lets TitleHolder start drags from the handle, because
        // it reads myItemTouchHelper.
        myItemTouchHelper.attachToRecyclerView(recycler);

        if (!isPremium) {
            overlayPurchase = findViewById(R.id.purchase_overflow);
            // overlayPurchase is assigned only on this path, before the BillingManager exists, so
            // refreshView can use it from billing callbacks.
            setupPromo(overlayPurchase);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem saveOption = menu.findItem(R.id.saveOrder);
        // Re-evaluated after refreshView calls supportInvalidateOptionsMenu, so the save item
        // appears as soon as a purchase makes the account premium.
        saveOption.setVisible(isPremium);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.setting_ordering, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        if (item.getItemId() == R.id.saveOrder) {
            Utils.saveDashboardPanelsOrder(this, values);
            Intent parent = NavUtils.getParentActivityIntent(this);
            // Saving navigates up with FLAG_ACTIVITY_CLEAR_TASK, while the home button below uses
            // FLAG_ACTIVITY_CLEAR_TOP.
            parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            NavUtils.navigateUpTo(this, parent);
        } else if (item.getItemId() == android.R.id.home) {
            Intent parent = NavUtils.getParentActivityIntent(this);
            parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, parent);
        } else {
            retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

    private void setupPromo(View view) {
        mBillingManager = new BillingManager(this, this);
        view.setVisibility(View.VISIBLE);
        ImageView iv = (ImageView) view.findViewById(R.id.ivImg);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvPurchaseTitle);
        TextView tvInfo = (TextView) view.findViewById(R.id.tvPurchaseInfo);
        tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        btnPremium = (Button) view.findViewById(R.id.btnPremium);
        iv.setImageResource(R.drawable.img_dashboard);
        tvTitle.setText(R.string.locked_feature_dashboard_title);
        tvInfo.setText(R.string.locked_feature_dashboard_details);
        // Fills placeholder text until queryDetails delivers real prices: a null price makes
        // setWeeklyPrice show the plain subscription title.
        setWeeklyPrice(null);
        setPremiumPrice("");
        view.findViewById(R.id.btnReadMore).setOnClickListener((v) -> startActivity(new Intent(DashboardOrderActivity.this, IapsActivity.class)));
        view.findViewById(R.id.btnFreeTrial).setOnClickListener((v) -> buyWeekly());
        btnPremium.setOnClickListener((v) -> buyPremium());
    }

    private void setWeeklyPrice(String price) {
        // Null and empty prices both take the plain title, so setWeeklyPrice is safe to call
        // before any price is known.
        if (TextUtils.isEmpty(price)) {
            tvPrice.setText(R.string.dashboard_upgrade_subscription_title);
        } else {
            tvPrice.setText(getString(R.string.promo_purchase_trial_title_format, price));
        }
    }

    private void setPremiumPrice(String price) {
        btnPremium.setText(getString(R.string.promo_purchase_pro_action_format, price));
    }

    @Override
    public void onBillingClientSetupFinished() {
        // Queries subscription details first and passes the in-app query as the follow-up.
        // queryDetails runs the follow-up only after a successful, non-empty response, so a failed
        // subscription query also leaves the premium price unfetched.
        queryDetails(BillingClient.SkuType.SUBS, BillingConstants.getSkuList(BillingClient.SkuType.SUBS), () -> queryDetails(BillingClient.SkuType.INAPP, BillingConstants.getSkuList(BillingClient.SkuType.INAPP), null));
    }

    @Override
    public void onConsumeFinished(String token, int result) {
        //no need to handle
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // Both known skus trigger refreshView. Purchases with any other sku are ignored.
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

    @Override
    protected void onResume() {
        super.onResume();
        // When the screen returns, asks for the current purchases again, but only once the client
        // reports OK. Any results come back through onPurchasesUpdated.
        if (mBillingManager != null && mBillingManager.getBillingClientResponseCode() == BillingClient.BillingResponse.OK) {
            mBillingManager.queryPurchases();
        }
    }

    @Override
    public void onDestroy() {
        if (mBillingManager != null) {
            // Releases the billing connection before the activity is torn down.
            mBillingManager.destroy();
        }
        super.onDestroy();
    }

    private void buyWeekly () {
        if (mBillingManager != null
                && mBillingManager.getBillingClientResponseCode() > BillingClient.BillingResponse.SERVICE_DISCONNECTED) {
            mBillingManager.initiatePurchaseFlow("weekly_subscription", BillingClient.SkuType.SUBS);
        }
    }
    private void buyPremium() {
        if (mBillingManager != null
                && mBillingManager.getBillingClientResponseCode() > BillingClient.BillingResponse.SERVICE_DISCONNECTED) {
            mBillingManager.initiatePurchaseFlow("premium_upgrade", BillingClient.SkuType.INAPP);
        }
    }

    private void queryDetails(String billingType, List<String> skusList, Runnable executeWhenFinished) {
        // Skips the query if the activity is already closing, so no callback will touch views that
        // are going away.
        if (!isFinishing()) {
            mBillingManager
                    .querySkuDetailsAsync(billingType, skusList,
                            (responseCode, skuDetailsList) -> {
                                if (responseCode != BillingClient.BillingResponse.OK) {
                                    Log.w("IabHelperV2", "Unsuccessful query for type: SUBSCRIPTION"
                                            + ". Error code: " + responseCode);
                                } else if (skuDetailsList != null
                                        && skuDetailsList.size() > 0) {
                                    // Show the fetched prices.
                                    int i = 0;
                                    while (i < skuDetailsList.size()) {
                                        SkuDetails details = skuDetailsList.get(i);
                                        // Prices are matched by sku id, not by list position, so
                                        // one handler serves both the subscription and the in-app
                                        // query.
                                        if ("weekly_subscription".equals(details.getSku())) {
                                            setWeeklyPrice(details.getPrice());
                                        } else if ("premium_upgrade".equals(details.getSku())) {
                                            setPremiumPrice(details.getPrice());
                                        }
                                        i++;
                                    }
                                    if (skuDetailsList.size() == 0) {
                                        if (!isFinishing()) {
                                            mBillingManager.displayAnErrorIfNeeded();
                                        }
                                    }
                                    // Reached only when the query succeeded and returned at least
                                    // one detail; this is what chains the second query in
                                    // onBillingClientSetupFinished.
                                    if (executeWhenFinished != null) {
                                        executeWhenFinished.run();
                                    }
                                }
                            });
        }
    }

    private void refreshView() {
        isPremium = SmokingUtils.hasPremiumAccount(this);
        // The state is re-read from storage after PurchaseUtils records the purchase, so a
        // purchase that does not make the account premium leaves the overlay and menu unchanged.
        if (isPremium) {
            overlayPurchase.setVisibility(View.GONE);
            supportInvalidateOptionsMenu();
        }
    }


    class TitlesAdapter extends RecyclerView.Adapter<TitlesAdapter.TitleHolder> implements ItemTouchHelperAdapter {

        private TitlesAdapter(List<Integer> titles) {
            // Stores the list in the outer activity's field rather than its own, so the activity's
            // save action sees every swap made here.
            values = titles;
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Swaps only the two given positions; for example, moving from 1 to 2 on [A, B, C]
            // gives [A, C, B]. The list and the RecyclerView stay in step because notifyItemMoved
            // reports the same move.
            Collections.swap(values, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        public void setData(@NonNull List<Integer> titles) {
            values = titles;
            notifyDataSetChanged();
        }

        @Override
        public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sorting_title, parent, false));
        }

        @Override
        public void onBindViewHolder(TitleHolder holder, int position) {
            holder.bind(values.get(position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 when values is null, so the RecyclerView shows no rows instead of
            // throwing.
            return values != null ? values.size() : 0;
        }

        class TitleHolder extends RecyclerView.ViewHolder {

            private RowSortingTitleBinding binding;

            TitleHolder(@NonNull View v) {
                super(v);
                this.binding = DataBindingUtil.bind(v);
                // Only the handle starts a drag, as soon as it is pressed. Returning false leaves
                // the touch event for the other handlers.
                this.binding.handle.setOnTouchListener((view, event) -> {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        myItemTouchHelper.startDrag(this);
                    }
                    return false;
                });
            }

            void bind(@NonNull Integer id) {
                // The row shows the title for the stored panel id, so reordering changes only
                // which id each position holds.
                binding.tvNote.setText(Utils.getPanelTitleById(DashboardOrderActivity.this, id));
            }
        }
    }
}
