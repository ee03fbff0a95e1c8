/*
 * Base view model that exposes the shared repository's flows as LiveData for its subclasses. Each
 * observe method starts a liveData block on the injected dispatcher, collects one repository flow
 * and re-emits every value; if fetching or collecting throws, it emits one fallback instead: null
 * for account and quit data, an empty list for cravings and diaries.
 */
package com.garmerio.smokefree.dashboard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.data.holder.QuitAccountDataHolder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

abstract class NewAbstractViewModel(
    val sharedDataRepository: SharedDataRepository,
    private val dispatcher: CoroutineDispatcher,
): ViewModel() {
    /**
     * Returns the repository flow unchanged, so callers collect it and handle its errors
     * themselves.
     */
    suspend fun accountAndQuit(): Flow<QuitAccountDataHolder> {
        return sharedDataRepository.accountAndQuit()
    }
    /**
     * Each call builds a new LiveData with its own collection, started once it gains an active
     * observer.
     */
    fun observeAccount() = liveData(dispatcher) {
        try {
            val account = sharedDataRepository.getAccount()
            account.collect {
                emit(it)
            }
        } catch (e: Exception) {
            // A failure reaches observers as null, never as an exception.
            emit(null)
        }
    }

    fun observeCravings() = liveData(dispatcher) {
        try {
            val cravings = sharedDataRepository.getCravings()

            cravings.collect {
                emit(it)
            }
        } catch (e: Exception) {
            emit(listOf<CravingEntity>())
        }
    }

    fun observeDiaries() = liveData(dispatcher) {
        try {
            sharedDataRepository.getDiaries().collect {
                emit(it)
            }
        } catch (e: Exception) {
            emit(listOf<DiaryEntity>())
        }
    }

    fun observeQuit() = liveData(dispatcher) {
        try {
            val quitData = sharedDataRepository.quitData()
            quitData.collect {
                emit(it)
            }
        } catch (e: Exception) {
            emit(null)
        }
    }
}
