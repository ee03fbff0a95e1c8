package com.garmerio.smokefree.feedback

/**
 * Feedback e-mail data structure
 */
data class FeedbackData(
    val subject: String,
    val senderEmail: String? = null,
    val emailBody: String,
    val recipientEmail: String = "support@helpdesk.example"
)
