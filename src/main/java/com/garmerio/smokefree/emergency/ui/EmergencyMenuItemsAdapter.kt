/*
 * Shows a list of EmergencyMenuItem rows in a RecyclerView and reports taps to the listener passed
 * into the constructor. ListAdapter holds the current list and uses Comparator to diff new
 * submissions. onCreateViewHolder inflates one row layout, and onBindViewHolder passes each item,
 * plus whether it sits at the final position, to ViewHolder.bind, which fills the icon and title
 * and sets the click handler.
 */
package com.garmerio.smokefree.emergency.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.emergency.models.EmergencyMenuItem

class EmergencyMenuItemsAdapter(
  private val listener: EmergencyItemSelectedListener
) : ListAdapter<EmergencyMenuItem, EmergencyMenuItemsAdapter.ViewHolder>(Comparator) {

  interface EmergencyItemSelectedListener {
    fun onEmergencyItemSelected(item: EmergencyMenuItem)
  }

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: EmergencyMenuItem, isLast: Boolean) {
      itemView.findViewById<ImageView>(R.id.emergency_icon)
        .setImageResource(item.image)
      itemView.findViewById<TextView>(R.id.emergency_title)
        .text = itemView.context.getText(item.title)
      // Each bind replaces the click listener, so a recycled row reports the item it currently
      // shows.
      itemView.setOnClickListener {
        listener.onEmergencyItemSelected(item)
      }
      if (isLast) {
        itemView.findViewById<View>(R.id.divider).visibility = View.GONE
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.fragment_emergency_help_menu_item, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Example: with 3 items, position 2 gives 3 == 2 + 1, so only that row counts as last.
    val isLast = itemCount == position + 1
    val item = getItem(position)
    holder.bind(item, isLast)
  }

  /**
   * Both identity and content checks compare only the title resource, so two items with the same
   * title count as one unchanged row.
   */
  internal object Comparator : DiffUtil.ItemCallback<EmergencyMenuItem>() {
    override fun areItemsTheSame(
      oldItem: EmergencyMenuItem,
      newItem: EmergencyMenuItem
    ): Boolean {
      return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(
      oldItem: EmergencyMenuItem,
      newItem: EmergencyMenuItem
    ): Boolean {
      return oldItem.title == newItem.title
    }
  }
}
