/*
 * Holds a user's whole export as one map per data collection, each keyed by a String id.
 */
package com.garmerio.smokefree.repository.export.models

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DragonEntity
import com.garmerio.smokefree.data.remote.entity.firebase.MissionStatusEntity
import com.garmerio.smokefree.data.remote.entity.firebase.MotivationEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.WishItemEntity

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Gson can use it,
 * and any collection absent from the JSON stays an empty map. The property names, snake_case ones
 * included, are used unchanged as the JSON keys.
 */
data class UserExportData(
    val accounts: Map<String, AccountEntity> = emptyMap(),
    val cravings: Map<String, CravingEntity> = emptyMap(),
    val diaries: Map<String, DiaryEntity> = emptyMap(),
    val dragons: Map<String, DragonEntity> = emptyMap(),
    val mission_statuses: Map<String, MissionStatusEntity> = emptyMap(),
    val motivations: Map<String, MotivationEntity> = emptyMap(),
    val quits: Map<String, QuitEntity> = emptyMap(),
    val wishlist_items: Map<String, WishItemEntity> = emptyMap()
)
