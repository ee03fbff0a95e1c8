/*
 * A Parcelable tip category that holds a title, an optional drawable resource and its tip items.
 */
package com.garmerio.smokefree.cravings.tips.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class TipCategory(
    val categoryId: String?,
    val title: String,
    @DrawableRes val image: Int?,
    val tips: ArrayList<TipCategoryItem>
) : Parcelable {

    /**
     * Starts with an empty mutable list, so tips can be added after construction.
     */
    constructor(categoryId: String?,
                title: String,
                @DrawableRes image: Int?,) :
            this(categoryId, title, image, ArrayList<TipCategoryItem>())
}
