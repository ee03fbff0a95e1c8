/*
 * Shows the dashboard health card: up to three health items with their progress, plus share and
 * explore buttons. On construction the holder wires both buttons and observes the view model's
 * health items. Each update goes through updateClosestHealth, which picks the items and hands them
 * to setData to fill the three progress views. Sharing hides the buttons, shows the branding view
 * and calls MainActivityInterface, whose callback restores the buttons. Exploring, from the button
 * or any filled progress view, opens the health screen with the card as a shared element.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.databinding.ViewDashboardHealthBinding
import com.garmerio.smokefree.health.model.HealthItem
import com.garmerio.smokefree.health.ui.HealthViewModel
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.custom.struct.SizedQueue
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainActivityInterface

class DashboardHealthViewHolder(
    private val binding: ViewDashboardHealthBinding,
    healthViewModel: HealthViewModel,
    lifecycleOwner: LifecycleOwner,
    shareCallback: MainActivityInterface
) : RecyclerView.ViewHolder(binding.rootView) {

    init {
        binding.dashboardHealthShare.apply {
            contentDescription(R.string.accessibility_share, R.string.dashboard_health_card)
            setOnClickListener { showSharePanel(shareCallback, it) }
        }

        binding.dashboardHealthExplore.apply {
            contentDescription(R.string.accessibility_open, R.string.dashboard_health_card)
            setOnClickListener { openHealth() }
        }

        // The observer is bound to lifecycleOwner, not to this holder, so each emission re-runs
        // the selection for as long as that owner is active.
        healthViewModel.healthItems().observe(lifecycleOwner, Observer {
            updateClosestHealth(it)
        })
    }

    private fun showSharePanel(mai: MainActivityInterface, view: View?) {
        with(binding.dashboardHealthShare) {
            visibility = View.INVISIBLE
        }
        with(binding.dashboardHealthExplore) {
            visibility = View.INVISIBLE
        }
        with(binding.fragmentMainDashboardHealthBranding) {
            visibility = View.VISIBLE
        }
        // The branding stays visible and both buttons stay hidden until the share panel invokes
        // this callback.
        mai.sharePanel(itemView) {
            restoreShareButtons()
        }
    }

    private fun restoreShareButtons() = with(binding) {
        dashboardHealthShare.visibility = View.VISIBLE
        dashboardHealthExplore.visibility = View.VISIBLE
        binding.fragmentMainDashboardHealthBranding.visibility = View.INVISIBLE
    }

    private fun openHealth() {
        // The card is paired with the health transition name, so the health screen can animate it
        // as a shared element.
        itemView.navigateTo(
            DashboardFragmentDirections.healthFragment(),
            FragmentNavigator.Extras.Builder().addSharedElements(
                mapOf(
                    binding.dashboardHealthCard to itemView.getString(R.string.transition_dashboard_health)
                )
            ).build()
        )
    }

    /**
     * Progress view N is filled from list index N-1, for at most three entries. Views with no
     * matching entry keep whatever they last showed. Progress is truncated to Int.
     */
    private fun setData(list: List<Pair<Number, HealthItem>>) {
        if (list.isNotEmpty()) with(binding.dashboardHealthProgressOne) {
            setCaption(list[0].second.title)
            setProgress(list[0].first.toInt())
            contentDescription(R.string.accessibility_open, list[0].second.title)
            setOnClickListener { openHealth() }
        }
        if (list.size > 1) with(binding.dashboardHealthProgressTwo) {
            setCaption(list[1].second.title)
            setProgress(list[1].first.toInt())
            contentDescription(R.string.accessibility_open, list[1].second.title)
            setOnClickListener { openHealth() }
        }
        if (list.size > 2) with(binding.dashboardHealthProgressThree) {
            setCaption(list[2].second.title)
            setProgress(list[2].first.toInt())
            contentDescription(R.string.accessibility_open, list[2].second.title)
            setOnClickListener { openHealth() }
        }
    }

    fun updateClosestHealth(items: List<HealthItem>) {
        // Items are added in reversed order, so the last items come first. The queue is created
        // with a size of 3, and setData reads no more than three entries.
        val filteredHealthItems = SizedQueue<Pair<Int, HealthItem>>(3)
        // Completed items are only kept when they are among the last three
        items.reversed().filter {
            // indexOf returns the first equal item, so position is judged in the original order.
            // For example, with 5 items, size - 4 is 1: a completed item at index 0 or 1 is
            // dropped, while one at index 2 to 4 stays.
            !(it.progress >= 100 && items.indexOf(it) <= items.size - 4)
        }.forEach {
            filteredHealthItems.add(Pair(it.progress, it))
        }
        setData(filteredHealthItems.getArray())
    }
}
