/*
 * Holds one bot action and turns it into a generic map by serializing it to JSON with Gson and
 * parsing that back.
 */
package com.garmerio.smokefree.bot.model

import com.google.gson.Gson

data class BotAction(
    val label: String,
    val eventName: String,
    val icon: String,
    val value: Map<String, Any> = emptyMap(),
) {
    fun toJsonMap(): Map<String, Any> {
        val gson = Gson()
        val json = gson.toJson(this)
        return gson.fromJson(json, Map::class.java) as Map<String, Any>
    }
}
