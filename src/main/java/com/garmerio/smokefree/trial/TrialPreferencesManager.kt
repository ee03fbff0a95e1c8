package com.garmerio.smokefree.trial

import android.content.Context

/**
 * The study arm is kept in the "smokefreetrialprefs" file, which the backup agent backs up.
 */
class TrialPreferencesManager(
    val context: Context
) {
    fun updateControlStatus(groupId: String?) {
        context.getSharedPreferences("smokefreetrialprefs", Context.MODE_PRIVATE).edit()
            .putString("group_id", groupId)
            .apply()
    }
}
