/*
 * Binds one clinic session card, choosing a live or non-live style by checking whether the current
 * time falls inside the session's start and end. Live cards use the live colour, white text and a
 * join button; others use the default colour, dark text and a remind-me button. Button taps go to
 * OnClinicSessionsSelectedListener.
 */
package com.garmerio.smokefree.clinics.ui.viewholder

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.ui.adapter.OnClinicSessionsSelectedListener
import com.garmerio.smokefree.clinics.ui.model.ExpertSession
import com.garmerio.smokefree.databinding.LayoutClinicSessionCardBinding
import org.joda.time.DateTime
import org.joda.time.Interval

class ClinicSessionViewHolder(
    private val binding: LayoutClinicSessionCardBinding,
) : RecyclerView.ViewHolder(binding.rootView) {

    private fun getColour(resId: Int): Int {
        return ContextCompat.getColor(itemView.context, resId)
    }

    /**
     * A Joda Interval includes its start and excludes its end, so a session from 10:00 to 11:00
     * counts as live at 10:00 but not at 11:00; an end before the start makes the Interval
     * constructor throw.
     */
    private fun isLive(session: ExpertSession): Boolean =
        Interval(session.time.startTime, session.time.endTime).contains(DateTime.now())

    fun bind(
        session: ExpertSession,
        listener: OnClinicSessionsSelectedListener
    ) {
        binding.apply {
            clinicTime.text = session.formattedTime
            val sessionName = session.sessionName
            clinicDescription.text = sessionName

            // Computed once per bind and captured by the join click handler, so a card left on
            // screen past the session's end still acts as live until it is bound again.
            val isLive = isLive(session)
            val colorInt: Int = getColour(session.defaultColour)
            val liveColorInt: Int = getColour(session.liveColour)
            val textColor: Int = getColour(R.color.primary_text_dark)

            if (isLive) {
                clinicSessionBg.setBackgroundColor(liveColorInt)
                clinicTime.setTextColor(Color.WHITE)
                clinicDescription.setTextColor(Color.WHITE)
                liveSessionLabel.visibility = View.VISIBLE
                joinSessionBtn.visibility = View.VISIBLE
                remindMeBtn.visibility = View.GONE
            } else {
                clinicSessionBg.setBackgroundColor(colorInt)
                clinicTime.setTextColor(textColor)
                clinicDescription.setTextColor(textColor)
                liveSessionLabel.visibility = View.GONE
                joinSessionBtn.visibility = View.GONE
                remindMeBtn.visibility = View.VISIBLE
            }

            joinSessionBtn.setOnClickListener { if (isLive) listener.onSessionSelected(session) }
            remindMeBtn.setOnClickListener { listener.onSessionNotifySelected(session) }
        }
    }
}
