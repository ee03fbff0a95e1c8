/*
 * Shows an onboarding invite screen driven by the view model's status stream and by values it
 * stores in shared preferences. An Invited status fills the image, title, body and both buttons.
 * Ineligible skips straight to the splash screen, and Unknown only shows the progress bar.
 * Accepting the invite records it as seen and routes by its deep link: to authorization when the
 * link carries a voucher, to an external link handler for other links, and to the splash screen
 * when there is no link. Declining records the invite as seen and goes to the splash screen.
 */
package com.garmerio.smokefree.onboarding.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.databinding.FragmentOnboardingInviteBinding
import com.garmerio.smokefree.onboarding.model.OnboardingInvite
import com.garmerio.smokefree.onboarding.model.OnboardingInviteStatus
import com.garmerio.smokefree.onboarding.viewmodel.OnboardingInviteViewModel
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingInviteFragment : MainFragment(R.layout.fragment_onboarding_invite) {
    private val viewModel by viewModel<OnboardingInviteViewModel>()
    private val binding by viewBinding(FragmentOnboardingInviteBinding::bind)
    private val sharedPreferences by inject<RepositorySharedPreferences>()
    private val externalLinkHandler by inject<ExternalLinkHandler>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is registered before init is launched below, so the status it produces
        // reaches this branch.
        viewModel.onboardingInviteStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                is OnboardingInviteStatus.Invited -> display(status.invite)
                is OnboardingInviteStatus.Ineligible -> proceedOnBoarding()
                is OnboardingInviteStatus.Unknown -> binding.progressBar.visibility = View.VISIBLE
            }
        }

        // Runs init off the main thread; the scope is tied to the view lifecycle, so the work is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.init()
        }
    }

    private fun display(invite: OnboardingInvite) {
        binding.progressBar.visibility = View.GONE
        loadImage(invite.image.url)
        with(binding.txtTitle) {
            text = invite.title
            visibility = View.VISIBLE
        }
        with(binding.txtSubtitle) {
            text = invite.body
            visibility = View.VISIBLE
        }
        with(binding.acceptAction) {
            text = invite.yes
            visibility = View.VISIBLE
        }
        with(binding.declineAction) {
            text = invite.no
            visibility = View.VISIBLE
        }
        // Passing the id makes the per-invite key get saved along with the general seen flag.
        binding.declineAction.setOnClickListener { proceedOnBoarding(invite.id) }
        binding.acceptAction.setOnClickListener {
            dismissInvite(invite.id)
            sharedPreferences.setHasEnteredAppViaSignUpCodeLink(true)

            val deepLinkUrl = invite.deepLinkUrl
            // A deep link whose query has voucher=ABC yields ABC; a missing parameter or voucher=
            // with no value yields null, so the next branch is chosen.
            val voucherCode = deepLinkUrl
                ?.let(Uri::parse)
                ?.getQueryParameter("voucher")
                ?.takeIf { it.isNotEmpty() }

            when {
                voucherCode != null -> {
                    sharedPreferences.setSignUpCode(voucherCode)
                    navigateTo(OnboardingInviteFragmentDirections.authorizationFragment())
                }
                // The lambda given to openLink finishes the hosting activity.
                deepLinkUrl != null -> externalLinkHandler.openLink(
                    requireContext(),
                    deepLinkUrl,
                ) { requireActivity().finish() }
                else -> navigateTo(OnboardingInviteFragmentDirections.splashFragment())
            }
        }
    }

    /**
     * The per-invite key is the prefix constant followed by the id, so id 42 gives a key ending in
     * 42.
     */
    private fun dismissInvite(inviteId: String) {
        sharedPreferences.saveImmediately(HAS_SEEN_ONBOARD_INVITE, true)
        sharedPreferences.save("$ONBOARDING_INVITE$inviteId", true)
    }

    private fun loadImage(url: String) {
        Glide.with(this)
            .load(url)
            .error(R.drawable.img_onboarding_invite_error)
            .into(binding.imgLogo)
    }

    /**
     * A null id comes from the Ineligible path, where no invite exists, so only the general seen
     * flag is saved.
     */
    private fun proceedOnBoarding(inviteId: String? = null) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (inviteId != null) {
                dismissInvite(inviteId)
            } else {
                sharedPreferences.saveImmediately(HAS_SEEN_ONBOARD_INVITE, true)
            }
            navigateTo(OnboardingInviteFragmentDirections.splashFragment())
        }
    }

    /**
     * Keys for shared preferences; the second is a prefix that is joined with an invite id.
     */
    companion object {
        private const val HAS_SEEN_ONBOARD_INVITE = "has_seen_onboard_invite"
        private const val ONBOARDING_INVITE = "onboarding_imvite"
    }
}
