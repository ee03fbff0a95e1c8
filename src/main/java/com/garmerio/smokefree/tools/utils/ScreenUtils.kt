package com.garmerio.smokefree.tools.utils

import android.content.res.Resources
import kotlin.math.roundToInt

object ScreenUtils {

    /**
     * Converts density-independent pixels to pixels with the screen's density.
     */
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
