package com.garmerio.smokefree.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a List<String> as a JSON array.
 */
class StringListConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromString(value: String?): List<String> {
            val listType = object : TypeToken<List<String>>() {}.type
            return Gson().fromJson(value, listType)
        }

        @TypeConverter
        @JvmStatic
        fun fromArrayList(list: List<String>): String {
            val listType = object : TypeToken<List<String>>() {}.type
            return Gson().toJson(list, listType)
        }
    }
}
