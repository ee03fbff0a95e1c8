/*
 * Runs a biometric lock screen. The unlock button disables itself and calls lock() on a view model
 * shared with the activity. The fragment collects that view model's authState and reacts to each
 * state. Locked opens the biometric prompt. Authenticated with Unlock or Enable records success
 * and moves to the splash screen after a second. Failure, error or cancel re-enables the button.
 * The prompt reports back through the view model's callbacks, so authState is the only path
 * results take into this UI.
 */
package com.garmerio.smokefree.lock.ui

import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.lock.models.AuthenicationAction
import com.garmerio.smokefree.lock.models.BioMetricAuthenticationViewModel
import com.garmerio.smokefree.lock.models.BiometricAuthenticationState
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LockScreenFragment : MainFragment(R.layout.fragment_setup_lock) {

    private var bioMetricHandler: BiometricPrompt? = null
    internal val bioMetricAuthViewModel by sharedViewModel<BioMetricAuthenticationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One prompt is built per fragment instance, wired to the view model's callbacks, and
        // reused for every authenticate call.
        bioMetricHandler = BiometricPrompt(
            this,
            bioMetricAuthViewModel.authenticationCallbacks()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.unlock).setOnClickListener {
            // Disabled so repeated taps cannot start overlapping prompts; showError and cancelled
            // turn it back on, and proceed hides it.
            requireView().findViewById<MaterialButton>(R.id.unlock).isEnabled = false
            bioMetricAuthViewModel.lock()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle: it stops when the view is destroyed and
            // restarts if it is created again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Uses identity, not equality: only the very same object emitted twice in a row is
                // dropped, so a repeated Locked opens the prompt once.
                bioMetricAuthViewModel.authState.distinctUntilChanged { old, new ->
                    return@distinctUntilChanged old === new
                }.collect { state ->
                    when (state) {
                        BiometricAuthenticationState.Locked -> showBioMetricPrompt()
                        is BiometricAuthenticationState.Authenticated -> {
                            // Authenticated states carrying any other action are ignored here.
                            if (state.action == AuthenicationAction.Unlock ||
                                state.action == AuthenicationAction.Enable
                            ) {
                                proceed()
                            }
                        }
                        is BiometricAuthenticationState.Failed -> {
                            showError(getString(R.string.generic_error))
                        }
                        is BiometricAuthenticationState.Errored -> showError(state.message)
                        BiometricAuthenticationState.Cancelled -> cancelled()
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }
    }

    fun proceed() {
        // The success call runs on the IO dispatcher, while each UI change is posted back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            bioMetricAuthViewModel.successfullyAuthenticated()
            lifecycleScope.launch(Dispatchers.Main) {
                requireView().findViewById<MaterialButton>(R.id.unlock).visibility = View.GONE
            }
            // Keeps the screen up for 1000 ms after the button is hidden, before navigating.
            delay(1000)
            lifecycleScope.launch(Dispatchers.Main) {
                navigateTo(LockScreenFragmentDirections.splashFragment())
            }
        }
    }

    fun showError(message: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Re-enabled before the dialog so the user can retry after dismissing it.
            requireView().findViewById<MaterialButton>(R.id.unlock).isEnabled = true
            val builder = MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(R.string.authentication_failed)
                setMessage(message)
                setPositiveButton(R.string.okay) { dialog, which ->
                    dialog.dismiss()
                }
            }
            builder.show()
        }
    }

    fun cancelled() {
        lifecycleScope.launch(Dispatchers.Main) {
            requireView().findViewById<MaterialButton>(R.id.unlock).isEnabled = true
        }
    }

    fun showBioMetricPrompt() {
        // The pending action is set to Unlock before the prompt opens; the Authenticated branch
        // above checks that action.
        bioMetricAuthViewModel.awaitAuthentication(AuthenicationAction.Unlock)
        bioMetricHandler?.authenticate(
            bioMetricAuthViewModel.manager.authDialog()
        )
    }
}
