/*
 * Immutable bundle of dragon screen data; every field defaults to false, null or
 * DragonActivityType.Default, so a no-argument instance can be built before anything is known.
 */
package com.garmerio.smokefree.dragon.state

import com.garmerio.smokefree.dragon.model.Dragon
import com.garmerio.smokefree.dragon.model.DragonActivityType
import com.garmerio.smokefree.dragon.model.DragonPrompt
import org.joda.time.DateTime

data class DragonViewModelState(
    val isStarted: Boolean = false,
    val hasGame: Boolean = false,
    val quitDate: DateTime? = null,
    val dragonId: String? = null,
    val dragon: Dragon? = null,
    val dragonPrompt: DragonPrompt? = null,
    val activityType: DragonActivityType = DragonActivityType.Default
)
