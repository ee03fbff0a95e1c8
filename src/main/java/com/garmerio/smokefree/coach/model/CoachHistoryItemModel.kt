/*
 * Holds one chat history entry: a message, whether the bot sent it, and its creation string.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

data class CoachHistoryItemModel(
  @SerializedName("message")
  var message: CoachHistoryMessageModel,
  @SerializedName("fromBot")
  var fromBot: Boolean,
  @SerializedName("created")
  var created: String
)
