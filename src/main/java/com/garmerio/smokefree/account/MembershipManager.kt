/*
 * Derives membership display state and pro flags from a StatusEntity's purchase flags and its
 * subscription and promotion end dates. An end date counts only while it is after the current
 * time, so results can change between calls. getStatus takes the first matching case and builds a
 * MembershipStatus whose label prefixes the status text with the waiting list label.
 */
package com.garmerio.smokefree.account

import com.google.firebase.Timestamp
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import org.joda.time.DateTime

class MembershipManager(private val stringsInteractor: RealStringsInteractor) {

    /**
     * Produces "<waiting list label> : <status text>" from two string resources.
     */
    private fun geFormattedStatusLabel(id: Int): String {
        return stringsInteractor.getString(R.string.waiting_list_label) +
            " : " +
            stringsInteractor.getString(id)
    }

    private fun hasValidPromotion(status: StatusEntity): Boolean {
        val timestamp = status.promotionEndDate
        return dateIsInTheFuture(timestamp)
    }

    private fun hasValidSubscription(status: StatusEntity): Boolean {
        val timestamp = status.subscriptionEndDate
        return dateIsInTheFuture(timestamp)
    }

    private fun dateIsInTheFuture(timestamp: Timestamp?): Boolean{
        // A null timestamp, or one at or before now, gives false.
        return timestamp?.toDateTime()?.isAfterNow ?: false
    }

    fun getExpiryDate(currentDate: DateTime, months: Int): DateTime? {
        // Zero or negative months return null; Joda clamps the day, so one month after Jan 31 is
        // the last day of February.
        if(months < 1) return null
        return currentDate.plusMonths(months)
    }

    fun getStatus(userStatus: StatusEntity): MembershipStatus {
        var status: Int
        var showRestoreOption = false
        val showProInfo: Boolean
        var showCancelOption = true

        // Order matters: a purchase beats a valid subscription, so a user with both shows active
        // with no cancel option; only the subscription case keeps cancel visible.
        when {
            userStatus.hasPurchase -> {
                status = R.string.waiting_list_sub_active
                showProInfo = true
                showCancelOption = false
            }
            hasValidSubscription(userStatus) -> {
                status = R.string.waiting_list_sub_auto_renew
                showProInfo = true
            }
            hasValidPromotion(userStatus) -> {
                status = R.string.waiting_list_sub_active
                showProInfo = true
                showCancelOption = false
            }
            else -> {
                status = R.string.waiting_list_sub_expired
                showProInfo = false
                showRestoreOption = true
                showCancelOption = false
            }
        }

        return MembershipStatus(
            geFormattedStatusLabel(status),
            showRestoreOption,
            showCancelOption,
            showProInfo
        )
    }

    fun hasPurchasedBefore(statusEntity: StatusEntity): Boolean {
        // Any end date counts, even one long expired, because only its presence is checked.
        return statusEntity.hasPurchase || statusEntity.hasDonate || statusEntity.subscriptionEndDate != null || statusEntity.promotionEndDate != null
    }

    fun isPro(statusEntity: StatusEntity): Boolean {
        // Unlike getStatus, this also counts hasDonate, so a donor with nothing else is pro here
        // yet shown as expired by getStatus.
        return statusEntity.hasDonate || statusEntity.hasPurchase || hasValidSubscription(statusEntity) || hasValidPromotion(statusEntity)
    }
}
