package com.garmerio.smokefree.nrt.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.smokefree.databinding.DialogFragmentNrtPickerBinding
import com.garmerio.smokefree.nrt.ui.model.NrtItem
import com.garmerio.smokefree.nrt.viewmodel.NrtViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The chosen item is passed to callback, then the sheet is dismissed by the row click. A sheet the
 * fragment manager recreates (turned screen, restored process) has no callback, so a row click then
 * only dismisses it.
 */
class NrtPickerFragment(val callback: ((NrtItem) -> Unit)? = null) : BottomSheetDialogFragment() {

    lateinit var binding: DialogFragmentNrtPickerBinding

    val viewModel: NrtViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentNrtPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission replaces the adapter, so the list always shows the latest available items.
        viewModel.availableNrts().observe(viewLifecycleOwner) {
            binding.nrtPickerRecyclerview.adapter = NrtPickerItemAdapter(it, this)
        }
        // Dividers are added once here, not per emission, so they don't stack when the adapter is
        // replaced.
        val dividerItemDecoration: DividerItemDecoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        binding.nrtPickerRecyclerview.addItemDecoration(dividerItemDecoration)
    }
}
