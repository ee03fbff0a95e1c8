/*
 * Shows the quit-for-good opt-in screen, offering a link to the not-low-income screen or a button
 * that starts the upgrade through the code validator view model. An opt-in tap disables the
 * button, shows progress, logs analytics and hands over success and error callbacks. Either
 * callback restores the button and progress, then navigates to branded signup or shows a snackbar.
 */
package com.garmerio.smokefree.pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.delegate.BrandedSignupDelegate
import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.auth.viewmodel.CodeValidatorViewModel
import com.garmerio.smokefree.databinding.FragmentQuitForGoodOptInBinding
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuitForGoodOptInFragment : MainFragment(R.layout.fragment_quit_for_good_opt_in) {

  private lateinit var binding: FragmentQuitForGoodOptInBinding
  private val codeValidatorViewModel: CodeValidatorViewModel by viewModel()
  private val brandedSignupDelegate: BrandedSignupDelegate by inject()
  private val quitForGoodAnalytics: QuitForGoodAnalyticsTracker by inject()

  /**
   * Disabling the button until a callback runs stops repeat taps from starting another upgrade.
   */
  private fun exitToStartCodeValidationFlow() {
    with(binding) {
      optInBtn.isEnabled = false
      quitForGoodProgress.visibility = View.VISIBLE
    }
    quitForGoodAnalytics.logOptInEvent()
    codeValidatorViewModel.upgradeWithQuitForGood(
      doOnSuccess = quitForGoodSuccess(),
      doOnError = quitForGoodError()
    )
  }

  /**
   * Work is launched on the main dispatcher in lifecycleScope so the view updates run on the UI
   * thread and are tied to the fragment's lifecycle.
   */
  private fun quitForGoodError(): (SignUpError?) -> Unit = {
    lifecycleScope.launch(Dispatchers.Main) {
      binding.optInBtn.isEnabled = true
      binding.quitForGoodProgress.visibility = View.GONE
      // A null error falls back to the generic string resource.
      if (it == null) {
        Snackbar.make(binding.optInLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show()
        return@launch
      }

      // Non-empty message text takes precedence over the messageId resource.
      if (!it.message.isNullOrEmpty()) {
        Snackbar.make(binding.optInLayout, it.message, Snackbar.LENGTH_SHORT).show()
      } else {
        Snackbar.make(binding.optInLayout, it.messageId, Snackbar.LENGTH_SHORT).show()
      }
    }
  }

  private fun quitForGoodSuccess(): (String?) -> Unit = {
    lifecycleScope.launch(Dispatchers.Main) {
      binding.optInBtn.isEnabled = true
      binding.quitForGoodProgress.visibility = View.GONE
      // `with` puts the delegate's extension in scope so it runs against this fragment.
      with(brandedSignupDelegate) {
        this@QuitForGoodOptInFragment.navigateToBrandedSignup(false)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The fragment attaches the returned root itself, so the view is inflated with attachToRoot
    // false.
    binding = FragmentQuitForGoodOptInBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.proNotLowIncomeBtn.setOnClickListener {
      quitForGoodAnalytics.logNotLowIncomeClick()
      navigateTo(QuitForGoodOptInFragmentDirections.proNotLowIncomeFragment())
    }
    binding.optInBtn.setOnClickListener {
      exitToStartCodeValidationFlow()
    }
  }
}
