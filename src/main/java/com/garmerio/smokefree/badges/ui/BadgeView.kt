package com.garmerio.smokefree.badges.ui

import com.garmerio.smokefree.data.local.entity.BadgeEntity

/** A badge tile that BadgeViewHolder binds. */
interface BadgeView {
    fun bindView(badge: BadgeEntity, hasPurchased: Boolean, currencySymbol: String)
}
