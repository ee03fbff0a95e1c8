/*
 * Holds one reaction entry: a uuid string and its action timetoken.
 */
package com.garmerio.smokefree.clinics.pubnub.models

data class ReactionsModel(
    val uuid: String,
    val actionTimetoken: Long,
)
