/*
 * Binds one health progress row in a RecyclerView. bind copies a HealthItem's caption, progress,
 * title, icon, achieved marker and optional milestone label into the inflated layout, and it wires
 * the share button to HealthActions. The icon comes from getHealthIcon, which picks a drawable
 * from the item id.
 */
package com.garmerio.smokefree.health.ui.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.LayoutItemHealthBinding
import com.garmerio.smokefree.health.model.HealthItem
import com.garmerio.smokefree.health.ui.HealthActions
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.extensions.getDrawableFrom

class HealthItemViewHolder(
    private val binding: LayoutItemHealthBinding,
    private val actions: HealthActions
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every view is set on each call, with both visibility states written out, because a recycled
     * holder would otherwise keep the previous item's state.
     */
    fun bind(item: HealthItem) {
        val progress = item.progress

        val display = binding.healthItemProgress
        display.setCaption(item.description)
        // Progress is set without animation, so a row shows its value as soon as it is bound.
        display.setProgressWithoutAnimation(progress)

        binding.healthItemTitle.setText(item.title)
        val icon = getHealthIcon(item.id)
        binding.healthItemIcon.setImageDrawable(icon)
        binding.healthItemAchievedIcon.setVisibility(
            if (item.hasAchieved) View.VISIBLE else View.GONE
        )

        // A null or empty label hides the milestone view instead of leaving a blank line.
        if (item.milestoneLabel.isNullOrEmpty()) {
            binding.healthItemMilestone.setVisibility(View.GONE)
        } else {
            binding.healthItemMilestone.setVisibility(View.VISIBLE)
            binding.healthItemMilestone.setText(item.milestoneLabel)
        }

        binding.healthItemShare.also { shareButton ->
            shareButton.contentDescription(R.string.health_share_item, item.title)
            shareButton.setOnClickListener {
                // The whole row view is passed on for sharing, not just the button.
                actions.shareHealthProgress(itemView)
            }
        }
    }

    private fun getHealthIcon(id: Int): Drawable {
        // The id is shifted by one before matching, so id 0 gives the pulse rate icon and id 15
        // gives the heart attack icon. Any id below 0 or above 15 falls back to the generic icon.
        val iconResId = when (id + 1) {
            1 -> R.drawable.ic_pulse_rate
            2 -> R.drawable.ic_oxygen_levels
            3 -> R.drawable.ic_carbon_monoxide
            4 -> R.drawable.ic_nicotine
            5 -> R.drawable.ic_taste_smell
            6 -> R.drawable.ic_breathing
            7 -> R.drawable.ic_energy
            9 -> R.drawable.ic_teeth_stain
            8 -> R.drawable.ic_bad_breath
            11 -> R.drawable.ic_circulation
            10, 12 -> R.drawable.ic_gums
            13 -> R.drawable.ic_lungs
            14 -> R.drawable.ic_heart_disease
            15 -> R.drawable.ic_lung_cancer
            16 -> R.drawable.ic_heart_attack
            else -> R.drawable.ic_smoked_icon
        }
        return itemView.context.getDrawableFrom(iconResId)!!
    }
}
