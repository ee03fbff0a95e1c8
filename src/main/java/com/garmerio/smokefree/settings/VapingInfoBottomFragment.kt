/*
 * Shows a bottom sheet with three text blocks, each filled from a string resource through
 * setMarkdown, and a close button that dismisses it. onCreateView inflates the view binding, and
 * onViewCreated then wires up the views. The binding must therefore be assigned before any view is
 * touched.
 */
package com.garmerio.smokefree.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentSettingsVapingBinding
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.ui.BaseBottomSheetFragment

class VapingInfoBottomFragment : BaseBottomSheetFragment(R.layout.fragment_settings_vaping) {

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSettingsVapingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsVapingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeBtn.isVisible = true

        binding.closeBtn.setOnClickListener { dismiss() }
        binding.vaping1.setMarkdown(getString(R.string.vaping_1))
        binding.vaping2.setMarkdown(getString(R.string.vaping_2))
        binding.vaping3.setMarkdown(getString(R.string.vaping_3))
    }
}
