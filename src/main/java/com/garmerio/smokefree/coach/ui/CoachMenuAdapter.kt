/*
 * Supplies a fixed coach menu to a RecyclerView, one button per entry, with the label taken from a
 * string resource. The list is built once, on first access, and never changes after that. It holds
 * five entries in fixed order, plus a sixth debug entry at the end when isDebug is true. Tapping a
 * button hands that entry back to the OnItemSelected listener given at construction.
 */
package com.garmerio.smokefree.coach.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.R
import com.garmerio.smokefree.coach.model.MenuScriptType
import com.garmerio.smokefree.coach.ui.model.CoachMenuItem
import com.garmerio.smokefree.databinding.ViewCoachMenuItemBinding
import com.garmerio.smokefree.tools.extensions.getString

class CoachMenuAdapter(
  private val listener: OnItemSelected,
  isDebug: Boolean = false
) : RecyclerView.Adapter<CoachMenuAdapter.ViewHolder>() {

  interface OnItemSelected {
    fun onMenuItemSelected(item: CoachMenuItem)
  }

  /**
   * Built on the first call to getItemCount or onBindViewHolder, using the isDebug value captured
   * from the constructor.
   */
  private val menuItems: List<CoachMenuItem> by lazy { buildMenuItems(isDebug) }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val coachMenuItem = menuItems[position]
    holder.bind(coachMenuItem)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
      ViewCoachMenuItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }

  private fun buildMenuItems(isDebug: Boolean): List<CoachMenuItem> {
    val defaultItems: MutableList<CoachMenuItem> = mutableListOf(
      CoachMenuItem(
        MenuScriptType.TODAY_MENU,
        R.string.coach_menu_item_today
      ),
      CoachMenuItem(
        MenuScriptType.MOTIVATE_MAIN,
        R.string.coach_menu_item_congrats
      ),
      CoachMenuItem(
        MenuScriptType.MENU,
        R.string.coach_menu_item_menu
      ),
      CoachMenuItem(
        MenuScriptType.INTRO_MENU,
        R.string.coach_menu_item_how
      ),
      CoachMenuItem(
        MenuScriptType.FEEDBACK,
        R.string.coach_menu_item_send_feedback
      )
    )
    if (isDebug) {
      defaultItems.add(
        CoachMenuItem(
          MenuScriptType.DEBUG,
          R.string.coach_menu_item_debug
        )
      )
    }
    return defaultItems
  }

  /**
   * Either 5 or 6, depending on whether the debug entry was added.
   */
  override fun getItemCount() = menuItems.size

  inner class ViewHolder(
    private val binding: ViewCoachMenuItemBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
      coachMenuItem: CoachMenuItem
    ) {
      (itemView as Button).apply {
        // The cast means the root view of the item layout must be a Button, or binding throws a
        // ClassCastException.
        binding.coachMenuItemBtn.text = itemView.getString(coachMenuItem.titleRes)
        // The click listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows rather than an earlier one.
        setOnClickListener { listener.onMenuItemSelected(coachMenuItem) }
      }
    }
  }
}
