/*
 * Carries a latest quit, a list of quits, an account and mission dashboard data together; the list
 * defaults to empty, the rest to null.
 */
package com.garmerio.smokefree.repository.data.holder

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.missions.ui.MissionDashboardData

data class QuitsAccountDataHolder(
    val latestQuit: QuitEntity? = null,
    val quits: List<QuitEntity> = emptyList(),
    val accountEntity: AccountEntity? = null,
    val missionData: MissionDashboardData? = null
)
