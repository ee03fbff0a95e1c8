/*
 * Shows a list of badge entities in a RecyclerView, giving each row a holder chosen from the
 * entity's numeric type code. getItemViewType turns that code into one of the adapter's own view
 * type constants, and onCreateViewHolder inflates the matching layout for it. onBindViewHolder
 * gives the holder the entity together with adapter-wide state: the pro flag, the currency symbol
 * and the billing-disruption flag and callback. Changing isPro or currencySymbol rebinds every
 * row, while list updates go through BadgeDiffCallback.
 */
package com.garmerio.smokefree.badges.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.badges.ui.BadgeTitleViewHolder
import com.garmerio.smokefree.badges.ui.BadgeViewHolder
import com.garmerio.smokefree.badges.ui.CravingsBadgeView
import com.garmerio.smokefree.badges.ui.DiaryBadgeView
import com.garmerio.smokefree.badges.ui.EventBadgeView
import com.garmerio.smokefree.badges.ui.GeneralBadgeView
import com.garmerio.smokefree.badges.ui.MissionsBadgeView
import com.garmerio.smokefree.badges.ui.MoneySavedBadgeView
import com.garmerio.smokefree.badges.ui.QuitDateBadgeView
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.databinding.FragmentMainBadgesTitleBinding

/**
 * The lint suppression covers the full-list refreshes made by the two property setters below.
 */
@SuppressLint("NotifyDataSetChanged")
class BadgeItemsAdapter(
    private val isBillingDisrupted: Boolean,
    private val doOnBillingDisrupted: () -> Unit,
) : ListAdapter<BadgeEntity, RecyclerView.ViewHolder>(BadgeDiffCallback()) {

    /**
     * Holders read this value only when bound, so the setter refreshes the whole list. It has no
     * equality check, so assigning the same value still rebinds every row.
     */
    var isPro: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Passed to every badge holder on bind; like isPro, any assignment triggers a full refresh.
     */
    var currencySymbol: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The id is just the position, so an item that moves during a list update gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Maps the badge entity type to the view type used by this adapter
    override fun getItemViewType(position: Int): Int {
        // Entity type codes and view type constants are separate numberings. For example, entity
        // type 3 maps to CRAVINGS_BADGE_VIEW_TYPE (3), but entity type 0 maps to
        // QUIT_DATE_BADGE_VIEW_TYPE (2) and type 9 maps to TITLE_VIEW_TYPE (0). Any code not
        // listed, such as 1 or 8, falls back to the general badge.
        return when (getItem(position).type) {
            9 -> TITLE_VIEW_TYPE
            0 -> QUIT_DATE_BADGE_VIEW_TYPE
            3 -> CRAVINGS_BADGE_VIEW_TYPE
            5 -> MONEY_SAVED_BADGE_VIEW_TYPE
            6 -> MISSIONS_BADGE_VIEW_TYPE
            7 -> DIARY_BADGE_VIEW_TYPE
            10 -> EVENT_BADGE_VIEW_TYPE
            else -> GENERAL_BADGE_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val badgeEntity = getItem(position)
        // Title rows get only the title and the pro-only flag. Every other holder must be a
        // BadgeViewHolder; if the cast fails, error throws IllegalStateException.
        if (holder.itemViewType == TITLE_VIEW_TYPE) {
            (holder as BadgeTitleViewHolder).bind(badgeEntity.title, badgeEntity.isProOnly)
        } else {
            (holder as? BadgeViewHolder<*>)
                ?.bind(badgeEntity, isPro, currencySymbol, isBillingDisrupted, doOnBillingDisrupted)
                ?: error("Wrong badge view type")
        }
    }

    /**
     * Each badge layout is inflated with attachToRoot false because RecyclerView attaches the row
     * itself. The second argument passed to BadgeViewHolder is the id of the badge view inside
     * that layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CRAVINGS_BADGE_VIEW_TYPE -> BadgeViewHolder<CravingsBadgeView>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_cravings_badge_item,
                    parent,
                    false
                ),
                R.id.badgeCravings
            )

            QUIT_DATE_BADGE_VIEW_TYPE -> BadgeViewHolder<QuitDateBadgeView>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_quit_date_badge_item,
                    parent,
                    false
                ),
                R.id.badgeQuitDate
            )

            DIARY_BADGE_VIEW_TYPE -> BadgeViewHolder<DiaryBadgeView>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_diary_badge_item,
                    parent,
                    false,
                ),
                R.id.badgeDiary
            )

            EVENT_BADGE_VIEW_TYPE -> BadgeViewHolder<EventBadgeView>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_event_badge_item,
                    parent,
                    false,
                ),
                R.id.badgeEvent
            )

            GENERAL_BADGE_VIEW_TYPE -> BadgeViewHolder<GeneralBadgeView>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_general_badge_item,
                    parent,
                    false
                ),
                R.id.badge
            )

            MONEY_SAVED_BADGE_VIEW_TYPE -> BadgeViewHolder<MoneySavedBadgeView>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_money_saved_badge_item,
                    parent,
                    false
                ),
                R.id.badgeMoney
            )
            MISSIONS_BADGE_VIEW_TYPE -> BadgeViewHolder<MissionsBadgeView>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_missions_badge_item,
                    parent,
                    false
                ),
                R.id.badgeMissions
            )
            TITLE_VIEW_TYPE -> BadgeTitleViewHolder(
                FragmentMainBadgesTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            )

            else -> error("Wrong badge view type")
        }
    }

    /**
     * These values must stay distinct, since RecyclerView uses them to pick the holder to create
     * and reuse.
     */
    companion object {
        const val CRAVINGS_BADGE_VIEW_TYPE = 3
        const val QUIT_DATE_BADGE_VIEW_TYPE = 2
        const val GENERAL_BADGE_VIEW_TYPE = 1
        const val MONEY_SAVED_BADGE_VIEW_TYPE = 4
        const val MISSIONS_BADGE_VIEW_TYPE = 5
        const val DIARY_BADGE_VIEW_TYPE = 6
        const val EVENT_BADGE_VIEW_TYPE = 7
        const val TITLE_VIEW_TYPE = 0
    }

    class BadgeDiffCallback : DiffUtil.ItemCallback<BadgeEntity>() {
        /**
         * An item's identity is its type, target, subtype and title, so a badge whose title
         * changes counts as a removal plus an insertion, not as an update.
         */
        override fun areItemsTheSame(oldItem: BadgeEntity, newItem: BadgeEntity): Boolean {
            return oldItem.type == newItem.type &&
                oldItem.target == newItem.target &&
                oldItem.subtype == newItem.subtype &&
                oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: BadgeEntity, newItem: BadgeEntity): Boolean {
            // Relies on BadgeEntity's equals to decide whether an item that is the same needs
            // rebinding.
            return oldItem == newItem
        }
    }
}
