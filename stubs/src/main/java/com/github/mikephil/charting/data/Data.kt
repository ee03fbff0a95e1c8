// Stand-in for MPAndroidChart's chart data (not served): entries, data sets and chart data that keep what the app gives them and their value bounds.
package com.github.mikephil.charting.data

import android.graphics.drawable.Drawable
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.IDataSet

open class Entry(var x: Float, var y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

open class DataSet<E : Entry>(values: List<E>, val label: String) : IDataSet<E> {
    val values: List<E> = values
    var color = 0
    var isDrawValuesEnabled = true
        private set
    override val entryCount: Int
        get() = values.size
    override var xMin = 0f
    override var xMax = 0f
    override var yMin = 0f
    override var yMax = 0f

    init {
        calcMinMax()
    }

    override fun getEntryForIndex(index: Int): E = values[index]

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }

    /**
     * An empty set gets 0 for every bound in this stub. MPAndroidChart instead leaves an empty
     * set's minima at Float.MAX_VALUE and its maxima at -Float.MAX_VALUE.
     */
    override fun calcMinMax() {
        xMin = values.minOfOrNull { it.x } ?: 0f
        xMax = values.maxOfOrNull { it.x } ?: 0f
        yMin = values.minOfOrNull { it.y } ?: 0f
        yMax = values.maxOfOrNull { it.y } ?: 0f
    }
}

class LineDataSet(values: List<Entry>, label: String) : DataSet<Entry>(values, label) {
    var mode = Mode.LINEAR
    var circleRadius = 4f
    var lineWidth = 1f
    var fillDrawable: Drawable? = null
    private var colorsOfCircles: List<Int> = emptyList()
    val circleColors: List<Int>
        get() = colorsOfCircles
    var isDrawFilledEnabled = false
        private set
    var isDrawCirclesEnabled = true
        private set
    var isDrawCircleHoleEnabled = true
        private set

    fun setDrawFilled(enabled: Boolean) {
        isDrawFilledEnabled = enabled
    }

    fun setCircleColors(colors: List<Int>) {
        colorsOfCircles = colors
    }

    fun setDrawCircles(enabled: Boolean) {
        isDrawCirclesEnabled = enabled
    }

    fun setDrawCircleHole(enabled: Boolean) {
        isDrawCircleHoleEnabled = enabled
    }

    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }
}

class BarDataSet(values: List<BarEntry>, label: String) : DataSet<BarEntry>(values, label), IBarDataSet

open class ChartData<S : IDataSet<*>>(val dataSets: List<S>) {
    var xMin = 0f
        private set
    var xMax = 0f
        private set
    var yMin = 0f
        private set
    var yMax = 0f
        private set

    /** Recomputes the bounds of every set and of the whole, after entries were moved. */
    fun calcMinMax() {
        dataSets.forEach { it.calcMinMax() }
        val filled = dataSets.filter { it.entryCount > 0 }
        xMin = filled.minOfOrNull { it.xMin } ?: 0f
        xMax = filled.maxOfOrNull { it.xMax } ?: 0f
        yMin = filled.minOfOrNull { it.yMin } ?: 0f
        yMax = filled.maxOfOrNull { it.yMax } ?: 0f
    }
}

class LineData(dataSets: List<LineDataSet>) : ChartData<LineDataSet>(dataSets)

class BarData(vararg dataSets: IBarDataSet) : ChartData<IBarDataSet>(dataSets.toList()) {
    var barWidth = 0.85f
}
