/*
 * Holds quit details with the dates kept as unparsed strings, and converts them to and from a map
 * using the same keys as the Gson field names.
 */
package com.garmerio.smokefree.dragon.model

import com.google.gson.annotations.SerializedName

data class DragonQuit(
    @SerializedName(QUIT_START) val startDate: String?,
    @SerializedName(LAST_SMOKED) val lastSmokedDate: String?,
    @SerializedName(DAILY_CIGARETTES) val dailyCigarettes: Double?
) {

    fun toMap(): Map<String, Any?> = mapOf(
        QUIT_START to startDate,
        LAST_SMOKED to lastSmokedDate,
        DAILY_CIGARETTES to dailyCigarettes
    )

    companion object {
        // Absent keys give null fields; a present value of another type makes the cast throw.
        fun fromMap(map: Map<String, Any?>) = DragonQuit(
            startDate = map[QUIT_START] as String?,
            lastSmokedDate = map[LAST_SMOKED] as String?,
            dailyCigarettes = map[DAILY_CIGARETTES] as Double?
        )

        private const val QUIT_START = "start"
        private const val LAST_SMOKED = "lastSmoked"
        private const val DAILY_CIGARETTES = "dailyCigarettes"
    }
}
