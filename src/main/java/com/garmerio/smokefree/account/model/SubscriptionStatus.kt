/*
 * Subscription outcomes: a countdown or trial with an end time and remaining days, expired with
 * its end date, or unavailable with no data.
 */
package com.garmerio.smokefree.account.model

import org.joda.time.DateTime

sealed class SubscriptionStatus {
    class Countdown(val until: DateTime, val daysRemaining: Int, val isTrialSubscription: Boolean,
                    val isActive: Boolean, val shouldDisplayReminder: Boolean): SubscriptionStatus()
    class Trial(val until: DateTime, val daysRemaining: Int): SubscriptionStatus()
    object Unavailable: SubscriptionStatus()
    class Expired(val isTrialSubscription: Boolean, val endDate: DateTime): SubscriptionStatus()
}
