/*
 * Builds the navigation action to a clinic room's chat, carrying the room and title as arguments.
 */
package com.garmerio.smokefree.clinics.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom

class ClinicRoomsFragmentDirections private constructor() {
    /** The chat with one clinic room; ClinicScheduleFragmentDirections hands on the same action. */
    internal data class ClinicChatFragment(val clinicRoom: ClinicRoom, val title: String) : NavDirections {
        override val actionId: Int = R.id.clinicChatFragment

        /**
         * A new Bundle is built on each read, and the destination must read the keys clinicRoom
         * and title.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelable("clinicRoom", clinicRoom)
                putString("title", title)
            }
    }

    companion object {
        fun clinicChatFragment(clinicRoom: ClinicRoom, title: String): NavDirections = ClinicChatFragment(clinicRoom, title)
    }
}
