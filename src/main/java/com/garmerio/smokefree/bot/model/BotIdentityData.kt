/*
 * Bundles the bot's name, type, API base URL and avatar; the Gson round trip writes botName under
 * the key name.
 */
package com.garmerio.smokefree.bot.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class BotIdentityData(
    @SerializedName("name")
    val botName: String,
    val type: BotType,
    val apiBaseUrl: String,
    val avatarBase64: String,
) {
    fun toJsonMap(): Map<String, Any> {
        val gson = Gson()
        val json = gson.toJson(this)
        return gson.fromJson(json, Map::class.java) as Map<String, Any>
    }
}
