/*
 * Shows the philosophy explainer, which uses the same layout as the mission screen with its own
 * image and a body made of two string resources. The binding is set in onCreateView before
 * onViewCreated fills it in.
 */
package com.garmerio.smokefree.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentExplainerBinding
import com.garmerio.smokefree.ui.main.MainFragment

class OurPhilosophyFragment : MainFragment(R.layout.fragment_explainer) {
    lateinit var binding: FragmentExplainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentExplainerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This screen contributes no options menu.
        setHasOptionsMenu(false)
        binding.explainerImage.setImageResource(R.drawable.img_our_philosophy)
        // The two paragraphs are joined by "\n\n", which leaves one blank line between them.
        val bodyText = getString(R.string.our_philosophy_paragraph_1) + "\n\n" + getString(R.string.our_philosophy_paragraph_2)
        binding.explainerBody.text = bodyText
    }
}
