/*
 * Shows a dashboard card for recording whether the daily Champix dose was taken. On creation the
 * holder asks DashboardActions to load the card data, which comes back as an Outcome through a
 * callback. An error hides the whole item. Success sets the checkbox, label and icon and attaches
 * the click listeners. Checkbox changes are sent back through updateChampixData and redrawn
 * locally, and tapping the title opens a dialog with linkified text.
 */
package com.garmerio.smokefree.dashboard.ui

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R.drawable
import com.garmerio.smokefree.R.string
import com.garmerio.smokefree.dashboard.champix.ChampixCardData
import com.garmerio.smokefree.databinding.ViewDashboardChampixBinding
import com.garmerio.smokefree.tools.custom.struct.Outcome

class DashboardChampixViewHolder(
    private val binding: ViewDashboardChampixBinding,
    private val actions: DashboardActions
) : RecyclerView.ViewHolder(binding.rootView) {
    init {
        // The load is requested once per holder instance, from init, and the result arrives
        // through the bound callback.
        actions.loadChampixData(this::onChampixOutcome)
    }

    private fun onChampixOutcome(result: Outcome<ChampixCardData>) {
        when (result) {
            is Outcome.Success -> displayChampixData(result.data)
            is Outcome.Error -> itemView.visibility = View.GONE
        }
    }

    private fun displayAdditionalInfo() {
        val message = SpannableString(itemView.context.getString(string.champix_near_lifestyle_change))
        // Linkify.ALL turns web addresses, email addresses and phone numbers in the text into link
        // spans. The movement method set below makes those spans respond to taps.
        Linkify.addLinks(
            message,
            Linkify.ALL
        )
        val dialogBuilder = MaterialAlertDialogBuilder(itemView.context)
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(string.ok, null)
        // The dialog's message view is only looked up after show(). If the lookup returns null,
        // the links stay inert.
        val dialog: AlertDialog = dialogBuilder.show()
        val messageView = dialog.findViewById<TextView>(android.R.id.message)
        messageView?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun displayChampixData(data: ChampixCardData) {
        toggleCardState(data.hasTakenDailyDose)
        // The stored state is applied before the change listener is attached, so restoring it does
        // not call updateChampixData.
        binding.champixDetails.checkbox.isChecked = data.hasTakenDailyDose
        binding.exploreChampix.setOnClickListener {
            actions.exploreChampix()
        }
        binding.champixDetails.checkbox.setOnCheckedChangeListener { _, isChampixSelected ->
            onChampixCheckedChanged(isChampixSelected)
        }
        binding.champixCardTitle.setOnClickListener { displayAdditionalInfo() }
    }

    private fun onChampixCheckedChanged(isChecked: Boolean) {
        actions.updateChampixData(isChecked, false)
        // The local redraw runs right after the update call, without waiting for any result.
        toggleCardState(isChecked)
    }

    private fun toggleCardState(hasTakenDailyDose: Boolean) {
        if (hasTakenDailyDose) {
            binding.champixDetails.checkbox.text = itemView.context.getString(string.champix_card_button_checked)
            binding.champixDetails.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    drawable.ic_checkbox_checked
                )
            )
        } else {
            binding.champixDetails.checkbox.text = itemView.context.getString(string.champix_card_button_unchecked)
            binding.champixDetails.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    drawable.ic_checkbox_none
                )
            )
        }
    }
}
