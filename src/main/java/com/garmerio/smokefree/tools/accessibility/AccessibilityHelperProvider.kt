/*
 * Acts as a property delegate that picks an AccessibilityHelper each time the delegated property
 * is read.
 */
package com.garmerio.smokefree.tools.accessibility

import android.view.accessibility.AccessibilityManager
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import kotlin.reflect.KProperty

class AccessibilityHelperProvider(
    private val accessibilityManager: AccessibilityManager,
    private val stringsInteractor: RealStringsInteractor
) {

    // Only a real helper while accessibility is enabled; otherwise a no-op stub.
    operator fun getValue(thisRef: Any?, property: KProperty<*>): AccessibilityHelper {
        return when {
            // Runs on every read, so each access builds a new helper that matches the current
            // isEnabled value.
            accessibilityManager.isEnabled -> AccessibilityHelperImpl(accessibilityManager, stringsInteractor)
            else -> AccessibilityHelperStub()
        }
    }
}
