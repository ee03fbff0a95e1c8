/*
 * Shows a bottom sheet where the user sets the clinic privacy warning preference with a checkbox.
 * The account's stored value is read once on the IO dispatcher and fills both the checkbox and
 * shouldShowPrivacyWarning. Continue saves that field and then, on the main thread, notifies the
 * delegate and dismisses. Close notifies and dismisses without saving.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.Deeplinks
import com.garmerio.smokefree.interfaces.CommunityWarningDelegate
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.tools.extensions.handleUrlClicks
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull
import org.koin.android.ext.android.inject

class CommunityWarningBottomDialog(private val delegate: CommunityWarningDelegate?) :
    BaseBottomSheetFragment(R.layout.fragment_community_warning) {
    /**
     * Holds the checkbox state. It stays null until the account value loads or the user toggles
     * the box, and while it is null the continue button does nothing.
     */
    private var shouldShowPrivacyWarning: Boolean? = null

    private val accountManager: AccountManager by inject()
    private val preferencesManager: PreferencesManager by inject()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        doSilently { analyticsTracker.analytics.logScreenViewEvent("clinic_privacy") }

        // Any state change relabels continue, including the one the account load makes when it
        // flips the box.
        requireView().findViewById<CheckBox>(R.id.clinic_privacy_warning_checkbox)
            .setOnCheckedChangeListener { _, isChecked ->
                requireView().findViewById<MaterialButton>(R.id.btn_continue).text =
                    getString(R.string.apply_changes)
                shouldShowPrivacyWarning = isChecked
            }
        requireView().findViewById<ImageView>(R.id.close_btn).apply {
            visibility = View.VISIBLE
            // Closing saves nothing but still calls onComplete, so the delegate gets the same
            // callback as after a save.
            setOnClickListener {
                delegate?.onComplete()
                dismiss()
            }
        }
        requireView().findViewById<MaterialButton>(R.id.btn_continue).setOnClickListener {
            shouldShowPrivacyWarning?.let {
                // The write runs on IO. The nested Main launch runs the delegate call and dismiss
                // on the UI thread only after the write returns.
                lifecycleScope.launch(Dispatchers.IO) {
                    preferencesManager.saveClinicPrivacyWarning(it)
                    lifecycleScope.launch(Dispatchers.Main) {
                        delegate?.onComplete()
                        dismiss()
                    }
                }
            }
        }
        // Fetch previous setting
        lifecycleScope.launch(Dispatchers.IO) {
            // Only the first account emission is read. A null account, null preferences or null
            // flag leaves the field and checkbox unchanged.
            accountManager.getAccount().firstOrNull()?.preferences?.hideClinicPrivacyWarning?.let {
                shouldShowPrivacyWarning = it
                lifecycleScope.launch(Dispatchers.Main) {
                    requireView().findViewById<CheckBox>(R.id.clinic_privacy_warning_checkbox).isChecked = it
                }
            }
        }
        // Handle markdown
        requireView().findViewById<TextView>(R.id.clinic_privacy_footer).apply {
            setMarkdown(
                getString(
                    R.string.help_improve_smokefree,
                    Deeplinks.ClinicGuidelines.name,
                    Deeplinks.CustomerSupport.name
                )
            )
            // The footer string uses the enum names as link targets, so a clicked URL is matched
            // against those same names. Any other URL is ignored.
            handleUrlClicks { url ->
                when (url) {
                    Deeplinks.ClinicGuidelines.name -> delegate?.onDisplayCommunityGuidelines()
                    Deeplinks.CustomerSupport.name -> delegate?.onDisplaySupport()
                }
            }
        }
    }
}
