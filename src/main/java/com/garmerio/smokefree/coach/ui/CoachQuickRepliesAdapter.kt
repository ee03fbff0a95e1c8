/*
 * Shows quick replies through a ListAdapter, which compares submitted lists with QuickRepliesDiff
 * to update only the rows that changed. Every holder is bound with its reply and the one callback
 * given at construction, so a tap hands that reply back to the caller.
 */
package com.garmerio.smokefree.coach.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.garmerio.smokefree.coach.model.CoachQuickReply
import com.garmerio.smokefree.coach.ui.viewholder.QuickRepliesViewHolder
import com.garmerio.smokefree.databinding.FragmentMainSupportCoachQuickReplyBinding

class CoachQuickRepliesAdapter(
  private val _replyCallback: (CoachQuickReply) -> Unit
) : ListAdapter<CoachQuickReply, QuickRepliesViewHolder>(QuickRepliesDiff()) {

  override fun onBindViewHolder(holder: QuickRepliesViewHolder, position: Int) {
    // getItem reads from the list most recently submitted, so the position refers to that list.
    holder.bind(getItem(position), _replyCallback)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickRepliesViewHolder {
    return QuickRepliesViewHolder(
      FragmentMainSupportCoachQuickReplyBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }
}
