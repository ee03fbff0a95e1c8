package com.garmerio.smokefree

import android.app.backup.BackupAgentHelper
import android.app.backup.SharedPreferencesBackupHelper

class SmokeFreeBackupAgent : BackupAgentHelper() {

    private val PREFS = "smokefreetrialprefs"

    /**
     * This key tags the helper's data in the backup set, so renaming it orphans existing backups
     * on restore.
     */
    private val PREFS_BACKUP_KEY = "smokefreebackuptrialprefs"

    override fun onCreate() {
        // The name of the SharedPreferences file
        val helper = SharedPreferencesBackupHelper(this, *arrayOf(PREFS))
        // Add the backup helper to the agent
        addHelper(PREFS_BACKUP_KEY, helper)
    }
}
