/*
 * Two overloads take an announcement as a string resource id or as text.
 */
package com.garmerio.smokefree.tools.accessibility

interface AccessibilityHelper {
    fun readAnnouncement(stringRes: Int)
    fun readAnnouncement(announcement: String)
}
