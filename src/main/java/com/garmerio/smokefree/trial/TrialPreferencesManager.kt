package com.garmerio.smokefree.trial

import android.content.Context

/**
 * Only holds the context; no preferences are read or written here.
 */
class TrialPreferencesManager(
    val context: Context
) {

}
