/*
 * Shows an onboarding upgrade offer and takes a postcode for it, with the offer texts, image and
 * area-based postcode offers read from the code validator view model. While the user types, a text
 * watcher matches the input against offer area prefixes and reveals that offer's message.
 * Submitting checks the length, locks the field behind a progress bar and passes success and error
 * lambdas to the view model. Those lambdas relaunch on the view's main scope to unlock the UI,
 * then show a dialog or snackbar or navigate on. A skip button marks the offer skipped and goes to
 * the splash screen.
 */
package com.garmerio.smokefree.onboarding.ui

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.delegate.BrandedSignupDelegate
import com.garmerio.smokefree.auth.ui.VerificationHelper
import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.auth.viewmodel.CodeValidatorViewModel
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails
import com.garmerio.smokefree.databinding.FragmentOnboardingCampaignBinding
import com.garmerio.smokefree.repository.remote_config.models.PostcodeOffers
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingCampaignFragment : MainFragment(R.layout.fragment_onboarding_campaign) {
  private val binding by viewBinding(FragmentOnboardingCampaignBinding::bind)
  private val codeValidatorViewModel by viewModel<CodeValidatorViewModel>()
  private val brandedSignupDelegate by inject<BrandedSignupDelegate>()
  private var textWatcher: TextWatcher? = null

  private fun displayCaptionIfNeeded(details: UpgradeOfferDetails) {
    // A null or empty caption hides the view with GONE, so it takes up no layout space.
    if (!details.caption.isNullOrEmpty()) {
      binding.offerCaption.visibility = View.VISIBLE
      binding.offerCaption.text = details.caption
    } else {
      binding.offerCaption.visibility = View.GONE
    }
  }

  // Shows the message of the first offer with an area that prefixes the entered postcode.
  private fun displayOfferRevealIfNeeded(text: String, offers: List<PostcodeOffers>?) {
    var message: String? = ""
    // Input of one character or less, or a null or empty offer list, falls through to hiding the
    // reveal.
    if (text.length > 1 && offers != null && offers.isNotEmpty()) {
      // Spaces are stripped and areas are compared case-insensitively as prefixes, so "sw1 a"
      // becomes "sw1a" and matches an area "SW1".
      val cleaned = text.replace(" ", "")
      var matchingOffer: PostcodeOffers? = null
      // Offers are scanned in list order, and the labelled break ends both loops on the first hit,
      // so an earlier offer wins when areas overlap.
      outerLoop@ for (offer in offers) {
        if (offer.areas != null) {
          // Offers with a null or empty area list can never match.
          if (offer.areas!!.isEmpty()) {
            continue
          }
          for (area in offer.areas!!) {
            if (cleaned.startsWith(area, true)) {
              matchingOffer = offer
              break@outerLoop
            }
          }
        }
      }
      if (matchingOffer != null) {
        binding.offerMessageReveal.visibility = View.VISIBLE
        message = matchingOffer.message
        // A matched offer with a null message still shows the view, but with empty text.
        binding.offerMessageReveal.text = if (message != null) message else ""
        // Returning here skips the hide at the end of the method.
        return
      }
    }
    binding.offerMessageReveal.visibility = View.GONE
  }

  internal fun displaySignUpError(error: SignUpError?) {
    // A null error gets a generic long snackbar, a non-empty message text gets a long snackbar,
    // and otherwise the messageId resource gets a short one.
    if (error == null) {
      Snackbar.make(binding.campaignContainer, R.string.generic_error_message, Snackbar.LENGTH_LONG)
          .show()
    } else if (error.message != null && error.message!!.isNotEmpty()) {
      Snackbar.make(binding.campaignContainer, error.message!!, Snackbar.LENGTH_LONG).show()
    } else {
      Snackbar.make(binding.campaignContainer, error.messageId, Snackbar.LENGTH_SHORT)
          .show()
    }
  }

  private fun signUpForUpgradeOffer(text: String) {
    // Empty input only gets a snackbar prompt and leaves the keyboard open.
    if (text.isEmpty()) {
      val container = binding.campaignContainer
      Snackbar.make(container, container.resources.getText(R.string.code_verification_asterisk),
          Snackbar.LENGTH_SHORT).show()
      return
    }

    // The length is counted before spaces are removed, so "AB 1" (4) is rejected, while "AB 12"
    // (5) passes even though it is sent as "AB12".
    if (text.length < 5) {
      requireActivity().closeKeyboard()
      MaterialAlertDialogBuilder(requireContext()).apply {
        setMessage(getString(R.string.upgrade_code_empty_postcode))
        setPositiveButton(getString(R.string.btn_ok), null)
      }.show()
      return
    }

    requireActivity().closeKeyboard()
    binding.campaignProgressBar.visibility = View.VISIBLE
    // The field stays disabled until either callback re-enables it, so the input cannot change
    // during validation.
    binding.offerPostcodeText.isEnabled = false
    val cleaned = text.replace(" ", "")
    codeValidatorViewModel.validateCode(cleaned, upgradeOfferSuccess(), upgradeOfferError(), true)
  }

  private fun upgradeOfferError(): (SignUpError?) -> Unit = {
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
      binding.offerPostcodeText.isEnabled = true
      binding.campaignProgressBar.visibility = View.GONE
      // A code error leads to the advisor screen, and any other error, including null, is shown as
      // a snackbar.
      if (it != null && it.isCodeError) {
        val action = OnboardingCampaignFragmentDirections.proCampaignAdvisorFragment()
        navigateTo(action)
      } else {
        displaySignUpError(it)
      }
    }
  }

  private fun upgradeOfferSuccess(): (String?) -> Unit = {
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
      binding.campaignProgressBar.visibility = View.GONE
      binding.offerPostcodeText.isEnabled = true
      // A non-empty success text is shown in a bottom sheet whose button opens branded signup. A
      // null or empty text goes straight to verification or sign-up.
      if (it != null && it.isNotEmpty()) {
        val dialog = BaseBottomSheetDialog(BaseBottomSheetDialog.DialogType.DEFAULT, null, null, it, R.string.btn_ok,
            { with(brandedSignupDelegate) { this@OnboardingCampaignFragment.navigateToBrandedSignup(true) } })
        dialog.show(childFragmentManager, "Create account success")
      } else {
        with(brandedSignupDelegate) { this@OnboardingCampaignFragment.proceedToVerificationOrSignUp() }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val arguments = OnboardingCampaignFragmentArgs.fromBundle(requireArguments())
    // The shouldSkip argument controls only whether the skip button is visible.
    val shouldSkip = arguments.shouldSkip
    val details = codeValidatorViewModel.onboardingOfferDetails()
    // Null details leave the layout defaults in place, but the listeners and watcher are still set
    // up.
    if (details != null) {
      binding.offerTitle.text = Html.fromHtml(details.h1, Html.FROM_HTML_MODE_COMPACT)
      binding.offerMiddleLabel.text = Html.fromHtml(details.body, Html.FROM_HTML_MODE_COMPACT)
      binding.offerPostcodeTextContainer.hint = details.placeholder
      binding.offerCheckBtn.text = details.callToAction
      displayCaptionIfNeeded(details)
      // This filter array replaces any existing filters and uppercases typed postcodes.
      binding.offerPostcodeText.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
      // The launcher icon is shown while the image loads and if loading fails.
      Glide.with(requireContext())
          .load(details.imageUrl)
          .placeholder(R.mipmap.ic_launcher)
          .error(R.mipmap.ic_launcher)
          .into(binding.offerImage)
    }
    binding.offerCheckBtn.setOnClickListener {
      signUpForUpgradeOffer(binding.offerPostcodeText.text.toString())
    }
    binding.offerSkipBtn.setOnClickListener {
      codeValidatorViewModel.skipOnboardingUpgradeOffer()
      navigateTo(OnboardingCampaignFragmentDirections.splashFragment())
    }
    binding.offerSkipBtn.visibility = if (shouldSkip) View.VISIBLE else View.GONE
    // The offers are read once here, so the watcher works on this snapshot, and null entries are
    // dropped on each keystroke.
    val offers = codeValidatorViewModel.postcodeOffers()
    textWatcher = object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Trimming keeps leading or trailing spaces from counting toward the length check.
        displayOfferRevealIfNeeded(s.toString().trim(), offers?.filterNotNull())
      }
      override fun afterTextChanged(s: Editable) {}
    }
    binding.offerPostcodeText.addTextChangedListener(textWatcher)
    // When the helper's callback fires, the delegate opens branded signup with the same flag the
    // success dialog uses.
    VerificationHelper.setupResultForVerification(
        childFragmentManager, this, requireContext()
    ) { with(brandedSignupDelegate) { navigateToBrandedSignup(true) } }
  }
}
