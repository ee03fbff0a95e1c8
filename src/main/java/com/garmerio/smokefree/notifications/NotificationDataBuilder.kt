/*
 * Builds WorkManager input Data, one builder per kind of notification. Every builder writes an
 * "alarm_mode" integer from 0 to 8, one value per builder or branch, plus only the extra keys that
 * kind needs, such as a title, mission day, survey month or badge fields. Titles come from string
 * resources through the passed Context or from the caller's own values. All keys are plain string
 * literals, so anything reading this Data has to use the same names.
 */
package com.garmerio.smokefree.notifications

import android.content.Context
import androidx.work.Data
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.notifications.model.SurveyNotification

object NotificationDataBuilder {
    fun buildDiaryNotificationData(context: Context): Data {
        val builder = Data.Builder()
        builder.putInt("alarm_mode", 0)
        builder.putString("alarm_title", context.getString(R.string.notification_alert_title))
        return builder.build()
    }

    /**
     * missionDay is stored exactly as given, with no range check.
     */
    fun buildMissionNotificationData(context: Context, missionDay: Int): Data {
        val builder = Data.Builder()
        builder.putInt("alarm_mode", 1)
        builder.putString("alarm_title", context.getString(R.string.notification_mission_title))
        builder.putInt("mission_day", missionDay)
        return builder.build()
    }

    /**
     * No title key is written: withDangerPhase true gives mode 2 and false gives mode 3.
     */
    fun buildCoachNotificationData(withDangerPhase: Boolean): Data {
        val builder = Data.Builder()
        val mode = if (withDangerPhase) 2 else 3
        builder.putInt("alarm_mode", mode)
        return builder.build()
    }

    /**
     * The title and month come from the survey object, not from resources.
     */
    fun buildSurveyNotificationData(survey: SurveyNotification): Data {
        val builder = Data.Builder()
        builder.putInt("alarm_mode", 4)
        builder.putString("alarm_title", survey.title)
        builder.putInt("survey_month", survey.month)
        return builder.build()
    }

    fun buildClinicNotificationData(title: String): Data {
        val builder = Data.Builder()
        builder.putInt("alarm_mode", 6)
        builder.putString("alarm_title", title)
        return builder.build()
    }

    /**
     * Copies six Int fields of the badge into their own keys, with earnedBackgroundId stored under
     * "badge_background"; no "alarm_title" is set.
     */
    fun buildBadgeNotificationData(badge: BadgeEntity): Data {
        val builder = Data.Builder()
        builder.putInt("alarm_mode", 5)
        builder.putInt("badge_type", badge.type)
        builder.putInt("badge_target", badge.target)
        builder.putInt("badge_subtype", badge.subtype)
        builder.putInt("badge_title", badge.title)
        builder.putInt("badge_description", badge.description)
        builder.putInt("badge_background", badge.earnedBackgroundId)
        return builder.build()
    }

    /**
     * Writes only the mode, with no title: hasEnded true gives 7 and false gives 8.
     */
    fun buildSubcriptionEndData(hasEnded: Boolean): Data {
        val builder = Data.Builder()
        if (hasEnded) {
            builder.putInt("alarm_mode", 7)
        } else {
            builder.putInt("alarm_mode", 8)
        }

        return builder.build()
    }

}
