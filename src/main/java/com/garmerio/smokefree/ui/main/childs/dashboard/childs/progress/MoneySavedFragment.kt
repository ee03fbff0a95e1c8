/*
 * Shows the user's money figures from a shared MoneyViewModel and lets them share a screenshot of
 * those figures. Once the view exists, it collects the view model's money state while the view is
 * started, filling every figure with a dash placeholder while pending and with the loaded strings
 * once loaded. A share menu item logs the share and sends a screenshot of the money layout with a
 * caption. Tapping either of two labels opens an info dialog. The binding is created in
 * onCreateView and read by the other methods, so they rely on that call having run first.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.childs.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.dashboard.viewmodel.MoneyViewModel
import com.garmerio.smokefree.data.remote.AppSharingAnalyticsTracker
import com.garmerio.smokefree.databinding.FragmentMoneySavedBinding
import com.garmerio.smokefree.tools.extensions.share
import com.garmerio.smokefree.tools.extensions.getScreenshot
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.state.MoneyViewState

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MoneySavedFragment : MainFragment(R.layout.fragment_money_saved) {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMoneySavedBinding
    private val appSharingAnalyticsTracker: AppSharingAnalyticsTracker by inject()

    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the same instance is shared with
     * other fragments there.
     */
    private val moneyViewModel: MoneyViewModel by sharedViewModel()

    /**
     * Shown for the pending state so stale numbers from an earlier load are replaced.
     */
    private fun displayPlaceHolders() {
        binding.moneyTotal.text = "-.--"
        binding.moneySpentCigsTotal.text = "-.--"
        binding.moneySpentNrtTotal.text = "-.--"
        binding.moneySavedTotal.text = "-.--"
        binding.moneySavedPerDay.text = "-.--"
        binding.moneySavedPerWeek.text = "-.--"
        binding.moneySavedPerMonth.text = "-.--"
        binding.moneySavedPerYear.text = "-.--"
    }

    private fun updateViews(money: MoneyViewState.LoadedMoney) {
        val totalSaved = money.totalSaved
        // moneyTotal and moneySavedTotal both show totalSaved.
        binding.moneyTotal.text = totalSaved
        binding.moneySpentCigsTotal.text = money.totalCigSpend
        binding.moneySpentNrtTotal.text = money.totalNrtSpend
        binding.moneySavedTotal.text = money.totalSaved
        binding.moneySavedPerDay.text = money.moneySavedPerDay
        binding.moneySavedPerWeek.text = money.moneySavedPerWeek
        binding.moneySavedPerMonth.text = money.moneySavedPerMonth
        binding.moneySavedPerYear.text = money.moneySavedPerYear
    }

    /**
     * message is a string resource id; the OK button has no listener, so tapping it only dismisses
     * the dialog.
     */
    private fun displayDialog(message: Int) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok, null)
        builder.show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.share, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoneySavedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The screenshot covers only layoutMoneySaved, and the caption is the share text and
        // hashtag joined by one space.
        if (item.itemId == R.id.share) {
            appSharingAnalyticsTracker.logShare("Money")
            val description = "${getString(R.string.money_saved_share_text)} ${getString(R.string.money_saved_share_hashtag)}"
            requireActivity().share(binding.layoutMoneySaved.getScreenshot(), description)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the share item never appears.
        setHasOptionsMenu(true)

        doSilently {
            analyticsTracker.analytics.logScreenViewEvent("save_up_detail")
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarts on start, so the current
            // state is rendered again after returning.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                moneyViewModel.getMoneyUiState().collect { money ->
                    when (money) {
                        is MoneyViewState.PendingMoney -> displayPlaceHolders()
                        is MoneyViewState.LoadedMoney -> updateViews(money)
                    }
                }
            }
        }

        // Both labels log the same "save_up_help" event but open different messages.
        binding.moneyTotalLabel.setOnClickListener {
            doSilently {
                analyticsTracker.analytics.logScreenViewEvent("save_up_help")
            }
            displayDialog(R.string.money_saved_info_total)
        }
        binding.moneySpentCigsLabel.setOnClickListener {
            doSilently {
                analyticsTracker.analytics.logScreenViewEvent("save_up_help")
            }
            displayDialog(R.string.money_saved_info_daily)
        }
    }
}
