/*
 * Shows a list of expert sessions as cards, one card per element of sessions. Every row uses the
 * same layout, and the listener is handed to the holder on each bind rather than when it is
 * created.
 */
package com.garmerio.smokefree.clinics.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.clinics.ui.model.ExpertSession
import com.garmerio.smokefree.clinics.ui.viewholder.ClinicSessionViewHolder
import com.garmerio.smokefree.databinding.LayoutClinicSessionCardBinding

class ClinicSessionsAdapter(private val sessions: List<ExpertSession>, private val listener: OnClinicSessionsSelectedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * There is only one view type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClinicSessionViewHolder {
        return ClinicSessionViewHolder(LayoutClinicSessionCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return sessions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val session = sessions[position]
        // onCreateViewHolder only ever creates ClinicSessionViewHolder, so this check passes for
        // every holder this adapter makes.
        if (holder is ClinicSessionViewHolder) {
            holder.bind(session, listener)
        }
    }
}
