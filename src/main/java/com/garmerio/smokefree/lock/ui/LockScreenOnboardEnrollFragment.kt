/*
 * Onboarding screen that offers to turn on the app lock, or to skip it. While the view exists it
 * collects two flows. The lock-screen settings state picks the button mode or error to show, and
 * the shared biometric auth state reacts to prompt results. Tapping enable either opens system
 * enrollment, whose result enables the lock or re-reads state, or shows the BiometricPrompt.
 * Reaching Enrolled, or authenticating for Enable, marks onboarding as seen and navigates to
 * splash. Errors and cancels lock the auth view model and bring back the enable button.
 */
package com.garmerio.smokefree.lock.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.lock.models.AuthenicationAction
import com.garmerio.smokefree.lock.models.BioMetricAuthenticationViewModel
import com.garmerio.smokefree.lock.models.BiometricAuthenticationState
import com.garmerio.smokefree.lock.models.LockScreenSettingsViewModel
import com.garmerio.smokefree.lock.models.LockScreenState
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainActivityInterface
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LockScreenOnboardEnrollFragment : MainFragment(R.layout.fragment_setup_enable_lock_screen) {

    private val sharedPreferences: RepositorySharedPreferences by inject()
    private val lockScreenSettingsViewModel by viewModel<LockScreenSettingsViewModel>()
    private var enrollmentRequestHandler: ActivityResultLauncher<Intent>? = null
    private var bioMetricHandler: BiometricPrompt? = null
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()
    /**
     * Koin's sharedViewModel scopes this to the activity, so the auth state it holds outlives this
     * fragment.
     */
    private val bioMetricAuthViewModel by sharedViewModel<BioMetricAuthenticationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doSilently { analyticsTracker.logOnBoardingLockSettings() }
        // Activity result launchers must be registered before the fragment is started, so this
        // happens in onCreate rather than when enrollment is launched.
        enrollmentRequestHandler = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the lock is enabled off the main thread, and the state change
                // reaches the currentState collector below.
                lifecycleScope.launch(Dispatchers.IO) {
                    lockScreenSettingsViewModel.enableLockScreen(requireActivity() as? MainActivityInterface)
                }
            } else {
                // Any other result, including backing out of settings, re-reads the state so the
                // buttons match what the system now holds. The error dialog also resets auth.
                lifecycleScope.launch(Dispatchers.IO) {
                    lockScreenSettingsViewModel.refreshLockScreenState()
                }
                showError(getString(R.string.generic_error))
            }
        }
        // The callbacks come from the shared view model, so prompt outcomes arrive here only
        // through its authState flow.
        bioMetricHandler = BiometricPrompt(this, bioMetricAuthViewModel.authenticationCallbacks())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.skip_button).visibility =
            View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.skip_button)
            .setOnClickListener {
                // Skipping still records onboarding as seen, so it is not offered again, and
                // leaves without enabling anything.
                sharedPreferences.hasSeenOnboardingLockScreen = true
                navigateTo(LockScreenFragmentDirections.splashFragment())
            }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED, so it stops once the
            // view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                lockScreenSettingsViewModel.currentState.collect {
                    when (it) {
                        LockScreenState.Enrolled -> {
                            // An already Enrolled state goes straight to authenticated(), which
                            // enables the lock and leaves the screen.
                            authenticated()
                        }

                        LockScreenState.Inactive -> {
                            showEnableMode()
                        }

                        LockScreenState.Errored -> {
                            showError(getString(R.string.generic_error))
                        }

                        LockScreenState.Unsupported -> {
                            showError(getString(R.string.support))
                        }

                        LockScreenState.EnrollmentRequired -> {
                            // In this mode the enable button opens system enrollment instead of
                            // the biometric prompt.
                            showEnableMode(startEnrollement = true)
                        }

                        LockScreenState.Unknown -> {
                            showEnableMode()
                        }

                        else -> {}
                    }
                }
            }
        }
        // The initial state read is tied to the fragment's lifecycle rather than the view's, and
        // its result reaches the collector above.
        lifecycleScope.launch(Dispatchers.IO) {
            lockScreenSettingsViewModel.refreshLockScreenState()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                bioMetricAuthViewModel.authState.collect { authState ->
                    when (authState) {
                        is BiometricAuthenticationState.Authenticated -> {
                            when (authState.action) {
                                // Only Enable authentications finish onboarding. Other actions on
                                // the shared view model are ignored here.
                                AuthenicationAction.Enable -> authenticated()
                                else -> {}
                            }
                        }
                        is BiometricAuthenticationState.Errored -> {
                            showError(authState.message)
                        }
                        is BiometricAuthenticationState.Failed -> {
                            showError(getString(R.string.generic_error))
                        }
                        BiometricAuthenticationState.Cancelled -> {
                            cancelled()
                        }
                        // Locked and AwaitingAuthentication need no UI change.
                        BiometricAuthenticationState.Locked -> {}
                        is BiometricAuthenticationState.AwaitingAuthentication -> {}
                    }
                }
            }
        }
    }

    private fun showEnableMode(startEnrollement: Boolean = false) {
        // The work is posted to Main because callers run on IO coroutines as well as on the main
        // thread. Each call replaces the click listener, so the latest startEnrollement value
        // wins.
        lifecycleScope.launch(Dispatchers.Main) {
            requireView().findViewById<MaterialButton>(R.id.disable_lock_screen_btn).visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.enable_lock_screen_btn).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.enable_lock_screen_btn).isEnabled = true
            requireView().findViewById<MaterialButton>(R.id.enable_lock_screen_btn)
                .setOnClickListener {
                    // The button is disabled on tap to block repeat taps. It is enabled again only
                    // when showEnableMode runs next, for example after an error or cancel.
                    requireView().findViewById<MaterialButton>(R.id.enable_lock_screen_btn).isEnabled =
                        false
                    if (startEnrollement) startEnrollment() else {
                        lockScreenSettingsViewModel.enableRequested()
                        authorise()
                    }
                }
        }
    }

    private fun authorise() {
        // The pending action is marked as Enable before the prompt appears, which the authState
        // collector checks before finishing onboarding.
        bioMetricAuthViewModel.awaitAuthentication(AuthenicationAction.Enable)
        bioMetricHandler?.authenticate(
            bioMetricAuthViewModel.manager.authDialog()
        )
    }

    private fun authenticated() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Any state other than EnableRequested or Enrolled leads to disabling the lock; those
            // two lead to enabling it.
            if (lockScreenSettingsViewModel.currentState.value != LockScreenState.EnableRequested && lockScreenSettingsViewModel.currentState.value != LockScreenState.Enrolled) {
                lockScreenSettingsViewModel.disableLockScreen(requireActivity() as? MainActivityInterface)
            } else lockScreenSettingsViewModel.enableLockScreen(requireActivity() as? MainActivityInterface)
            // The flag is written only after enable or disable returns, so leaving early does not
            // mark onboarding as seen.
            sharedPreferences.hasSeenOnboardingLockScreen = true
            // Navigation is posted back to Main because this coroutine runs on IO.
            lifecycleScope.launch(Dispatchers.Main) {
                navigateTo(LockScreenFragmentDirections.splashFragment())
            }
        }
    }

    private fun showError(message: String) {
        // Resetting first means the enable button is usable again behind the dialog.
        resetAuth()
        lifecycleScope.launch(Dispatchers.Main) {
            MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(R.string.lock_enroll_title)
                setMessage(message)
                setPositiveButton(R.string.Ok) { dialog, _ ->
                    dialog.dismiss()
                }
                // Back or an outside tap dismisses the dialog the same way as OK.
                setOnCancelListener {
                    it.dismiss()
                }
            }.show()
        }
    }

    private fun cancelled() {
        resetAuth()
    }

    private fun resetAuth() {
        bioMetricAuthViewModel.lock()
        // The default argument restores prompt mode, even if the button was in enrollment mode,
        // until a new state arrives.
        showEnableMode()
    }

    private fun startEnrollment() {
        // API 30+ uses biometric enrollment limited to the manager's allowed authenticators. API
        // 28–29 falls back to fingerprint enrollment. Older versions open the general security
        // settings.
        val intent = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                    putExtra(
                        Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                        lockScreenSettingsViewModel.manager.allowedAuthenricationMethods
                    )
                }
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Intent(Settings.ACTION_FINGERPRINT_ENROLL)
            }

            else -> {
                Intent(Settings.ACTION_SECURITY_SETTINGS)
            }
        }
        // The outcome is handled by the callback registered in onCreate.
        enrollmentRequestHandler?.launch(intent)
    }
}
