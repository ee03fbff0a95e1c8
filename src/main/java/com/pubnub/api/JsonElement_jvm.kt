/*
 * Implements the expect accessors on the JVM with Gson. Each typed getter first checks the
 * element's kind and returns null on mismatch, which lets decode probe kinds one after another.
 */
package com.pubnub.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement

internal actual fun createJsonElement(obj: Any?): JsonElement {
    // serializeNulls keeps null-valued fields as JsonNull entries instead of dropping them, and a
    // null obj becomes JsonNull.
    return GsonBuilder().serializeNulls().create().toJsonTree(obj)
}

internal actual fun JsonElement.isNull(): Boolean {
    return isJsonNull
}

internal actual fun JsonElement.asBoolean(): Boolean? {
    return if (isJsonPrimitive && asJsonPrimitive.isBoolean) {
        asBoolean
    } else {
        null
    }
}

internal actual fun JsonElement.asNumber(): Number? {
    return if (isJsonPrimitive && asJsonPrimitive.isNumber) {
        // For parsed JSON, Gson may return a lazily parsed Number rather than an Int or Double.
        asNumber
    } else {
        null
    }
}

internal actual fun JsonElement.asDouble(): Double? {
    return if (isJsonPrimitive && asJsonPrimitive.isNumber) {
        asDouble
    } else {
        null
    }
}

internal actual fun JsonElement.asLong(): Long? {
    // A fractional value such as 2.7 still passes the isNumber check, and Gson truncates it to 2.
    return if (isJsonPrimitive && asJsonPrimitive.isNumber) {
        asLong
    } else {
        null
    }
}

internal actual fun JsonElement.asString(): String? {
    return if (isJsonPrimitive && asJsonPrimitive.isString) {
        asString
    } else {
        null
    }
}

internal actual fun JsonElement.asList(): List<JsonElement>? {
    return if (isJsonArray) {
        // Gson returns a list backed by the array, so changes to either one show in the other.
        asJsonArray.asList()
    } else {
        null
    }
}

internal actual fun JsonElement.asMap(): Map<String, JsonElement>? {
    return if (isJsonObject) {
        asJsonObject.asMap()
    } else {
        null
    }
}
