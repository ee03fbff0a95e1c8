// Stand-in for MPAndroidChart's chart components (not served): description, legend and axes that keep the settings the app gives them.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

open class ComponentBase {
    var isEnabled = true
    var textColor = 0
}

class Description : ComponentBase() {
    var text = "Description Label"
}

class Legend : ComponentBase()

open class AxisBase : ComponentBase() {
    var valueFormatter: ValueFormatter? = null
    var gridColor = 0
    var axisLineColor = 0
    var axisLineWidth = 1f
    var labelCount = 6
    /** Null until set: the axis then follows the data. */
    var axisMinimum: Float? = null
    var axisMaximum: Float? = null
    var isDrawGridLinesEnabled = true
        private set
    var isDrawAxisLineEnabled = true
        private set
    var isDrawLabelsEnabled = true
        private set

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }

    fun setDrawAxisLine(enabled: Boolean) {
        isDrawAxisLineEnabled = enabled
    }

    fun setDrawLabels(enabled: Boolean) {
        isDrawLabelsEnabled = enabled
    }
}

class XAxis : AxisBase() {
    var position = XAxisPosition.TOP

    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }
}

class YAxis(val axisDependency: AxisDependency = AxisDependency.LEFT) : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }
}
