/*
 * Binds the dashboard's money-saved card in a RecyclerView to the money view model. Its init block
 * wires the click handlers and starts collecting the view model's UI state, which feeds either
 * placeholders or loaded amounts into the two text views. Tapping the total or the explore button
 * reads those displayed texts back and passes them to the money screen, with shared-element
 * transitions. Sharing temporarily swaps the action buttons for the brand, then restores them
 * through the callback passed to the share request.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.dashboard.viewmodel.MoneyViewModel
import com.garmerio.smokefree.databinding.FragmentMainDashboardMoneySavedBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.launchWhileAttached
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainActivityInterface
import com.garmerio.smokefree.ui.main.view.model.state.MoneyViewState
import kotlinx.coroutines.launch

class DashboardMoneyViewHolder(
    private val binding: FragmentMainDashboardMoneySavedBinding,
    internal val moneyViewModel: MoneyViewModel,
    val lifecycleOwner: LifecycleOwner,
    shareCallback: MainActivityInterface
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.fragmentMainDashboardMoneyShare.apply {
            this.contentDescription(R.string.dialog_dashboard_share_button, R.string.more)
            this.setOnClickListener {
                // Swap the action buttons for the brand while the card is captured for sharing
                binding.fragmentMainDashboardMoneyShare.visibility = View.INVISIBLE
                binding.fragmentMainDashboardMoneyExplore.visibility = View.INVISIBLE
                binding.fragmentMainDashboardMoneyBrand.visibility = View.VISIBLE
                // The trailing lambda undoes the swap, so the buttons stay hidden and the brand
                // stays visible until sharePanel invokes it.
                shareCallback.sharePanel(itemView) {
                    binding.fragmentMainDashboardMoneyShare.visibility = View.VISIBLE
                    binding.fragmentMainDashboardMoneyExplore.visibility = View.VISIBLE
                    binding.fragmentMainDashboardMoneyBrand.visibility = View.INVISIBLE
                }
            }
        }
        binding.fragmentMainDashboardMoneyExplore.apply {
            this.contentDescription(R.string.money_explore_description, R.string.more)
            this.setOnClickListener { openMoney() }
        }
        // The total amount is a second tap target with the same description and action as the
        // explore button.
        binding.fragmentMainDashboardMoneyTotal.apply {
            this.contentDescription(R.string.money_explore_description, R.string.more)
            this.setOnClickListener { openMoney() }
        }

        // Collection runs in the lifecycle owner's scope while the item view is attached to the
        // window and is cancelled when it detaches. repeatOnLifecycle cancels
        // collection below STARTED and restarts it on return, re-applying the latest state.
        itemView.launchWhileAttached {
            lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    moneyViewModel.getMoneyUiState().collect { viewState ->
                        when (viewState) {
                            is MoneyViewState.PendingMoney -> displayPlaceHolders()
                            is MoneyViewState.LoadedMoney -> updateViews(viewState)
                        }
                    }
                }
            }
        }
    }

    /**
     * Navigation arguments are the texts currently on screen, not values from the view model, so
     * tapping before data loads sends "-.--" for both arguments.
     */
    private fun openMoney() {
        val directions = DashboardFragmentDirections.moneyFragment(
            binding.fragmentMainDashboardMoneyTotal.text.toString(),
            binding.fragmentMainDashboardMoneyPerYear.text.toString()
        )

        // Pairs the card and the total view with transition names taken from string resources, so
        // the navigation can animate these two views as shared elements.
        val extras = FragmentNavigatorExtras(
            binding.fragmentMainDashboardMoneyCard to itemView.getString(R.string.transition_money_card),
            binding.fragmentMainDashboardMoneyTotal to itemView.getString(R.string.transition_dashboard_money_value)
        )
        itemView.navigateTo(directions, extras)
    }

    /**
     * Called from the state collector in init; the loaded state already holds display strings,
     * which are set unchanged.
     */
    internal fun updateViews(money: MoneyViewState.LoadedMoney) {
        binding.fragmentMainDashboardMoneyTotal.text = money.totalSaved
        binding.fragmentMainDashboardMoneyPerYear.text = money.moneySavedPerYear
    }

    /**
     * Shown for the pending state; these are the same texts that openMoney would forward if the
     * card is tapped at this point.
     */
    internal fun displayPlaceHolders() {
        binding.fragmentMainDashboardMoneyTotal.text = "-.--"
        binding.fragmentMainDashboardMoneyPerYear.text = "-.--"
    }
}
