/*
 * Sets up the card that invites a move from Firebase to DiGA. Constructing the holder logs a view
 * of the card through logViewFirebaseToDigaCard, so one log call happens per holder built, not per
 * bind. The apply-online button opens the tracked URL, the start button shows the migration info
 * screen, and the close button, made visible here, hides the card under "firebase_to_diga".
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel

class DashboardFirebaseToDigaMigrationViewHolder(
    view: View,
    actions: DashboardActions,
    viewModel: DashboardViewModel
) : RecyclerView.ViewHolder(view) {
    init {
        actions.logViewFirebaseToDigaCard()
        itemView.findViewById<MaterialButton>(R.id.diga_apply_online_btn).setOnClickListener {
            actions.openUrl(viewModel.getUrlForTracking("dashboard_card_firebase_to_diga"))
        }
        itemView.findViewById<MaterialButton>(R.id.diga_start_btn).setOnClickListener {
            actions.showMigrationInfoScreen()
        }
        view.findViewById<ImageView>(R.id.close_btn).apply {
            isVisible = true
            setOnClickListener {
                actions.hideCard("firebase_to_diga")
            }
        }
    }
}
