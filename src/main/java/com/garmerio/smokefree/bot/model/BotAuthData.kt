/*
 * Carries a username and token and converts them into a string-keyed map through a Gson JSON round
 * trip.
 */
package com.garmerio.smokefree.bot.model

import com.google.gson.Gson

data class BotAuthData(
    val username: String,
    val token: String,
) {
    fun toJsonMap(): Map<String, Any> {
        val gson = Gson()
        val json = gson.toJson(this)
        return gson.fromJson(json, Map::class.java) as Map<String, Any>
    }
}
