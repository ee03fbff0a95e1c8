/*
 * Builds three horizontal grouped bar charts that count, for each tag, how often feeling, doing
 * and company tags appeared on resisted and on not-resisted cravings. For a premium account the
 * craving list loads on an io thread and reaches validateData on the main thread; otherwise the
 * chart content is hidden behind the purchase overlay. validateData tallies tag ids into maps
 * seeded in reversed tag order, turns them into bars by position, sets up each chart, and then
 * pads left offsets so the three plot areas line up.
 */
package com.garmerio.smokefree.ui.main.cravings.graph;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.main.cravings.CravingsUtils;
import com.garmerio.smokefree.ui.main.cravings.TagsData;
import com.garmerio.smokefree.ui.main.cravings.models.CravingsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TriggersFragment extends Fragment {

    /**
     * Axis titles for each chart, reversed; their sizes set how many bars each chart draws.
     */
    private List<String> feelingArray;
    private List<String> doingArray;
    private List<String> withArray;

    private HorizontalBarChart mChartFeeling;
    private HorizontalBarChart mChartDoing;
    private HorizontalBarChart mChartWith;

    private View chartContent;
    private View purchaseOverlay;

    public static Fragment newInstance(){
        return new TriggersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_chart, container, false);

        chartContent = view.findViewById(R.id.chartContent);
        purchaseOverlay = view.findViewById(R.id.purchase_overflow);
        mChartFeeling = (HorizontalBarChart) view.findViewById(R.id.chartFeeling);
        mChartDoing = (HorizontalBarChart) view.findViewById(R.id.chartDoing);
        mChartWith = (HorizontalBarChart) view.findViewById(R.id.chartWith);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        feelingArray = CravingsUtils.getTagResources(getActivity(), Arrays.asList(TagsData.FEELING), 0, false);
        doingArray = CravingsUtils.getTagResources(getActivity(), Arrays.asList(TagsData.DOING), 1, false);
        withArray = CravingsUtils.getTagResources(getActivity(), Arrays.asList(TagsData.WITH), 2, false);

        // Reversed to match generateHash, which seeds each count map in reversed tag order, so bar
        // i and title i refer to the same position.
        Collections.reverse(feelingArray);
        Collections.reverse(doingArray);
        Collections.reverse(withArray);

        if (SmokingUtils.hasPremiumAccount(getActivity())) {
            getData();
        } else {
            showPurchaseView(true);
        }
    }

    /**
     * The result comes back on the main thread, where the charts can be touched. On any error an
     * empty list is charted, which leaves every chart without data so it shows its no-data text.
     */
    private void getData() {
        Observable.fromCallable(() -> {
            int days = -1;
            return CravingsUtils.getCravingsData(getActivity(), days);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((o) -> {
                    validateData((List<CravingsItem>) o);
                }, (throwable -> {
                    validateData(new ArrayList<>());
                }));
    }

    /**
     * Each craving goes to either the resisted maps or the not-resisted maps, never both. Every
     * map starts with each tag of its category at 0, so convertEntries finds a value at every
     * position.
     */
    final void validateData(List<CravingsItem> cravings) {
        LinkedHashMap<Integer, Integer> notSmokedFeelings = generateHash(TagsData.FEELING);
        LinkedHashMap<Integer, Integer> notSmokedDoing = generateHash(TagsData.DOING);
        LinkedHashMap<Integer, Integer> notSmokedWith = generateHash(TagsData.WITH);

        LinkedHashMap<Integer, Integer> smokedFeelings = generateHash(TagsData.FEELING);
        LinkedHashMap<Integer, Integer> smokedDoing = generateHash(TagsData.DOING);
        LinkedHashMap<Integer, Integer> smokedWith = generateHash(TagsData.WITH);

        for (CravingsItem craving : cravings) {
            if (craving.isResisted()) {
                convertAndCollect(craving.getFeeling(), notSmokedFeelings);
                convertAndCollect(craving.getDoing(), notSmokedDoing);
                convertAndCollect(craving.getWith(), notSmokedWith);
                // Smokers present adds one to key 6 of the company map, on top of any ids parsed
                // from the craving's with string.
                setSmokers(craving.isSmokersPresent(), notSmokedWith);
            } else {
                convertAndCollect(craving.getFeeling(), smokedFeelings);
                convertAndCollect(craving.getDoing(), smokedDoing);
                convertAndCollect(craving.getWith(), smokedWith);
                setSmokers(craving.isSmokersPresent(), smokedWith);
            }
        }

        setupAndSetData(mChartFeeling, notSmokedFeelings, smokedFeelings, feelingArray, R.color.primary);
        setupAndSetData(mChartDoing, notSmokedDoing, smokedDoing, doingArray, R.color.bg_blue);
        setupAndSetData(mChartWith, notSmokedWith, smokedWith, withArray, R.color.yellow);

        // Runs after all three charts are set up, because the alignment reads each chart's current
        // x-axis label width.
        setMaxWidth(getMaxWidth());
    }

    /**
     * Each series gets titles.size() bars. Only the resisted series decides whether axes and data
     * are set, so a chart whose resisted counts are all 0 gets no data and shows the no-cravings
     * text, even when the other series has counts.
     */
    private void setupAndSetData(final HorizontalBarChart mChart, LinkedHashMap<Integer, Integer> notSmokedTags, LinkedHashMap<Integer, Integer> smokedTags, List<String> titles, int color) {
        ArrayList<BarEntry> barValues = convertEntries(titles.size(), notSmokedTags);
        ArrayList<BarEntry> barValues2 = convertEntries(titles.size(), smokedTags);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(false);
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setNoDataText(getString(R.string.no_cravings_info));

        if (isDataPresent(barValues)) {
            // set x axis
            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            AxisValueFormatter xaxisFormatter = new AxisValueFormatter(titles);
            xAxis.setValueFormatter(xaxisFormatter);
            // Centred labels with an axis minimum of 0 put each title in the middle of its bar
            // group, which groupBars starts at x = 0.
            xAxis.setCenterAxisLabels(true);
            xAxis.setLabelCount(titles.size());
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setAxisMinimum(0f);

            // set y axes
            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setEnabled(false);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setGranularity(1f);

            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawGridLines(true);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setGranularity(1f);

            setData(mChart, barValues, barValues2, color);
        }
    }

    private void setSmokers(boolean isWithSmokers, HashMap<Integer, Integer> hashMap){
        if (isWithSmokers) {
            int id = 6;
            Integer currentCount = hashMap.get(id);
            if(currentCount != null){
                hashMap.put(id, currentCount +1);
            } else {
                hashMap.put(id, 1);
            }
        }
    }

    private boolean isDataPresent(ArrayList<BarEntry> barValues) {
        boolean isPresent = false;
        for (BarEntry entry: barValues) {
            if (entry.getY() > 0) {
                isPresent = true;
                break;
            }
        }

        return isPresent;
    }

    /**
     * Reverses a clone, so the shared TagsData array keeps its order; the key order set here is
     * what convertEntries later reads by position.
     */
    private LinkedHashMap<Integer, Integer> generateHash(Integer[] tags) {
        Integer[] reversedTags = tags.clone();
        Collections.reverse(Arrays.asList(reversedTags));
        //LinkedHashMap preserves the ordering of elements in which they are inserted
        LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();
        for (int tag : reversedTags) {
            map.put(tag, 0);
        }

        return map;
    }

    /**
     * Adds one for every id that occurs in the tag string, including repeats. An id that
     * generateHash did not seed is appended after the seeded keys.
     */
    private void convertAndCollect(String combinedData, HashMap<Integer, Integer> hashMap) {
        List<Integer> ids = CravingsUtils.convertStringToIntValues(CravingsUtils.splitValues(combinedData));
        for(Integer id: ids){
            Integer currentCount = hashMap.get(id);
            if(currentCount != null){
                hashMap.put(id, currentCount +1);
            } else {
                hashMap.put(id, 1);
            }
        }
    }

    /**
     * Bar i takes the i-th value in the map's insertion order, not the value stored under key i.
     * Example: for tags {4, 7, 9} the map order is 9, 7, 4, so bar 0 shows the count for tag 9.
     * The map must hold at least length values.
     */
    private ArrayList<BarEntry> convertEntries(final int length, HashMap<Integer, Integer> hashMap) {
        ArrayList<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < length; ++i) {
            yVals.add(new BarEntry(i, getOrDefault(hashMap, i)));
        }
        return yVals;
    }

    /**
     * Indexes the values by position, not by key, and has no fallback; key is a position in
     * insertion order.
     */
    private int getOrDefault(HashMap<Integer, Integer> hashMap, int key){
        return (int) hashMap.values().toArray()[key];

    }

    /**
     * (0.35 + 0.05) * 2 + 0.2 = 1.0, so each group of two bars fills exactly one x unit and
     * matches the axis granularity of 1.
     */
    private void setData(HorizontalBarChart mChart, ArrayList<BarEntry> values, ArrayList<BarEntry> values2, int colorId) {
        float groupSpace = 0.2f;
        float barSpace = 0.05f;
        float barWidth = 0.35f;


        // A chart that already holds data gets new values in its two existing sets and is then
        // notified; otherwise both sets are created, styled and grouped.
        if (mChart.getData() != null &&
                ((BarData)mChart.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet)((BarData)mChart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            BarDataSet set2 = (BarDataSet)((BarData)mChart.getData()).getDataSetByIndex(1);
            set2.setValues(values2);
            ((BarData)mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setDrawValues(false);
            set1.setHighlightEnabled(false);
            set1.setColor(ContextCompat.getColor(getActivity(), colorId));

            BarDataSet set2 = new BarDataSet(values2, "");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setDrawValues(false);
            set2.setHighlightEnabled(false);
            set2.setColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));

            BarData data = new BarData(set1, set2);
            data.setValueTextSize(0.4f);
            data.setBarWidth(barWidth);
            mChart.setData(data);
            // groupBars places each pair of bars side by side from x = 0, using the bar width set
            // on the data just above.
            mChart.groupBars(0, groupSpace, barSpace);
            mChart.invalidate();
            mChart.setFitBars(true);
            // Keeps at least as many x values in view as there are titles, so every tag row stays
            // on screen.
            mChart.setVisibleXRangeMinimum(values.size());

        }

        mChart.animateXY(1000, 1000);
    }

    private void showPurchaseView(boolean visible) {
        if (visible) {
            chartContent.setVisibility(View.GONE);
            purchaseOverlay.setVisibility(View.VISIBLE);
        } else {
            chartContent.setVisibility(View.VISIBLE);
            purchaseOverlay.setVisibility(View.GONE);
        }
    }

    private int getMaxWidth() {
        int width = 0;
        width = getMaxValue(width, mChartFeeling.getXAxis().mLabelWidth);
        width = getMaxValue(width, mChartDoing.getXAxis().mLabelWidth);
        return getMaxValue(width, mChartWith.getXAxis().mLabelWidth);
    }

    private int getMaxValue(int current, int newOne) {
        if (newOne > current) {
            return newOne;
        }
        return current;
    }

    /**
     * Each chart gets a left offset equal to the gap between the widest label and its own,
     * converted with Utils.pxToDp. The widest chart gets 0: label widths 120, 90 and 100 give
     * offsets for 0, 30 and 20 pixels.
     */
    private void setMaxWidth(int value) {
        mChartFeeling.setExtraLeftOffset(Utils.pxToDp(value - mChartFeeling.getXAxis().mLabelWidth));
        mChartDoing.setExtraLeftOffset(Utils.pxToDp(value - mChartDoing.getXAxis().mLabelWidth));
        mChartWith.setExtraLeftOffset(Utils.pxToDp(value - mChartWith.getXAxis().mLabelWidth));
    }

}
