/*
 * Extensions that set a view's content description from string resources and move accessibility
 * focus onto a view.
 */
package com.garmerio.smokefree.tools.accessibility

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.StringRes

/**
 * Each Int vararg is itself a string resource id; it is resolved to text first, and those texts
 * fill stringRes's format placeholders in order.
 */
fun View.contentDescription(@StringRes stringRes: Int, vararg args: Int) {
    contentDescription = when {
        // With no args, stringRes is read as a plain string and not formatted.
        args.isEmpty() -> context.getString(stringRes)
        else -> {
            val strings = args.map { context.getString(it) }
            context.getString(stringRes, *strings.toTypedArray())
        }
    }
}

fun View.contentDescription(@StringRes stringRes: Int, vararg args: String) {
    contentDescription = context.getString(stringRes, *args)
}

/**
 * Takes input focus first, then requests accessibility focus and sends the focused event so an
 * active screen reader moves to this view.
 */
fun View.requestAccessibilityFocus() {
    requestFocus()
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
}
