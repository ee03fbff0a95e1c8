/*
 * RecyclerView adapter that shows a mixed list of section headers and health items.
 * getItemViewType maps each item's class to an integer, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder binds only when holder and item types agree. The actions callback
 * goes only to item holders. HealthItemDiffCallback is used to compute changes between submitted
 * lists.
 */
package com.garmerio.smokefree.health.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.databinding.LayoutItemHealthBinding
import com.garmerio.smokefree.databinding.LayoutItemHealthHeaderBinding
import com.garmerio.smokefree.health.model.HealthItem
import com.garmerio.smokefree.health.ui.viewholder.HealthItemViewHolder
import com.garmerio.smokefree.health.ui.viewholder.HealthTitleViewHolder

class HealthItemAdapter(
    private val actions: HealthActions
) : ListAdapter<Any, RecyclerView.ViewHolder>(HealthItemDiffCallback()) {

    /**
     * Any element other than HealthTitle or HealthItem throws, so submitted lists may hold only
     * those two types.
     */
    override fun getItemViewType(position: Int) =
        when (val item = getItem(position)) {
            is HealthFragment.HealthTitle -> TITLE_VIEW_HOLDER
            is HealthItem -> ITEM_VIEW_HOLDER
            else -> throw IllegalStateException("HealthFragment: Incompatible item type.")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Holder and item types are checked together; if neither pair matches, the holder keeps
        // whatever it showed before.
        when {
            holder is HealthItemViewHolder && item is HealthItem -> {
                holder.bind(item)
            }
            holder is HealthTitleViewHolder && item is HealthFragment.HealthTitle -> {
                holder.bind(item)
            }
        }
    }

    /**
     * viewType comes from getItemViewType, so the else branch is reached only if that method
     * returns a value not handled here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TITLE_VIEW_HOLDER -> {
                val binding = LayoutItemHealthHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent ,false
                )
                HealthTitleViewHolder(binding)
            }
            ITEM_VIEW_HOLDER -> {
                val binding = LayoutItemHealthBinding.inflate(
                    LayoutInflater.from(parent.context), parent ,false
                )
                HealthItemViewHolder(binding, actions)
            }
            else -> {
                throw IllegalStateException("HealthFragment: Unknown view holder type.")
            }
        }
    }

    /**
     * These values only tell view types apart and must stay distinct.
     */
    companion object {
        private const val TITLE_VIEW_HOLDER = 0
        private const val ITEM_VIEW_HOLDER = 1
    }
}
