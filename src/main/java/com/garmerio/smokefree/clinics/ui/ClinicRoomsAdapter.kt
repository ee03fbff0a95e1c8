/*
 * Shows a fixed list of clinic rooms, one row per room. Each row's room is passed to the listener
 * when that row is tapped.
 */
package com.garmerio.smokefree.clinics.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.databinding.ClinicsRoomItemViewBinding

class ClinicRoomsAdapter(
    private val clinicRooms: List<ClinicRoom>,
    private val listener: OnRoomItemSelectedListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClinicRoomItemViewHolder {
        val binding = ClinicsRoomItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClinicRoomItemViewHolder(binding)
    }

    override fun getItemCount() = clinicRooms.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val room = clinicRooms[position]
        // Only this adapter's own holder type gets its text bound, but the click handler below is
        // set on every holder.
        if (holder is ClinicRoomItemViewHolder) {
            holder.bind(room)
        }

        with(holder.itemView) {
            // The click handler is set again on each bind, so a recycled row reports the room it
            // now shows.
            setOnClickListener {
                listener.onRoomSelected(room)
            }
        }
    }
}
