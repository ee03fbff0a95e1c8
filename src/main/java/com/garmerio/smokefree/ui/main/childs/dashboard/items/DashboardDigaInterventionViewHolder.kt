/*
 * Wires the intervention card's explore button to openTipsAndTricks once, when the holder is
 * constructed; no other view in the card is changed.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardActions

class DashboardDigaInterventionViewHolder(
    view: View,
    actions: DashboardActions
) : RecyclerView.ViewHolder(view) {
    init {
        view.findViewById<MaterialButton>(R.id.diga_explore_tips_tricks_btn).setOnClickListener {
            actions.openTipsAndTricks()
        }
    }
}
