/*
 * Wraps one room row's binding, and on each bind copies the room's name and description into its
 * two text views.
 */
package com.garmerio.smokefree.clinics.ui

import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.databinding.ClinicsRoomItemViewBinding

class ClinicRoomItemViewHolder(private val binding: ClinicsRoomItemViewBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    fun bind(room: ClinicRoom) {
        with(binding) {
            clinicRoomName.text = room.name
            clinicRoomDescription.text = room.description
        }
    }
}
