/*
 * Shows a static explainer screen, with a fixed image above one body text built from three string
 * resources, on the same explainer layout the philosophy screen uses.
 */
package com.garmerio.smokefree.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentExplainerBinding
import com.garmerio.smokefree.ui.main.MainFragment

class OurMissionFragment : MainFragment(R.layout.fragment_explainer) {
    lateinit var binding: FragmentExplainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentExplainerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The options menu is turned off so that this screen adds no toolbar items.
        setHasOptionsMenu(false)
        binding.explainerImage.setImageResource(R.drawable.img_our_mission)
        // Joining with "\n\n" leaves one empty line between each pair of paragraphs, so the body
        // reads A, blank, B, blank, C.
        val bodyText = getString(R.string.our_mission_paragraph_1) + "\n\n" +
                getString(R.string.our_mission_paragraph_2) + "\n\n" +
                getString(R.string.our_mission_paragraph_3)
        binding.explainerBody.text = bodyText
    }
}
