/*
 * Fills the dashboard clinic card and wires its buttons to dashboard actions: the primary button
 * opens the clinic room, the secondary button opens the schedule, and close hides the card under
 * the key "clinic".
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.clinics.ui.model.NearestExpertSession
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.databinding.ViewDashboardClinicBinding

class DashboardClinicViewHolder(
    binding: ViewDashboardClinicBinding,
    actions: DashboardActions,
    dashboardViewModel: DashboardViewModel
) : RecyclerView.ViewHolder(binding.rootView) {

    init {
        with(binding.supportDashboardClinicCard) {
            setSecondaryActionListener(View.OnClickListener { actions.navigateToClinicSchedule() })
            setPrimaryActionListener(View.OnClickListener { actions.navigateToClinicRoom() })
            setCloseActionListener(View.OnClickListener { actions.hideCard("clinic") })

            // Clinic data is read only once, when the holder is created, so the title and
            // description do not change if the holder is later rebound.
            val clinicData: NearestExpertSession = dashboardViewModel.getClinicData()
            setTitle(clinicData.name)
            setDescription(clinicData.description)
        }
    }
}
