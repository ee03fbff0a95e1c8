/*
 * Keeps the user's smoking profile in SharedPreferences and builds a quit record from it.
 * submitQuitData writes the profile values and marks the profile as set. createQuitFrom then
 * stores a start time and combines it with those stored values, so calling it first yields zero
 * costs and an empty smoking type. hasQuitPrefSet is read from storage only at construction and
 * afterwards lives only in memory.
 */
package com.garmerio.smokefree.account.quit

import android.content.SharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class QuitPreferences(private val _prefs: SharedPreferences) {
    companion object {
        private const val START_DATE = "startDate"
        private const val PACKET_COST = "packetCost"
        private const val CIG_SMOKED = "cigarettesSmoked"
        private const val CIG_IN_PACK = "cigarettesInPack"
        private const val SMOKING_TYPE = "smokingType"
        private const val CIG_ON_WAKING = "cigarettesOnWaking"
    }

    var hasQuitPrefSet: Boolean

    init {
        // This uses the same literal key that SMOKING_TYPE holds, and a missing or empty type
        // counts as not set.
        hasQuitPrefSet = _prefs.getString("smokingType", null)?.isNotEmpty() == true
    }

    /**
     * Each write is its own synchronous commit; a value of any other type, including Double or
     * null, is dropped without a write.
     */
    private fun storePref(key: String, value: Any?) {
        when (value) {
            is Boolean -> _prefs.edit().apply {
                putBoolean(key, value)
                commit()
            }

            is Int -> _prefs.edit().apply {
                putInt(key, value)
                commit()
            }

            is Long -> _prefs.edit().apply {
                putLong(key, value)
                commit()
            }

            is Float -> _prefs.edit().apply {
                putFloat(key, value)
                commit()
            }

            is String -> _prefs.edit().apply {
                putString(key, value)
                commit()
            }
        }
    }

    fun createQuitFrom(startDate: String): QuitEntity {
        // The raw string is saved before parsing, so it stays stored even when DateTime.parse
        // throws on text that does not match the pattern.
        storePref(START_DATE, startDate)
        val attemptDateTime =
            DateTime.parse(startDate, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))
        val quit = QuitEntity(
            "",
            startDate = attemptDateTime.toTimestamp(),
            packetCost = _prefs.getFloat(PACKET_COST, 0f),
            cigarettesSmoked = _prefs.getFloat(CIG_SMOKED, 0f),
            cigarettesInPack = _prefs.getFloat(CIG_IN_PACK, 0f),
            smokingType = (_prefs.getString(SMOKING_TYPE, "") ?: "")
        ).apply {
            setCigarettesOnWakingByIndex(_prefs.getInt(CIG_ON_WAKING, 0))
            setPacketDays()
            documentId = null
        }
        return quit
    }

    fun submitQuitData(
        packCost: Float,
        cigarettesSmoked: Float,
        cigarettesPack: Float,
        smokingType: String,
        cigarettesOnWakingIndex: Int,
    ) {
        storePref(PACKET_COST, packCost)
        storePref(CIG_SMOKED, cigarettesSmoked)
        storePref(CIG_IN_PACK, cigarettesPack)
        storePref(SMOKING_TYPE, smokingType)
        storePref(CIG_ON_WAKING, cigarettesOnWakingIndex)
        // This is set true after the writes even when smokingType is empty, unlike the check in
        // init.
        hasQuitPrefSet = true
    }
}
