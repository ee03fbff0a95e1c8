/*
 * Holds Gson-mapped data for a plan card: a required image and two optional card texts, start and
 * remind, which share one shape.
 */
package com.garmerio.smokefree.repository.remote_config.models

import com.google.gson.annotations.SerializedName

data class NRTPlanInfo(
    val image: Image,
    val start: ConfigurableCardData?,
    val remind: ConfigurableCardData?,
) {

    data class Image(
        val url: String,
        val width: Int,
        val height: Int,
    )

    /**
     * Only message must be present; the other texts may be null, and advisorsButton is read from
     * the JSON key advisors_button.
     */
    data class ConfigurableCardData(
        val title: String?,
        val headline: String?,
        val message: String,
        @SerializedName("advisors_button") val advisorsButton: String?,
    )
}
