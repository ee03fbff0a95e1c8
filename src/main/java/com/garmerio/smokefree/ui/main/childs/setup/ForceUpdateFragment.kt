package com.garmerio.smokefree.ui.main.childs.setup

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentForceUpdateBinding
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.ui.main.MainFragment

import org.koin.android.ext.android.inject

/**
 * Where the splash stops when remote config requires a newer version: the only way on is the
 * app's store listing.
 */
class ForceUpdateFragment : MainFragment(R.layout.fragment_force_update) {
    private val binding by viewBinding<FragmentForceUpdateBinding>()
    private val externalLinkHandler: ExternalLinkHandler by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnUpdate.setOnClickListener { externalLinkHandler.openGooglePlayStore(requireContext()) }
    }
}
