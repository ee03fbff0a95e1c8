/*
 * Holds one badge cell in a Flexbox-managed RecyclerView. It hands drawing to a custom view of
 * type T, found by id, and sends taps to sharing, a purchase screen or a callback, depending on
 * the badge's state.
 */
package com.garmerio.smokefree.badges.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.childs.badges.BadgesFragmentDirections

class BadgeViewHolder<T>(view: View, private val badgeViewId: Int): RecyclerView.ViewHolder(view)
        where T: View, T: BadgeView {

    fun bind(
            badge: BadgeEntity,
            hasPurchased: Boolean,
            currencySymbol: String,
            isBillingDisrupted: Boolean,
            doOnBillingDisrupted: () -> Unit
    ) {
        // The cast throws unless the item was laid out by a FlexboxLayoutManager. A basis of 0.31
        // fits three cells per row (3 × 31% = 93%), since a fourth would need 124%.
        val params = itemView.layoutParams as FlexboxLayoutManager.LayoutParams
        params.flexBasisPercent = 0.31f

        val badgeView = itemView.findViewById<T>(badgeViewId)
        badgeView.bindView(badge, hasPurchased, currencySymbol)
        badgeView.setOnClickListener {
            // The branches are checked in order, so an earned badge always opens sharing. An
            // unearned badge that is not pro-only, or a pro-only one already purchased, matches
            // nothing and the tap is ignored.
            when {
                badge.isEarned -> it.navigateTo(BadgesFragmentDirections.shareBadgeFragment(badge))
                badge.isProOnly && !hasPurchased && isBillingDisrupted -> doOnBillingDisrupted.invoke()
                badge.isProOnly && !hasPurchased -> it.navigateTo(BadgesFragmentDirections.iapsFragmentGlobal("Badges"))
            }
        }
    }
}
