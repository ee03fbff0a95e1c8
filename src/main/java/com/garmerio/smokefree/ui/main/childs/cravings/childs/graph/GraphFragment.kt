/*
 * Draws diary entries as a two-line chart of mood severity and cravings over time. onCreateView
 * inflates the binding. onViewCreated launches a collection of diary entries from the view model.
 * Each emission is sorted by date and passed to drawGraph, which rebuilds the chart's data, axes
 * and styling. Some base chart settings are applied right after the collection is launched, and
 * onDestroy requests a pooled MoveViewJob before the fragment is torn down.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.graph

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.jobs.MoveViewJob
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.databinding.FragmentMainCravingsGraphBinding
import com.garmerio.smokefree.diary.viewmodel.DiaryViewModel
import com.garmerio.smokefree.tools.extensions.launchWhenCreated
import com.garmerio.smokefree.tools.extensions.toSafeFloat
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.ui.custom.graphs.MultilineXAxisRenderer
import com.garmerio.smokefree.ui.main.MainFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class GraphFragment :
    MainFragment(R.layout.fragment_main_cravings_graph) {

    /**
     * Created lazily through Koin on first access, scoped to this fragment.
     */
    private val diaryViewModel: DiaryViewModel by viewModel()

    /**
     * Assigned in onCreateView; reading it earlier throws, since it is lateinit.
     */
    lateinit var binding: FragmentMainCravingsGraphBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bind: FragmentMainCravingsGraphBinding =
            FragmentMainCravingsGraphBinding.inflate(inflater, container, false)
        binding = bind
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.launchWhenCreated {
            // Every emission redraws the whole chart, and a null list is drawn as an empty one.
            diaryViewModel.fetchDiaryEntries().collect { diaries ->
                var mutableDiaryList = diaries.orEmpty().toMutableList()
                // Sorting is required because x positions come from the list index, so index order
                // must match date order for the lines and the date labels to line up.
                val entities = mutableDiaryList.sortedBy { it.date }

                binding.cravingsChart.drawGraph(entities)
            }
        }

        // These run right after the collection is launched, and drawGraph overrides some of them:
        // it turns x grid lines back on and sets a left-axis maximum.
        with(binding) {
            with(cravingsChart) {
                description.text = ""
                axisRight.setDrawLabels(false)
                axisRight.setDrawGridLines(false)
                xAxis.setDrawGridLines(false)
                xAxis.axisMinimum = 0f
                axisLeft.axisMinimum = 0f
            }
        }
    }

    /**
     * Both series share x = list index, so the third entry by date sits at x = 2. The y axis is
     * fixed from 0 to 10.
     */
    fun LineChart.drawGraph(diariesList: List<DiaryEntity>) {
        val defaultTextColor = TextView(context).currentTextColor
        val chartColorPrimary = resources.getColor(R.color.line_chart_primary, resources.newTheme())
        val chartColorSecondary = resources.getColor(R.color.line_chart_secondary, resources.newTheme())
        // Throws if the drawable cannot be resolved.
        val chartFillDrawable = resources.getDrawable(R.drawable.bg_graph_fill, resources.newTheme())!!
        val chartColorDataGrid = resources.getColor(R.color.line_chart_grid, resources.newTheme())
        val chartColorDataLines = resources.getColor(R.color.line_chart_axis, resources.newTheme())

        val mood = resources.getString(R.string.daily_log_mood_label)
        // The mood line plots each entry's severity as its y value.
        val moodEntries = diariesList.mapIndexed { index, diaryEntity -> Entry(index.toFloat(), diaryEntity.severity.toFloat()) }
        val moodDataSet = LineDataSet(moodEntries, mood).apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            setDrawFilled(true)
            circleRadius = 5f
            setCircleColors(listOf(chartColorSecondary))
            lineWidth = 2f
            setDrawValues(false)
            setDrawCircles(true)
            setDrawCircleHole(false)
            color = chartColorSecondary
            fillDrawable = chartFillDrawable
        }

        val cravings = resources.getString(R.string.daily_log_cravings_label)
        val cravingsEntries = diariesList.mapIndexed { index, diaryEntity -> Entry(index.toFloat(), diaryEntity.cravings.toSafeFloat()) }
        val cravingsDataSet = LineDataSet(cravingsEntries, cravings).apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            lineWidth = 2f
            circleRadius = 5f
            setCircleColors(listOf(chartColorPrimary))
            setDrawFilled(true)
            setDrawValues(false)
            setDrawCircles(true)
            setDrawCircleHole(false)
            color = chartColorPrimary
            fillDrawable = chartFillDrawable
        }

        // Mood is added first and cravings second, and the chart draws data sets in that order.
        val lineData = LineData(arrayListOf(moodDataSet, cravingsDataSet))
        data = lineData

        setScaleEnabled(false)
        // With touch and scaling off, the viewport moves only through the moveViewToX call below.
        setTouchEnabled(false)

        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textColor = defaultTextColor
            // IndexAxisValueFormatter shows label i at x = i, so each point gets its own entry's
            // date as "dd MMM".
            valueFormatter = IndexAxisValueFormatter(diariesList.map { it.date.toDateTime().toString("dd MMM") })
            gridColor = chartColorDataGrid
        }
        axisLeft.gridColor = chartColorDataGrid

        xAxis.setDrawGridLines(true)
        axisLeft.apply {
            axisLineWidth = 2f
            axisLineColor = chartColorDataLines
        }

        xAxis.apply {
            axisLineColor = chartColorDataLines
            axisLineWidth = 1.5f
        }
        axisRight.setDrawAxisLine(false)
        axisLeft.apply {
            textColor = defaultTextColor
            // Nine labels are requested across the fixed range of 0 to 10.
            labelCount = 9
            axisMinimum = 0f
            axisMaximum = 10f
        }
        legend.textColor = defaultTextColor

        setExtraBottomOffset(8f)
        setExtraTopOffset(8f)

        // The renderer uses the left axis transformer, which is the axis the plotted values are
        // scaled against.
        setXAxisRenderer(
            MultilineXAxisRenderer(
                viewPortHandler,
                this.xAxis,
                getTransformer(YAxis.AxisDependency.LEFT)
            )
        )

        // Move the viewport towards the most recent entries
        val xValue = diariesList.count() - 9
        moveViewToX(xValue.toFloat())
    }

    override fun onDestroy() {
        // Takes a job from MoveViewJob's pool with all its references cleared
        MoveViewJob.getInstance(null, 0f, 0f, null, null)
        super.onDestroy()
    }
}
