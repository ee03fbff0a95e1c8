/*
 * Lets the user switch the app's lock screen on or off behind a biometric check, from a bottom
 * sheet. Two collectors on activity-scoped view models drive it. The settings state chooses which
 * button is shown, or opens an error, or dismisses the sheet on Finished. The auth state, once
 * authentication succeeds while an enable or disable request is pending, applies that action. A
 * button click records the request, marks the action as awaited, then shows the prompt. When
 * enrollment is required, the enable button opens system settings instead, and the returned result
 * decides whether to enable.
 */
package com.garmerio.smokefree.lock.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.lock.LockScreenManager
import com.garmerio.smokefree.lock.models.AuthenicationAction
import com.garmerio.smokefree.lock.models.BioMetricAuthenticationViewModel
import com.garmerio.smokefree.lock.models.BiometricAuthenticationState
import com.garmerio.smokefree.lock.models.LockScreenSettingsViewModel
import com.garmerio.smokefree.lock.models.LockScreenState
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import com.garmerio.smokefree.ui.main.MainActivityInterface

import kotlinx.android.synthetic.main.fragment_setup_enable_lock_screen.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LockScreenSettingsBottomSheetFragment : BaseBottomSheetFragment(R.layout.fragment_setup_enable_lock_screen) {
    /**
     * Created in onCreate and used only through safe calls, so a call made before then does
     * nothing.
     */
    private var bioMetricHandler: BiometricPrompt? = null
    private val lockScreenManager: LockScreenManager by inject()
    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity
     * and outlives the sheet.
     */
    private val lockScreenSettingsViewModel : LockScreenSettingsViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity()) }
    )
    private val bioMetricAuthViewModel: BioMetricAuthenticationViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity()) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws IllegalStateException if the sheet is not shown as a child
        // fragment; the callbacks come from the shared auth view model, so results reach the
        // authState collector.
        bioMetricHandler = BiometricPrompt(requireParentFragment(), bioMetricAuthViewModel.authenticationCallbacks())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().close_btn.visibility = View.VISIBLE
        requireView().close_btn.setOnClickListener {
            dismiss()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                lockScreenSettingsViewModel.currentState.collect {
                    when (it) {
                        LockScreenState.Errored -> showError(getString(R.string.generic_error))
                        LockScreenState.Enrolled -> showDisableMode()
                        LockScreenState.Inactive -> showEnableMode()
                        LockScreenState.Unsupported -> showError(getString(R.string.support))
                        // Shows the same enable button, but its click opens system enrollment
                        // instead of the biometric prompt.
                        LockScreenState.EnrollmentRequired -> showEnableMode(launchEnrollment = true)
                        LockScreenState.Finished -> {
                            // currentState is read through value, so a new collector gets the
                            // latest state at once; resetting here keeps a Finished value from
                            // instantly dismissing the next sheet.
                            lockScreenSettingsViewModel.reset()
                            lifecycleScope.launch(Dispatchers.Main) {
                                dismiss()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        // The refreshed state is not read here; it reaches the UI through the currentState
        // collector above.
        lifecycleScope.launch(Dispatchers.IO) {
            lockScreenSettingsViewModel.refreshLockScreenState()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                bioMetricAuthViewModel.authState.collect {
                    when (it) {
                        is BiometricAuthenticationState.Authenticated -> {
                            // Authentication only counts while an enable or disable request is
                            // pending; otherwise the auth state is simply locked again.
                            if (listOf(LockScreenState.EnableRequested, LockScreenState.DisabledRequested).contains(lockScreenSettingsViewModel.currentState.value)) {
                                authenticated(it.action)
                            } else {
                                bioMetricAuthViewModel.lock()
                            }
                        }
                        is BiometricAuthenticationState.AwaitingAuthentication -> {}
                        is BiometricAuthenticationState.Errored -> showError(it.message)
                        is BiometricAuthenticationState.Failed -> showError(getString(R.string.generic_error))
                        is BiometricAuthenticationState.Cancelled -> resetAuth()
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * The click listener keeps the launchEnrollment value from this call, and each new state
     * emission installs a fresh listener and re-enables the button.
     */
    private fun showEnableMode(launchEnrollment : Boolean = false) {
        lifecycleScope.launch(Dispatchers.Main) {
            requireView().disable_lock_screen_btn.visibility = View.GONE
            requireView().enable_lock_screen_btn.visibility = View.VISIBLE
            requireView().enable_lock_screen_btn.isEnabled = true
            requireView().enable_lock_screen_btn.setOnClickListener {
                // Disabled on click so repeated taps cannot start a second request before the next
                // state arrives.
                requireView().enable_lock_screen_btn.isEnabled = false
                if (launchEnrollment) {
                    startEnrollment()
                } else {
                    lockScreenSettingsViewModel.enableRequested()
                    showBioMetricPrompt(AuthenicationAction.Enable)
                }
            }
        }
    }

    private fun showDisableMode() {
        lifecycleScope.launch(Dispatchers.Main) {
            requireView().enable_lock_screen_btn.visibility = View.GONE
            requireView().disable_lock_screen_btn.visibility = View.VISIBLE
            requireView().disable_lock_screen_btn.isEnabled = true
            requireView().disable_lock_screen_btn.setOnClickListener {
                requireView().disable_lock_screen_btn.isEnabled = false
                // The request goes ahead only while the fragment is attached to an activity.
                activity?.let {
                    lockScreenSettingsViewModel.disableRequested()
                    lockScreenManager.disableRequested()
                    showBioMetricPrompt(AuthenicationAction.Disable)
                }
            }
        }
    }

    private fun showBioMetricPrompt(action: AuthenicationAction) {
        // The action is recorded before the prompt opens, so the Authenticated state can carry it
        // back to authenticated().
        bioMetricAuthViewModel.awaitAuthentication(action)
        bioMetricHandler?.authenticate(bioMetricAuthViewModel.manager.authDialog())
    }

    private fun authenticated(action: AuthenicationAction) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Safe cast: mai is null when the host activity does not implement
            // MainActivityInterface, and it is passed on as is.
            val mai = requireActivity() as? MainActivityInterface
            if (action == AuthenicationAction.Enable) {
                lockScreenSettingsViewModel.enableLockScreen(mai)
            } else if (action == AuthenicationAction.Disable) {
                lockScreenSettingsViewModel.disableLockScreen(mai)
            }
            // Runs after either branch, so every successful authentication ends the flow.
            resetAuth()
        }
    }

    private fun showError(message: String) {
        // The prompt is cancelled first, so it and the error dialog are not shown together.
        bioMetricHandler?.cancelAuthentication()
        lifecycleScope.launch(Dispatchers.Main) {
            MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(R.string.error)
                setMessage(message)
                // Both the OK button and cancelling the dialog call resetAuth, so any way of
                // leaving the error ends the flow.
                setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, i: Int ->
                    dialogInterface.dismiss()
                    resetAuth()
                }
                setOnCancelListener {
                    it.dismiss()
                    resetAuth()
                }
            }.show()
        }
    }

    private fun resetAuth() {
        lockScreenManager.reset()
        bioMetricAuthViewModel.lock()
        lockScreenSettingsViewModel.finish()
    }

    /**
     * Picks the enrollment screen by API level. On R (30) and up it opens biometric enrollment
     * limited to the manager's allowed methods. On P (28) and 29 it opens fingerprint enrollment,
     * and below that the general security settings. For example, API 29 gets
     * ACTION_FINGERPRINT_ENROLL.
     */
    private fun startEnrollment() {
        val intent: Intent?
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                intent =
                    Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                        putExtra(
                            Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                            lockScreenSettingsViewModel.manager.allowedAuthenricationMethods
                        )
                    }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                intent =
                    Intent(Settings.ACTION_FINGERPRINT_ENROLL)
            }
            else -> {
                intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
            }
        }
        // Request code 4444 is matched again in onActivityResult.
        @Suppress("DEPRECATION")
        startActivityForResult(intent, 4444)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 4444, RESULT_OK counts as enrolled. Settings screens left with back
        // navigation return another result, so the enrolment state is checked again then.
        if (requestCode == 4444) {
            // Worked case: the user adds a fingerprint and then presses back, giving
            // RESULT_CANCELED. The refresh then yields Inactive, so the lock is enabled. If the
            // state is still EnrollmentRequired, an error is shown instead.
            lifecycleScope.launch(Dispatchers.IO) {
                if (resultCode != Activity.RESULT_OK) {
                    // The refresh runs on this IO coroutine before value is read on the next line,
                    // so the check sees the re-read state.
                    lockScreenSettingsViewModel.refreshLockScreenState()
                }
                val state = lockScreenSettingsViewModel.currentState.value
                if (resultCode == Activity.RESULT_OK || state == LockScreenState.Inactive) {
                    val mai = requireActivity() as? MainActivityInterface
                    lockScreenSettingsViewModel.enableLockScreen(mai)
                } else if (state == LockScreenState.EnrollmentRequired) {
                    // The error dialog is built on the main dispatcher because this block runs on
                    // IO.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showError(getString(R.string.lock_screen_enrollment_required))
                    }
                }
            }
        } else {
            // Any other request code shows the enrollment-required error.
            showError(getString(R.string.lock_screen_enrollment_required))
        }
    }

    companion object {
    }
}
