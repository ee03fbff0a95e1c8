/*
 * Writes a Firebase Timestamp as a date string in the same pattern that TimestampDeserialiser
 * parses, so exported dates can be read back.
 */
package com.garmerio.smokefree.repository.export.adapters

import com.google.firebase.Timestamp
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.garmerio.smokefree.tools.utils.LocaleUtils
import java.lang.reflect.Type
import java.text.SimpleDateFormat

class TimestampSerialiser : JsonSerializer<Timestamp> {

    override fun serialize(
        timestamp: Timestamp?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val dateAsString = timestamp?.let {
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe,
            // and the Z field writes the default time zone's offset.
            val formatter = SimpleDateFormat(ISO_DATETIME, LocaleUtils.currentLocale)
            formatter.format(it.toDate())
        } ?: {
            JsonObject()
        }
        // Serialising the String through the context produces a JSON string primitive, and an
        // empty object is written when there is no context.
        return context?.serialize(dateAsString) ?: JsonObject()
    }

    companion object {
        const val ISO_DATETIME = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    }
}
