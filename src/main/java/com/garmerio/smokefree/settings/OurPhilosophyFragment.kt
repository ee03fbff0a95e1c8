package com.garmerio.smokefree.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentExplainerBinding
import com.garmerio.smokefree.ui.main.MainFragment

/**
 * Uses the same explainer layout as OurMissionFragment, with its own image and text.
 */
class OurPhilosophyFragment : MainFragment(R.layout.fragment_explainer) {
    lateinit var binding: FragmentExplainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentExplainerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)
        binding.explainerImage.setImageResource(2131231572)
        // Two paragraphs separated by one blank line.
        val bodyText = getString(2131952879) + "\n\n" + getString(2131952880)
        binding.explainerBody.text = bodyText
    }
}
