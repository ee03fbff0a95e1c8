// Stand-in for MPAndroidChart's data set interfaces (not served).
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry

interface IDataSet<E : Entry> {
    val entryCount: Int
    val xMin: Float
    val xMax: Float
    val yMin: Float
    val yMax: Float

    fun getEntryForIndex(index: Int): E

    fun calcMinMax()
}

interface IBarDataSet : IDataSet<BarEntry>
