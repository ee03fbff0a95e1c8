/*
 * Keeps a dragon's achievement counters as Doubles and converts them to and from a string-keyed
 * map whose keys match the Gson field names. fromMap reads every field through safeDouble, so a
 * parsed instance never holds null, while toMap writes whatever each field holds, nulls included.
 * The companion constants keep both directions on the same keys.
 */
package com.garmerio.smokefree.dragon.model

import com.google.gson.annotations.SerializedName

data class DragonAchievements(
    @SerializedName(MISSIONS_COMPLETED) val missionsCompleted: Double? = null,
    @SerializedName(DIARIES_RECORDED) val diariesRecorded: Double? = null,
    @SerializedName(CRAVINGS_RESISTED) val cravingsResisted: Double? = null,
    @SerializedName(WISHLIST_ITEMS_ADDED) val wishlistItemsAdded: Double? = null,
    @SerializedName(TIPS_FAVOURITED) val tipsFavourited: Double? = null,
    @SerializedName(PARK_REACTIONS) val parkReactions: Double,
    @SerializedName(CHECK_IN_STREAK) val checkinStreak: Double? = null
) {
    fun toMap(): Map<String, Any?> = mapOf(
        MISSIONS_COMPLETED to missionsCompleted,
        DIARIES_RECORDED to diariesRecorded,
        CRAVINGS_RESISTED to cravingsResisted,
        WISHLIST_ITEMS_ADDED to wishlistItemsAdded,
        TIPS_FAVOURITED to tipsFavourited,
        PARK_REACTIONS to parkReactions,
        CHECK_IN_STREAK to checkinStreak
    )

    companion object {
        // Missing or non-Double values fall back to 0.0
        private fun safeDouble(withName: Map<String, Any?>, propertyName: String): Double {
            return try {
                // The cast does not convert other numeric types, so an entry stored as an Int 3
                // becomes 0.0 rather than 3.0; a null entry also fails the cast and becomes 0.0.
                withName[propertyName] as Double
            } catch (e: Exception) {
                0.0
            }
        }

        // An empty map yields an instance with all seven counters at 0.0.
        fun fromMap(map: Map<String, Any?>): DragonAchievements {
            return DragonAchievements(
                missionsCompleted = safeDouble(map, MISSIONS_COMPLETED),
                diariesRecorded = safeDouble(map, DIARIES_RECORDED),
                cravingsResisted = safeDouble(map, CRAVINGS_RESISTED),
                wishlistItemsAdded = safeDouble(map, WISHLIST_ITEMS_ADDED),
                tipsFavourited = safeDouble(map, TIPS_FAVOURITED),
                parkReactions = safeDouble(map, PARK_REACTIONS),
                checkinStreak = safeDouble(map, CHECK_IN_STREAK)
            )
        }

        private const val MISSIONS_COMPLETED = "missionsCompleted"
        private const val DIARIES_RECORDED = "diariesRecorded"
        private const val CRAVINGS_RESISTED = "cravingsResisted"
        private const val WISHLIST_ITEMS_ADDED = "wishlistItemsAdded"
        private const val TIPS_FAVOURITED = "tipsFavourited"
        private const val PARK_REACTIONS = "parkReactions"
        private const val CHECK_IN_STREAK = "checkinStreak"
    }
}
