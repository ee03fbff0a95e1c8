/*
 * Draws a two-line chart of cravings per day and their severity from two content-provider queries.
 * Each resume restarts loaders 0 and 1. onLoadFinished keeps the latest cursor from each loader
 * and calls populateGraph once both have arrived, and again after every later load. populateGraph
 * reads both cursors into parallel point and label lists, merges rows that share a date label,
 * then either sets up the chart or shows the not-enough-data text.
 */
package com.garmerio.smokefree.ui.main.cravings.graph;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.StringUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.data.SmokeFreeContentProvider;

import java.util.ArrayList;

import timber.log.Timber;

public class GraphActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private LineChart mChart;
    /**
     * Latest cursor from loader 0, read through the columns date, cravings_number and
     * cravings_rate; it stays null until that loader first finishes.
     */
    private Cursor diaryData;
    /**
     * Latest cursor from loader 1, read through the columns date, cravings_count and severity.
     */
    private Cursor cravingData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_graph);
        GALogEvent.logScreen(this, "Graph");
        setTitle(StringUtils.getStringWithCapitalFirstCharacter(getString(R.string.cravings_graph)));

        mChart = (LineChart) findViewById(R.id.chart);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // restartLoader, not initLoader, so both queries run again on every resume and the chart
        // picks up rows added while the activity was in the background.
        getSupportLoaderManager().restartLoader(0, null, this);
        getSupportLoaderManager().restartLoader(1, null, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        // The action-bar Up button goes to the parent activity; CLEAR_TOP reuses that parent if it
        // is already on the back stack instead of stacking a new copy.
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, upIntent);
            returnValue = true;
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    /**
     * Id 0 queries the diary rows grouped by date and id 1 the craving rows grouped by date; any
     * other id returns null. Neither query passes a projection, selection or sort order.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            return new CursorLoader(
                this,
                SmokeFreeContentProvider.CRAVINGS_GROUPED_BY_DATE_URI,
                null,
                null,
                null,
                null);
        } else if (id == 1) {
            return new CursorLoader(
                this,
                SmokeFreeContentProvider.CRAVINGS_COMBINED_GROUPED_BY_DATE_URI,
                null,
                null,
                null,
                null);

        }
        return null;
    }

    /**
     * The loaders can finish in either order, so each result is stored by its id. Once both have
     * loaded, a later finish of either loader rebuilds the graph using the other loader's most
     * recent cursor.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == 0) {
            diaryData = data;
        } else if (loader.getId() == 1) {
            cravingData = data;
        }

        if (diaryData != null && cravingData != null) {
            populateGraph();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * x of each point is a row position: while reading, the count of rows read so far; after
     * merging, the index into the unique date list.
     */
    private void populateGraph() {
        ArrayList<Entry> cravingsPoints = new ArrayList<>();
        ArrayList<Entry> severityPoints = new ArrayList<>();
        final ArrayList<String> dates = new ArrayList<>();

        // Counts only rows read without an exception and is shared by both loops, so it is the x
        // of the next point and, at the end, the number of raw rows.
        int entriesCount = 0;
        for (int i = 0; i < diaryData.getCount(); i++) {
            /* read the data rows */
            if (i == 0) {
                diaryData.moveToFirst();
            } else {
                diaryData.moveToNext();
            }

            // A row whose reading throws is logged and skipped without advancing entriesCount, so
            // the three lists stay the same length.
            try {
                String date = diaryData.getString(diaryData.getColumnIndex("date"));
                int cravings = diaryData.getInt(diaryData.getColumnIndex("cravings_number"));
                int severity = diaryData.getInt(diaryData.getColumnIndex("cravings_rate"));
                String entryLabel = Utils.getDateLabel(date, "yyyyMMdd", "dd MMM");

                // entriesCount equals the list's size at this point, so this inserts at the end,
                // the same as the plain add on the next line.
                cravingsPoints.add(entriesCount, new Entry(entriesCount, cravings));
                severityPoints.add(new Entry(entriesCount, severity));
                dates.add(entryLabel);

                entriesCount++;
            } catch (Exception e) {
                Timber.e(e, "SmokeFree cravings graph");
            }
        }

        // Craving rows continue the x numbering after the diary rows: with 3 diary rows, the first
        // craving row gets x = 3.
        for (int i = 0; i < cravingData.getCount(); i++) {
            /* read the data rows */
            if (i == 0) {
                cravingData.moveToFirst();
            } else {
                cravingData.moveToNext();
            }

            try {
                String date = cravingData.getString(cravingData.getColumnIndex("date"));
                int cravings = cravingData.getInt(cravingData.getColumnIndex("cravings_count"));
                // The float severity is rounded and raised to at least 1, so 0.4 becomes 1 and 2.5
                // becomes 3.
                int severity = Math.max(Math.round(cravingData.getFloat(cravingData.getColumnIndex("severity"))), 1);
                String entryLabel = Utils.getDateLabel(date, "yyyyMMdd", "dd MMM");

                cravingsPoints.add(new Entry(entriesCount, cravings));
                severityPoints.add(new Entry(entriesCount, severity));
                dates.add(entryLabel);

                entriesCount++;
            } catch (Exception e) {
                Timber.e(e, "SmokeFree cravings graph");
            }
        }

        //combining data if for same day there are both craving and log done
        ArrayList<Entry> uCravingsPoints = new ArrayList<>();
        ArrayList<Entry> uSeverityPoints = new ArrayList<>();
        final ArrayList<String> uDates = new ArrayList<>();

        // For each raw row, search the unique labels and combine on a hit, otherwise append a new
        // slot. Example: a diary row for 12 Mar with 3 cravings and severity 2, plus a craving row
        // for 12 Mar with 2 cravings and severity 4, become one point with 5 cravings and severity
        // 4. The key is the dd MMM label, not the yyyyMMdd date.
        for (int i = 0; i < dates.size(); i++) {
            boolean bEntryUpdated = false;
            int j = 0;
            for (; j < uDates.size(); j++) {
                if (uDates.get(j).matches(dates.get(i))) {
                    // Same date: sum cravings, keep highest severity
                    float y = cravingsPoints.get(i).getY();
                    float sum = uCravingsPoints.get(j).getY() + y;
                    uCravingsPoints.set(j, new Entry(j, sum));

                    float max = Math.max(severityPoints.get(i).getY(), uSeverityPoints.get(j).getY());
                    uSeverityPoints.set(j, new Entry(j, max));

                    bEntryUpdated = true;
                    break;
                }
            }

            if (!bEntryUpdated) {
                // Add single
                uDates.add(dates.get(i));

                float y = cravingsPoints.get(i).getY();
                // After a full miss, j equals uDates.size() before the add, which is the new
                // label's index, so x lines up with the label position.
                uCravingsPoints.add(new Entry(j, y));

                float severity = severityPoints.get(i).getY();
                uSeverityPoints.add(new Entry(j, severity));
            }
        }

        // The threshold counts raw rows, not merged dates, so two rows on the same day still draw
        // a chart with one point. Zero or one row shows the not-enough-data text instead.
        TextView noDataTextView = (TextView)findViewById(R.id.not_enough_graph_data_text);

        //add some data
        if (entriesCount > 1) {
            String cravingsLabel = getString(R.string.cravings);
            LineDataSet cravingsLineData = new LineDataSet(uCravingsPoints, cravingsLabel);
            String severityLabel = getString(R.string.severity);
            LineDataSet severityLineData = new LineDataSet(uSeverityPoints, severityLabel);

            cravingsLineData.setCircleRadius(4f);
            cravingsLineData.setLineWidth(6f);
            cravingsLineData.setColor(ContextCompat.getColor(this, R.color.primary));
            cravingsLineData.setHighlightEnabled(false);
            cravingsLineData.setDrawValues(false);

            severityLineData.setCircleRadius(4f);
            severityLineData.setLineWidth(6f);
            severityLineData.setColor(ContextCompat.getColor(this, android.R.color.holo_blue_light));
            severityLineData.setHighlightEnabled(false);
            severityLineData.setDrawValues(false);

            LineData lineData = new LineData();
            lineData.addDataSet(cravingsLineData);
            lineData.addDataSet(severityLineData);

            Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            infoPaint.setTextAlign(Paint.Align.CENTER);
            infoPaint.setTextSize(com.github.mikephil.charting.utils.Utils.convertDpToPixel(14f));
            infoPaint.setColor(ContextCompat.getColor(this, R.color.text_color_primary));

            XAxis xAxis = mChart.getXAxis();
            // The formatter gets uDates, whose positions match the merged points' x values.
            // Granularity 1 keeps the axis from labelling fractional x values between dates.
            AxisValueFormatter xAxisFormatter = new AxisValueFormatter(uDates);
            xAxis.setValueFormatter(xAxisFormatter);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1.0f);

            mChart.setDrawGridBackground(false);
            mChart.getDescription().setEnabled(false);
            mChart.setDragEnabled(true);
            mChart.setPaint(infoPaint, 7);
            mChart.setNoDataText(getString(R.string.no_cravings_info));
            mChart.setData(lineData);
            mChart.moveViewToX(uDates.size() - 1);

            noDataTextView.setVisibility(View.GONE);
            mChart.setVisibility(View.VISIBLE);
        } else {
            noDataTextView.setVisibility(View.VISIBLE);
            mChart.setVisibility(View.GONE);
        }
    }

}
