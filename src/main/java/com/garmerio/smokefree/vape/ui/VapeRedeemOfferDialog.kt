/*
 * Shows a bottom sheet that redeems one vape offer as soon as its view exists, then shows either
 * the coupon code or an error with a retry. The offer travels in the fragment arguments.
 * onViewCreated calls redeemOffer, which runs the shared view model's interactor on the IO
 * dispatcher, then switches to Main to fill the views through the display helpers. binding must be
 * set in onCreateView before redeemOffer runs, because every helper writes to it.
 */
package com.garmerio.smokefree.vape.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentVapeRedeemOfferBinding
import com.garmerio.smokefree.tools.custom.struct.Response
import com.garmerio.smokefree.tools.extensions.launchEmailClient
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.tools.links.SmokeFreeLinkMovement
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import com.garmerio.smokefree.vape.model.VapeOfferItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The fragment manager recreates fragments through the no-argument constructor, so everything the
 * sheet needs must live in its arguments.
 */
class VapeRedeemOfferDialog() :
    BaseBottomSheetFragment(R.layout.fragment_vape_redeem_offer) {

    /**
     * Only imageUrl and websiteLink are stored, and selectedItem rebuilds the item from just these
     * two keys.
     */
    constructor(selectedItem: VapeOfferItem) : this() {
        arguments = bundleOf("imageUrl" to selectedItem.imageUrl, "websiteLink" to selectedItem.websiteLink)
    }

    /**
     * Read from the arguments, so a sheet the fragment manager recreates (turned screen, restored
     * process) redeems and links to the same offer.
     */
    val selectedItem: VapeOfferItem
        get() = VapeOfferItem(requireArguments().getString("imageUrl")!!, requireArguments().getString("websiteLink")!!)

    /**
     * sharedViewModel resolves the activity-scoped instance, so the sheet uses the same view model
     * as the screen that opened it.
     */
    val viewModel: VapeOfferViewModel by sharedViewModel()
    /**
     * This is assigned in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentVapeRedeemOfferBinding
    val externalLinkHandler: ExternalLinkHandler by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVapeRedeemOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated sheet sends the redeem request again.
        redeemOffer(selectedItem)
        binding.offerCheckBtn.setOnClickListener {
            activity?.let { activity ->
                val clipboard =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is labelled with the coupon title string and holds whatever the coupon
                // field shows when the button is tapped.
                val clip = ClipData.newPlainText(
                    getString(R.string.vape_dialog_redeem_coupon_title),
                    binding.offerCouponText.text
                )
                clipboard.setPrimaryClip(clip)
            }
        }

        // Links tapped in the description go to externalLinkHandler instead of the default link
        // handling.
        val movementMethod = SmokeFreeLinkMovement { url -> externalLinkHandler.openLink(requireContext(), url) }
        binding.vapeOfferDescription.movementMethod = movementMethod
        binding.closeBtn.setOnClickListener { dismiss() }
    }

    fun redeemOffer(item: VapeOfferItem) {
        // The progress bar is shown on the calling thread before the background work starts, and
        // it is hidden again before either result is drawn.
        binding.vapeRedeemProgressBar.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            val response = viewModel.vapeInteractor.redeemOffer(item)
            // Views may only be touched on the main thread, so the result is handed back through a
            // second launch on Main.
            lifecycleScope.launch(Dispatchers.Main) {
                binding.vapeRedeemProgressBar.visibility = View.GONE
                when (response) {
                    is Response.Success -> {
                        val data = response.data
                        displayTitle(R.string.vape_dialog_redeem_coupon_title)
                        binding.offerContainer.visibility = View.VISIBLE
                        binding.offerCouponText.setText(data.code)
                        // The read-mail icon appears only if the fragment's isVisible is true at
                        // this moment, while the error branch always shows its icon.
                        displayEmailIcon(R.drawable.ic_mark_email_read_black_24dp, isVisible)
                        // The response email is placed into the description's format string.
                        displayDescription(getString(R.string.vape_dialog_redeem_coupon_description, data.email))
                        displayActionBtn(getString(R.string.vape_dialog_redeem_coupon_action)) {
                            externalLinkHandler.openLink(requireContext(), selectedItem.websiteLink)
                        }
                        displayContactError(false)
                    }
                    is Response.Error -> {
                        val message = response.message
                        displayTitle(R.string.vape_dialog_redeem_coupon_error_title)
                        binding.offerContainer.visibility = View.GONE
                        displayEmailIcon(R.drawable.ic_email_alert_black_24dp, true)
                        displayDescription(
                            message ?: getString(R.string.vape_dialog_redeem_coupon_error_title)
                        )
                        // Retry calls redeemOffer with the same item, which shows the progress bar
                        // again and repeats the whole flow.
                        displayActionBtn(getString(R.string.emotion_analyser_button)) {
                            redeemOffer(selectedItem)
                        }
                        binding.vapeActionBtn.setOnClickListener {
                            redeemOffer(selectedItem)
                        }
                        displayContactError(true)
                    }
                    else -> {
                        // impossible throw an error
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }

    fun displayActionBtn(text: String, onActionClicked: () -> Unit) {
        with(binding.vapeActionBtn) {
            this.text = text
            this.visibility = View.VISIBLE
            // Each call replaces the earlier listener, so the button does whatever the latest
            // result set.
            setOnClickListener { onActionClicked() }
        }
    }

    fun displayEmailIcon(@DrawableRes drawable: Int, display: Boolean) {
        binding.emailIcon.visibility = if (display) View.VISIBLE else View.GONE
        // The drawable is set even when the icon is hidden.
        binding.emailIcon.setImageResource(drawable)
    }

    fun displayTitle(@StringRes title: Int) {
        binding.vapeOfferTitle.visibility = View.VISIBLE
        binding.vapeOfferTitle.setText(title)
    }

    fun displayDescription(description: String) {
        binding.vapeOfferDescription.visibility = View.VISIBLE
        binding.vapeOfferDescription.text = description
    }

    fun displayContactError(display: Boolean) {
        // The contact group is shown only by the error branch, and its click listener is attached
        // again on every call.
        binding.vapeRedeemErrorContactGroup.visibility = if (display) View.VISIBLE else View.GONE
        binding.vapeRedeemErrorContact.setOnClickListener {
            requireActivity().launchEmailClient()
        }
    }
}
