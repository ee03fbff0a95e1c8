// Stand-in for MPAndroidChart's MoveViewJob (not served): a viewport move for a chart; getInstance hands out a new one.
package com.github.mikephil.charting.jobs

import android.view.View
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class MoveViewJob(
    val viewPortHandler: ViewPortHandler?,
    val xValue: Float,
    val yValue: Float,
    val transformer: Transformer?,
    val view: View?
) {
    companion object {
        @JvmStatic
        fun getInstance(viewPortHandler: ViewPortHandler?, xValue: Float, yValue: Float, trans: Transformer?, v: View?) =
            MoveViewJob(viewPortHandler, xValue, yValue, trans, v)
    }
}
