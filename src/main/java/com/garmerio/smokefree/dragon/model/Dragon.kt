/*
 * Holds a dragon record and converts it to and from DragonEntity. On the way in, the nested quit
 * and achievements maps become typed objects; on the way out they become maps again. Status,
 * meters, unlocks and appearance pass through as untyped maps, and the SerializedName keys set the
 * Gson field names.
 */
package com.garmerio.smokefree.dragon.model

import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.data.remote.entity.firebase.DragonEntity

data class Dragon(
    @SerializedName(ACCOUNT_ID) val accountId: String,
    @SerializedName(QUIT) val quit: DragonQuit?,
    @SerializedName(ACHIEVEMENTS) val achievements: DragonAchievements?,
    @SerializedName(STATUS) val status: Map<String, Any?>? = null,
    @SerializedName(METERS) val meters: Map<String, Any?>? = null,
    @SerializedName(UNLOCKS) val unlocks: Map<String, Any?>? = null,
    @SerializedName(APPEARANCE) val appearance: Map<String, Any?>? = null,
) {
    fun stage(): Int? {
        // Reads the stage from the untyped status map as a Double and truncates it, so 3.0 gives
        // 3; a missing status map or stage key gives null.
        val double = status?.get("stage") as Double?
        return double?.toInt()
    }

    fun toDragonEntity() =
        DragonEntity(
            accountId = accountId,
            achievements = achievements?.toMap(),
            status = status,
            quit = quit?.toMap(),
            meters = meters,
            unlocks = unlocks,
            appearance = appearance,
        )

    companion object {

        fun fromDragonEntity(entity: DragonEntity): Dragon {
            return Dragon(
                accountId = entity.accountId,
                status = entity.status,
                quit = entity.quit?.let { quitMap -> DragonQuit.fromMap(quitMap) },
                achievements = entity.achievements?.let { achievementsMap -> DragonAchievements.fromMap(achievementsMap) },
                meters = entity.meters,
                unlocks = entity.unlocks,
                appearance = entity.appearance,
            )
        }

        private const val ACCOUNT_ID = "accountID"
        private const val QUIT = "quit"
        private const val ACHIEVEMENTS = "achievements"
        private const val STATUS = "status"
        private const val APPEARANCE = "appearance"
        private const val METERS = "meters"
        private const val UNLOCKS = "unlocks"
    }
}
