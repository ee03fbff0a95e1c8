/*
 * Supplies the missions screen with dashboard data and saves changes to individual missions. The
 * dashboard comes from merging three flows: the account, the latest quit value and the stored
 * mission statuses. Each time any of them emits, the statuses are joined with mission info and
 * turned into dashboard data by the validator. The UI observes that stream as LiveData, writes
 * statuses back through the status repository, and reads animation and billing flags.
 */
package com.garmerio.smokefree.missions

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.remote.entity.firebase.MissionStatusEntity
import com.garmerio.smokefree.missions.model.MissionAnimationType
import com.garmerio.smokefree.missions.model.TotalMissionEntity
import com.garmerio.smokefree.missions.repository.MissionsInfoRepository
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.missions.ui.MissionDashboardData
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The injected dispatcher runs both the LiveData builder and the save coroutines.
 */
class MissionsViewModel(
    private val accountRepository: RepositoryAccount,
    private val infoRepository: MissionsInfoRepository,
    private val statusRepository: MissionsRepository,
    private val quitRepository: QuitRepository,
    private val validator: MissionsValidator,
    private val featureAccessManager: FeatureAccessManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Only builds a cold flow; no repository work happens until observeNewMissions collects it.
     */
    private suspend fun getMissionsAndQuit(): Flow<MissionDashboardData> {
        val missionStatusesFlow = statusRepository.getMissions()
        // combine pairs the latest account with the latest quit value, so a new pair appears
        // whenever either flow emits. combine then reruns on the latest pair
        // or the latest statuses, whichever changes.
        return accountRepository.getAccount().combine(quitRepository.getLatestQuit())
            { account, quitTime -> Pair(account, quitTime) }
            .combine(missionStatusesFlow) { pair, missionStatuses ->
                val (account, quitTime) = pair
                // Mission info is combined with the raw statuses and a day count derived from the
                // quit value, so a new quit time can change the missions even when no status has
                // changed.
                val combinedMissions = infoRepository.getMissions(
                    missionStatuses.missions,
                    validator.daysSinceQuit(quitTime)
                )
                validator.getMissionDashboardData(quitTime, account, combinedMissions)
            }
    }

    fun animationType(): MissionAnimationType = featureAccessManager.missionAnimations()

    fun billingDisrupted(): Boolean {
        return remoteConfigManager.isBillingDisrupted()
    }

    /**
     * The block runs only while the LiveData has active observers. After an exception it emits
     * null and finishes, so later upstream changes are not delivered from this block.
     */
    fun observeNewMissions(): LiveData<MissionDashboardData?> =
        liveData(dispatcher) {
            try {
                getMissionsAndQuit().collect {
                    emit(it)
                }
            } catch (e: Exception) {
                // On failure observers receive null instead of dashboard data
                emit(null)
            }
        }

    /**
     * The save is launched without waiting for it, and it is cancelled if the ViewModel is cleared
     * before it completes.
     */
    fun saveMissionStatus(mission: TotalMissionEntity) {
        viewModelScope.launch(dispatcher) {
            // Only the id, completion flag, comment and rating are copied into the stored status.
            val statusEntity = MissionStatusEntity(
                missionId = mission.id,
                isCompleted = mission.isComplete,
                comment = mission.comment,
                rating = mission.rating
            )
            statusRepository.saveMissionStatus(statusEntity)
        }
    }
}
