// Stand-in for MPAndroidChart's chart views (not served): they keep the data, axes, legend and renderer the app gives them and draw nothing.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

abstract class Chart<T : ChartData<*>> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {
    var data: T? = null
        set(value) {
            field = value
            value?.calcMinMax()
        }
    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val viewPortHandler = ViewPortHandler()
    var isTouchEnabled = true
        private set
    var maxVisibleValueCount = 100
        private set
    var extraTopOffset = 0f
        private set
    var extraBottomOffset = 0f
        private set

    fun setTouchEnabled(enabled: Boolean) {
        isTouchEnabled = enabled
    }

    fun setMaxVisibleValueCount(count: Int) {
        maxVisibleValueCount = count
    }

    fun setExtraTopOffset(offset: Float) {
        extraTopOffset = offset
    }

    fun setExtraBottomOffset(offset: Float) {
        extraBottomOffset = offset
    }

    /**
     * This only recomputes the data's bounds, whereas MPAndroidChart's bar and line charts also
     * recalculate their axes, legend and offsets here.
     */
    fun notifyDataSetChanged() {
        data?.calcMinMax()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }
}

abstract class BarLineChartBase<T : ChartData<*>> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Chart<T>(context, attrs) {
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)
    private val leftTransformer = Transformer(viewPortHandler)
    private val rightTransformer = Transformer(viewPortHandler)
    var rendererXAxis: XAxisRenderer? = null
        private set
    var isScaleEnabled = true
        private set
    var isDrawGridBackgroundEnabled = false
        private set
    /** The lowest x value in view, set by moveViewToX. */
    var lowestVisibleX = 0f
        private set

    fun setXAxisRenderer(renderer: XAxisRenderer) {
        rendererXAxis = renderer
    }

    fun setScaleEnabled(enabled: Boolean) {
        isScaleEnabled = enabled
    }

    fun setDrawGridBackground(enabled: Boolean) {
        isDrawGridBackgroundEnabled = enabled
    }

    fun getTransformer(which: YAxis.AxisDependency): Transformer =
        if (which == YAxis.AxisDependency.LEFT) leftTransformer else rightTransformer

    /**
     * The stub only stores xValue as lowestVisibleX, at once and without clamping. MPAndroidChart
     * instead queues a MoveViewJob that shifts the view port, and it computes its lowest visible x
     * from the view port, never below the x axis minimum.
     */
    fun moveViewToX(xValue: Float) {
        lowestVisibleX = xValue
    }
}

open class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BarLineChartBase<LineData>(context, attrs)
