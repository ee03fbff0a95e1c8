/*
 * Gives widget modules suspend helpers that read quit data, diaries, cravings and the account from
 * the shared data repository. Each helper takes only the first value its flow emits, so it reads
 * one snapshot rather than following updates.
 */
package com.garmerio.smokefree.widgets.modules

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.repository.SharedDataRepository

import kotlinx.coroutines.flow.firstOrNull

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractWidgetModule :
    KoinComponent {
    suspend fun getQuitDate(): QuitEntity? {
        // Resolved through Koin on first use within this call.
        val repository: SharedDataRepository by inject()
        return repository.quitData().firstOrNull()
    }

    suspend fun getDiariesList(): List<DiaryEntity> {
        val repository: SharedDataRepository by inject()
        // A flow that ends without emitting gives an empty list here, while the quit and account
        // helpers return null instead.
        return repository.getDiaries().firstOrNull() ?: emptyList()
    }

    suspend fun getCravingsList(): List<CravingEntity> {
        val repository: SharedDataRepository by inject()
        return repository.getCravings().firstOrNull() ?: emptyList()
    }

    suspend fun getAccount(): AccountEntity? {
        val repository: SharedDataRepository by inject()
        return repository.getAccount().firstOrNull()
    }
}
