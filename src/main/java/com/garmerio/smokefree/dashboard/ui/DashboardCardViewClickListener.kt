/*
 * Routes a click by id: ids 0 and 1 call obj as a no-argument function, and any other id opens the
 * quit date picker on a BlitzYourQuitInfoFragment.
 */
package com.garmerio.smokefree.dashboard.ui

import android.view.View

class DashboardCardViewClickListener(private val obj: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (id) {
            0 -> (obj as (() -> Unit))()
            1 -> (obj as (() -> Unit))()
            else -> (obj as BlitzYourQuitInfoFragment).initializeQuitDatePicker()
        }
    }
}
