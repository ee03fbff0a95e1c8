// Stand-in for MPAndroidChart's XAxisRenderer (not served): holds the axis and its label paint, and draws a label where it is asked to.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

open class XAxisRenderer(
    protected val viewPortHandler: ViewPortHandler?,
    protected val xAxis: XAxis?,
    protected val trans: Transformer?
) {
    @JvmField
    protected val mAxisLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    protected open fun drawLabel(c: Canvas?, formattedLabel: String, x: Float, y: Float, anchor: MPPointF?) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor)
    }
}
