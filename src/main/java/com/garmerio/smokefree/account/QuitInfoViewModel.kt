/*
 * Connects a quit-details screen to QuitRepository and PreferencesManager, running each write
 * inside viewModelScope on the injected dispatcher. saveQuitData builds a QuitEntity from the form
 * values, stores it through setQuit, then saves the currency code. saveQuitPrefs saves the same
 * values through saveQuitPreferences without building an entity. Both invoke onSaved only after
 * the dispatcher block has finished. Reads are plain suspend pass-throughs, and the latest quit
 * comes back as a Flow.
 */
package com.garmerio.smokefree.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.Timestamp
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.repository.prefs.PreferencesManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

class QuitInfoViewModel(
    private val repository: QuitRepository,
    private val preferencesManager: PreferencesManager,
    private val dispatcher: CoroutineDispatcher,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    /**
     * The quit time becomes whole seconds with zero nanoseconds: quitDateSeconds 90 gives
     * Timestamp(90, 0). A null smokingType falls back to "cigarettes".
     */
    private fun createQuitData(
        documentId: String?,
        accountId: String = "",
        quitDateSeconds: Long,
        packetCost: Float,
        smokePerDay: Float,
        numberInPacket: Float,
        wakeUpSmoking: Int,
        smokingType: String?
    ): QuitEntity {
        // The remaining entity fields keep their constructor defaults
        return QuitEntity(
            accountId, Timestamp(quitDateSeconds, 0),
            packetCost = packetCost,
            cigarettesSmoked = smokePerDay,
            cigarettesInPack = numberInPacket,
            smokingType = smokingType ?: "cigarettes"
        ).apply {
            // Both setters run on the new entity, and apply returns that same entity to the
            // caller.
            setCigarettesOnWakingByIndex(wakeUpSmoking)
            setPacketDays()
            // A null documentId is assigned as is.
            this.documentId = documentId
        }
    }

    suspend fun getCurrencyCode(): String = preferencesRepository.getCurrencyCode()
    suspend fun getQuit(): Flow<QuitEntity?> = repository.getLatestQuit()

    fun updateQuitDate(startDate: DateTime) {
        // This is fire-and-forget: no callback or result tells the caller when the update has
        // finished.
        viewModelScope.launch { withContext(dispatcher) { repository.updateQuitDate(startDate) } }
    }

    fun saveQuitData(
        documentId: String?,
        accountId: String = "",
        packetCost: Float,
        numberInPacket: Float,
        smokePerDay: Float,
        quitDateSeconds: Long,
        currencyCode: String,
        wakeUpSmoking: Int,
        smokingType: String,
        onSaved: () -> Unit
    ) {
        viewModelScope.launch {
            withContext(dispatcher) {
                val quit = createQuitData(
                    documentId = documentId,
                    accountId = accountId,
                    quitDateSeconds = quitDateSeconds,
                    packetCost = packetCost,
                    smokePerDay = smokePerDay,
                    numberInPacket = numberInPacket,
                    wakeUpSmoking = wakeUpSmoking,
                    smokingType = smokingType
                )
                // The quit is stored before the currency code. If setQuit throws, the currency is
                // not saved and onSaved never runs.
                repository.setQuit(quit)
                preferencesManager.saveCurrencyCode(currencyCode)
            }
            // This runs after withContext returns, so it executes back on viewModelScope's
            // main-thread context.
            onSaved()
        }
    }

    fun saveQuitPrefs(
        packetCost: Float,
        numberInPacket: Float,
        smokePerDay: Float,
        currencyCode: String,
        wakeUpSmoking: Int,
        smokingType: String,
        onSaved: () -> Unit
    ) {
        viewModelScope.launch {
            withContext(dispatcher) {
                // Only these five values are passed here, with no account, document id or quit
                // date.
                repository.saveQuitPreferences(
                    packetCost = packetCost,
                    smokePerDay = smokePerDay,
                    numberInPacket = numberInPacket,
                    smokingType = smokingType,
                    wakeUpSmoking = wakeUpSmoking
                )
                preferencesManager.saveCurrencyCode(currencyCode)
            }
            // onSaved is skipped if either save inside withContext throws.
            onSaved()
        }
    }
}
