/*
 * Shows the pro campaign advisor screen using its own view binding. It wires the contact-support
 * button to open an email client from the host activity. Once the view exists, it tells the code
 * validator view model to hide the upgrade offer.
 */
package com.garmerio.smokefree.pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.viewmodel.CodeValidatorViewModel
import com.garmerio.smokefree.databinding.FragmentProCampaignAdvisorBinding
import com.garmerio.smokefree.tools.extensions.launchEmailClient
import com.garmerio.smokefree.ui.main.MainFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class ProCampaignAdvisorFragment : MainFragment(R.layout.fragment_pro_campaign_advisor) {
    private lateinit var binding: FragmentProCampaignAdvisorBinding
    /**
     * Koin resolves this lazily, so the view model is first obtained when onViewCreated uses it.
     */
    private val codeValidatorViewModel: CodeValidatorViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding must be set here, before onViewCreated reads it; false leaves attaching the
        // returned root to the fragment manager.
        binding = FragmentProCampaignAdvisorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contactSupportBtn.setOnClickListener {
            requireActivity().launchEmailClient()
        }

        // Runs on every view creation, including when the view is recreated.
        codeValidatorViewModel.hideUpgradeOffer()
    }
}
