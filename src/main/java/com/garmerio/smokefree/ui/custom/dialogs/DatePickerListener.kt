package com.garmerio.smokefree.ui.custom.dialogs

import org.joda.time.DateTime

/** Receives the date picked in DatePickerDialog or DateTimePickerDialog. */
interface DatePickerListener {
    fun onDatePickerSelected(dateTime: DateTime)
}
