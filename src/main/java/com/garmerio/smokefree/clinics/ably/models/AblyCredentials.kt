/*
 * Holds a user UUID together with an auth key string as one value.
 */
package com.garmerio.smokefree.clinics.ably.models

data class AblyCredentials(
    val uuid: String,
    val authKey: String
)
