/*
 * Shows the header of the health list, choosing the default or adjusted title text from the
 * HealthTitle value passed to bind.
 */
package com.garmerio.smokefree.health.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.LayoutItemHealthHeaderBinding
import com.garmerio.smokefree.health.ui.HealthFragment
import com.garmerio.smokefree.tools.extensions.getString

class HealthTitleViewHolder(
    private val binding: LayoutItemHealthHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Only the header text changes, and each HealthTitle value maps to its own string resource in
     * the same text view.
     */
    fun bind(item: HealthFragment.HealthTitle) {
        when (item) {
            HealthFragment.HealthTitle.DEFAULT ->
                binding.healthHeaderText.setText(itemView.getString(R.string.health_title_default))
            HealthFragment.HealthTitle.ADJUSTED ->
                binding.healthHeaderText.setText(itemView.getString(R.string.health_title_adjusted))
        }
    }
}
