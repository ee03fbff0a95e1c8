/*
 * Shows a bottom sheet where the user picks whether data extension is on, then saves that choice
 * through AccountManager. onViewCreated wires three controls: a radio group that records the pick
 * and enables the continue button, a close icon that dismisses the sheet, and the continue button,
 * relabelled as save, which writes the choice. The save runs on the IO dispatcher, marks the
 * onboarding preference as seen, then dismisses on Main. In parallel, the stored setting is loaded
 * in the background and the matching option is preselected, unless the user has already picked
 * one.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SettingsDataExtendBottomDialog : BaseBottomSheetFragment(R.layout.fragment_onboarding_data_extend) {

    /**
     * Stays null until the user picks an option or the stored setting loads. While it is null,
     * tapping save does nothing.
     */
    private var shouldExtendData: Boolean? = null
    private val sharedPreferences: RepositorySharedPreferences by inject()

    private val accountManager: AccountManager by inject()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RadioGroup>(R.id.data_extend_options).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.data_extend_option_do -> {
                    shouldExtendData = true
                }

                R.id.data_extend_option_dont -> {
                    shouldExtendData = false
                }
            }

            val button = requireView().findViewById<MaterialButton>(R.id.btn_continue)
            // Any checked change enables the button at full opacity. Nothing in this class
            // disables it again.
            toggleState(button, true)
        }

        requireView().findViewById<ImageView>(R.id.close_btn).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                dismiss()
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btn_continue).text = getString(R.string.save)
        requireView().findViewById<MaterialButton>(R.id.btn_continue).apply {
            setOnClickListener {
                shouldExtendData?.let { shouldExtend ->
                    lifecycleScope.launch(IO) {
                        // Both writes finish on IO before dismiss is posted to Main, because
                        // dismiss changes the UI.
                        accountManager.setDataExtension(shouldExtend)
                        sharedPreferences.hasSeenOnboardingDataExtend = true

                        lifecycleScope.launch(Main) {
                            dismiss()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch(IO) {
            // A null stored setting leaves both options unchecked, so save stays a no-op until the
            // user chooses.
            accountManager.dataExtensionEnabled()?.let {
                lifecycleScope.launch(Main) {
                    // A choice the user already made takes precedence over the stored one.
                    if (shouldExtendData != null) return@launch
                    shouldExtendData = it

                    // check() fires the listener above, which sets the same value again and
                    // enables the button.
                    if (it) {
                        requireView().findViewById<RadioGroup>(R.id.data_extend_options).check(
                            R.id.data_extend_option_do
                        )
                    } else {
                        requireView().findViewById<RadioGroup>(R.id.data_extend_options).check(
                            R.id.data_extend_option_dont
                        )
                    }
                }
            }
        }
    }

    private fun toggleState(
        button: MaterialButton,
        enabled: Boolean
    ) {
        button.isEnabled = enabled
        // Half opacity marks the disabled state, and full opacity the enabled one.
        button.alpha = if (button.isEnabled) 1.0f else 0.5f
    }
}
