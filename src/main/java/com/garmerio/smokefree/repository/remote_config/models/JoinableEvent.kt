/*
 * Gson model of an event holding an id, a chatroom id and nested image, invitation and
 * confirmation objects read from the same JSON. Unannotated properties use their own names as JSON
 * keys.
 */
package com.garmerio.smokefree.repository.remote_config.models

import com.google.gson.annotations.SerializedName

data class JoinableEvent(
    val id: String,
    val image: JoinableEventImage,
    val invited: JoinableEventInvitation,
    val confirmed: JoinableEventConfirmation,
    @SerializedName("chatroom_id") val chatroomId: String
) {
    /**
     * dark_url stays snake_case, so it matches its JSON key without an annotation.
     */
    data class JoinableEventImage(
        val url: String,
        val dark_url: String,
        val width: Int,
        val height: Int,
    )

    data class JoinableEventInvitation(
        val message: String,
        @SerializedName("email_placeholder") val emailPlaceholder: String,
        @SerializedName("submit_button") val submitButton: String,
        @SerializedName("smallprint") val smallPrint: String?
    )

    /**
     * Only message is non-nullable here.
     */
    data class JoinableEventConfirmation(
        val headline: String?,
        val message: String,
        @SerializedName("chatroom_button") val chatroomButton: String?,
        @SerializedName("pro_button") val proButton: String?
    )
}
