/*
 * Turns one scheduled alarm into one Android notification as a WorkManager coroutine job. doWork
 * hands off to tryToWork, which reads alarm_mode and the other keys from the worker's input data
 * and fetches the diary and missions repositories from the global Koin context. It then calls one
 * branch per alarm type. Each branch builds a Notification.Builder on its own channel name and
 * passes it to SmokeFreeNotificationHelper with a fixed id for that type. Most taps open
 * MainActivity at the splash destination through splashScreenIntent, while the stress alarm links
 * straight to intentFragment.
 */
package com.garmerio.smokefree.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.interfaces.ApplicationInterface
import com.garmerio.smokefree.missions.repository.MissionsInfoRepository
import com.garmerio.smokefree.notifications.helpers.SmokeFreeNotificationHelper
import com.garmerio.smokefree.notifications.model.SurveyBundle
import com.garmerio.smokefree.tools.extensions.getLocalizedContext
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import org.joda.time.DateTime
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class AlarmWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters), KoinComponent {
  // The application context is required to be an ApplicationInterface
  private val workCanProceed: Boolean = run {
    // The cast throws ClassCastException while the worker is being constructed if the application
    // does not implement ApplicationInterface; otherwise the block yields true.
    context.applicationContext as ApplicationInterface
    true
  }
  /**
   * Counts calls to tryToWork on this worker instance, including its own recursive retries.
   */
  private var tries = 0
  private val maxTries = 3

  init {
    Log.v("Smokefree app", "AlarmWorker")
  }

  /**
   * A false from tryToWork maps to Result.failure, so WorkManager does not run this work again;
   * there is no Result.retry path.
   */
  override suspend fun doWork(): Result {
    Log.v("Smokefree app", "doWork")
    return if (tryToWork()) Result.success() else Result.failure()
  }

  private suspend fun tryToWork(): Boolean {
    // The counter goes up before the check, so with maxTries = 3 the first and second calls go
    // ahead and the third returns false at once.
    tries++

    if (tries >= maxTries) {
      return false
    }

    if (!workCanProceed) {
      // Waits 100 ms and recurses, so this branch can run at most twice before the try limit
      // returns false.
      delay(100L)
      return tryToWork()
    }

    Log.v("Smokefree app", "Initialising from AlarmWorker")
    // Repositories are resolved through the overridden getKoin, which reads GlobalContext, so Koin
    // must already be started when the work runs.
    val diaryRepository = getKoin().get<DiaryRepository>()
    val missionsRepository = getKoin().get<MissionsInfoRepository>()
    // A missing title becomes an empty string, which is then used as the notification title or
    // text.
    val alarmTitle = this.inputData.getString("alarm_title") ?: ""
    val data = this.inputData
    // A missing alarm_mode reads as -1, which matches no constant and falls to the else branch,
    // giving failure.
    val type = data.getInt("alarm_mode", -1)
    return when (type) {
      ALARM_TYPE_DIARY -> {
        showDiaryNotification(diaryRepository, alarmTitle)
      }
      ALARM_TYPE_MISSION_REMINDER -> {
        // A missing mission_day reads as 0 and is passed to getMissionForDay as it is.
        val day = data.getInt("mission_day", 0)
        showMissionNotification(missionsRepository, day, alarmTitle)
      }
      ALARM_TYPE_COACH -> {
        showCoachNotification()
        true
      }
      ALARM_TYPE_COACH_REPEATING -> {
        showCoachNotification()
        true
      }
      ALARM_TYPE_SURVEY -> {
        val day = data.getInt("survey_month", -1)
        // Action buttons appear only for survey_month above 1. For example, 2 adds two actions
        // with modes 0 and 1, while 1 or a missing key (-1) shows only the tap intent.
        val showActions = day > 1
        val bundle = Bundle()
        // The tap intent carries mode -1, which sets it apart from the two action modes.
        bundle.putParcelable("createSurvey", SurveyBundle(day, -1))
        val pendingIntent = splashScreenIntent(bundle)
        val helper = SmokeFreeNotificationHelper(applicationContext)
        val builder = Notification.Builder(helper.applicationContext, "Survey")
          .setContentTitle(alarmTitle)
          .setSmallIcon(R.drawable.smokefree_notification)
          .setAutoCancel(true)
          .setContentIntent(pendingIntent)
          .setTicker(alarmTitle)
        if (showActions) {
          builder.addAction(surveyAction(R.string.surveyy, day, 0))
            .addAction(surveyAction(R.string.nosurvey, day, 1))
        }
        // The fixed id 4 is reused by every survey alarm, as is each other type's id, so alarms of
        // one type share one notification id.
        helper.notify(4, builder)
        true
      }
      ALARM_TYPE_BADGE -> {
        // Missing badge keys are read as 0. The badge is built as not earned.
        val badge = BadgeEntity(
          data.getInt("badge_type", 0),
          data.getInt("badge_target", 0),
          data.getInt("badge_subtype", 0),
          data.getInt("badge_title", 0),
          data.getInt("badge_description", 0),
          data.getInt("badge_background", 0),
          isEarned = false
        )
        val bundle = Bundle()
        // The badge is sent whole as a Parcelable, so the splash destination receives it without
        // reloading it.
        bundle.putParcelable("badge", badge)
        val context = applicationContext.getLocalizedContext()
        val pendingIntent = splashScreenIntent(bundle)
        // The title comes from the badge itself, using the localized context, instead of
        // alarm_title.
        val title = badge.getNotificationTitle(context)
        val callToAction = context.getString(R.string.achievements_call_to_action)
        val helper = SmokeFreeNotificationHelper(applicationContext)
        val builder = Notification.Builder(helper.applicationContext, "Badges")
          .setContentTitle(title)
          .setContentText(callToAction)
          .setSmallIcon(R.drawable.smokefree_notification)
          .setAutoCancel(true)
          .setContentIntent(pendingIntent)
        helper.notify(5, builder)
        true
      }
      ALARM_TYPE_CLINIC -> {
        showClinicNotification(alarmTitle)
      }
      ALARM_TYPE_STRESS_LEVEL -> showStressLevelNotification(alarmTitle)
      else -> {
        false
      }
    }
  }

  /**
   * alarm_title becomes the body text here, and the title is the localized clinic_nearby string.
   */
  private fun showClinicNotification(alarmTitle: String): Boolean {
    val title = applicationContext.getLocalizedContext().getString(R.string.clinic_nearby)
    val bundle = Bundle()
    bundle.putBoolean("openClinic", true)
    val pendingIntent = splashScreenIntent(bundle)
    val helper = SmokeFreeNotificationHelper(applicationContext)
    val builder = Notification.Builder(helper.applicationContext, "Clinics")
      .setContentTitle(title)
      .setContentText(alarmTitle)
      .setSmallIcon(R.drawable.smokefree_notification)
      .setAutoCancel(true)
      .setContentIntent(pendingIntent)
      .setTicker(title)
    helper.notify(6, builder)
    return true
  }

  private fun showStressLevelNotification(alarmTitle: String): Boolean {
    val bundle = Bundle()
    bundle.putBoolean("openStressLevel", true)
    val context = applicationContext.getLocalizedContext()
    // Unlike splashScreenIntent, this sets no component name and no derived request code, and
    // opens intentFragment instead of the splash destination.
    val intentNav = NavDeepLinkBuilder(context)
      .setGraph(R.navigation.main)
      .setDestination(R.id.intentFragment)
      .setArguments(bundle)
      .createPendingIntent()
    val helper = SmokeFreeNotificationHelper(applicationContext)
    val builder = Notification.Builder(helper.applicationContext, "Stress")
      .setContentTitle(alarmTitle)
      .setSmallIcon(R.drawable.smokefree_notification)
      .setAutoCancel(true)
      .setContentIntent(intentNav)
    helper.notify(9, builder)
    return true
  }

  private suspend fun showMissionNotification(missionsRepository: MissionsInfoRepository, day: Int, alarmTitle: String): Boolean {
    val context = applicationContext.getLocalizedContext()
    // If no mission exists for the day, no notification is shown and the work ends as failure.
    val mission = missionsRepository.getMissionForDay(day) ?: return false
    val bundle = Bundle()
    bundle.putParcelable("mission", mission)
    val pendingIntent = splashScreenIntent(bundle)
    val helper = SmokeFreeNotificationHelper(context)
    val builder = Notification.Builder(helper.applicationContext, "Missions")
      .setSubText(alarmTitle)
      .setContentText(mission.info)
      .setContentTitle(mission.title)
      .setSmallIcon(R.drawable.smokefree_notification)
      .setAutoCancel(true)
      .setContentIntent(pendingIntent)
      .setTicker(alarmTitle)
    helper.notify(2, builder)
    return true
  }

  /**
   * This returns Unit, so both coach branches return true themselves after calling it.
   */
  private fun showCoachNotification() {
    val context = applicationContext
    val contextLocalised = context.getLocalizedContext()
    val title = contextLocalised.getString(R.string.title_coaching)
    val bundle = Bundle()
    bundle.putBoolean("openCoach", true)
    val pendingIntent = splashScreenIntent(bundle)

    val helper = SmokeFreeNotificationHelper(context)
    val builder = Notification.Builder(helper.applicationContext, "Coach")
      .setContentTitle(title)
      .setSmallIcon(R.drawable.smokefree_notification)
      .setAutoCancel(true)
      .setContentIntent(pendingIntent)
      .setTicker(title)
    helper.notify(3, builder)
  }

  /**
   * Each action gets its own PendingIntent with SurveyBundle(day, mode), so the two buttons and
   * the tap intent differ by mode.
   */
  private fun surveyAction(titleResource: Int, day: Int, mode: Int): Notification.Action {
    val bundle = Bundle()
    bundle.putParcelable("createSurvey", SurveyBundle(day, mode))
    val pendingIntent = splashScreenIntent(bundle)

    val title = applicationContext.getLocalizedContext().getString(titleResource)
    return Notification.Action.Builder(null, title, pendingIntent).build()
  }

  /**
   * The request code folds over every key as 31 * acc + key hash + value hash. With one key it is
   * just key.hashCode() plus the value's hash, and Boolean true hashes to 1231. PendingIntents
   * compare by request code but not by extras, so different argument bundles get separate intents
   * instead of having FLAG_UPDATE_CURRENT overwrite one another's extras. A null bundle gives
   * request code 0.
   */
  private fun splashScreenIntent(globalArgs: Bundle?): PendingIntent {
    val context = applicationContext.getLocalizedContext()
    val requestCode = globalArgs?.keySet()?.fold(0) { acc, key ->
      31 * acc + key.hashCode() + (globalArgs.get(key)?.hashCode() ?: 0)
    } ?: 0
    // The task stack built here places the splash destination inside MainActivity, so a tap from
    // outside the app starts that activity with globalArgs as the destination's arguments.
    return NavDeepLinkBuilder(context)
      .setGraph(R.navigation.main)
      .setDestination(R.id.splashFragment)
      .setComponentName(MainActivity::class.java)
      .setArguments(globalArgs)
      .createTaskStackBuilder()
      .getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
  }

  private suspend fun showDiaryNotification(diaryRepository: DiaryRepository, alarmTitle: String): Boolean {
    // Only the first value emitted by the items flow is read, and an empty flow is treated as no
    // entries.
    val diaryEntities = diaryRepository.getItems().firstOrNull() ?: listOf()
    // No reminder when there is already a diary entry for today
    diaryEntities.forEach { diaryEntity ->
      val today = DateTime.now().withTimeAtStartOfDay()
      // Entries are compared by calendar day in the default time zone, and any match ends the
      // method with true and no notification.
      if (diaryEntity.date.toDateTime().withTimeAtStartOfDay() == today) {
        return true
      }
    }
    val bundle = Bundle()
    bundle.putBoolean("openDiary", true)
    val pendingIntent = splashScreenIntent(bundle)
    val helper = SmokeFreeNotificationHelper(applicationContext)
    val builder = Notification.Builder(helper.applicationContext, "Diary")
      .setContentTitle(alarmTitle)
      .setSmallIcon(R.drawable.smokefree_notification)
      .setAutoCancel(true)
      .setContentIntent(pendingIntent)
      .setTicker(alarmTitle)
    helper.notify(1, builder)
    return true
  }

  companion object {
    /**
     * These values are the alarm_mode numbers that tryToWork reads from the input data.
     */
    const val ALARM_TYPE_DIARY = 0
    const val ALARM_TYPE_MISSION_REMINDER = 1
    const val ALARM_TYPE_COACH = 2
    const val ALARM_TYPE_COACH_REPEATING = 3
    const val ALARM_TYPE_SURVEY = 4
    const val ALARM_TYPE_BADGE = 5
    const val ALARM_TYPE_CLINIC = 6
    const val ALARM_TYPE_STRESS_LEVEL = 9
  }

  /**
   * Koin is taken from the global context rather than from a scope of its own, so it has to be
   * started at app level before the work runs.
   */
  override fun getKoin(): Koin = GlobalContext.get()
}
