// Stand-in for MPAndroidChart's drawing utilities (not served): view port, transformer, anchor point and label drawing.
package com.github.mikephil.charting.utils

import android.graphics.Canvas
import android.graphics.Paint

class ViewPortHandler

class Transformer(val viewPortHandler: ViewPortHandler)

class MPPointF(@JvmField var x: Float, @JvmField var y: Float)

object Utils {
    /** Draws text with its anchor at (x, y); the anchor's x/y of 0.5 centre it on that point. */
    @JvmStatic
    fun drawXAxisValue(c: Canvas?, text: String, x: Float, y: Float, paint: Paint, anchor: MPPointF?) {
        val width = paint.measureText(text)
        val height = paint.textSize
        c?.drawText(text, x - width * (anchor?.x ?: 0f), y + height * (1f - (anchor?.y ?: 0f)), paint)
    }
}
