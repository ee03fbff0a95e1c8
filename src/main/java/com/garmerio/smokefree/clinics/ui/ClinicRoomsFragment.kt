/*
 * Shows a pull-to-refresh list of clinic rooms loaded through the view model, and opens a chat
 * screen when a room is tapped. onViewCreated starts the first fetch and makes pull-to-refresh run
 * the same fetch. Each result is observed with the view lifecycle owner and passed to
 * handleResult, which stops both loading indicators and then either shows the rooms or shows a
 * Snackbar. The fragment is handed to the adapter as its selection listener, so taps come back to
 * onRoomSelected.
 */
package com.garmerio.smokefree.clinics.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration

import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.clinics.viewmodel.ClinicViewModel
import com.garmerio.smokefree.databinding.FragmentClinicsRoomsBinding
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class ClinicRoomsFragment : MainFragment(R.layout.fragment_clinics_rooms), OnRoomItemSelectedListener {

    /**
     * Set in onCreateView, so it must not be read before the view is created.
     */
    private lateinit var binding: FragmentClinicsRoomsBinding

    private val viewModel: ClinicViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClinicsRoomsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Records the room id with the view model first, then navigates to the chat destination with
     * the room and its name as arguments.
     */
    override fun onRoomSelected(item: ClinicRoom) {
        viewModel.trackExploreClinicRoom(item.id)
        navigateTo(
            ClinicRoomsFragmentDirections.clinicChatFragment(
                item,
                item.name
            )
        )
    }

    private fun fetchRooms() {
        viewModel.getRooms().observe(viewLifecycleOwner) { handleResult(it) }
    }

    private fun handleResult(result: Outcome<List<ClinicRoom>>) {
        // Both indicators are cleared for success and error alike, so neither one stays visible
        // after a fetch ends.
        binding.clinicRoomsContainer.isRefreshing = false
        binding.clinicRoomsProgressBar.visibility = View.GONE
        when (result) {
            is Outcome.Success -> displayClinicStates(result.data)
            is Outcome.Error -> Snackbar.make(
                binding.clinicRoomsContainer,
                result.messageId,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    private fun displayClinicStates(roomStates: List<ClinicRoom>) {
        binding.apply {
            // An empty list shows the empty view and hides the list.
            if (roomStates.isEmpty()) {
                clinicRoomsEmptyView.root.visibility = View.VISIBLE
                clinicRoomsRecyclerView.visibility = View.GONE
            } else {
                clinicRoomsEmptyView.root.visibility = View.GONE
                clinicRoomsRecyclerView.visibility = View.VISIBLE
                // Each result builds a new adapter that replaces the previous one.
                clinicRoomsRecyclerView.adapter =
                    ClinicRoomsAdapter(
                        roomStates,
                        this@ClinicRoomsFragment
                    )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Fetching here uses viewLifecycleOwner, which is only available once the view exists.
        fetchRooms()
        binding.clinicRoomsContainer.setOnRefreshListener { fetchRooms() }
        setHasOptionsMenu(false)
        binding.clinicRoomsRecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
    }
}
