/*
 * Carries the publish and subscribe keys, user id and access token for one client setup.
 */
package com.garmerio.smokefree.clinics.pubnub

data class PubNubCredentials(
   val pubKey: String,
   val subKey: String,
   val uuid: String,
   val token: String
)
