/*
 * Holds the all-done row of the missions list; bind sets nothing on it.
 */
package com.garmerio.smokefree.missions.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AllDoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind() {
    }
}
