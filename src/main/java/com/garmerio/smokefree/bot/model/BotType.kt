/*
 * Lists the bot kinds, each with a wire string that matches its Gson name.
 */
package com.garmerio.smokefree.bot.model

import com.google.gson.annotations.SerializedName

enum class BotType(val value: String) {
    @SerializedName("genAi")
    GEN_AI("genAi"),
    @SerializedName("classic")
    CLASSIC("classic");

    companion object {
        /**
         * Any unmatched string falls back to CLASSIC, so fromValue("x") gives CLASSIC.
         */
        fun fromValue(value: String): BotType = entries.firstOrNull { it.value == value } ?: CLASSIC
    }
}
