/*
 * Pairs a clinic message with its timetoken and optional reaction actions, which default to null.
 */
package com.garmerio.smokefree.clinics.pubnub.models

import com.garmerio.smokefree.clinics.model.MessageModel

data class PubNubClinicMessageModel(
    val message: MessageModel,
    val timetoken: Long,
    val actions: ActionsModel? = null
)
