/*
 * Shows a grid of missions built from MissionDashboardData that comes from a shared
 * MissionsViewModel, reshaping the list by quit phase and purchase status before handing it to
 * MissionAdapter. onViewCreated must run initRecycler before initObservers, because updateList
 * writes to the lateinit adapter that initRecycler creates. Before the quit, the list holds a
 * single view type 5 entry carrying a first-mission date message. The adapter reports taps on
 * locked items through onItemLocked, which shows a billing notice or opens the purchase screen.
 */
package com.garmerio.smokefree.missions.ui

import android.os.Bundle
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.TimeEntity
import com.garmerio.smokefree.databinding.FragmentMissionDashboardBinding
import com.garmerio.smokefree.missions.MissionsViewModel
import com.garmerio.smokefree.missions.model.TotalMissionEntity
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.view.RecyclerViewExtensionUtils
import com.garmerio.smokefree.ui.main.BillingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MissionsDashboardFragment : BillingFragment(R.layout.fragment_mission_dashboard), MissionActions {

    private val viewModel by sharedViewModel<MissionsViewModel>()
    private val featureAccessManager: FeatureAccessManager by inject()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()
    private val binding by viewBinding(FragmentMissionDashboardBinding::bind)
    private lateinit var _adapter: MissionAdapter

    //Takes the quit start date, subtracts 7 days and formats it, then adds the text
    // from the resources and the reminder time
    private fun firstMissionDate(
        quitInfo: QuitEntity?,
        missionsReminderTime: TimeEntity?
    ): String {
        val is24 = DateFormat.is24HourFormat(requireContext())
        // A null quit info or start date gives an empty string here, so the result then begins
        // with a space.
        val startDate = quitInfo?.startDate?.toDateTime()?.minusDays(7)?.toString("dd MMM yyyy")
            .orEmpty()
        val reminderTime = missionsReminderTime?.toString(is24).orEmpty()

        // The separating spaces are always added, so with both parts null the result is " " + text
        // + " ".
        return startDate + " " + getString(R.string.first_missions_date) + " " + reminderTime
    }

    private fun initObservers() {
        // Null emissions are skipped, and tying the observer to viewLifecycleOwner stops updates
        // once the view is destroyed.
        viewModel.observeNewMissions().observe(viewLifecycleOwner) { mission ->
            mission?.let(::updateList)
        }
    }

    private fun initRecycler() {
        _adapter = MissionAdapter(this)
        binding.fragmentMissionsList.adapter = _adapter
        // Position 0 fills a whole row and every other item takes one cell; with 2 spans, the
        // header sits alone and the missions follow two per row.
        val spans = requireContext().resources.getInteger(R.integer.base_span_count)
        (binding.fragmentMissionsList.layoutManager as GridLayoutManager).spanSizeLookup =
            object :
                GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) spans else 1
                }
            }
    }

    private fun updateList(data: MissionDashboardData) {

        if (!data.preQuit) {
            // toMutableList works on a new list, so the clear and addAll below leave data.missions
            // itself untouched; null becomes an empty list.
            val missions = (data.missions?.toMutableList() ?: mutableListOf()).apply {
                //Non-pro users who can see purchases get no future missions and locked premium ones
                if (data.shouldSeePurchases && !data.isProUser) {
                    val missionsFiltered = filter { !it.isFutureMission }.toMutableList()
                    // This sets locked to true on premium missions and false on all others,
                    // changing the entity objects themselves.
                    missionsFiltered.map { it.locked = it.isPremiumMission }
                    // The view type 2 entry goes to index 0, so the span lookup gives it the full
                    // row.
                    missionsFiltered.add(0, TotalMissionEntity(viewType = 2))
                    clear()
                    addAll(missionsFiltered)
                } else {
                    // This branch skips the future filter, so future missions stay listed behind
                    // the completed header.
                    if (data.postQuit && data.areComplete) {
                        //Show empty state missions completed
                        add(
                            0,
                            TotalMissionEntity(viewType = 3)
                        )
                    } else {
                        data.missionForToday?.let {
                            // The viewType 1 copy survives the filter below even if it is a future
                            // mission; a future original of the same mission is dropped.
                            add(0, it.copy(viewType = 1))
                        }

                        val futureMissionFiltered = filter {
                            !it.isFutureMission || it.viewType == 1
                        }
                        clear()
                        addAll(futureMissionFiltered)
                    }
                }
            }
            _adapter.submitList(missions)
        } else {
            val dateMessage = firstMissionDate(data.quitInfo, data.missionsReminderTime)
            _adapter.submitList(
                listOf(
                    TotalMissionEntity(
                        viewType = 5,
                        comment = dateMessage
                    )
                )
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main, menu)
        if (featureAccessManager.hasEmergencyMenuEnabled()) {
            inflater.inflate(R.menu.emergency, menu)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the list when the view goes away, while the fragment instance may live on.
        with(RecyclerViewExtensionUtils) { binding.fragmentMissionsList.clearOnDestroyView() }
    }

    override fun onItemLocked() {
        // When billing is disrupted, the billing notice from BillingFragment is shown instead of
        // the purchase screen, which gets "Missions" as its source.
        if (viewModel.billingDisrupted()) {
            displayBillingDisrupted()
        } else {
            MissionsDashboardFragmentDirections.iapsFragmentGlobal("Missions").apply {
                navigateTo(this)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.emergency) {
            navigateToEmergencyMenu()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logging runs on the IO dispatcher and is cancelled together with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            analyticsTracker.analytics.logScreenViewEvent("missions_list")
        }

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked
        // for this fragment.
        setHasOptionsMenu(true)
        initRecycler()
        initObservers()
    }
}
