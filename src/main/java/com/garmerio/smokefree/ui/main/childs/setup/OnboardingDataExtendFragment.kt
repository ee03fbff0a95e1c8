/*
 * Collects a yes-or-no choice from a radio group, passes it to the deletion view model, sets a
 * preferences flag saying this screen was seen, then navigates to the splash destination. The
 * radio listener stores the choice and enables the continue button, and the click handler does
 * nothing until a choice exists.
 */
package com.garmerio.smokefree.ui.main.childs.setup

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.diga.viewmodel.DiGADeletionViewModel
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingDataExtendFragment :
    MainFragment(
        layoutId = R.layout.fragment_onboarding_data_extend,
    ) {
    private val sharedPreferences: RepositorySharedPreferences by inject()
    private val deletionViewModel: DiGADeletionViewModel by viewModel()
    /**
     * Null means no option has been picked yet, so clicks on continue are ignored while it stays
     * null.
     */
    private var shouldExtendData: Boolean? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView()
            .findViewById<RadioGroup>(R.id.data_extend_options)
            .setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.data_extend_option_dont -> shouldExtendData = false
                    R.id.data_extend_option_do -> shouldExtendData = true
                }
                val continueBtn = requireView().findViewById<MaterialButton>(R.id.btn_continue)
                toggleState(continueBtn, true)
            }
        requireView().findViewById<MaterialButton>(R.id.btn_continue).setOnClickListener {
            shouldExtendData?.let { shouldExtendData ->
                lifecycleScope.launch(Dispatchers.IO) {
                    deletionViewModel.setDataExtension(shouldExtendData)
                    sharedPreferences.hasSeenOnboardingDataExtend = true
                    // Navigation is sent back to the main dispatcher because fragment navigation
                    // touches UI state.
                    lifecycleScope.launch(Dispatchers.Main) {
                        navigateTo(OnboardingDataExtendFragmentDirections.splashFragment())
                    }
                }
            }
        }
    }

    /**
     * Enabled buttons are drawn fully opaque and disabled ones at half opacity, judged from the
     * isEnabled value just set.
     */
    private fun toggleState(btn: MaterialButton, isActive: Boolean) {
        btn.isEnabled = isActive
        btn.alpha = if (btn.isEnabled) 1f else 0.5f
    }
}
