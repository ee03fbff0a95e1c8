/*
 * Lets Room store a List<Int> as a JSON array string through Gson and read it back; fromString
 * parses and fromArrayList serializes, both using the same TypeToken type.
 */
package com.garmerio.smokefree.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object IntArrayListConverter {
    @TypeConverter
    @JvmStatic
    fun fromString(value: String): List<Int> {
        val listType = object : TypeToken<List<Int>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: List<Int>): String {
        val listType = object : TypeToken<List<Int>>() {}.type
        return Gson().toJson(list, listType)
    }
}
