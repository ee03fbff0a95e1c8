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
        // This screen adds no options menu items.
        setHasOptionsMenu(false)
        binding.explainerImage.setImageResource(2131231571)
        // Three paragraphs joined by blank lines: "A", "B", "C" become "A\n\nB\n\nC", with no
        // trailing separator.
        val bodyText = getString(2131952875) + "\n\n" +
                getString(2131952876) + "\n\n" +
                getString(2131952877)
        binding.explainerBody.text = bodyText
    }
}
