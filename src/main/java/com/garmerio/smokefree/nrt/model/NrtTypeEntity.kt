/*
 * Firestore document model for an NRT type whose text and dose fields are string-keyed maps, plus
 * an integer order.
 */
package com.garmerio.smokefree.nrt.model

import com.google.firebase.firestore.PropertyName
import com.garmerio.smokefree.data.remote.entity.firebase.BaseFirebaseEntity

/**
 * Each map stays null when the document lacks that field, and order stays 0 when it is absent.
 */
data class NrtTypeEntity(
    @set:PropertyName("daily_dose") @get:PropertyName("daily_dose") var dailyDose: HashMap<String, Int>? = null,
    @set:PropertyName("doses_per_pack") @get:PropertyName("doses_per_pack") var dosesPerPack: HashMap<String, Int>? = null,
    @set:PropertyName("name") @get:PropertyName("name") var name: HashMap<String, String>? = null,
    @set:PropertyName("order") @get:PropertyName("order") var order: Int = 0,
    @set:PropertyName("question") @get:PropertyName("question") var question: HashMap<String, String>? = null
) : BaseFirebaseEntity()
