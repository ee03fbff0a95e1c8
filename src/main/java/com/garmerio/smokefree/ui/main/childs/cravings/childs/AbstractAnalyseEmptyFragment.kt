/*
 * Provides a shared empty-state screen whose title, description, image and button text come from
 * resource ids that subclasses supply. onCreateView inflates the binding, and onViewCreated then
 * fills the views and sends button clicks to the subclass's onAdd callback.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainCravingsEmptyBinding
import com.garmerio.smokefree.ui.main.MainFragment

abstract class AbstractAnalyseEmptyFragment : MainFragment(R.layout.fragment_main_cravings_empty) {
    /**
     * Set in onCreateView, so initViews must run only after inflation; any earlier read throws.
     */
    private lateinit var binding: FragmentMainCravingsEmptyBinding

    abstract val titleResId: Int
    abstract val descriptionResId: Int
    abstract val imageResId: Int
    abstract val onAdd: () -> Unit
    abstract val addTextId: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainCravingsEmptyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.cravingsEmptyTitle.setText(titleResId)
        binding.cravingsEmptyDescription.setText(descriptionResId)
        binding.cravingsEmptyImage.setImageResource(imageResId)
        binding.cravingsEmptyAdd.setText(addTextId)
        // onAdd is read when the button is tapped, so a subclass lambda that uses lazily resolved
        // properties resolves them only at tap time.
        binding.cravingsEmptyAdd.setOnClickListener {
            onAdd()
        }
    }
}
