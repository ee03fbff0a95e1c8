/*
 * Loads craving tips from a raw JSON resource into category models once, at construction, with
 * Gson mapping categories and their items by serialized field names. Both nested models are
 * Parcelable so they can travel in Bundles. The image field is transient, so Gson skips it and it
 * keeps its default.
 */
package com.garmerio.smokefree.cravings.tips.model

import android.content.Context
import android.os.Parcelable

import androidx.annotation.DrawableRes
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.getDataFromRawFile
import kotlinx.parcelize.Parcelize

class TipsContentModel(context: Context) {
    var categories: List<TipCategoryModel> = emptyList()
        private set

    init {
        val content = context.getDataFromRawFile(R.raw.cravings_tips)
        // An anonymous TypeToken subclass keeps the generic List element type at runtime, which
        // erasure would drop from a plain class literal.
        val itemType = object : TypeToken<List<TipCategoryModel>>() {}.type
        categories = Gson().fromJson(content, itemType)
    }

    @Parcelize
    data class TipCategoryModel(
        @SerializedName("title") val title: String = "",
        @SerializedName("tips") val tips: List<TipCategoryItemModel> = emptyList(),
        @Transient @DrawableRes val image: Int? = null
    ) : Parcelable

    @Parcelize
    data class TipCategoryItemModel(
        @SerializedName("identifier") val id: String? = null,
        @SerializedName("text") val text: String = "",
        @SerializedName("cue") private val cue: String = "",
        @SerializedName("link") val link: String = "",
        @SerializedName("onlyLink") val isOnlyLink: Boolean = false
    ) : Parcelable
}
