package com.garmerio.smokefree.ui.main

import android.view.View

/**
 * What the dashboard cards and the lock screen ask of the activity that hosts them.
 */
interface MainActivityInterface {
    /** Shares a picture of [view]; [onDone] runs once the picture is taken. */
    fun sharePanel(view: View, onDone: () -> Unit)

    /** Keeps the screen out of screenshots and the recent-apps preview while [enabled]. */
    fun configureScreenPrivacy(enabled: Boolean)
}
