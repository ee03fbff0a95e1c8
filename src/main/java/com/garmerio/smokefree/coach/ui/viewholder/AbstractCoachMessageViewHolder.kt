/*
 * Base for coach chat row holders, each of which fills its own view binding from a
 * CoachHistoryMessage in onBind.
 */
package com.garmerio.smokefree.coach.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.coach.ui.model.CoachHistoryMessage

abstract class AbstractCoachMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun onBind(message: CoachHistoryMessage)
}
