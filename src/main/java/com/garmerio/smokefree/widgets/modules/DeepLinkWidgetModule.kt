package com.garmerio.smokefree.widgets.modules

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle

import androidx.navigation.NavDeepLinkBuilder

import com.garmerio.smokefree.R

class DeepLinkWidgetModule {
    /*
      Generates the PendingIntent that opens the main navigation graph at its destination
      with the diary opened.
     */
    fun generateDiaryDeepLink(context: Context): PendingIntent {
        // Both links open the same destination; this one differs only by passing openDiary as
        // true.
        return NavDeepLinkBuilder(context)
            .setGraph(R.navigation.main)
            .setDestination(R.id.timeSmokeFreeDiaryFragment)
            .setArguments(
                Bundle().also { bundle ->
                    bundle.putBoolean("openDiary", true)
                },
            )
            .createPendingIntent()
    }

    /*
      Generates the PendingIntent that opens the main navigation graph at its destination.
     */
    fun generateApplicationDeepLink(context: Context): PendingIntent =
        NavDeepLinkBuilder(context)
            .setGraph(R.navigation.main)
            .setDestination(R.id.timeSmokeFreeDiaryFragment)
            .createPendingIntent()
}
