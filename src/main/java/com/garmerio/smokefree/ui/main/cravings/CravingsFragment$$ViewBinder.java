/*
 * Fills the fragment's view fields from an inflated layout and clears them again. bind looks up
 * each required id in source through the Finder, assigns plain View fields directly, and casts the
 * button, chart and map fields to their declared types. unbind sets each of those fields back to
 * null. CravingsFragment reaches bind through ButterKnife.bind in onCreateView, so the fields are
 * null before that call and after unbind.
 */
package com.garmerio.smokefree.ui.main.cravings;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.maps.MapView;
import com.garmerio.smokefree.R;

/**
 * T is bounded by CravingsFragment so the binder can write the fragment's package-private fields
 * directly, which works because both classes share a package.
 */
public class CravingsFragment$$ViewBinder<T extends com.garmerio.smokefree.ui.main.cravings.CravingsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description when the id
   * is absent from source. A layout missing any of these ids therefore stops binding at that
   * field. The explore button inside card_recommends is not bound here; the fragment finds it
   * itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_tips, "field 'cardTips'");
    target.cardTips = view;
    view = finder.findRequiredView(source, R.id.tvEmptyTips, "field 'emptyTips'");
    target.emptyTips = view;
    view = finder.findRequiredView(source, R.id.tip_one, "field 'tip1'");
    target.tip1 = view;
    view = finder.findRequiredView(source, R.id.tip_two, "field 'tip2'");
    target.tip2 = view;
    view = finder.findRequiredView(source, R.id.tip_three, "field 'tip3'");
    target.tip3 = view;
    view = finder.findRequiredView(source, R.id.btnExploreTips, "field 'btnTips'");
    // castView checks the found view against the field's type and puts the id and description into
    // the error when the layout uses another widget. The chart, map view and other explore buttons
    // follow the same pattern.
    target.btnTips = (AppCompatButton) finder.castView(view, R.id.btnExploreTips, "field 'btnTips'");
    view = finder.findRequiredView(source, R.id.card_graph, "field 'cardGraph'");
    target.cardGraph = view;
    view = finder.findRequiredView(source, R.id.btnExploreGraph, "field 'btnGraph'");
    target.btnGraph = (AppCompatButton) finder.castView(view, R.id.btnExploreGraph, "field 'btnGraph'");
    view = finder.findRequiredView(source, R.id.empty_graph, "field 'emptyGraph'");
    target.emptyGraph = view;
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = (LineChart) finder.castView(view, R.id.chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.card_map, "field 'cardMap'");
    target.cardMap = view;
    view = finder.findRequiredView(source, R.id.btnExploreMap, "field 'btnMap'");
    target.btnMap = (AppCompatButton) finder.castView(view, R.id.btnExploreMap, "field 'btnMap'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.empty_map, "field 'emptyMap'");
    target.emptyMap = view;
    view = finder.findRequiredView(source, R.id.card_chart, "field 'cardChart'");
    target.cardChart = view;
    view = finder.findRequiredView(source, R.id.btnExploreChart, "field 'btnChart'");
    target.btnChart = (AppCompatButton) finder.castView(view, R.id.btnExploreChart, "field 'btnChart'");
    view = finder.findRequiredView(source, R.id.card_list, "field 'cardList'");
    target.cardList = view;
    view = finder.findRequiredView(source, R.id.btnExploreList, "field 'btnList'");
    target.btnList = (AppCompatButton) finder.castView(view, R.id.btnExploreList, "field 'btnList'");
    view = finder.findRequiredView(source, R.id.empty_list, "field 'emptyList'");
    target.emptyList = view;
    view = finder.findRequiredView(source, R.id.craving_one, "field 'craving1'");
    target.craving1 = view;
    view = finder.findRequiredView(source, R.id.craving_two, "field 'craving2'");
    target.craving2 = view;
    view = finder.findRequiredView(source, R.id.card_recommends, "field 'cardRecommends'");
    target.cardRecommends = view;
  }

  /**
   * Drops every view reference bound above, so the fragment no longer holds the old hierarchy.
   * Fragment code that touches these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.cardTips = null;
    target.emptyTips = null;
    target.tip1 = null;
    target.tip2 = null;
    target.tip3 = null;
    target.btnTips = null;
    target.cardGraph = null;
    target.btnGraph = null;
    target.emptyGraph = null;
    target.chart = null;
    target.cardMap = null;
    target.btnMap = null;
    target.mapView = null;
    target.emptyMap = null;
    target.cardChart = null;
    target.btnChart = null;
    target.cardList = null;
    target.btnList = null;
    target.emptyList = null;
    target.craving1 = null;
    target.craving2 = null;
    target.cardRecommends = null;
  }
}
