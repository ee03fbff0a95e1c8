/*
 * Firestore document model tying an account to an NRT product, with daily use, pack price, pack
 * size and start and end timestamps.
 */
package com.garmerio.smokefree.nrt.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.garmerio.smokefree.data.remote.entity.firebase.BaseFirebaseEntity

/**
 * Getter and setter annotations keep reads and writes on the same snake_case keys, and defaults on
 * every parameter give Firestore a no-argument constructor.
 */
data class NrtFavouriteEntity(
    @set:PropertyName("account_id") @get:PropertyName("account_id") var accountId: String? = null,
    @set:PropertyName("daily_use") @get:PropertyName("daily_use") var dailyUse: Int = 0,
    @set:PropertyName("date") @get:PropertyName("date") var date: Timestamp = Timestamp.now(),
    @set:PropertyName("end_date") @get:PropertyName("end_date") var endDate: Timestamp? = null,
    @set:PropertyName("nrt_id") @get:PropertyName("nrt_id") var nrtId: String = "",
    @set:PropertyName("pack_price") @get:PropertyName("pack_price") var packPrice: Float = 0F,
    @set:PropertyName("pack_size") @get:PropertyName("pack_size") var packSize: Int = 0
) : BaseFirebaseEntity()
