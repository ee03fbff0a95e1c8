package com.garmerio.smokefree.ui.custom.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import org.joda.time.DateTime

/** Shows a date as a calendar leaf (day over month) and reads it out in full. */
class CalendarDateView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {
    var date: DateTime? = null
        set(value) {
            field = value
            text = value?.toString("dd\nMMM")
            contentDescription = value?.toString("EEEE d MMMM yyyy")
        }
}
