/*
 * A Parcelable tip entry. The default order of Int.MAX_VALUE ranks above every explicitly set
 * order.
 */
package com.garmerio.smokefree.cravings.tips.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TipCategoryItem(
    val documentId: String? = null,
    val tipId: String? = null,
    var cue: String? = null,
    var text: String? = null,
    var link: String? = null,
    var order: Int = Int.MAX_VALUE,
    val isOnlyLink: Boolean = false): Parcelable
