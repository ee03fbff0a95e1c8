/*
 * Shows the user's chosen nicotine replacement therapies in a swipeable list and lets them add
 * more through a picker sheet. On view creation it asks the view model to load the user's
 * therapies, then observes the favourites and pushes each new list into the adapter. Both add
 * buttons open NrtPickerFragment with onItemSelected as its callback, which hands the chosen item
 * to the view model. Removals come back from the adapter through deleteSingleNrt.
 */
package com.garmerio.smokefree.nrt.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainNrtBinding
import com.garmerio.smokefree.databinding.FragmentNrtListBinding
import com.garmerio.smokefree.databinding.FragmentNrtListEmptyBinding
import com.garmerio.smokefree.nrt.ui.model.NrtItem
import com.garmerio.smokefree.nrt.viewmodel.NrtViewModel
import com.garmerio.smokefree.ui.custom.touch.helper.ItemTouchHelperCallback
import com.garmerio.smokefree.ui.main.MainFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NrtFragment : MainFragment(R.layout.fragment_main_nrt) {

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentMainNrtBinding

    /**
     * Resolved lazily through Koin on first use.
     */
    private val viewModel: NrtViewModel by viewModel()
    lateinit var adapter: NrtItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainNrtBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.nrtsForUser()
        // The observer reads adapter, which is only assigned further down, so it must not run
        // before the end of onViewCreated.
        viewModel.observeFavourites().observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // Forces every row to rebind on each update, on top of whatever submitList already
            // does.
            adapter.notifyDataSetChanged()
        }
        (binding.fragmentNrtListEmpty as FragmentNrtListEmptyBinding).nrtAddTherapyButton.setOnClickListener {
            // Each click shows a new sheet under the same tag in this fragment's child manager.
            NrtPickerFragment(::onItemSelected).show(
                childFragmentManager,
                "Nrt Picker"

            )
        }
        binding.nrtItemAdd.setOnClickListener {
            NrtPickerFragment(::onItemSelected).show(
                childFragmentManager,
                "Nrt Picker"
            )
        }
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        (binding.fragmentNrtList as FragmentNrtListBinding).root.addItemDecoration(dividerItemDecoration)
        // The adapter gets this fragment so it can call back into it.
        adapter = NrtItemAdapter(this)
        (binding.fragmentNrtList as FragmentNrtListBinding).root.adapter = adapter
        val callback: ItemTouchHelper.Callback = ItemTouchHelperCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        // The helper must be attached to the same RecyclerView that holds the adapter, so its
        // gestures act on those rows.
        touchHelper.attachToRecyclerView((binding.fragmentNrtList as FragmentNrtListBinding).root)
    }

    // Called by the picker when the user chooses a therapy
    private fun onItemSelected(item: NrtItem) {
        viewModel.addFavourite(item)
    }

    // Called by the adapter when the user confirms deleting a swiped therapy
    fun deleteSingleNrt(id: String) = viewModel.removeItem(id)
}
