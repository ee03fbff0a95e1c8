/*
 * Converts clinic room models into UI rooms and turns numeric warning flags into string resource
 * ids.
 */
package com.garmerio.smokefree.clinics.mapper

import androidx.annotation.StringRes
import com.garmerio.smokefree.R
import com.garmerio.smokefree.clinics.model.ClinicRoomModel
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom

class ClinicsMapper {

    companion object {
        const val WARNING_ONE = 1
        const val WARNING_TWO = 2
    }

    /**
     * A null name or id becomes an empty string, while description is passed on unchanged, null
     * included.
     */
    fun mapToRooms(roomsModel: List<ClinicRoomModel>) = roomsModel.map {
        ClinicRoom(
            it.name.orEmpty(),
            it.id.orEmpty(),
            it.description
        )
    }

    @StringRes
    fun mapWarningsToMessage(flag: Int): Int? = when (flag) {
        WARNING_ONE -> R.string.mindfulness_screen_warning_1_text
        WARNING_TWO -> R.string.mindfulness_screen_warning_2_text
        else -> null
    }
}
