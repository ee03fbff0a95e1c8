/*
 * Shows the experiment screen of the control section. Two cards each open a bottom-sheet info
 * dialog. A prompt banner is shown or hidden depending on whether the injected prompts interactor
 * returns a trial prompt. The prompt is fetched on the IO dispatcher in the fragment's lifecycle
 * scope, and a nested launch on Main then updates the banner view.
 */
package com.garmerio.smokefree.control

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.interactor.DashboardPromptsInteractor
import com.garmerio.smokefree.dashboard.ui.cards.PromptBannerView
import com.garmerio.smokefree.diga.models.PromptModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ExperimentFragment : Fragment(R.layout.fragment_control_experiment) {

    private val dashboardPromptsInteractor: DashboardPromptsInteractor by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialCardView>(R.id.card_control_experiment_info).setOnClickListener {
            // The dialogs go through childFragmentManager and use tags from string resources, so
            // they belong to this fragment.
            ExperimentInfoFragment().show(childFragmentManager, getString(R.string.tag_control_experiment_info))
        }
        requireView().findViewById<MaterialCardView>(R.id.card_control_experiment_cessation).setOnClickListener {
            TipsTricksInfoFragment().show(childFragmentManager, getString(R.string.tag_control_tips_tricks_info))
        }
        displayeProBanners()
    }

    /**
     * The work is tied to lifecycleScope, so it is cancelled when the fragment's lifecycle ends.
     */
    private fun displayeProBanners() {
        lifecycleScope.launch(Dispatchers.IO) {
            val promptBannerModel = trialPrompts()
            // The banner view is touched only from this Main launch, because views must be changed
            // on the main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                promptBannerModel?.let {
                    requireView().findViewById<PromptBannerView>(R.id.control_prompt_banner_view)
                        .apply {
                            visibility = View.VISIBLE
                            bindView(it)
                        }
                } ?: run {
                    // A missing prompt and a failed fetch both end here and hide the banner.
                    requireView().findViewById<PromptBannerView>(R.id.control_prompt_banner_view).visibility = View.GONE
                }
            }
        }
    }

    private suspend fun trialPrompts(): PromptModel? {
        // The interactor's result is destructured into a prompt and an error. A prompt is returned
        // only when it is present and the error is null.
        val (prompt, error) = dashboardPromptsInteractor.trialPrompts()
        prompt?.let {
            if (error == null) return prompt
        }
        return null
    }
}
