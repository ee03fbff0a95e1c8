/*
 * Turns stored craving data into display resources: map pin numbers become marker drawables, and
 * integer tags become localized labels. Each tag family has its own private lookup table, and
 * getTagResources picks the table from a type constant. Every lookup is a plain when-table, so
 * numbering is positional and any unknown number falls back to a default.
 */
package com.garmerio.smokefree.tools.utils

import android.content.Context
import androidx.annotation.StringRes
import com.garmerio.smokefree.R

/**
 * The three TYPE constants select which tag table getTagResources uses.
 */
object CravingsUtils {
    const val TYPE_FEELING = 0
    const val TYPE_DOING = 1
    const val TYPE_WITH = 2

    /**
     * Valid pins are 1 to 10; for example, 0 or 11 returns null, so callers must handle a missing
     * icon.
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
     * Tags 0 to 5 have labels; any other value, including negatives, gets the generic "other"
     * label.
     */
    @StringRes
    private fun getResForTagWith(tag: Int): Int {
        return when(tag) {
            0 -> R.string.craving_tag_with_0
            1 -> R.string.craving_tag_with_1
            2 -> R.string.craving_tag_with_2
            3 -> R.string.craving_tag_with_3
            4 -> R.string.craving_tag_with_4
            5 -> R.string.craving_tag_with_5
            else -> R.string.craving_tag_other
        }
    }

    /**
     * Tags 0 to 8 have labels, and any other value gets the generic "other" label.
     */
    @StringRes
    private fun getResForTagFeeling(tag: Int): Int {
        return when(tag) {
            0 -> R.string.craving_tag_feeling_0
            1 -> R.string.craving_tag_feeling_1
            2 -> R.string.craving_tag_feeling_2
            3 -> R.string.craving_tag_feeling_3
            4 -> R.string.craving_tag_feeling_4
            5 -> R.string.craving_tag_feeling_5
            6 -> R.string.craving_tag_feeling_6
            7 -> R.string.craving_tag_feeling_7
            8 -> R.string.craving_tag_feeling_8
            else -> R.string.craving_tag_other
        }
    }

    /**
     * Tag 14 maps to doing_other, while 15 and above fall back to the separate craving_tag_other
     * string.
     */
    @StringRes
    private fun getResForTagDoing(tag: Int): Int {
        return when(tag) {
            0 -> R.string.doing_at_bar_event
            1 -> R.string.doing_chatting
            2 -> R.string.doing_coffee_tea
            3 -> R.string.doing_drinking
            4 -> R.string.doing_driving
            5 -> R.string.doing_going_to_bad
            6 -> R.string.doing_eat
            7 -> R.string.doing_just_had_sex
            8 -> R.string.doing_reading
            9 -> R.string.doing_relax
            10 -> R.string.doing_break
            11 -> R.string.doing_thinking
            12 -> R.string.doing_wake_up
            13 -> R.string.doing_work
            14 -> R.string.doing_other
            else -> R.string.craving_tag_other
        }
    }

    /**
     * Output keeps the input order and keeps duplicates. For example, tags [1, 1] with TYPE_WITH
     * give two copies of the same label. An unknown type adds nothing, so the result is an empty
     * list.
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
