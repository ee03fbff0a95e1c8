/*
 * Navigation actions out of the clinic schedule screen.
 */
package com.garmerio.smokefree.clinics.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom

class ClinicScheduleFragmentDirections private constructor() {
    companion object {
        /**
         * Reuses the rooms screen's action class, so both screens open the chat with the same id
         * and argument keys.
         */
        fun clinicChatFragment(clinicRoom: ClinicRoom, title: String): NavDirections =
            ClinicRoomsFragmentDirections.ClinicChatFragment(clinicRoom, title)

        /**
         * These two carry no arguments.
         */
        fun clinicRoomsFragment(): NavDirections = ActionOnlyNavDirections(R.id.clinicRoomsFragment)

        fun stopSmokingPlanFragment(): NavDirections = ActionOnlyNavDirections(R.id.stopSmokingPlanFragment)
    }
}
