/*
 * Only logs a clinic_guidelines screen-view event, so it must run inside a coroutine.
 */
package com.garmerio.smokefree.ui.main.childs.settings

internal suspend fun SettingsFragment.displayClinicGuidelinesIfNeeded() {
    screenViewTracker.analytics.logScreenViewEvent("clinic_guidelines")
}
