/*
 * Tracks one calendar booking: setFragment builds the time slot from the fragment's start and end
 * times, getDurationText turns that slot into a localized minutes string, and getCreationState
 * combines the fragment, the submitted flag and CalendarUtils into a state. Until setFragment is
 * called, there is no slot and the state stays at the default.
 */
package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.CalendarDay;
import com.freshchat.consumer.sdk.beans.fragment.CalendarEventFragment;
import com.freshchat.consumer.sdk.util.CalendarUtils;
import com.freshchat.consumer.sdk.util.ErrorReporter;

public class CalendarEventViewModel extends TimeSlotViewModel {

    private CalendarEventFragment fragment;
    private boolean submitted;

    public CalendarEventViewModel(Context context) {
        super(context);
    }

    public void setFragment(CalendarEventFragment fragment) {
        this.fragment = fragment;
        setTimeSlot(new CalendarDay.TimeSlot(fragment.getStartMillis(), fragment.getEndMillis()));
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public String getDurationText() {
        try {
            if (timeSlot != null) {
                String durationPlaceHolder = getAppContext().getString(R.string.freshchat_calendar_duration_place_holder);
                String durationText = getAppContext().getString(R.string.freshchat_calendar_duration);
                // Whole minutes, truncated: a slot from 09:00 to 09:30 spans 1,800,000 ms, and
                // 1,800,000 / 60,000 = 30.
                long duration = (timeSlot.getToMillis() - timeSlot.getFromMillis()) / 60_000L;
                return durationText.replace(durationPlaceHolder, String.valueOf(duration));
            }
        } catch (Exception e) {
            // Any failure while building the text, such as a missing resource, is reported and
            // gives an empty string.
            ErrorReporter.report(e);
        }
        return "";
    }

    /**
     * The checks run in order: no fragment, then not submitted, then creation; FAILED is returned
     * only for a submitted event that CalendarUtils does not find.
     */
    public EventCreationState getCreationState() {
        if (fragment == null) {
            return EventCreationState.DEFAULT;
        }
        if (!submitted) {
            return EventCreationState.PENDING;
        }
        if (CalendarUtils.isEventCreated(fragment)) {
            return EventCreationState.CREATED;
        }
        return EventCreationState.FAILED;
    }

    public enum EventCreationState {
        PENDING, CREATED, FAILED;

        /**
         * DEFAULT is the same constant as PENDING, so having no fragment and not being submitted
         * look the same to callers.
         */
        public static final EventCreationState DEFAULT = EventCreationState.PENDING;
    }
}
