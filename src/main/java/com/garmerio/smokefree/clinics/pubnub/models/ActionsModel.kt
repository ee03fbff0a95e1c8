/*
 * Groups lists of reaction entries under string keys in one map.
 */
package com.garmerio.smokefree.clinics.pubnub.models

data class ActionsModel (
    val reaction: Map<String, List<ReactionsModel>>
)
