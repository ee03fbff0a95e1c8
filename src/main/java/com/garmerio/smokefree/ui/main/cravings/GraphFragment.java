/*
 * Shows a two-line chart of craving counts and peak severity per day, built from two cursors
 * loaded in the background. Each resume restarts loaders 0 and 1, onCreateLoader maps those ids to
 * two grouped-by-date provider URIs, and onLoadFinished stores each cursor in its own field.
 * populateGraph runs once both fields are set. It reads both cursors into one x-indexed series,
 * merges points that share a day label, and then either fills the chart or shows a not-enough-data
 * message. onCreateView must run first, because populateGraph uses rootView and mChart.
 */
package com.garmerio.smokefree.ui.main.cravings;

import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.data.SmokeFreeContentProvider;
import com.garmerio.smokefree.ui.main.cravings.graph.AxisValueFormatter;

import java.util.ArrayList;

import timber.log.Timber;

public class GraphFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private LineChart mChart;

    /**
     * These hold the latest cursors from loaders 0 and 1. Both must be non-null before drawing,
     * and populateGraph only reads them and never closes them.
     */
    private Cursor diaryData;
    private Cursor cravingData;

    /**
     * Kept so populateGraph can find the not-enough-data text view after the view is created.
     */
    private View rootView;

    public GraphFragment() {
    }

    public static Fragment newInstance() {
        return new GraphFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_graph, container, false);

        mChart = rootView.findViewById(R.id.chart);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting both loaders on every resume keeps the graph current after entries are added
        // elsewhere. They belong to this fragment, so no load finishes into it once it is stopped
        // or gone.
        getLoaderManager().restartLoader(0, null, this);
        getLoaderManager().restartLoader(1, null, this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The ids match onCreateLoader. After both cursors have arrived once, each later finish
        // redraws using the newest cursor for its id and the last stored cursor for the other id.
        if (loader.getId() == 0) {
            diaryData = cursor;
        } else if (loader.getId() == 1) {
            cravingData = cursor;
        }
        if (diaryData != null && cravingData != null) {
            populateGraph();
        }

    }

    /**
     * The stored cursor fields are not cleared on reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than 0 or 1 returns null.
        Loader<Cursor> loader = null;
        if (id == 0) {
            loader = new CursorLoader(
                    getActivity(),
                    SmokeFreeContentProvider.CRAVINGS_GROUPED_BY_DATE_URI,
                    null,
                    null,
                    null,
                    null);
        } else if (id == 1) {
            loader = new CursorLoader(
                    getActivity(),
                    SmokeFreeContentProvider.CRAVINGS_COMBINED_GROUPED_BY_DATE_URI,
                    null,
                    null,
                    null,
                    null);
        }
        return loader;
    }

    private void populateGraph() {
        // get data from db
        ArrayList<Entry> cravingsPoints = new ArrayList<>();
        ArrayList<Entry> severityPoints = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();

        // index counts rows read without error across both cursors, giving x values 0, 1, 2 in
        // read order. A failed row does not advance it, so the raw x values have no gaps.
        int index = 0;

        // Setting i to 0 moves to the first row, so each redraw rereads the cursor from the start
        // wherever an earlier pass left it.
        for (int i = 0; i < diaryData.getCount(); i++) {
            if (i == 0) {
                diaryData.moveToFirst();
            } else {
                diaryData.moveToNext();
            }

            try {
                String date = diaryData.getString(diaryData.getColumnIndex("date"));
                int cravings = diaryData.getInt(diaryData.getColumnIndex("cravings_number"));
                // The first cursor's severity is taken as the integer cravings_rate, without
                // rounding.
                int severity = diaryData.getInt(diaryData.getColumnIndex("cravings_rate"));
                String label = Utils.getDateLabel(date, "yyyyMMdd", "dd MMM");

                cravingsPoints.add(new Entry(index, cravings));
                severityPoints.add(new Entry(index, severity));

                dates.add(label);

                index++;
            } catch (Exception e) {
                Timber.e(e, "SmokeFree cravings graph");
            }
        }

        for (int i = 0; i < cravingData.getCount(); i++) {
            if (i == 0) {
                cravingData.moveToFirst();
            } else {
                cravingData.moveToNext();
            }

            try {
                String date = cravingData
                        .getString(cravingData.getColumnIndex("date"));
                int cravings = cravingData
                        .getInt(cravingData.getColumnIndex("cravings_count"));
                // The second cursor's float severity is rounded and raised to at least 1, the same
                // way map pins are.
                int severity = Math.max(
                        Math.round(
                                cravingData.getFloat(cravingData.getColumnIndex("severity"))
                        ),
                        1);
                String label = Utils.getDateLabel(date, "yyyyMMdd", "dd MMM");


                cravingsPoints.add(new Entry(index, cravings));
                severityPoints.add(new Entry(index, severity));

                dates.add(label);

                index++;
            } catch (Exception e) {
                Timber.e(e, "SmokeFree cravings graph");
            }
        }

        // if two entries for the same date, join info to one
        ArrayList<Entry> uCravingsPoints = new ArrayList<>();
        ArrayList<Entry> uSeverityPoints = new ArrayList<>();
        ArrayList<String> uDates = new ArrayList<>();

        // For each raw point, the earlier unique labels are searched in order. On the first match,
        // cravings are summed and severity keeps the maximum. For example, 2 cravings at severity
        // 3 and 1 craving at severity 5 on the same day become one point with 3 cravings and
        // severity 5.
        for (int i = 0; i < dates.size(); i++) {

            boolean bEntryUpdated = false;

            for (int j = 0; j < uDates.size(); j++) {
                // String.matches needs a whole-string match and treats the newer label,
                // dates.get(i), as the regular expression.
                if (uDates.get(j).matches(dates.get(i))) {
                    float y = uCravingsPoints.get(j).getY();
                    uCravingsPoints.set(j,
                            new Entry(j, y + cravingsPoints.get(i).getY()));

                    y = uSeverityPoints.get(j).getY();
                    uSeverityPoints.set(j,
                            new Entry(j, Math.max(severityPoints.get(i).getY(), y)));

                    bEntryUpdated = true;
                    break;
                }
            }

            if (!bEntryUpdated) {
                uDates.add(dates.get(i));
                float y = cravingsPoints.get(i).getY();
                // A new point's x is its position in uDates, so x values run 0 to n-1 and
                // AxisValueFormatter can find each label by x.
                uCravingsPoints.add(new Entry(uCravingsPoints.size(), y));
                y = severityPoints.get(i).getY();
                uSeverityPoints.add(new Entry(uSeverityPoints.size(), y));
            }

        }

        TextView enoughDataText = rootView.findViewById(R.id.not_enough_graph_data_text);
        // The threshold counts raw rows read, not merged days. Two rows for the same day pass it
        // and plot a single point, while zero or one row shows the message and hides the chart.
        if (index > 1) {
            String cravingsDataSetTitle = getString(R.string.cravings);
            LineDataSet lineChartDataSetCravings = new LineDataSet(uCravingsPoints, cravingsDataSetTitle);
            String severityDataSetTitle = getString(R.string.severity);
            LineDataSet lineChartDataSetSeverity = new LineDataSet(uSeverityPoints, severityDataSetTitle);

            lineChartDataSetCravings.setCircleRadius(3f);
            lineChartDataSetCravings.setLineWidth(4f);
            lineChartDataSetCravings.setColor(ContextCompat.getColor(getActivity(), R.color.primary));
            lineChartDataSetCravings.setCircleColor(ContextCompat.getColor(getActivity(), R.color.primary));
            lineChartDataSetCravings.setHighlightEnabled(false);
            lineChartDataSetCravings.setDrawValues(false);

            // light blue
            lineChartDataSetSeverity.setCircleRadius(3f);
            lineChartDataSetSeverity.setLineWidth(4f);
            lineChartDataSetSeverity
                    .setColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_light));
            lineChartDataSetSeverity
                    .setCircleColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_light));
            lineChartDataSetSeverity.setHighlightEnabled(false);
            lineChartDataSetSeverity.setDrawValues(false);

            LineData data = new LineData();

            data.addDataSet(lineChartDataSetCravings);
            data.addDataSet(lineChartDataSetSeverity);

            Paint infoTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            infoTextPaint.setTextAlign(Paint.Align.CENTER);
            infoTextPaint.setTextSize(com.github.mikephil.charting.utils.Utils.convertDpToPixel(14));

            infoTextPaint.setColor(ContextCompat.getColor(getActivity(), R.color.text_color_primary));

            XAxis xAxis = mChart.getXAxis();
            AxisValueFormatter xAxisFormatter = new AxisValueFormatter(uDates);
            xAxis.setValueFormatter(xAxisFormatter);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // A granularity of 1 keeps axis steps on whole numbers, which match the integer x
            // values that index uDates.
            xAxis.setGranularity(1f);
            mChart.setDrawGridBackground(false);
            mChart.getDescription().setEnabled(false);
            mChart.getLegend().setEnabled(false);
            mChart.setScaleEnabled(false);

            // The PAINT_INFO paint styles the chart's no-data text, which is set on the next line.
            mChart.setPaint(infoTextPaint, Chart.PAINT_INFO);
            mChart.setNoDataText(getString(R.string.no_cravings_info));
            mChart.setData(data);
            enoughDataText.setVisibility(View.GONE);
            mChart.setVisibility(View.VISIBLE);
        } else {
            enoughDataText.setVisibility(View.VISIBLE);
            mChart.setVisibility(View.GONE);
        }
    }
}
