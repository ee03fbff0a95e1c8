/*
 * Shows three horizontal bar charts comparing how often each feeling, activity and company tag
 * appeared in resisted versus smoked cravings. Without a premium account it shows a purchase
 * overlay instead. onCreate loads reversed label lists, then either loads cravings on an io thread
 * through getData or builds the promo through showPurchaseView and setupPromo, which is where the
 * BillingManager is created. validateData counts tags into per-outcome LinkedHashMaps and the
 * shared maxValue, which setData and correctionIndex use to size the value axis. Billing callbacks
 * fetch subscription prices and then in-app prices, and a weekly or premium purchase reloads the
 * data and hides the overlay.
 */
package com.garmerio.smokefree.ui.main.cravings.graph;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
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
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.PurchaseUtils;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.main.cravings.CravingsUtils;
import com.garmerio.smokefree.ui.main.cravings.TagsData;
import com.garmerio.smokefree.ui.main.cravings.models.CravingsItem;
import com.garmerio.smokefree.ui.preferences.iaps.IapsActivity;
import com.garmerio.smokefree.ui.preferences.iaps.v2.BillingConstants;
import com.garmerio.smokefree.ui.preferences.iaps.v2.BillingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChartActivity extends AppCompatActivity implements BillingManager.BillingUpdatesListener {

  private View chartContent;
  private View purchaseOverlay;
  private HorizontalBarChart mChartFeeling;
  private HorizontalBarChart mChartDoing;
  private HorizontalBarChart mChartWith;
  private BillingManager mBillingManager;
  private TextView tvPrice;
  private Button btnPremium;

  /**
   * Labels are held in reverse of TagsData order, the same order generateHash gives its map keys,
   * so entry i of a chart lines up with label i.
   */
  private List<String> feelingArray;
  private List<String> doingArray;
  private List<String> withArray;
  /**
   * Highest single tag count seen in any map of either outcome, raised only by convertAndCollect.
   * It is never reset, so a later getData call keeps the earlier maximum.
   */
  private int maxValue = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chart);
    GALogEvent.logScreen(this, "Chart");
    chartContent = findViewById(R.id.chartContent);
    purchaseOverlay = findViewById(R.id.purchase_overflow);
    mChartFeeling = (HorizontalBarChart) findViewById(R.id.chartFeeling);
    mChartDoing = (HorizontalBarChart) findViewById(R.id.chartDoing);
    mChartWith = (HorizontalBarChart) findViewById(R.id.chartWith);

    // Collections.reverse below works in place, so getTagResources must return a list that
    // supports set.
    feelingArray = CravingsUtils.getTagResources(this, Arrays.asList(TagsData.FEELING), 0, false);
    doingArray = CravingsUtils.getTagResources(this, Arrays.asList(TagsData.DOING), 1, false);
    withArray = CravingsUtils.getTagResources(this, Arrays.asList(TagsData.WITH), 2, false);

    Collections.reverse(feelingArray);
    Collections.reverse(doingArray);
    Collections.reverse(withArray);

    if (SmokingUtils.hasPremiumAccount(this)) {
      getData();
    } else {
      showPurchaseView(true);
    }
  }

  private void getData() {
    // The load runs on the io scheduler and the result comes back on the main thread. An error is
    // turned into an empty list, which leaves every count at zero and every chart showing its
    // no-data text.
    Observable.fromCallable(() -> CravingsUtils.getCravingsData(this, -1))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> validateData((List<CravingsItem>) o),
            throwable -> validateData(new ArrayList<CravingsItem>()));
  }

  final void validateData(List<CravingsItem> cravingsData) {
    LinkedHashMap<Integer, Integer> notSmokedFeeling = generateHash(TagsData.FEELING);
    LinkedHashMap<Integer, Integer> notSmokedDoing = generateHash(TagsData.DOING);
    LinkedHashMap<Integer, Integer> notSmokedWith = generateHash(TagsData.WITH);

    LinkedHashMap<Integer, Integer> smokedFeeling = generateHash(TagsData.FEELING);
    LinkedHashMap<Integer, Integer> smokedDoing = generateHash(TagsData.DOING);
    LinkedHashMap<Integer, Integer> smokedWith = generateHash(TagsData.WITH);

    // Resisted cravings feed the notSmoked maps, drawn in the primary colour, and all others feed
    // the smoked maps, drawn in the smoked colour.
    for (CravingsItem item : cravingsData) {
      if (item.isResisted()) {
        convertAndCollect(item.getFeeling(), notSmokedFeeling);
        convertAndCollect(item.getDoing(), notSmokedDoing);
        convertAndCollect(item.getWith(), notSmokedWith);

        // Smokers being present counts as one more hit on key 6 of the "with" map for the same
        // outcome.
        setSmokers(item.isSmokersPresent(), notSmokedWith);
      } else {
        convertAndCollect(item.getFeeling(), smokedFeeling);
        convertAndCollect(item.getDoing(), smokedDoing);
        convertAndCollect(item.getWith(), smokedWith);

        setSmokers(item.isSmokersPresent(), smokedWith);
      }
    }

    setupAndSetData(mChartFeeling, notSmokedFeeling, smokedFeeling, feelingArray);
    setupAndSetData(mChartDoing, notSmokedDoing, smokedDoing, doingArray);
    setupAndSetData(mChartWith, notSmokedWith, smokedWith, withArray);

    // This runs after all three charts have their data, because it compares the x-axis label
    // widths the charts hold.
    setMaxWidth(getMaxWidth());
  }

  private void setupAndSetData(HorizontalBarChart mChart, LinkedHashMap<Integer, Integer> fPos,
      LinkedHashMap<Integer, Integer> fNeg, List<String> xValues) {
    // Both lists get one entry per label. convertEntries reads map values by position, so the map
    // must hold at least xValues.size() values.
    ArrayList<BarEntry> barFPos = convertEntries(xValues.size(), fPos);
    ArrayList<BarEntry> barFNeg = convertEntries(xValues.size(), fNeg);

    mChart.setDrawBarShadow(false);
    mChart.setDrawValueAboveBar(false);
    mChart.getDescription().setEnabled(false);
    mChart.getLegend().setEnabled(false);
    mChart.setPinchZoom(false);
    mChart.setScaleEnabled(false);
    mChart.setDrawGridBackground(false);
    mChart.setNoDataText(getString(R.string.no_cravings_info));

    // Only the resisted series is checked. If no resisted craving touched this category, the chart
    // gets no data and shows the no-data text even when smoked counts exist.
    if (isDataPresent(barFPos)) {
      XAxis xl = mChart.getXAxis();
      xl.setPosition(XAxis.XAxisPosition.BOTTOM);
      AxisValueFormatter xaxisFormatter = new AxisValueFormatter(xValues);
      xl.setValueFormatter(xaxisFormatter);
      xl.setCenterAxisLabels(true);
      xl.setLabelCount(xValues.size());
      xl.setDrawAxisLine(true);
      xl.setDrawGridLines(false);
      xl.setGranularity(1f);
      xl.setAxisMinimum(0f);

      YAxis yl = mChart.getAxisLeft();
      // The left axis is hidden, yet both data sets depend on it. The right axis is the one drawn
      // with grid lines.
      yl.setEnabled(false);
      yl.setDrawAxisLine(false);
      yl.setDrawGridLines(false);
      yl.setAxisMinimum(0f);
      yl.setGranularity(1f);

      YAxis yr = mChart.getAxisRight();
      yr.setDrawAxisLine(true);
      yr.setDrawGridLines(true);

      yr.setAxisMinimum(0f);
      yr.setGranularity(1f);

      setData(mChart, barFNeg, barFPos);
    }
  }

  /**
   * set1 holds smoked counts and set2 holds resisted counts. A chart that already has data sets
   * has their values replaced in place. Otherwise the sets are built and grouped once.
   */
  private void setData(HorizontalBarChart mChart, ArrayList<BarEntry> barFNeg,
      ArrayList<BarEntry> barFPos) {
    // Group widths add up to one x unit: (0.25 + 0.1) * 2 + 0.3 = 1.0. That matches the axis
    // granularity of 1 and the centred labels.
    float groupSpace = 0.3f;
    float barSpace = 0.1f;
    float groupCount = 1;
    float barWidth = 0.25f;

    if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
      BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
      set1.setValues(barFNeg);
      BarDataSet set2 = (BarDataSet) mChart.getData().getDataSetByIndex(1);
      set2.setValues(barFPos);
      mChart.getData().notifyDataChanged();
      mChart.notifyDataSetChanged();
    } else {
      BarDataSet set1 = new BarDataSet(barFNeg, "");
      set1.setAxisDependency(YAxis.AxisDependency.LEFT);
      set1.setDrawValues(false);
      set1.setHighlightEnabled(false);
      set1.setColor(ContextCompat.getColor(this, R.color.color_smoked));

      BarDataSet set2 = new BarDataSet(barFPos, "");
      set2.setAxisDependency(YAxis.AxisDependency.LEFT);
      set2.setDrawValues(false);
      set2.setHighlightEnabled(false);
      set2.setColor(ContextCompat.getColor(this, R.color.primary));

      BarData data = new BarData(set1, set2);

      data.setValueTextSize(0.4f);

      data.setBarWidth(barWidth);
      mChart.setData(data);
      mChart.groupBars(0f, groupSpace, barSpace);
      mChart.invalidate();
      mChart.setFitBars(true);
      // The minimum visible x range equals the number of groups, one per label, so every group
      // stays in view.
      mChart.setVisibleXRangeMinimum(groupCount * barFNeg.size());
      // Above ten, the value axis steps by five instead of one.
      if (maxValue > 10) {
        mChart.getAxisRight().setGranularity(5f);
      }
      mChart.setVisibleYRange(0f, maxValue + correctionIndex(), mChart.getAxisRight()
          .getAxisDependency());
    }

    mChart.animateXY(1000, 1000);
  }

  /**
   * Returns the padding added to maxValue to reach the top of the visible value range. If maxValue
   * is 5 or less the top is 5.5, and from 6 to 10 it is 10.5. Above ten the top is the smallest
   * multiple of five not below maxValue, plus one: for maxValue 12, (int)(2.4 + 1) = 3, so 3 * 5 +
   * 1 - 12 = 4 and the top is 16; for 15 the padding is 1 and the top is again 16.
   */
  private float correctionIndex() {
    float correctionIndex;

    if (maxValue > 10) {
      if (((float) maxValue / (float) 5) != (int) ((float) maxValue / (float) 5)) {
        correctionIndex = (int) (((float) maxValue / (float) 5) + 1) * 5 + 1 - maxValue;
      } else {
        correctionIndex = 1f;
      }
    } else if (maxValue > 5) {
      correctionIndex = 10.5f - maxValue;
    } else {
      correctionIndex = 5.5f - maxValue;
    }
    return correctionIndex;
  }

  /**
   * If key 6 is not among the keys generateHash inserted, it is appended after them. Only the
   * first xValues.size() values are ever read. maxValue is not updated here.
   */
  private void setSmokers(boolean isWithSmokers, HashMap<Integer, Integer> map) {
    if (isWithSmokers) {
      Integer key = 6;
      Integer num = map.get(key);
      if (num != null) {
        map.put(key, ++num);
      } else {
        map.put(key, 1);
      }
    }
  }

  private boolean isDataPresent(ArrayList<BarEntry> barFPos) {
    boolean isPresent = false;
    for (BarEntry entry : barFPos) {
      if (entry.getY() > 0) {
        isPresent = true;
        break;
      }
    }

    return isPresent;
  }

  private LinkedHashMap<Integer, Integer> generateHash(Integer[] array) {
    // The array is cloned because Arrays.asList is backed by it, so reversing the list would
    // otherwise reorder TagsData itself.
    Integer[] arrayRevert = array.clone();
    Collections.reverse(Arrays.asList(arrayRevert));
    LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();
    for (int tag : arrayRevert) {
      map.put(tag, 0);
    }
    return map;
  }

  /**
   * num is the count before this hit. When it reaches maxValue, maxValue becomes the new count:
   * with maxValue 3 and a tag at 3, the tag goes to 4 and maxValue to 4. A value with no key yet
   * is added with 1 and leaves maxValue unchanged.
   */
  private void convertAndCollect(String value, HashMap<Integer, Integer> map) {
    String[] arr = CravingsUtils.splitValues(value);
    List<Integer> values = CravingsUtils.convertStringToIntValues(arr);
    for (Integer item : values) {
      Integer num = map.get(item);
      if (num != null) {
        map.put(item, num + 1);
        if (maxValue <= num) {
          maxValue = num + 1;
        }
      } else {
        map.put(item, 1);
      }
    }
  }

  /**
   * x is the position i, and y is the i-th value in the map's insertion order, not the value
   * stored under key i.
   */
  private ArrayList<BarEntry> convertEntries(int size, LinkedHashMap<Integer, Integer> array) {
    ArrayList<BarEntry> yVals1 = new ArrayList<>();
    for (int i = 0; i < size; i++) {
      yVals1.add(new BarEntry(i, getOrDefault(array, i)));
    }
    return yVals1;
  }

  /**
   * Despite the name, this reads by position and has no default. It copies all values to an array
   * on each call, and an id past the map size throws ArrayIndexOutOfBoundsException.
   */
  private int getOrDefault(LinkedHashMap<Integer, Integer> map, int id) {
    return (Integer) map.values().toArray()[id];
  }

  private void showPurchaseView(boolean shouldShow) {
    if (shouldShow) {
      // The overlay is made visible inside setupPromo, not here.
      chartContent.setVisibility(View.GONE);
      setupPromo(purchaseOverlay);
    } else {
      chartContent.setVisibility(View.VISIBLE);
      purchaseOverlay.setVisibility(View.GONE);
    }
  }

  /**
   * Finds the widest x-axis label area among the three charts.
   */
  private int getMaxWidth() {
    int maxWidth = 0;
    maxWidth = getMaxValue(maxWidth, mChartFeeling.getXAxis().mLabelWidth);
    maxWidth = getMaxValue(maxWidth, mChartDoing.getXAxis().mLabelWidth);
    maxWidth = getMaxValue(maxWidth, mChartWith.getXAxis().mLabelWidth);
    return maxWidth;
  }

  private int getMaxValue(int maxWidth, int width) {
    return width <= maxWidth ? maxWidth : width;
  }

  private void setMaxWidth(int maxWidth) {
    // Each chart is padded on the left by its shortfall from the widest labels, so all bars start
    // at the same x. With widths 120, 80 and 100 px the differences are 0, 40 and 20 px before
    // Utils.pxToDp converts them.
    mChartFeeling.setExtraLeftOffset(Utils.pxToDp(maxWidth - mChartFeeling.getXAxis().mLabelWidth));
    mChartDoing.setExtraLeftOffset(Utils.pxToDp(maxWidth - mChartDoing.getXAxis().mLabelWidth));
    mChartWith.setExtraLeftOffset(Utils.pxToDp(maxWidth - mChartWith.getXAxis().mLabelWidth));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    int id = item.getItemId();
    if (id == android.R.id.home) {
      Intent upIntent = NavUtils.getParentActivityIntent(this);
      // CLEAR_TOP makes navigating up return to an existing parent instance rather than stacking a
      // new one.
      upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      NavUtils.navigateUpTo(this, upIntent);
      result = true;
    } else {
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  private void setupPromo(View view) {
    // The BillingManager is only created here, so for premium accounts it stays null. onResume,
    // onDestroy and the buy methods check for that.
    mBillingManager = new BillingManager(this, this);

    view.setVisibility(View.VISIBLE);
    ImageView iv = (ImageView) view.findViewById(R.id.ivImg);
    TextView tvTitle = (TextView) view.findViewById(R.id.tvPurchaseTitle);
    TextView tvInfo = (TextView) view.findViewById(R.id.tvPurchaseInfo);
    tvPrice = (TextView) view.findViewById(R.id.tvPrice);
    btnPremium = (Button) view.findViewById(R.id.btnPremium);
    iv.setImageResource(R.drawable.img_chart_promo);
    tvTitle.setText(R.string.locked_feature_triggers_title);
    tvInfo.setText(R.string.locked_feature_cravings_details);
    // Placeholders until prices arrive. A null weekly price shows the generic subscription title,
    // and the premium button formats an empty price.
    setWeeklyPrice(null);
    setPremiumPrice("");

    view.findViewById(R.id.btnReadMore).setOnClickListener(
        v -> startActivity(new Intent(this, IapsActivity.class)));

    view.findViewById(R.id.btnFreeTrial).setOnClickListener(v -> buyWeekly());

    btnPremium.setOnClickListener(v -> buyPremium());
  }

  private void setWeeklyPrice(String price) {
    // TextUtils.isEmpty treats both null and "" as no price.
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
    // Subscriptions are queried first. The in-app query is passed as the Runnable, so it only
    // starts after the subscription query succeeds with a non-empty list.
    queryDetails("subs", BillingConstants.getSkuList("subs"), () ->
        queryDetails("inapp", BillingConstants.getSkuList("inapp"), null));
  }

  @Override
  public void onConsumeFinished(String token, int result) {
    // Do nothing.
  }

  @Override
  public void onPurchasesUpdated(List<Purchase> purchases) {
    // Each matching purchase triggers its own refreshView, and purchases of other SKUs are
    // ignored.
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
    // Purchases are re-queried on resume only once the billing client has reported OK, which picks
    // up purchases completed while the activity was paused.
    if (mBillingManager != null
        && mBillingManager.getBillingClientResponseCode()
        == BillingClient.BillingResponse.OK) {
      mBillingManager.queryPurchases();
    }
  }

  @Override
  public void onDestroy() {
    if (mBillingManager != null) {
      mBillingManager.destroy();
    }
    super.onDestroy();
  }

  private void buyWeekly() {
    // A response code above -1 is required before a purchase flow starts. Otherwise the tap does
    // nothing.
    if (mBillingManager != null
        && mBillingManager.getBillingClientResponseCode() > -1) {
      mBillingManager.initiatePurchaseFlow("weekly_subscription", "subs");
    }
  }

  private void buyPremium() {
    if (mBillingManager != null
        && mBillingManager.getBillingClientResponseCode() > -1) {
      mBillingManager.initiatePurchaseFlow("premium_upgrade", "inapp");
    }
  }

  private void queryDetails(String query, List<String> skus, Runnable executeWhenFinished) {
    // Skips the query when the activity is closing, which also stops the chained in-app query.
    if (isFinishing()) {
      return;
    }
    // The callback updates the weekly and premium price views by SKU, and other SKUs in the list
    // are left alone.
    mBillingManager.querySkuDetailsAsync(query, skus, (responseCode, skuDetailsList) -> {
      if (responseCode != BillingClient.BillingResponse.OK) {
        Log.w("IabHelperV2", "Unsuccessful query for type: SUBSCRIPTION. Error code: "
            + responseCode);
      } else if (skuDetailsList != null && skuDetailsList.size() > 0) {
        for (SkuDetails skuDetails : skuDetailsList) {
          if ("weekly_subscription".equals(skuDetails.getSku())) {
            setWeeklyPrice(skuDetails.getPrice());
          } else if ("premium_upgrade".equals(skuDetails.getSku())) {
            setPremiumPrice(skuDetails.getPrice());
          }
        }

        if (skuDetailsList.size() == 0) {
          if (!isFinishing()) {
            mBillingManager.displayAnErrorIfNeeded();
          }
        }
        // The follow-up only runs on an OK response with at least one detail, so a failed
        // subscription query leaves the in-app price as a placeholder.
        if (executeWhenFinished != null) {
          executeWhenFinished.run();
        }
      }
    });
  }

  private void refreshView() {
    // getData is asynchronous, so the charts are shown first and filled once the load returns on
    // the main thread.
    getData();
    showPurchaseView(false);
  }
}
