/*
 * Bundles craving entries into a query message whose type defaults to the craving-create value.
 */
package com.garmerio.smokefree.coach.model

import com.google.gson.annotations.SerializedName

data class CoachCreateCravingQueryMessage(
    @SerializedName("cravings")
  val cravings: List<Map<String, CoachCravingModel>>,
  @SerializedName("type")
  override val type: String? = CoachQueryMessageType.CRAVING_CREATE.value
) : CoachQueryMessage()
