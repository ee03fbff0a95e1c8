/*
 * Pairs a menu script type with the string resource id of its title.
 */
package com.garmerio.smokefree.coach.ui.model

import androidx.annotation.StringRes
import com.garmerio.smokefree.coach.model.MenuScriptType

data class CoachMenuItem(
    val type: MenuScriptType,
    @StringRes
    val titleRes: Int
)
