/*
 * Speaks announcements through AccessibilityManager; the resource-id overload resolves its text
 * via stringsInteractor and then delegates to the string overload.
 */
package com.garmerio.smokefree.tools.accessibility

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.garmerio.smokefree.tools.resources.RealStringsInteractor

class AccessibilityHelperImpl(
    private val accessibilityManager: AccessibilityManager,
    private val stringsInteractor: RealStringsInteractor
) : AccessibilityHelper {

    override fun readAnnouncement(announcement: String) {
        // The announcement is added to the event's text list; AccessibilityManager throws
        // IllegalStateException when accessibility is disabled, which is why the provider only
        // creates this class when it is enabled.
        with(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)) {
            text.add(announcement)
            accessibilityManager.sendAccessibilityEvent(this)
        }
    }

    override fun readAnnouncement(stringRes: Int) {
        readAnnouncement(stringsInteractor.getString(stringRes))
    }
}
