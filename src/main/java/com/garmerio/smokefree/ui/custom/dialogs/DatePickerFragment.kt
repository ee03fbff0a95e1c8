/*
 * Chooses a date-only or a date-and-time dialog, gives it the listener and its arguments, and
 * shows it under the tag. The class itself is a plain builder, not a Fragment.
 */
package com.garmerio.smokefree.ui.custom.dialogs

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import org.joda.time.DateTime

/** Opens DatePickerDialog (onlyDate) or DateTimePickerDialog at startDate, reporting to listener. */
class DatePickerFragment(
    private val onlyDate: Boolean,
    private val allowFuture: Boolean,
    private val startDate: DateTime,
    private val listener: DatePickerListener
) {
    fun show(manager: FragmentManager, tag: String) {
        if (onlyDate) {
            DatePickerDialog().also { it.listener = listener }
                .apply { arguments = bundleOf("allow_future" to allowFuture, "start_date" to startDate) }
                .show(manager, tag)
        } else {
            DateTimePickerDialog().also { it.listener = listener }
                .apply { arguments = bundleOf("show_only_past_date" to !allowFuture, "start_date" to startDate) }
                .show(manager, tag)
        }
    }
}
