/*
 * Pairs an optional quit record with an optional account record, each defaulting to null when
 * absent.
 */
package com.garmerio.smokefree.repository.data.holder

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity

data class QuitAccountDataHolder(
    val quitInfo: QuitEntity? = null,
    val accountEntity: AccountEntity? = null
)
