/*
 * Navigation actions leaving the missions dashboard. One goes to mission detail, using the same
 * bundle keys that MissionDetailFragmentArgs reads. The other goes to the in-app purchases screen
 * and forwards openedFrom to the global action in MainDirections.
 */
package com.garmerio.smokefree.missions.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.missions.model.TotalMissionEntity

class MissionsDashboardFragmentDirections private constructor() {
    private data class MissionDetailFragment(val mission: TotalMissionEntity, val title: String) : NavDirections {
        override val actionId: Int = R.id.missionDetailFragment

        /**
         * arguments builds a new Bundle on each access, so changes made to a returned Bundle are
         * not kept.
         */
        override val arguments: Bundle
            get() = missionBundle(mission, title)
    }

    companion object {
        fun missionDetailFragment(mission: TotalMissionEntity, title: String): NavDirections = MissionDetailFragment(mission, title)

        fun iapsFragmentGlobal(openedFrom: String): NavDirections = MainDirections.iapsFragmentGlobal(openedFrom)
    }
}
