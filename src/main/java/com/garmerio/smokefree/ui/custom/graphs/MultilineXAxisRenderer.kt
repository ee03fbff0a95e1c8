/*
 * Draws chart x-axis labels that may span several lines, splitting each label on newlines and
 * stacking the parts under one another instead of drawing the whole string on one line.
 */
package com.garmerio.smokefree.ui.custom.graphs

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class MultilineXAxisRenderer(
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    trans: Transformer?
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabel(
        c: Canvas?,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF?
    ) {
        val lines = formattedLabel.split("\n").toTypedArray()
        for (i in lines.indices) {
            // Line i is placed i text heights below y: for "Mon\n12" at y 100 with text size 30,
            // "Mon" goes at 100 and "12" at 130.
            val vOffset = i * mAxisLabelPaint.textSize
            Utils.drawXAxisValue(c, lines[i], x, y + vOffset, mAxisLabelPaint, anchor)
        }
    }

}
