/*
 * Keeps a live list of validated badges for the UI and schedules a single reminder for the next
 * badge the user can still earn. Each observer collects one data source (account, diaries,
 * cravings, mission statuses, quit data, certificates) and pushes it into the shared
 * BadgeValidator before calling updateBadges. updateBadges asks the validator for the badge list,
 * posts it to badges and passes it to startBadgeWorker, which enqueues or cancels the unique
 * WorkManager reminder. Quit-data collection depends on the current account, so it is restarted
 * whenever a new account arrives.
 */
package com.garmerio.smokefree.ui.main.view.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.garmerio.smokefree.badges.repository.RepositoryBadge
import com.garmerio.smokefree.badges.validator.BadgeValidator
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.health.repository.HealthRepository
import com.garmerio.smokefree.joinable.model.EventParticipantEntity
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.notifications.AlarmWorker
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.survey.interfaces.CertificateInteractorInterface
import com.garmerio.smokefree.tools.extensions.date.getSeconds
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.utils.LocaleUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.garmerio.smokefree.notifications.NotificationDataBuilder
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

class BadgeViewModel(
    context: Context,
    private val repository: SharedDataRepository,
    private val healthRepository: HealthRepository,
    private val missionsRepository: MissionsRepository,
    private val badgeRepository: RepositoryBadge,
    private val badgeValidator: BadgeValidator,
    private val certificateInteractor: CertificateInteractorInterface,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _badges = MutableLiveData<List<BadgeEntity>>()
    val badges: LiveData<List<BadgeEntity>>
        get() = _badges

    /**
     * Stays null until the first non-null account arrives, and startBadgeWorker does nothing while
     * it is null, so no reminder is scheduled or cancelled before then.
     */
    private var isShowBadgeNotification: Boolean? = null

    private val workManager = WorkManager.getInstance(context)

    /**
     * Holds the quit-data collector so that a newer account emission can cancel it before starting
     * one bound to the new account's currency.
     */
    private var quitDataJob: Job? = null

    init {
        // Health data is set synchronously before any observer is launched.
        badgeValidator.setHealth(healthRepository.getHealthData())
        observeAccount()
        observeDiaries()
        observeCravings()
        observeMissionStatuses()
        observeCertificates()
    }

    private fun observeAccount() = viewModelScope.launch {
        repository.getAccount().collectLatest {
            it?.let { account ->
                badgeValidator.setUserStatus(account.status)
                isShowBadgeNotification = account.preferences.isBadgesReminderActive
                // Without this cancel, every account emission would add another quit-data
                // collector, each rebuilding badges with its own captured account.
                quitDataJob?.cancel()
                quitDataJob = observeQuitData(account)
            }
        }
    }

    private fun observeCertificates() = viewModelScope.launch {
        certificateInteractor.certificates().also {
            // Certificates are read once rather than observed, and an empty result leaves the
            // validator's certificates untouched and triggers no update.
            if (it.isEmpty()) return@launch
            badgeValidator.setCertificates(it)
            updateBadges()
        }
    }

    private fun observeCravings() = viewModelScope.launch {
        repository.getCravings().collectLatest {
            badgeValidator.setCravings(it)
            updateBadges()
        }
    }

    private fun observeMissionStatuses() = viewModelScope.launch {
        missionsRepository.getMissions().collectLatest {
            badgeValidator.setMissionsStatuses(it.missions)
            updateBadges()
        }
    }

    private fun observeDiaries() = viewModelScope.launch {
        repository.getDiaries().collectLatest {
            badgeValidator.setDiaries(it)
            updateBadges()
        }
    }

    private fun observeQuitData(account: AccountEntity) = viewModelScope.launch {
        repository.quitData().collectLatest {
            it?.let { quitData ->
                badgeValidator.setQuitData(quitData)
                // The full badge list is rebuilt from the quit start date and the account
                // currency, falling back to the region's currency code when none is set.
                badgeValidator.setBadgeList(
                    badgeRepository.getAllBadges(
                        quitData.startDate.toDateTime(),
                        account.preferences.currencyCode ?: LocaleUtils.getRegionCurrencyCode()
                    )
                )
                updateBadges()
            }
        }
    }

    fun getQuitDateBadge(currentQuitDate: DateTime): BadgeEntity {
        return badgeRepository.getQuitDateBadge(currentQuitDate)
    }

    // Schedules a reminder for the nearest upcoming badge that can still be earned, or cancels it when reminders are off.
    private fun startBadgeWorker(badges: List<BadgeEntity>) {
        isShowBadgeNotification?.also { isShowBadgeNotification ->
            if (isShowBadgeNotification) {
                val filteredBadges = mutableListOf<BadgeEntity>().apply {
                    badges.forEach {
                        it.timestamp?.also { timestamp ->
                            if (timestamp.isAfterNow && !it.isEarned && !it.isProOnly) {
                                add(it)
                            }
                        }
                    }
                }
                // Sorting by timestamp seconds in ascending order makes firstOrNull the soonest
                // upcoming badge.
                if (filteredBadges.size > 1) {
                    filteredBadges.sortBy { it.timestamp?.getSeconds() }
                }
                val nextBadge = filteredBadges.firstOrNull()
                nextBadge?.also { badge ->
                    val seconds = badge.timestamp!!.getSeconds()
                    val currentSeconds = DateTime.now().getSeconds()
                    // For example, a badge timestamp one hour ahead gives seconds minus
                    // currentSeconds of 3600, so the worker fires after 3600 seconds.
                    val diffInSeconds = seconds - currentSeconds

                    val data = NotificationDataBuilder.buildBadgeNotificationData(badge)
                    val workRequest =
                        OneTimeWorkRequestBuilder<AlarmWorker>()
                            .setInputData(data)
                            .setInitialDelay(diffInSeconds, TimeUnit.SECONDS)
                            .build()

                    // REPLACE under a fixed name keeps at most one pending badge reminder, and
                    // each badge update swaps in the newest one.
                    workManager.enqueueUniqueWork(
                        "badge_alarm_worker",
                        ExistingWorkPolicy.REPLACE,
                        workRequest
                    )
                }
            } else {
                // Turning reminders off removes any reminder already queued under the same unique
                // name.
                workManager.cancelUniqueWork("badge_alarm_worker")
            }
        }
    }

    private fun updateBadges() {
        // Validation runs on the injected dispatcher, so postValue is used to deliver the list,
        // and a null validator result skips both posting and rescheduling.
        viewModelScope.launch(dispatcher) {
            badgeValidator.getValidatedBadges()?.also {
                _badges.postValue(it)
                startBadgeWorker(it)
            }
        }
    }

    fun updateEvents(events: List<EventParticipantEntity>) {
        // Events come from the caller rather than an observed flow, so each call stores them and
        // triggers a full badge re-validation.
        badgeValidator.setEvents(events)
        updateBadges()
    }
}
