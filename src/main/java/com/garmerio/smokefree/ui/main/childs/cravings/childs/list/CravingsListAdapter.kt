/*
 * Turns a list of CravingEntity items into RecyclerView rows, with CravingDiffCallback diffing
 * updates. onCreateViewHolder inflates the row layout and builds its binding by hand, failing fast
 * if any required child view is absent. onBindViewHolder hands each item, the shared callback and
 * the clickable flag to the holder. onSwiped sends swipe gestures to that same callback.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textview.MaterialTextView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.databinding.FragmentMainCravingsListItemBinding
import com.garmerio.smokefree.ui.custom.touch.helper.ItemSwipeHelperAdapter

class CravingsListAdapter(
  private val _clickable: Boolean = true,
  private val _callback: CravingsListViewHolder.CravingsListInterface
) : ListAdapter<CravingEntity, CravingsListViewHolder>(CravingDiffCallback()), ItemSwipeHelperAdapter {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CravingsListViewHolder {
    val view: View = LayoutInflater.from(parent.context)
      .inflate(R.layout.fragment_main_cravings_list_item, parent, false)
    // Id of the child view currently being looked up, reported if it is missing
    var missingId = R.id.craving_item_date
    // Each null lookup leaves this block early with missingId still naming the failed view, so the
    // throw below can report it. A complete lookup returns the holder from inside the block and
    // never reaches the throw.
    run {
      val date = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = R.id.craving_item_location
      val location = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = R.id.craving_item_more
      val more = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
      missingId = R.id.craving_item_note
      val note = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = R.id.craving_item_severity
      val severity = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
      missingId = R.id.craving_item_severity_title
      val severityTitle = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = R.id.craving_item_severity_value
      val severityValue = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = R.id.craving_item_smoked
      val smoked = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run
      missingId = R.id.craving_item_triggers
      val triggers = ViewBindings.findChildViewById<ChipGroup>(view, missingId) ?: return@run
      // gutter_end is only checked for presence and is not passed to the binding.
      missingId = R.id.gutter_end
      ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
      // The cast expects the inflated root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      val binding = FragmentMainCravingsListItemBinding(
        view as MaterialCardView,
        date,
        location,
        more,
        note,
        severity,
        severityTitle,
        severityValue,
        smoked,
        triggers
      )
      return CravingsListViewHolder(binding)
    }
    // getResourceName turns the numeric id into its resource name for the message.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onBindViewHolder(holder: CravingsListViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item, _callback, _clickable)
  }

  override fun onSwiped(position: Int) {
    // The adapter does not drop the row itself; the shown list changes only when the callback
    // submits a new list.
    _callback.removeItem(getItem(position), position)
  }
}
