package com.garmerio.smokefree.clinics.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Root of a clinic day page (fragment_clinics_day). ClinicDayFragment takes the root as a
 * RecyclerView but fills the session list inside it, and a RecyclerView without an adapter lays
 * out no child, so this one gives its inner list the whole page.
 */
class ClinicDayPageView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        getChildAt(0)?.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        getChildAt(0)?.let { list: View -> list.layout(0, 0, r - l, b - t) }
    }
}
