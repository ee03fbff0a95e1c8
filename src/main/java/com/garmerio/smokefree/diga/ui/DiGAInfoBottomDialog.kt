/*
 * Shows an information bottom sheet, records a screen view through the injected tracker each time
 * its view is created, and closes on either of its two buttons.
 */
package com.garmerio.smokefree.diga.ui

import android.os.Bundle
import android.view.View
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import kotlinx.android.synthetic.main.fragment_diga_info.view.*
import org.koin.android.ext.android.inject

class DiGAInfoBottomDialog :
    BaseBottomSheetFragment(R.layout.fragment_diga_info) {
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doSilently { analyticsTracker.logInfo() }
        // The close and OK buttons both just dismiss, and no result is passed back to the caller.
        requireView().close_btn.setOnClickListener {
            dismiss()
        }
        requireView().diga_info_ok.setOnClickListener {
            dismiss()
        }
    }
}
