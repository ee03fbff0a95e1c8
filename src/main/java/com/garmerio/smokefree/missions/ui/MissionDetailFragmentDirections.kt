/*
 * Builds the navigation action to the mission complete screen. The companion factory returns a
 * private data class typed as NavDirections, and its arguments getter builds a fresh Bundle
 * through missionBundle on every read.
 */
package com.garmerio.smokefree.missions.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.missions.model.TotalMissionEntity

class MissionDetailFragmentDirections private constructor() {
    /** MissionCompleteFragmentArgs reads the completion message as its "title" argument. */
    private data class MissionCompleteFragment(val mission: TotalMissionEntity, val completionMessage: String) : NavDirections {
        /**
         * Two such actions with equal mission and message compare equal, as with any data class.
         */
        override val actionId: Int = R.id.missionCompleteFragment

        override val arguments: Bundle
            get() = missionBundle(mission, completionMessage)
    }

    companion object {
        fun missionCompleteFragment(mission: TotalMissionEntity, completionMessage: String): NavDirections =
            MissionCompleteFragment(mission, completionMessage)
    }
}
