/*
 * Binds the premium panel in a dashboard list: its buttons start a subscription purchase, a
 * one-time purchase, or a jump to the in-app purchase screen, and its two purchase labels track
 * prices from the billing callback.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.billing.BillingCallback
import com.garmerio.smokefree.databinding.FragmentMainDashboardProPanelBinding
import com.garmerio.smokefree.tools.extensions.navigateTo

class DashboardProViewHolder(binding: FragmentMainDashboardProPanelBinding,
                             billing: BillingCallback,
                             lifecycleOwner: LifecycleOwner): RecyclerView.ViewHolder(binding.root) {
    init {
        binding.run {
            fragmentMainDashboardProWeekly.setOnClickListener {
                billing.executeSubscriptionPurchaseFlow()
            }
            fragmentMainDashboardProFull.setOnClickListener {
                billing.executeProBuyingFlow()
            }
            fragmentMainDashboardProWhy.setOnClickListener {
                // Passes the label "Dashboard" into the global action.
                itemView.navigateTo(MainDirections.IapsFragmentGlobal("Dashboard"))
            }
        }
        // Updates follow the given owner's lifecycle, not the holder's; each new price value is
        // formatted into the string resource's argument and replaces the label text.
        billing.weeklyPrice().observe(lifecycleOwner) {
            binding.fragmentMainDashboardProWeekly.text = itemView.context.getString(R.string.button_try_smokefree_premium, it)
        }
        billing.proPrice().observe(lifecycleOwner) {
            binding.fragmentMainDashboardProFull.text = itemView.context.getString(R.string.button_get_smokefree_premium, it)
        }
    }
}
