/*
 * Suspending callable that logs the FAQ screen view through the fragment's analytics tracker.
 */
package com.garmerio.smokefree.ui.main.childs.settings

private class FaqScreenLogCoroutine(private val fragment: SettingsFragment) {

    suspend operator fun invoke() {
        fragment.analyticsTracker.logFaqScreen()
    }
}
