/*
 * A bottom sheet that offers three ways forward: opening the prescription link that the
 * activity-scoped view model picks for this sheet's location, opening a further-information sheet,
 * and opening the code redeem sheet from a read-only code field. A successful redemption leads on
 * to the email verification sheet. The redeem, information and verify-email sheets are all shown
 * from this sheet's child fragment manager.
 */
package com.garmerio.smokefree.diga.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.diga.interfaces.CodeCheckSuccessDelegate
import com.garmerio.smokefree.diga.viewmodel.DiGAAccountViewModel
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DiGASetupBottomDialog() :
    BaseBottomSheetFragment(R.layout.fragment_diga_setup) {

    /**
     * The no-argument constructor leaves arguments unset. A sheet built with it and shown without
     * arguments throws on its first read of location, either from requireArguments or from the
     * non-null assertion when the "location" key is absent.
     */
    constructor(location: String) : this() {
        arguments = bundleOf("location" to location)
    }

    /**
     * Read from the arguments, so a sheet the fragment manager recreates (turned screen, restored
     * process) keeps where it was opened from.
     */
    val location: String get() = requireArguments().getString("location")!!

    /**
     * Scoped to the hosting activity, so this sheet works on the same DiGAAccountViewModel
     * instance as other fragments of that activity that request it the same way.
     */
    private val viewModel: DiGAAccountViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity()) })
    private val externalLinkHandler: ExternalLinkHandler by inject()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.diga_activate_btn)
            .setOnClickListener {
                externalLinkHandler.openLink(
                    requireContext(),
                    viewModel.getPrescriptionUrl(location)
                )
            }

        requireView().findViewById<MaterialButton>(R.id.diga_free_trial_btn)
            .apply {
                visibility = View.GONE
            }

        requireView().findViewById<TextView>(R.id.diga_find_out_more)
            .setOnClickListener {
                val tellMeMoreSheet = DiGAInfoBottomDialog()
                tellMeMoreSheet.show(childFragmentManager, getString(2131952111))
            }

        requireView().findViewById<TextInputEditText>(R.id.redeem_code_view)
            .setOnClickListener {
                showRedeemCodeDialog()
            }
        // Not focusable, so a tap reaches the click listener instead of opening the keyboard, and
        // the field acts only as a button for the redeem sheet.
        requireView().findViewById<TextInputEditText>(R.id.redeem_code_view)
            .isFocusable = false
        // Taps that land on the surrounding container rather than on the field itself open the
        // same redeem sheet.
        requireView().findViewById<TextInputLayout>(R.id.redeem_code_container)
            .setOnClickListener {
                showRedeemCodeDialog()
            }

    }

    private fun showRedeemCodeDialog() {
        // The anonymous delegate's onSuccess shows the verify-email sheet from this setup sheet's
        // child fragment manager, which is what DiGAPaywallFragment does in its own onSuccess.
        val dialog = DiGACodeRedeemBottomDialog(object : CodeCheckSuccessDelegate {
            override fun onSuccess() {
                val dialog = DiGAVerifyEmailBottomDialog()
                dialog.show(childFragmentManager, getString(2131952088))
            }
        })
        dialog.show(childFragmentManager, getString(2131952053))
    }
}
