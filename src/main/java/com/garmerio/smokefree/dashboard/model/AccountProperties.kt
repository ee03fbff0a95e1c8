/*
 * Immutable snapshot of a user's account and subscription attributes; nullable fields may be
 * absent, and equality compares all ten values.
 */
package com.garmerio.smokefree.dashboard.model

data class AccountProperties(
        val userId: String,
        val groupId: String?,
        val hasPro: Boolean,
        val hasClinics: Boolean,
        val daysSinceInstall: Int?,
        val daysSinceQuit: Int?,
        val daysUntilQuit: Int?,
        val shouldSeeVapeOffer: Boolean?,
        val followUpGroup: String?,
        val subscriptionName: String?
)
