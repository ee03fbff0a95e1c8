/*
 * Base class for the main screens' fragments. It lazily injects its helpers through Koin and sets
 * a move shared-element enter transition when created. The main field points at the host activity
 * only between onAttach and onDetach, and only when that host implements MainActivityInterface;
 * otherwise it stays null. Subclasses wrap billing actions in checkIfBillingDisrupted, which shows
 * a dialog instead of running the action while remote config reports a disruption.
 */
package com.garmerio.smokefree.ui.main

import android.content.Context
import android.os.Bundle
import android.transition.TransitionInflater

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.accessibility.AccessibilityHelper
import com.garmerio.smokefree.tools.accessibility.AccessibilityHelperProvider
import com.garmerio.smokefree.tools.extensions.launchEmailClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

abstract class MainFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    private val accessibilityHelperProvider: AccessibilityHelperProvider by inject()
    /**
     * Reads are delegated to the injected provider, so the provider is resolved on first access.
     */
    val accessibilityHelper: AccessibilityHelper
            by accessibilityHelperProvider

    private val screenViewAnalyticsTracker: ScreenViewAnalyticsTracker by inject()
    private val remoteConfigManager: RemoteConfigManager by inject()

    var main: MainActivityInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(
                android.R.transition.move
            )
    }

    /**
     * The proceed block is never called while billing is disrupted; the dialog is shown in its
     * place.
     */
    fun checkIfBillingDisrupted(proceed: () -> Unit) {
        if (remoteConfigManager.isBillingDisrupted()) {
            displayBillingDisrupted()
            return
        }
        proceed()
    }

    fun displayBillingDisrupted() {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.main_billing_disrupted)
            .setNegativeButton(R.string.base_email) { _, _ ->
                requireActivity().launchEmailClient()
            }
            .setPositiveButton(R.string.base_ok, null)
            .show()
    }


    /**
     * The caller does not wait, and the block is cancelled with the fragment's lifecycleScope.
     */
    fun doSilently(logEvent: suspend () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            logEvent()
        }
    }

    fun navigateToEmergencyMenu() {
        val activity = activity
        try {
            // Hosts other than MainActivity are ignored, and any exception from navigation is
            // printed rather than rethrown.
            if (activity is MainActivity) {
                activity.navigateToEmergencyMenu()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivityInterface) {
            main = context
        }
    }

    override fun onDetach() {
        // Cleared before super.onDetach so that main never refers to a detached host.
        main = null
        super.onDetach()
    }
}
