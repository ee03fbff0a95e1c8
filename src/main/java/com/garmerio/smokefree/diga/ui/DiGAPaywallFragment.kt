/*
 * Shows a paywall for a locked feature. It fills the title, description and image from fragment
 * arguments, and its button opens an external link chosen for the location the screen was opened
 * from. The location string picks that link through PrescriptionLinkTracker and also decides
 * whether a paywall analytics event is logged. As a CodeCheckSuccessDelegate, it answers a
 * successful code check by opening the email verification sheet.
 */
package com.garmerio.smokefree.diga.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.PrescriptionLinkTracker
import com.garmerio.smokefree.diga.interfaces.CodeCheckSuccessDelegate
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.ui.main.MainFragment
import org.koin.android.ext.android.inject

class DiGAPaywallFragment : MainFragment(R.layout.fragment_diga_paywall), CodeCheckSuccessDelegate {

    private val linkTracker: PrescriptionLinkTracker by inject()
    private val externalLinkHandler: ExternalLinkHandler by inject()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    private var successActionId: Int? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)

        // The title resource is set on the title view and is also passed as the format argument of
        // the description string, so both texts name the same feature.
        arguments?.getInt("titleResId")?.let { titleResId ->
            requireView().findViewById<TextView>(R.id.diga_paywall_feature_title)
                .setText(titleResId)
            requireView().findViewById<TextView>(R.id.diga_paywall_description)
            .setText(getString(2131952603, getString(titleResId)))
        }

        arguments?.getInt("imageResId")?.let { imageResId ->
            requireView().findViewById<ImageView>(R.id.diga_expired_feature_image)
                .setImageResource(imageResId)
        }

        // A missing location becomes the empty string, so the prefix check below fails and no
        // paywall event is logged.
        val location = arguments?.getString("location") ?: ""

        // The prefix match ignores case: "Paywall_diary" is logged, while "settings" is not.
        if (location.startsWith("paywall", true)) {
            doSilently {
                analyticsTracker.logPaywallEvent(location)
            }
        }

        successActionId = arguments?.getInt("successActionId")
        // -1 marks "no action"
        if (successActionId == -1) successActionId = null

        requireView().findViewById<MaterialButton>(R.id.diga_paywall_show_me_how_btn)
            .setOnClickListener {
                // The URL is looked up again on each tap, using the location captured when the
                // view was created.
                externalLinkHandler.openLink(requireContext(), linkTracker.url(location))
            }
    }


    /**
     * The sheet is shown through the child fragment manager, so it is tied to this fragment's
     * lifecycle.
     */
    override fun onSuccess() {
        val dialog = DiGAVerifyEmailBottomDialog()
        dialog.show(childFragmentManager, getString(2131952088))
    }
}
