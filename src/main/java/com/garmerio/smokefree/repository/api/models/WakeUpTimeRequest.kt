/*
 * Gson serializes this request body with the wake-up time under the wake_up_time key.
 */
package com.garmerio.smokefree.repository.api.models

import com.google.gson.annotations.SerializedName

data class WakeUpTimeRequest(
    @SerializedName("wake_up_time")
    val wakeUpTime: String
)
