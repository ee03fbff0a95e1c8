/*
 * Converts a JSON date string back into a Firebase Timestamp for Gson and never throws: a missing
 * element, or text that cannot be read, yields the epoch Timestamp instead.
 */
package com.garmerio.smokefree.repository.export.adapters

import com.google.firebase.Timestamp
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class TimestampDeserialiser : JsonDeserializer<Timestamp> {

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Timestamp {
        // Epoch fallback, returned unless the parse below succeeds.
        var dateTime = DateTime(0L).toTimestamp()
        if (element != null) {
            try {
                // asString throws on non-string elements and parse throws on text not matching the
                // pattern, such as a missing millisecond or offset part; the empty catch swallows
                // both.
                val date: DateTime = DateTime.parse(
                    element.asString,
                    DateTimeFormat.forPattern(ISO_DATETIME)
                )
                dateTime = date.toTimestamp()
            } catch (ignored: Exception) {
            }
        }
        return dateTime
    }

    companion object {
        const val ISO_DATETIME = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    }
}
