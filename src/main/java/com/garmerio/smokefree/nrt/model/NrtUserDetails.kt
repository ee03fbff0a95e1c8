/*
 * Quit profile values that can be turned into a generic map through Gson.
 */
package com.garmerio.smokefree.nrt.model

import com.google.gson.Gson

data class NrtUserDetails(
    val cigarettesPerDay: Double,
    val firstCigarette: String,
    val quitDate: String
) {
    /**
     * Round-trips through JSON, so numeric values come back as Double.
     */
    fun toJsonMap(): Map<String, Any?> {
        return Gson().run {
            fromJson(toJson(this@NrtUserDetails), Map::class.java)
        } as Map<String, Any?>
    }
}
