package com.garmerio.smokefree.badges.data

import com.garmerio.smokefree.R

object ConstantsBadges {

    enum class EventBadges { SmokeFreeTogetherJoined, SmokeFreeTogetherOneMonth }

    /**
     * The plural unit of a time badge's subtype, in BadgeEntity.validateTime's order.
     */
    fun getTimeId(subtype: Int): Int = when (subtype) {
        0 -> R.plurals.hours
        1 -> R.plurals.days
        2 -> R.plurals.weeks
        3 -> R.plurals.months
        4 -> R.plurals.years
        else -> throw IllegalStateException("unknown badge time period")
    }
}
