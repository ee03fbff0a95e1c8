/*
 * Shows a bottom sheet of three informational texts rendered from string resources through
 * setMarkdown, plus a close button. The binding is created in onCreateView and must exist before
 * onViewCreated reads it.
 */
package com.garmerio.smokefree.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentSettingsNrtBinding
import com.garmerio.smokefree.tools.extensions.setMarkdown
import com.garmerio.smokefree.ui.BaseBottomSheetFragment

class NRTInfoBottomFragment : BaseBottomSheetFragment(R.layout.fragment_settings_nrt) {

    lateinit var binding: FragmentSettingsNrtBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false for attachToParent leaves it to the sheet's container to attach the
        // returned root.
        binding = FragmentSettingsNrtBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeBtn.isVisible = true
        // Dismissing the sheet is the only action wired up in this fragment.
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        binding.nrt1.setMarkdown(getString(R.string.nrt_info_1))
        binding.nrt2.setMarkdown(getString(R.string.nrt_info_2))
        binding.nrt3.setMarkdown(getString(R.string.nrt_info_3))
    }
}
