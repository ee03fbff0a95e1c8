/*
 * Keeps two pieces of state: cards, the display order of every card, and shown, the ticked set. A
 * coroutine fills both from the saved order or the default list, the drag helper and checkbox
 * listeners edit them, and save writes them through PreferencesManager.
 */
package com.garmerio.smokefree.dashboard.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.databinding.FragmentDashboardConfigureBinding
import com.garmerio.smokefree.repository.dashboard.DashboardConfigModule
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Reorders and hides the dashboard cards: a row is dragged to move its card and unticked to hide it.
 * Every change saves the ticked cards, in their order, as the account's dashboard order.
 */
class ConfigureDashboardFragment : Fragment(R.layout.fragment_dashboard_configure) {
    private val repositoryAccount: RepositoryAccount by inject()
    private val preferencesManager: PreferencesManager by inject()

    /**
     * Display order of all cards, shown and hidden. The adapter binds by index into this list.
     */
    private val cards = mutableListOf<String>()
    /**
     * Ticked cards. A card absent here is hidden and left out of the saved order.
     */
    private val shown = mutableSetOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentDashboardConfigureBinding(
            view as ScrollView, view.findViewById(R.id.dashboardInactiveSection),
            view.findViewById(R.id.dashboardOrderRecycler), view.findViewById(R.id.dashboardWofToggle)
        )
        val adapter = CardsAdapter()
        binding.dashboardOrderRecycler.adapter = adapter
        // Only vertical drags are enabled, and the swipe directions are 0, so onSwiped never
        // fires.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                // removeAt then add at the target index moves one card. For example, with [a, b,
                // c] and a move from 0 to 2, the list becomes [b, c, a].
                cards.add(to.bindingAdapterPosition, cards.removeAt(from.bindingAdapterPosition))
                adapter.notifyItemMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
                save()
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
        }).attachToRecyclerView(binding.dashboardOrderRecycler)

        viewLifecycleOwner.lifecycleScope.launch {
            val all = DashboardConfigModule.INSTANCE.defaultConfigList()
            // A missing account or a missing dashboardConfig falls back to the default list, so
            // every card starts ticked.
            val order = repositoryAccount.getAccount().firstOrNull()?.preferences?.dashboardConfig ?: all
            shown.clear()
            shown.addAll(order)
            // Hidden cards follow the shown ones.
            cards.clear()
            // With all as [a, b, c] and a saved order of [c, a], cards becomes [c, a, b] and b
            // starts unticked.
            cards.addAll(order + all.filter { it !in order })
            adapter.notifyDataSetChanged()
        }
    }

    private fun save() {
        val order = cards.filter { it in shown }
        // Runs in the fragment's lifecycleScope rather than the view's, on a new list built by
        // filter.
        lifecycleScope.launch { preferencesManager.saveDashboardOrder(order) }
    }

    private inner class CardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = cards[position]
            (holder.itemView as CheckBox).apply {
                // The listener is cleared before isChecked is set, so binding a recycled row does
                // not fire the previous card's listener and save.
                setOnCheckedChangeListener(null)
                text = card
                isChecked = card in shown
                setOnCheckedChangeListener { _, checked ->
                    if (checked) shown.add(card) else shown.remove(card)
                    save()
                }
            }
        }

        override fun getItemCount() = cards.size
    }
}
