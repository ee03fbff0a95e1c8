/*
 * Shows an onboarding invite screen driven by the view model's invite status, or skips ahead to
 * the splash screen. The fragment first observes the status and then starts the view model's init
 * on the IO dispatcher, so the observer is in place before any status arrives. An invite is
 * displayed only when its deep link carries a voucher query parameter. Otherwise, and for
 * ineligible users, the invite is marked as seen and the app moves on. Accepting stores the
 * voucher as the sign-up code and navigates to authorization.
 */
package com.garmerio.smokefree.ui.main.childs.setup

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.onboarding.model.OnboardingInvite
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.onboarding.model.OnboardingInviteStatus
import com.garmerio.smokefree.onboarding.viewmodel.OnboardingInviteViewModel
import kotlinx.android.synthetic.main.fragment_onboarding_invite.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingInviteFragment :
  MainFragment(R.layout.fragment_onboarding_invite) {

  private val viewModel by viewModel<OnboardingInviteViewModel>()
  private val sharedPreferences: RepositorySharedPreferences by inject()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.onboardingInviteStatus.observe(viewLifecycleOwner) { status ->
      when (status) {
        is OnboardingInviteStatus.Invited -> display(status.invite)
        is OnboardingInviteStatus.Ineligible -> proceedOnBoarding()
        is OnboardingInviteStatus.Unknown -> waiting()
      }
    }

    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
      viewModel.init()
    }
  }

  private fun display(invite: OnboardingInvite) {
    // For example, a link ending in ?voucher=ABC gives "ABC", while a null link or one without
    // that parameter gives null.
    val voucher = invite.deepLinkUrl?.let { Uri.parse(it).getQueryParameter("voucher") }

    if (voucher == null) {
      proceedOnBoarding()
      return
    }

    loadImage(invite.image.url)
    requireView().txtTitle.text = invite.title
    requireView().txtTitle.isVisible = true

    requireView().txtSubtitle.text = invite.body
    requireView().txtSubtitle.isVisible = true

    requireView().acceptAction.text = invite.yes
    requireView().acceptAction.isVisible = true

    requireView().declineAction.text = invite.no
    requireView().declineAction.isVisible = true

    // Listeners are bound only once a voucher is known, so the accept click always has a non-null
    // code to store.
    setupActionListeners(voucher)
    loaded()
  }

  private fun loadImage(url: String?) {
    Glide.with(this)
      .load(url)
      // drawable resource shown when the image fails to load
      .error(2131231297)
      .into(requireView().imgLogo)
  }

  private fun setupActionListeners(voucher: String) {
    requireView().run {
      declineAction.setOnClickListener { proceedOnBoarding() }
      acceptAction.setOnClickListener {
        // Preferences are written before navigating, so later screens already see the seen flag
        // and the sign-up code.
        sharedPreferences.apply {
          hasSeenOnboardingInvite = true
          setHasEnteredAppViaSignUpCodeLink(true)
          setSignUpCode(voucher)
        }

        val direction = OnboardingInviteFragmentDirections.authorizationFragment()
        navigateTo(direction)
      }
    }
  }

  private fun waiting() {
    requireView().progressBar.isVisible = true
  }

  private fun loaded() {
    requireView().progressBar.isVisible = false
  }

  private fun proceedOnBoarding() {
    // Runs on the main dispatcher, so the preference write and the navigation happen on the UI
    // thread whichever thread calls this.
    lifecycleScope.launch(Dispatchers.Main) {
      sharedPreferences.hasSeenOnboardingInvite = true
      val direction = OnboardingInviteFragmentDirections.splashFragment()
      navigateTo(direction)
    }
  }
}
