package com.garmerio.smokefree.coach.ui.model

/**
 * One coach history entry: the message, whether the bot sent it, and its creation text.
 */
class CoachHistoryItem(
    val message: CoachHistoryMessage,
    // true if it's a bot message
    val fromBot: Boolean,
    val created: String
)
