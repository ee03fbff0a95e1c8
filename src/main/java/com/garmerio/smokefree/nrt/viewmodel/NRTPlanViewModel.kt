/*
 * Works out the NRT plan status from remote config and the latest stored plan, then publishes it
 * through current and records in shared preferences whether the plan card should show.
 */
package com.garmerio.smokefree.nrt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.nrt.NRTRepositoryInterface
import com.garmerio.smokefree.nrt.RepositoryNrt
import com.garmerio.smokefree.nrt.model.NRTPlanStatus
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager

class NRTPlanViewModel(
    private val remoteConfig: RemoteConfigManager,
    private val repository: NRTRepositoryInterface,
    private val sharedPrefs: RepositorySharedPreferences
) : ViewModel() {
    /**
     * Holds Unknown until init has run and posted a real status.
     */
    val current: MutableLiveData<NRTPlanStatus> = MutableLiveData(NRTPlanStatus.Unknown)

    suspend fun init() {
        val config = remoteConfig.getPlanInfoForNRT()
        // Without a remote plan config the user is Ineligible and the repository is not consulted.
        val status = if (config == null) {
            NRTPlanStatus.Ineligible
        } else {
            val plan = (repository as RepositoryNrt).getLatestPlan()
            // With no saved plan the status is Start with the config; otherwise stateFor maps the
            // saved plan against the config.
            plan?.let { NRTPlanStatus.stateFor(it, config) } ?: NRTPlanStatus.Start(config)
        }

        // Only Start and Remind set the card flag to true; every other status clears it.
        if (status is NRTPlanStatus.Start || status is NRTPlanStatus.Remind) {
            sharedPrefs.save("should_show_nrt_plan_card", true)
        } else {
            sharedPrefs.save("should_show_nrt_plan_card", false)
        }
        current.postValue(status)
    }
}
