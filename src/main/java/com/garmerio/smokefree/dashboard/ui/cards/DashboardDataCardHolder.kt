/*
 * Bundles the account, quit date and two display flags that getCards reads to build the dashboard.
 */
package com.garmerio.smokefree.dashboard.ui.cards

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity

import org.joda.time.DateTime

class DashboardDataCardHolder(
    val account: AccountEntity,
    val quitDate: DateTime,
    val displayInnerDragon: Boolean,
    val displayMission: Boolean
)
