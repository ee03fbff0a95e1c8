/*
 * One page of wall entries: the JSON data array fills items, with an optional cursor.
 */
package com.garmerio.smokefree.wall.model

import com.google.gson.annotations.SerializedName

class WallOfFameModel(
     val cursor : CursorModel? = null,
     @SerializedName("data")
     val items : List<WallOfFameItemModel> = listOf()
)
