/*
 * Makes a view behave as a bottom sheet that opens fully expanded and skips the collapsed state,
 * so dismissing it hides it. When the sheet reaches the hidden state, the hosting activity is
 * finished.
 */
package com.garmerio.smokefree.onboarding.ui

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun initBottomSheetBehavior(view: View, activity: Activity) {
    val behavior = BottomSheetBehavior.from(view)
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    behavior.skipCollapsed = true

    // Callbacks
    val callback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // If state is HIDDEN close the parent activity
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                activity.finish()
                // Both transition animations are set to zero, so the activity disappears together
                // with the sheet without playing a window animation.
                activity.overridePendingTransition(0, 0)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    behavior.addBottomSheetCallback(callback)
}
