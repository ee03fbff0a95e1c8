package com.garmerio.smokefree.tools.utils

import android.content.Context
import androidx.annotation.StringRes
import com.garmerio.smokefree.R

/**
 * Type values for getTagResources. Each type has its own tag table, so the same tag number gives
 * different text per type.
 */
object CravingsUtils {
    const val TYPE_FEELING = 0
    const val TYPE_DOING = 1
    const val TYPE_WITH = 2

    /**
     * Pins 1 to 10 each map to a drawable. Any other number, 0 included, gives null, so callers
     * must handle a missing icon.
     */
    fun getMarkerIcon(pin: Int): Int? {
        return when (pin) {
            1 -> R.drawable.map_pin_01
            2 -> R.drawable.map_pin_02
            3 -> R.drawable.map_pin_03
            4 -> R.drawable.map_pin_04
            5 -> R.drawable.map_pin_05
            6 -> R.drawable.map_pin_06
            7 -> R.drawable.map_pin_07
            8 -> R.drawable.map_pin_08
            9 -> R.drawable.map_pin_09
            10 -> R.drawable.map_pin_10
            else -> null
        }
    }

    /**
     * Tags outside 0 to 5 fall back to the same resource used by the other tag lookups rather than
     * failing.
     */
    @StringRes
    private fun getResForTagWith(tag: Int): Int {
        return when(tag) {
            0 -> 2131953320
            1 -> 2131953321
            2 -> 2131953322
            3 -> 2131953323
            4 -> 2131953324
            5 -> 2131953325
            else -> 2131951970
        }
    }

    @StringRes
    private fun getResForTagFeeling(tag: Int): Int {
        return when(tag) {
            0 -> 2131952166
            1 -> 2131952167
            2 -> 2131952168
            3 -> 2131952169
            4 -> 2131952170
            5 -> 2131952171
            6 -> 2131952172
            7 -> 2131952174
            8 -> 2131952173
            else -> 2131951970
        }
    }

    @StringRes
    private fun getResForTagDoing(tag: Int): Int {
        return when(tag) {
            0 -> 2131952064
            1 -> 2131952066
            2 -> 2131952067
            3 -> 2131952068
            4 -> 2131952069
            5 -> 2131952071
            6 -> 2131952070
            7 -> 2131952072
            8 -> 2131952074
            9 -> 2131952075
            10 -> 2131952065
            11 -> 2131952076
            12 -> 2131952077
            13 -> 2131952078
            14 -> 2131952073
            else -> 2131951970
        }
    }

    /**
     * One string per tag, in input order, with duplicates kept. An empty tag list gives an empty
     * list, and so does any type other than the three constants.
     */
    fun getTagResources(ctx: Context, tags: List<Int>, type: Int): List<String> {
        val resTags = mutableListOf<String>()

        for (tag in tags) {
            when(type) {
                TYPE_WITH -> resTags.add(ctx.getString(getResForTagWith(tag)))
                TYPE_FEELING -> resTags.add(ctx.getString(getResForTagFeeling(tag)))
                TYPE_DOING -> resTags.add(ctx.getString(getResForTagDoing(tag)))
            }
        }
        return resTags
    }
}
