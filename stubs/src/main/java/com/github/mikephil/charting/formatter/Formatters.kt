// Stand-in for MPAndroidChart's value formatters (not served).
package com.github.mikephil.charting.formatter

abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}

/** Labels an axis by index: value i gets values[i], anything else an empty label. */
class IndexAxisValueFormatter(values: Collection<String>) : ValueFormatter() {
    private val values = values.toList()

    override fun getFormattedValue(value: Float): String {
        val index = Math.round(value)
        return if (index < 0 || index >= values.size || index.toFloat() != value) "" else values[index]
    }
}
