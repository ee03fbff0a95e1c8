/*
 * Shows the cravings dashboard: preview cards for tips, a daily cravings graph, a map of craving
 * locations, a chart link, the two latest cravings and, in English locales, recommendations, each
 * opening its full activity on click. onCreateView binds the views and wires every card and button
 * to onClick, and onResume calls getAllData to refresh the cards. Tips, map events and list rows
 * are loaded on an io thread with RxJava and applied on the main thread, falling back to an empty
 * list on error. The graph instead uses two cursor loaders and is drawn only once both cursors are
 * held. The MapView's lifecycle is forwarded by hand from the fragment's own callbacks.
 */
package com.garmerio.smokefree.ui.main.cravings;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.AppCompatButton;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.StringUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.data.SmokeFreeContentProvider;
import com.garmerio.smokefree.ui.AddCravingActivity;
import com.garmerio.smokefree.ui.experiment.ExperimentUtils;
import com.garmerio.smokefree.ui.main.BaseNavFragment;
import com.garmerio.smokefree.ui.main.cravings.graph.AxisValueFormatter;
import com.garmerio.smokefree.ui.main.cravings.graph.ChartActivity;
import com.garmerio.smokefree.ui.main.cravings.graph.GraphActivity;
import com.garmerio.smokefree.ui.main.cravings.list.CravingsListActivity;
import com.garmerio.smokefree.ui.main.cravings.map.MapActivity;
import com.garmerio.smokefree.ui.main.cravings.models.CravingsItem;
import com.garmerio.smokefree.ui.main.cravings.models.MapEvent;
import com.garmerio.smokefree.ui.main.cravings.models.Tip;
import com.garmerio.smokefree.ui.main.cravings.models.TipCategory;
import com.garmerio.smokefree.ui.main.cravings.tips.TipsActivity;
import com.garmerio.smokefree.ui.main.cravings.tips.TipsUtils;
import com.garmerio.smokefree.ui.preferences.HelpActivity;
import com.garmerio.smokefree.ui.preferences.RecommendsActivity;
import com.garmerio.smokefree.ui.preferences.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CravingsFragment extends BaseNavFragment implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, OnMapReadyCallback {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before it runs.
     * They are package-private because the generated binder assigns them directly.
     */
    @Bind(R.id.card_tips) View cardTips;
    @Bind(R.id.tvEmptyTips) View emptyTips;
    @Bind(R.id.tip_one) View tip1;
    @Bind(R.id.tip_two) View tip2;
    @Bind(R.id.tip_three) View tip3;
    @Bind(R.id.btnExploreTips) AppCompatButton btnTips;

    @Bind(R.id.card_graph) View cardGraph;
    @Bind(R.id.btnExploreGraph) AppCompatButton btnGraph;
    @Bind(R.id.empty_graph) View emptyGraph;
    @Bind(R.id.chart) LineChart chart;

    @Bind(R.id.card_map) View cardMap;
    @Bind(R.id.btnExploreMap) AppCompatButton btnMap;
    @Bind(R.id.map_view) MapView mapView;
    @Bind(R.id.empty_map) View emptyMap;

    @Bind(R.id.card_chart) View cardChart;
    @Bind(R.id.btnExploreChart) AppCompatButton btnChart;

    @Bind(R.id.card_list) View cardList;
    @Bind(R.id.btnExploreList) AppCompatButton btnList;

    @Bind(R.id.empty_list) View emptyList;

    @Bind(R.id.craving_one)
    View craving1;

    @Bind(R.id.craving_two) View craving2;

    @Bind(R.id.card_recommends) View cardRecommends;

    /**
     * Set by setTips before any tip row is bound; bindTipRow reads only the category at index
     * Tip.TYPE_FAVORITE.
     */
    private List<TipCategory> tips;
    /**
     * Stored by setMapData before getMapAsync is called, so onMapReady places markers from the
     * latest loaded list.
     */
    private List<MapEvent> events;
    /**
     * Set by setCravingsList and read by bindListRow, which shows at most the first two items.
     */
    private List<CravingsItem> cravings;

    public static Fragment newInstance() {
        return new CravingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View cravingsView = inflater.inflate(R.layout.fragment_cravings, container, false);
        // Binding must come first, because every statement below calls methods on the bound
        // fields.
        ButterKnife.bind(this, cravingsView);
        // Without this flag the fragment's onCreateOptionsMenu is never called and the settings
        // and help items do not appear.
        setHasOptionsMenu(true);

        // ********* Tips *********
        ((TextView)cardTips.findViewById(R.id.tvTitle)).setText(StringUtils.getStringWithCapitalFirstCharacter(getString(R.string.cravings_tips)));
        cardTips.setOnClickListener(this);
        btnTips.setOnClickListener(this);

        // ********* Graph *********
        ((TextView)cardGraph.findViewById(R.id.tvTitle)).setText(StringUtils.getStringWithCapitalFirstCharacter(getString(R.string.cravings_graph)));
        cardGraph.setOnClickListener(this);
        btnGraph.setOnClickListener(this);

        // ********* Map *********
        ((TextView)cardMap.findViewById(R.id.tvTitle)).setText(StringUtils.getStringWithCapitalFirstCharacter(getString(R.string.cravings_map)));
        // MapView needs its lifecycle forwarded by the host. It gets onCreate with the saved state
        // and onResume here so it can render, and onPause, onDestroy and onLowMemory are forwarded
        // further down.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        cardMap.setOnClickListener(this);
        btnMap.setOnClickListener(this);

        // ********* Chart *********
        cardChart.setOnClickListener(this);
        btnChart.setOnClickListener(this);

        // ********* List *********
        ((TextView)cardList.findViewById(R.id.tvTitle)).setText(StringUtils.getStringWithCapitalFirstCharacter(getString(R.string.cravings_list)));
        cardList.setOnClickListener(this);
        btnList.setOnClickListener(this);

        // ********* Recommends Card *********
        if (Utils.isEnglishLocale()) {
            cardRecommends.setVisibility(View.VISIBLE);
            cardRecommends.setOnClickListener(this);
            View btnRecommends = cardRecommends.findViewById(R.id.btnExploreRecommends);
            btnRecommends.setOnClickListener(this);
        } else {
            cardRecommends.setVisibility(View.GONE);
        }

        // Add craving button
        FloatingActionButton btnAddCravings = (FloatingActionButton)cravingsView.findViewById(R.id.btnAddCravings);
        btnAddCravings.setTitle(StringUtils.getStringWithCapitalFirstCharacter(getString(R.string.cravings_add_craving)));
        btnAddCravings.setOnClickListener(this);

        return cravingsView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Runs on every onResume, so the cards reflect changes made in the activities they open. The
     * four loads are independent, and each updates only its own card when it finishes.
     */
    private void getAllData() {
        getTipsData();
        getGraphData();
        getMapData();
        getListData();
    }

    private void getTipsData() {
        // While an experiment is active, tips are generated synchronously on the main thread
        // instead of through the background load.
        if (ExperimentUtils.isExperimentActive(getActivity())) {
            setTips(ExperimentUtils.generateTipsByGroup(getActivity()));
        } else {
            // Asks for three tips, matching the three tip rows. Any error from the loader becomes
            // an empty list, which hides all rows and shows the empty message.
            Observable.fromCallable(() -> TipsUtils.getTipsData(getActivity(), 3))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tips1 -> setTips(tips1), throwable -> setTips(new ArrayList<>()));
        }
    }

    final void setTips(List<TipCategory> tips) {
        this.tips = tips;

        // The loop always binds exactly three fixed rows, mapping index 0, 1 and 2 to tip1, tip2
        // and tip3.
        for(int i=0; i<3; i++) {
            if (i == 0) {
                bindTipRow(tip1, i);
            } else if (i == 1) {
                bindTipRow(tip2, i);
            } else {
                bindTipRow(tip3, i);
            }
        }
        // Only the category at index Tip.TYPE_FAVORITE is shown. The empty message appears when
        // that category is missing (a failed load) or holds no tips.
        emptyTips.setVisibility(tips.size() <= Tip.TYPE_FAVORITE || tips.get(Tip.TYPE_FAVORITE).getTips().size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the tip at pos within the favourite category, or hides the row when the category is
     * missing or shorter. For example, a category with two tips shows tip1 and tip2 and hides
     * tip3.
     */
    private void bindTipRow(View view, int pos) {
        if (tips.size() > Tip.TYPE_FAVORITE && pos < tips.get(Tip.TYPE_FAVORITE).getTips().size()) {
            Tip tip = (Tip) tips.get(Tip.TYPE_FAVORITE).getTips().get(pos);

            TextView title = (TextView) view.findViewById(R.id.tips_text);
            title.setText(tip.getText());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void getMapData() {

        try {
            // Initializing Maps here readies the factories used in onMapReady for marker icons and
            // camera updates. A failure is only printed, and the event load below still runs.
            MapsInitializer.initialize(this.getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any error while reading events becomes an empty list, which shows the empty-map
        // placeholder instead of the map.
        Observable.fromCallable(() -> CravingsUtils.getMapEventsData(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mapEvents -> setMapData(mapEvents), throwable -> setMapData(new ArrayList<>()));
    }

    final void setMapData(List<MapEvent> events) {
        this.events = events;

        // With at least one event, the map is resumed and asked for its GoogleMap, which arrives
        // later in onMapReady. With none, only the placeholder is visible.
        if (events.size()>0) {
            mapView.onResume();
            mapView.getMapAsync(this);
            emptyMap.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
        } else {
            emptyMap.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
        }
    }

    private void getListData() {
        // Requests two cravings to fill the two preview rows; an error leaves the list empty and
        // shows emptyList.
        Observable.fromCallable(() -> CravingsUtils.getCravingsData(getActivity(), 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cravingsItems -> setCravingsList(cravingsItems), throwable -> setCravingsList(new ArrayList<>()));
    }

    final void setCravingsList(List<CravingsItem> cravings) {
        this.cravings = cravings;

        // Rows are bound by fixed position. With one craving, row 0 is shown and row 1 is hidden.
        bindListRow(craving1, 0);
        bindListRow(craving2, 1);

        emptyList.setVisibility(cravings.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloads every card each time the fragment becomes visible again, including on the first
        // display.
        getAllData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause to the MapView. A NullPointerException thrown from inside that call is
        // swallowed, so the fragment's pause still completes.
        if (mapView != null) {
            try {
                mapView.onPause();
            } catch (NullPointerException ex){
            }
        }
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the fragment's own teardown in super.onDestroy, with the
        // same NullPointerException handling as onPause.
        if (mapView != null) {
            try {
                mapView.onDestroy();
            } catch (NullPointerException ex){
            }
        }

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is inflated with the activity's inflater; its settings and help items are
        // handled in onOptionsItemSelected.
        getActivity().getMenuInflater().inflate(R.menu.cravings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports true for the two items handled here and defers any other item to the superclass
        // result.
        boolean retVal = true;
        switch (item.getItemId()) {
            case R.id.settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;

            case R.id.help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;

            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    @Override
    public void onClick(View view) {
        // Each card and its explore button share one case, so tapping either opens the same
        // activity. Unknown ids do nothing.
        switch (view.getId()) {
            case R.id.card_tips:
            case R.id.btnExploreTips:
                startActivity(new Intent(getActivity(), TipsActivity.class));
                break;
            case R.id.card_graph:
            case R.id.btnExploreGraph:
                startActivity(new Intent(getActivity(), GraphActivity.class));
                break;
            case R.id.card_map:
            case R.id.btnExploreMap:
                startActivity(new Intent(getActivity(), MapActivity.class));
                break;
            case R.id.card_chart:
            case R.id.btnExploreChart:
                startActivity(new Intent(getActivity(), ChartActivity.class));
                break;
            case R.id.card_list:
            case R.id.btnExploreList:
                startActivity(new Intent(getActivity(), CravingsListActivity.class));
                break;
            case R.id.card_recommends:
            case R.id.btnExploreRecommends:
                startActivity(new Intent(getActivity(), RecommendsActivity.class));
                break;
            case R.id.btnAddCravings:
                startActivity(new Intent(getActivity(), AddCravingActivity.class));
                break;
            default:
                break;
        }
    }


    /*
     * Chart stuff
     */
    private Cursor diaryData;
    private Cursor cravingData;

    public void getGraphData() {
        // Skipped when the fragment is not attached, since getActivity would give no LoaderManager
        // to use.
        if(isAdded()) {
            // The first load creates both loaders. Later calls restart them, because initLoader on
            // an existing id would hand back its earlier cursor instead of querying again. The
            // choice depends only on whether diaryData has arrived yet.
            if(diaryData==null){
                getActivity().getSupportLoaderManager().initLoader(0, null, this);
                getActivity().getSupportLoaderManager().initLoader(1, null, this);
            }
            else{
                getActivity().getSupportLoaderManager().restartLoader(0, null, this);
                getActivity().getSupportLoaderManager().restartLoader(1, null, this);
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loader id 0 queries cravings grouped by date and id 1 queries combined cravings grouped
        // by date; onLoadFinished uses the same ids to tell the cursors apart.
        if(id==0){
            return new CursorLoader(getActivity(), SmokeFreeContentProvider.CRAVINGS_GROUPED_BY_DATE_URI, null, null, null, null);
        }
        else if(id==1){
            return new CursorLoader(getActivity(), SmokeFreeContentProvider.CRAVINGS_COMBINED_GROUPED_BY_DATE_URI, null, null, null, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if(loader.getId()==0){
            diaryData = data;
        }
        else if(loader.getId()==1) {
            cravingData = data;
        }
        // The first callback returns here until the other cursor exists. On later refreshes both
        // fields are already set, so the graph is redrawn after each loader finishes.
        if(diaryData==null || cravingData==null) return;

        if(this.isAdded()){
            populateGraph();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Reads both cursors into three parallel lists of craving counts, severities and date labels,
     * then merges entries that share a label. cnt advances only for rows read without error, so
     * the x value of each entry stays equal to its list index.
     */
    private void populateGraph(){
        ArrayList<Entry> cravingsData = new ArrayList<>();
        ArrayList<Entry> severityData = new ArrayList<>();
        ArrayList<String> xAxisValues = new ArrayList<>();

        int cnt = 0;

        // The row index i chooses between moveToFirst for the first row and moveToNext for the
        // rest, walking the cursor from the start on every redraw.
        for(int i = 0; i< diaryData.getCount(); i++){
            if(i==0){
                diaryData.moveToFirst();
            }
            else{
                diaryData.moveToNext();
            }
            try {
                String date = diaryData.getString(diaryData.getColumnIndex("date"));
                int cravings = diaryData.getInt(diaryData.getColumnIndex("cravings_number"));
                int severity = diaryData.getInt(diaryData.getColumnIndex("cravings_rate"));

                // Dates are stored as yyyyMMdd and shown as day plus short month. The resulting
                // label is also the key used to merge days below.
                String label = Utils.getDateLabel(date, "yyyyMMdd", "dd MMM");

                cravingsData.add(new Entry(cnt, cravings));
                severityData.add(new Entry(cnt, severity));
                xAxisValues.add(label);
                cnt++;

            } catch (Exception e) {
                Timber.e(e, "SmokeFree cravings graph");
            }
        }

        for(int i = 0; i<cravingData.getCount(); i++){
            if(i==0) {
                cravingData.moveToFirst();
            } else {
                cravingData.moveToNext();
            }
            try {
                String date = cravingData.getString(cravingData.getColumnIndex("date"));
                int cravings = cravingData.getInt(cravingData.getColumnIndex("cravings_count"));
                // The average severity is rounded to the nearest integer and raised to at least 1.
                // For example, 0.4 rounds to 0 and becomes 1, while 2.5 rounds to 3.
                int severity = (int)Math.max(Math.round(cravingData.getFloat(cravingData.getColumnIndex("severity"))), 1);

                String label = Utils.getDateLabel(date, "yyyyMMdd", "dd MMM");

                cravingsData.add(new Entry(cnt, cravings));
                severityData.add(new Entry(cnt, severity));
                xAxisValues.add(label);
                cnt++;

            } catch (Exception e) {
                Timber.e(e, "SmokeFree cravings graph");
            }

        }

        // Reduce multiple objects per day into one
        ArrayList<Entry> combinedCravingsData = new ArrayList<>();
        ArrayList<Entry> combinedSeverityData = new ArrayList<>();
        ArrayList<String> combinedXAxisValues = new ArrayList<>();
        // Each label is compared with matches against the labels already merged. On a hit, craving
        // counts are added and the higher severity is kept. For example, labels A, B, A with
        // counts 2, 1, 3 and severities 4, 5, 2 merge into A with 5 and 4 and B with 1 and 5.
        for(int i = 0; i< xAxisValues.size(); i++){
            boolean bEntryUpdated = false;
            int j;
            for(j = 0; j< combinedXAxisValues.size(); j++) {
                if (combinedXAxisValues.get(j).matches(xAxisValues.get(i))) {
                    combinedCravingsData.set(j, new Entry(j, cravingsData.get(i).getY() + combinedCravingsData.get(j).getY()));
                    combinedSeverityData.set(j, new Entry(j, Math.max(severityData.get(i).getY(), combinedSeverityData.get(j).getY())));
                    bEntryUpdated = true;
                    break;
                }
            }
            if (!bEntryUpdated) {
                combinedXAxisValues.add(xAxisValues.get(i));
                // Here the inner loop has run to the end, so j equals the merged size and the new
                // entry's x matches its index.
                combinedCravingsData.add(new Entry(j, cravingsData.get(i).getY()));
                combinedSeverityData.add(new Entry(j, severityData.get(i).getY()));
            }
        }

        xAxisValues = combinedXAxisValues;
        cravingsData = combinedCravingsData;
        severityData = combinedSeverityData;

        // A line needs at least two distinct days. A single day or no data shows the empty-graph
        // placeholder instead.
        if(xAxisValues.size()>1){
            String label1 = getString(R.string.cravings);
            LineDataSet set1 = new LineDataSet(cravingsData, label1);
            String label2 = getString(R.string.severity);
            LineDataSet set2 = new LineDataSet(severityData, label2);

            set1.setCircleRadius(3);
            set1.setLineWidth(4);
            set1.setColor(ContextCompat.getColor(getActivity(), R.color.primary));
            set1.setCircleColor(ContextCompat.getColor(getActivity(), R.color.primary));
            set1.setDrawValues(false);

            set2.setCircleRadius(3);
            set2.setLineWidth(4);
            set2.setColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_light));
            set2.setCircleColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_light));
            set2.setDrawValues(false);

            // Both sets share the same x indexes, so the cravings and severity lines line up under
            // one label per day.
            LineData dataSets = new LineData();
            dataSets.addDataSet(set1);
            dataSets.addDataSet(set2);

            dataSets.setHighlightEnabled(false);

            // This paint is installed as the chart's info paint, the one used for the no-data
            // text.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(com.github.mikephil.charting.utils.Utils.convertDpToPixel(14f));
            paint.setColor(ContextCompat.getColor(getActivity(), R.color.text_color_primary));

            XAxis xAxis = chart.getXAxis();
            // The formatter maps each integer x to its day label. A granularity of 1 keeps the
            // axis from labelling fractional positions between days.
            AxisValueFormatter formatter = new AxisValueFormatter(xAxisValues);
            xAxis.setValueFormatter(formatter);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);

            chart.setDrawGridBackground(false);
            chart.getDescription().setEnabled(false);
            chart.getLegend().setEnabled(false);
            // Scaling is turned off so the card shows all days at once; detailed viewing is left
            // to GraphActivity.
            chart.setScaleEnabled(false);
            chart.setPaint(paint, Chart.PAINT_INFO);
            chart.setNoDataText(getString(R.string.no_cravings_info));
            chart.setData(dataSets);

            emptyGraph.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
        } else {
            emptyGraph.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Adds one marker per event, titled and coloured by its severity, then animates the camera
        // to the first event at zoom level 12.
        for (int i = 0; i < events.size(); i++) {
            MapEvent event = events.get(i);

            googleMap.addMarker(new MarkerOptions()
                    .position(events.get(i).getLocation())
                    .icon(CravingsUtils.getMarkerBitmapDescriptor(event.getSeverity()))
                    .title("Severity: " + event.getSeverity()));

            if (i == 0) {
                /* move camera to first marker... */
                LatLng centerPosition = new LatLng(events.get(0).getLocation().latitude, events.get(0).getLocation().longitude);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerPosition, 12));
            }
        }
    }

    /**
     * Fills a preview row from the craving at pos, or hides the row when there is no craving at
     * that position.
     */
    private void bindListRow(final View view, int pos) {
        if (pos < cravings.size()) {
            final CravingsItem item = cravings.get(pos);

            final TextView severityText = (TextView) view.findViewById(R.id.severity_text);
            severityText.setText(String.valueOf(item.getSeverityInt()));

            final ImageView severityColoredImage = (ImageView) view.findViewById(R.id.colored_bg_image);

            int[] colors = new int[]{
                    0xFF0D8D55,
                    0xFF01A55E,
                    0xFF74BE45,
                    0xFFBCFD21,
                    0xFFFDEE21,
                    0xFFF9C21C,
                    0xFFF9A61C,
                    0xFFF48222,
                    0xFFF0433F,
                    0xFFE9262A};
            // The ten colours are indexed by severity minus one: severity 1 takes the first entry
            // and severity 10 the last.
            int colorPos = item.getSeverityInt() - 1;

            severityColoredImage.setBackgroundColor(colors[colorPos]);
            severityColoredImage.invalidate();

            TextView address = (TextView) view.findViewById(R.id.location_adress_text);

            // A null or empty address shows the no-location text instead.
            if (item.getLocationAddress() == null || item.getLocationAddress().equalsIgnoreCase("")) {
                address.setText(R.string.cravings_no_location);
            } else {
                address.setText(item.getLocationAddress());
            }

        /* date */
            final TextView date = (TextView) view.findViewById(R.id.date_text);
            date.setText(item.getCravingDate());

        /* did smoke image view */
            final ImageView didSmokeImageView = (ImageView) view.findViewById(R.id.did_smoked_image);
            if (item.isResisted()) {
                didSmokeImageView.setImageResource(R.drawable.ic_resisted_tick);
            } else {
                didSmokeImageView.setImageResource(R.drawable.ic_smoked_icon);
            }

        /* delete button */
            final View deleteButton = view.findViewById(R.id.delete_button);
            // The delete control is kept hidden in this preview row.
            deleteButton.setVisibility(View.GONE);

            view.setVisibility(View.VISIBLE);

        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshView() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
    }
}
