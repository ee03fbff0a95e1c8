/*
 * Turns the stored account and quit data into WorkManager jobs that run AlarmWorker to deliver
 * reminder notifications. The public restartReminders collects account and quit data. For each
 * reminder kind (diary, missions and coach) it asks RemindersHelper whether the reminder is on. It
 * then either enqueues a daily periodic job or cancels the job under the same unique name. Survey
 * and clinic session reminders are one-time jobs whose delay is given in seconds. Each job carries
 * an "alarm_mode" integer in its input data that separates the reminder kinds. Because every
 * enqueue uses KEEP, a job that is already queued under the same name stays as it is.
 */
package com.garmerio.smokefree.ui.main.view.model

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.clinics.ui.model.ExpertSession
import com.garmerio.smokefree.coach.notifications.CoachNotificationState
import com.garmerio.smokefree.coach.notifications.CoachNotificationsHelper
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.data.remote.entity.firebase.TimeEntity
import com.garmerio.smokefree.missions.repository.MissionsInfoRepository
import com.garmerio.smokefree.notifications.AlarmWorker
import com.garmerio.smokefree.notifications.model.SurveyNotification
import com.garmerio.smokefree.reminders.RemindersHelper
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.survey.interactor.SurveyNotificationBuilder
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.extensions.date.getSeconds
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.utils.LocaleUtils

import java.time.Duration
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.joda.time.DateTime

/**
 * _context is used only to read string resources for notification titles; the view model reaches
 * all scheduling through _workManager, which makes it testable with a substituted WorkManager.
 */
class RemindersViewModel(

    private val _context: Context,
    private val _repositoryMissions: MissionsInfoRepository,
    private val preferences: PreferencesManager,
    private val dataRepository: SharedDataRepository,
    private val accountRepository: RepositoryAccount,
    private val remindersHelper: RemindersHelper,
    private val coachNotificationsHelper: CoachNotificationsHelper,
    private val surveyNotificationBuilder: SurveyNotificationBuilder,
    private val _workManager: WorkManager,
    private val dateFormatter: DateFormatter,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Does nothing until the account is set up. collectLatest cancels an unfinished reschedule
     * whenever accountAndQuit emits again, so only the newest account and quit pair is applied.
     */
    fun restartReminders() = viewModelScope.launch(dispatcher) {
        if (!accountRepository.isAccountSetup()) return@launch
        Log.v(RemindersViewModel::class.simpleName, "restarting Reminders")
        dataRepository.accountAndQuit().collectLatest { holder ->
            val account = holder.accountEntity
            val quitEntity = holder.quitInfo
            // An emission that lacks either entity is skipped rather than treated as a cancel, so
            // existing jobs stay scheduled.
            if (account == null || quitEntity == null) return@collectLatest
            restartReminders(account, quitEntity)
        }
    }

    /**
     * The coach decision is computed first because both the diary and the missions decisions take
     * it as input. The function ends by scheduling surveys and possibly cancelling clinic
     * reminders.
     */
    private suspend fun restartReminders(account: AccountEntity, quit: QuitEntity) {
        val preferences = account.preferences
        val status = account.status
        val isUserPremium = status.isPro
        // A null didHaveMissions counts as wanting missions; only an explicit false turns missions
        // reminders off.
        val wantsMissions = status.didHaveMissions != false
        val currentTime = DateTime.now()
        val quitTime = quit.startDate.toDateTime()
        // The day count depends on the missions reminder time as well as the quit date. It selects
        // missionOfDay, and the same count is later passed to the missions worker as its
        // "mission_day" value.
        val daysSinceQuitForMission = remindersHelper.getDaysSinceQuitForMissionReminder(
            currentTime, quitTime, preferences.missionsReminderTime
        )
        val missionOfDay = _repositoryMissions.getMissionForDay(daysSinceQuitForMission)
        val areCoachRemindersEnabled = remindersHelper.areCoachRemindersEnabled(
            isUserPremium,
            preferences.isCoachReminderActive,
            LocaleUtils.hasEnglishInterface,
            status.hasCoach
        )
        val areDiaryRemindersEnabled = remindersHelper.areDiaryRemindersEnabled(
            preferences.isDiaryReminderActive, areCoachRemindersEnabled
        )
        val areMissionsRemindersEnabled = wantsMissions && remindersHelper.isNeedToStartMissionReminder(
            isUserPremium,
            daysSinceQuitForMission,
            missionOfDay,
            preferences.isMissionsReminderActive,
            areCoachRemindersEnabled
        )
        // Each kind is either enqueued or its unique work is cancelled, so turning a preference
        // off removes an already queued job on the next restart.
        if (areDiaryRemindersEnabled) {
            startDiaryReminderWorker(currentTime, preferences.diaryReminderTime)
        } else {
            _workManager.cancelUniqueWork("diary_reminder_worker")
        }
        if (areMissionsRemindersEnabled) {
            startMissionReminderWorker(
                currentTime,
                preferences.missionsReminderTime,
                daysSinceQuitForMission
            )
        } else {
            _workManager.cancelUniqueWork("missions_reminder_worker")
        }
        if (areCoachRemindersEnabled) {
            startCoachReminderWorker(
                currentTime,
                preferences.coachMorningReminderTime,
                preferences.coachEveningReminderTime,
                quitTime
            )
        } else {
            cancelAllPendingCoachNotifications()
        }
        // Surveys with no due time, or with a due time already in the past, are not scheduled.
        surveyNotificationBuilder.getPendingNotifications(quitTime, status).forEach {
            it.timeDue?.run {
                if (isAfterNow)
                    scheduleSurvey(it, this, currentTime)
            }
        }
        preferences.run {
            // Only an explicit false cancels clinic jobs, and a null leaves them. They are
            // cancelled by tag because each clinic session has its own unique work name, while all
            // of them share this tag.
            if (isClinicReminderEnabled == false) {
                _workManager.cancelAllWorkByTag("clinic_reminder_worker")
            }
        }
    }

    private fun cancelAllPendingCoachNotifications() {
        _workManager.cancelUniqueWork("coach_morning_reminder_worker")
        _workManager.cancelUniqueWork("coach_evening_reminder_worker")
    }

    /**
     * Shared by the survey and clinic paths: it builds a one-time AlarmWorker request with the
     * given input data and initial delay, and the caller adds tags and enqueues it.
     */
    private fun getWorkBuilder(
        data: Data,
        delay: Long,
        unit: TimeUnit
    ): OneTimeWorkRequest.Builder {
        return OneTimeWorkRequestBuilder<AlarmWorker>()
            .setInputData(data)
            .setInitialDelay(delay, unit)
    }

    /**
     * Uses mode 3, and its delay in minutes until the evening time comes from RemindersHelper.
     */
    private fun scheduleEveningCoachReminder(currentTime: DateTime, time: TimeEntity) {
        val data: Data = workDataOf("alarm_mode" to 3)
        startAlarmWorker(
            "coach_evening_reminder_worker",
            data,
            remindersHelper.getNotificationDelayMinutes(currentTime, time)
        )
    }

    /**
     * Uses mode 2 and has the same delay computation as the evening reminder.
     */
    private fun scheduleMorningCoachReminder(currentTime: DateTime, time: TimeEntity) {
        val data: Data = workDataOf("alarm_mode" to 2)
        startAlarmWorker(
            "coach_morning_reminder_worker",
            data,
            remindersHelper.getNotificationDelayMinutes(currentTime, time)
        )
    }

    /**
     * The delay is the due time in epoch seconds minus the current time in seconds. For example, a
     * survey due 3600 seconds after currentTime is enqueued with a 3600-second delay.
     */
    private fun scheduleSurvey(
        survey: SurveyNotification,
        dueTime: DateTime,
        currentTime: DateTime
    ) {
        val data: Data = workDataOf(
            "alarm_mode" to 4,
            "alarm_title" to survey.title,
            "survey_month" to survey.month
        )
        scheduleSurveyNotification(
            data,
            dueTime.toTimestamp().seconds - currentTime.getSeconds(),
            survey.month
        )
    }

    private fun scheduleSurveyNotification(
        data: Data,
        delay: Long,
        month: Int
    ) {
        val alarmWork =
            getWorkBuilder(data, delay, TimeUnit.SECONDS)
        // The unique name includes the survey month, so surveys for different months can coexist,
        // and rescheduling the same month keeps the job already queued.
        _workManager.enqueueUniqueWork(
            "survey_reminder_worker_$month",
            ExistingWorkPolicy.KEEP,
            alarmWork.build()
        )
    }

    // Repeats every 24 hours, first run after the given delay.
    private fun startAlarmWorker(tag: String, data: Data, delayMinutes: Long) {
        // The only real constraint is a connected network; the other flags are set to false.
        val alarmWork =
            PeriodicWorkRequest.Builder(
                AlarmWorker::class.java,
                24, TimeUnit.HOURS
            )
                .setInitialDelay(Duration.ofMinutes(delayMinutes))
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresCharging(false)
                        .setRequiresDeviceIdle(false)
                        .setRequiresBatteryNotLow(false)
                        .setRequiresStorageNotLow(false)
                        .build()
                )
                .addTag(tag)
                .setInputData(data)
                .build()
        // The tag and the unique name are the same string. With KEEP, a queued job with this name
        // keeps its original first-run time, so the new delay applies only after that job is
        // cancelled or finished.
        _workManager.enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.KEEP, alarmWork)
    }

    private fun startCoachReminderWorker(
        currentTime: DateTime,
        morningTime: TimeEntity,
        eveningTime: TimeEntity,
        quitTime: DateTime
    ) {
        // SPECIAL_DAYS and PRE_QUIT get only the morning reminder and cancel the evening one.
        // WITHIN_QUIT_MONTH gets both reminders. POST_QUIT cancels both.
        when (coachNotificationsHelper.getType(quitTime, currentTime)) {
            CoachNotificationState.SPECIAL_DAYS, CoachNotificationState.PRE_QUIT -> {
                scheduleMorningCoachReminder(currentTime, morningTime)
                _workManager.cancelUniqueWork("coach_evening_reminder_worker")
            }
            CoachNotificationState.WITHIN_QUIT_MONTH -> {
                scheduleMorningCoachReminder(currentTime, morningTime)
                scheduleEveningCoachReminder(currentTime, eveningTime)
            }
            CoachNotificationState.POST_QUIT -> {
                cancelAllPendingCoachNotifications()
            }
        }
    }

    private fun startDiaryReminderWorker(
        currentTime: DateTime,
        diaryReminderTime: TimeEntity
    ) {
        // Mode 0 marks the diary reminder, and its title is read from resources when the job is
        // scheduled.
        val data: Data = workDataOf(
            "alarm_mode" to 0,
            "alarm_title" to _context.getString(R.string.notification_diary_title)
        )
        startAlarmWorker(
            "diary_reminder_worker", data,
            remindersHelper.getNotificationDelayMinutes(currentTime, diaryReminderTime)
        )
    }

    private fun startMissionReminderWorker(
        currentTime: DateTime,
        missionsReminderTime: TimeEntity,
        missionOfDay: Int
    ) {
        // Mode 1 marks the missions reminder; mission_day receives the day count computed in
        // restartReminders.
        val data: Data = workDataOf(
            "alarm_mode" to 1,
            "alarm_title" to _context.getString(R.string.missions_number_of_missions),
            "mission_day" to missionOfDay
        )
        startAlarmWorker(
            "missions_reminder_worker",
            data,
            remindersHelper.getNotificationDelayMinutes(
                currentTime,
                missionsReminderTime
            )
        )
    }

    fun scheduleNotificationFor(item: ExpertSession): String {
        // The preference update is launched without waiting, so the notification below is enqueued
        // before it completes.
        viewModelScope.launch { preferences.enableClinicReminders() }
        // If the session time has already passed, use the same time a week later.
        val sessionTime = with(item.time.startTime) {
            if (isBeforeNow) {
                item.time.startTime.toDateTime().plusDays(7)
            } else {
                this
            }
        }
        // The day-month text is formatted from the shifted time, so a past session shows the date
        // one week later.
        val month = dateFormatter.formatDayMonth(sessionTime)
        val title = "${item.sessionName} @  ${item.formattedTime}"
        val data: Data = workDataOf(
            "alarm_mode" to 6,
            "alarm_title" to title
        )
        // Notify one hour before the session starts.
        val delay = sessionTime.minusHours(1).getSeconds() - DateTime.now().getSeconds()
        val request = getWorkBuilder(
            data,
            delay,
            TimeUnit.SECONDS
        ).addTag("clinic_reminder_worker").build()
        // With KEEP, scheduling the same session name twice leaves the first request in place. The
        // shared "clinic_reminder_worker" tag lets restartReminders cancel every clinic reminder
        // at once.
        _workManager.enqueueUniqueWork(
            "clinic_reminder_worker${item.sessionName}",
            ExistingWorkPolicy.KEEP,
            request
        )
        // The returned label has two lines: the session name, then the day-month text and the
        // formatted time.
        return "${item.sessionName}\n$month ${item.formattedTime}"
    }
}
