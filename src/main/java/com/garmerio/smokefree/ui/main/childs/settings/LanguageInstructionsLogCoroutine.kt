/*
 * Suspending callable that logs a view of the language instructions screen through the fragment's
 * analytics tracker.
 */
package com.garmerio.smokefree.ui.main.childs.settings

private class LanguageInstructionsLogCoroutine(private val fragment: SettingsFragment) {
    suspend operator fun invoke() {
        fragment.analyticsTracker.logViewLanguageInstructionsScreen()
    }
}
