/*
 * Shows craving entries as three horizontal grouped bar charts, one each for feelings, occupations
 * and environments. onViewCreated collects entries from the shared view model and, on every
 * emission, calls setup once per chart. Each call passes that category's tag list, a type index
 * and one pair per entry: the entry's smoked flag and its chosen tag indices. setup counts, for
 * each tag, the smoked and not-smoked entries and builds two data sets. groupBars then moves the
 * bars so each tag's two bars sit side by side; it needs the chart data set first and at least two
 * data sets.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.triggers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainCravingsTriggersBinding
import com.garmerio.smokefree.data.constants.ConstantsCraving
import com.garmerio.smokefree.tools.extensions.launchWhenCreated
import com.garmerio.smokefree.tools.utils.CravingsUtils
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TriggersFragment : MainFragment(R.layout.fragment_main_cravings_triggers) {

    private val cravingsViewModel: CravingsViewModel by sharedViewModel()

    lateinit var binding: FragmentMainCravingsTriggersBinding

    /**
     * Truncates the axis value to an index. Each group spans i-0.5 to i+0.5, so bars at i-0.235
     * and i+0.235 both map to label i. Values outside the list get an empty label.
     */
    class AxisValueFormatter(private val _values: List<String>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val idx = value.toInt()
            return if (idx < 0 || idx >= _values.size) "" else _values[idx]
        }
    }


    /**
     * Rebuilds the chart's data on each call, replacing earlier data. A tag index in an entry's
     * list is matched against the position in triggers, so those indices must follow the order of
     * list.
     */
    private fun setup(
        chart: HorizontalBarChart,
        list: List<Int>,
        type: Int,
        entries: List<Pair<Boolean, ArrayList<Int>>>
    ) {
        val triggers: List<String> = CravingsUtils.getTagResources(requireContext(), list, type)

        chart.setDrawBarShadow(false)
        chart.setDrawGridBackground(false)
        chart.description.text = ""
        chart.setScaleEnabled(false)

        // never draw values on the bars
        chart.setMaxVisibleValueCount(0)

        val smokedBars = ArrayList<BarEntry>()
        val notSmokedBars = ArrayList<BarEntry>()

        // axis and legend settings
        run {

            // Reads the default text color of a themed TextView so the axis and legend labels
            // follow the current theme.
            val textColor = TextView(requireContext()).currentTextColor

            chart.xAxis.isEnabled = true
            chart.xAxis.valueFormatter = AxisValueFormatter(triggers)
            chart.xAxis.labelCount = triggers.size
            chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            chart.xAxis.setDrawGridLines(false)
            chart.xAxis.textColor = textColor


            // y-axis on the left
            chart.axisLeft.axisMinimum = 0f

            // y-axis on the right
            chart.axisRight.axisMinimum = 0f
            chart.axisRight.isEnabled = false
            chart.axisRight.setDrawGridLines(false)

            chart.axisLeft.setDrawGridLines(false)
            chart.axisLeft.textColor = textColor

            chart.legend.textColor = textColor
        }

        // For example, entries [(true,[0,2]),(false,[2])] give tag 0: 1 smoked, 0 not, and tag 2:
        // 1 smoked, 1 not. An entry counts once per tag it lists.
        for (i in triggers.indices) {
            val numSmoked =
                entries.count { it.second.contains(i) && it.first }
            val numNotSmoked =
                entries.count { it.second.contains(i) && !it.first }
            smokedBars.add(BarEntry(i.toFloat(), numSmoked.toFloat()))
            notSmokedBars.add(BarEntry(i.toFloat(), numNotSmoked.toFloat()))
        }

        val set1 = BarDataSet(smokedBars, getString(R.string.common_smoke))
        set1.color =
            chart.resources.getColor(R.color.color_smoked, chart.resources.newTheme())
        val set2 = BarDataSet(notSmokedBars, getString(R.string.common_not_smoking))
        set2.color =
            chart.resources.getColor(R.color.brand_primary_mid, chart.resources.newTheme())
        val dataSets = arrayOf(set1, set2)


        val data = BarData(*dataSets)

        // Two bars of 0.45 plus 0.02 bar space each, plus 0.06 group space, make each group
        // exactly 1.0 wide. That lets group i sit centred on x = i.
        data.barWidth = 0.45f

        chart.data = data

        // space between the bars of one group
        val barSpace = 0.02f
        // space between the groups
        val groupSpace = 0.06f

        // Starting at -0.5 with group width 1.0 puts group 0 between -0.5 and 0.5, which matches
        // the indices the axis formatter reads.
        groupBars(chart, -0.5f, groupSpace, barSpace)

        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    /**
     * Overwrites the x of each entry in place, placing the i-th entry of every set into group i in
     * set order. It throws if data is missing or has fewer than two sets.
     */
    private fun groupBars(chart: HorizontalBarChart, fromX: Float, groupSpace: Float, barSpace: Float) {

        if (chart.barData == null)
            throw RuntimeException("You need to set data for the chart before grouping bars.")
        else {

            val data = chart.barData

            val dataSets = data.dataSets

            if (dataSets.size <= 1)
                throw RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.")
            else {

                // Non-null here because at least two sets exist, and it sets how many groups are
                // laid out.
                val maxEntryCount = getMaxEntryCountSet(data)!!.entryCount

                val barWidthHalf = data.barWidth / 2f

                // full width of one group of bars including its spacing
                val groupWidth = (data.barWidth + barSpace) * dataSets.size + groupSpace

                var x = fromX

                for (i in 0 until maxEntryCount) {

                    val start = x

                    x += groupSpace / 2f

                    for (set in dataSets) {

                        // Advances to the centre of this bar. With fromX -0.5 the first bar lands
                        // at -0.5+0.03+0.01+0.225 = -0.235.
                        x = x + barSpace / 2f + barWidthHalf

                        // Sets with fewer entries leave an empty slot in later groups, but x still
                        // advances, so the other bars keep their place.
                        if (i < set.entryCount) {
                            val entry = set.getEntryForIndex(i)

                            if (entry != null) {
                                entry.x = x
                            }
                        }

                        x = x + barWidthHalf + barSpace / 2f

                    }

                    x += groupSpace / 2f

                    // snap the group end to the exact group width
                    var end = x
                    // Float additions can drift from groupWidth, so the end is corrected to start
                    // exactly one group width after start.
                    val diff = groupWidth - (end - start)
                    if (diff > 0f || diff < 0f) {
                        end += diff
                    }
                    x = end
                }

                // Entry x values changed, so the data bounds must be recomputed for the axes to
                // span the new positions.
                data.calcMinMax()
            }
        }
    }


    /**
     * Returns the first set with the highest entry count, or null only when there are no sets.
     */
    private fun getMaxEntryCountSet(data: BarData): IBarDataSet? {

        var max: IBarDataSet? = null

        val dataSets = data.dataSets

        for (set in dataSets) {
            if (max == null)
                max = set
            else if (set.entryCount > max!!.entryCount)
                max = set
        }

        return max
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here because onViewCreated reads it when the flow emits.
        binding = FragmentMainCravingsTriggersBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.launchWhenCreated {
            // collectLatest cancels an unfinished rebuild when newer entries arrive, so the charts
            // show the latest list.
            cravingsViewModel.fetchCravingEntries().collectLatest { entries ->
                setup(
                    binding.chartFeeling,
                    ConstantsCraving.FEELING.asList(),
                    0,
                    entries.map {
                        // A null didSmoke is counted as not smoked.
                        Pair(it.didSmoke == true, it.feelings)
                    }
                )

                setup(
                    binding.chartDoing,
                    ConstantsCraving.DOING.asList(),
                    1,
                    entries.map {
                        Pair(it.didSmoke == true, it.occupations)
                    }
                )

                setup(
                    binding.chartWith,
                    ConstantsCraving.WITH.asList(),
                    2,
                    entries.map {
                        Pair(it.didSmoke == true, it.environments)
                    }
                )
            }
        }
    }

}
