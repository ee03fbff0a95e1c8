/*
 * Turns a Gson JsonElement tree into plain Kotlin values by recursion, using expect accessors that
 * return null when an element is not of the asked kind.
 */
package com.pubnub.api

import com.google.gson.JsonElement

/**
 * Kinds are tested in order, and objects and arrays recurse into their children. For example,
 * {"a":[1,true]} becomes a map of "a" to a list holding a Number and true.
 */
fun JsonElement.decode(): Any? {
    return when {
        isNull() -> null
        asMap() != null -> asMap()?.mapValues { (_, value) -> value.decode() }
        asList() != null -> asList()?.map { it.decode() }
        asNumber() != null -> return asNumber()
        asBoolean() != null -> return asBoolean()
        else -> asString()
    }
}

internal expect fun createJsonElement(obj: Any?): JsonElement

internal expect fun JsonElement.isNull(): Boolean
internal expect fun JsonElement.asBoolean(): Boolean?
internal expect fun JsonElement.asNumber(): Number?
internal expect fun JsonElement.asDouble(): Double?
internal expect fun JsonElement.asLong(): Long?
internal expect fun JsonElement.asString(): String?
internal expect fun JsonElement.asMap(): Map<String, JsonElement>?
internal expect fun JsonElement.asList(): List<JsonElement>?
