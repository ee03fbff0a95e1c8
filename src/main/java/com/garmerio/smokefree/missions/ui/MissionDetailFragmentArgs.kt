/*
 * Carries the mission and title for the mission detail screen, written and read under the keys
 * mission and title. toBundle writes them through the shared missionBundle, and fromBundle reads
 * them back and fails when either one is absent.
 */
package com.garmerio.smokefree.missions.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garmerio.smokefree.missions.model.TotalMissionEntity

data class MissionDetailFragmentArgs(val mission: TotalMissionEntity, val title: String) : NavArgs {
    fun toBundle(): Bundle = missionBundle(mission, title)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MissionDetailFragmentArgs {
            // The class loader is set before the Parcelable is read so that TotalMissionEntity can
            // be unmarshalled with the app's classes.
            bundle.classLoader = MissionDetailFragmentArgs::class.java.classLoader
            // A missing or null mission or title throws IllegalArgumentException from
            // requireNotNull with the message shown.
            @Suppress("DEPRECATION")
            val mission = requireNotNull(bundle.getParcelable<TotalMissionEntity>("mission")) {
                "Required argument \"mission\" is missing or null"
            }
            val title = requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing or null" }
            return MissionDetailFragmentArgs(mission, title)
        }
    }
}

/** The arguments of the mission detail and mission complete screens: the mission and a title. */
internal fun missionBundle(mission: TotalMissionEntity, title: String) = Bundle().apply {
    putParcelable("mission", mission)
    putString("title", title)
}
