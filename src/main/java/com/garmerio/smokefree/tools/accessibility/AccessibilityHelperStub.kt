/*
 * Ignores both announcement calls; the provider returns it while accessibility is disabled.
 */
package com.garmerio.smokefree.tools.accessibility

class AccessibilityHelperStub : AccessibilityHelper {

    override fun readAnnouncement(stringRes: Int) {}

    override fun readAnnouncement(announcement: String) {}
}
