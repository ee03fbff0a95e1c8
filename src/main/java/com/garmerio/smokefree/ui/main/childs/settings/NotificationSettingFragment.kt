/*
 * Lets the user switch reminder notifications on or off and pick their times, and saves each
 * change through the settings view model. When the preferences are created, the fragment binds the
 * XML preferences into fields and attaches listeners. Each listener changes the shared
 * `_preferences` entity in place and saves the whole entity. Each account emission replaces that
 * entity and redraws the diary, mission, coach, badge and clinic controls from the account's pro,
 * coach, missions and clinic flags and the interface language. In debug flavours, extra switches
 * schedule a one-off `AlarmWorker` ten seconds later so that each notification kind can be seen on
 * demand.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.data.local.entity.BadgeEntity
import com.garmerio.smokefree.data.remote.entity.firebase.PreferenceEntity
import com.garmerio.smokefree.data.remote.entity.firebase.TimeEntity
import com.garmerio.smokefree.notifications.AlarmWorker
import com.garmerio.smokefree.notifications.NotificationDataBuilder.buildBadgeNotificationData
import com.garmerio.smokefree.settings.SettingsViewModel
import com.garmerio.smokefree.tools.utils.LocaleUtils
import com.garmerio.smokefree.ui.custom.dialogs.TimePickerDialogCompat
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationSettingFragment : PreferenceFragmentCompat() {

    /**
     * Read only once, in `onCreatePreferences`, to decide whether the debug section is set up.
     */
    private val flavourProvider: FlavourProvider by inject()

    /**
     * Koin's `sharedViewModel` scopes this to the host activity, so the account data is shared
     * with the other fragments of that activity.
     */
    private val accountViewModel: AccountViewModel by sharedViewModel()

    /**
     * Fragment-scoped; every listener in `initListeners` hands the whole `_preferences` entity to
     * its `savePreferences`.
     */
    private val settingViewModel: SettingsViewModel by viewModel()

    /**
     * Used only by `startAlarmWorker` for the debug notifications.
     */
    private val workManager: WorkManager by inject()

    /**
     * These fields are bound by `findPreferences`. Reading one before it is bound throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var _diaryAlarmSwitch: SwitchPreference
    private lateinit var _diaryTimeSelector: Preference
    private lateinit var _missionAlarmSwitch: SwitchPreference
    private lateinit var _missionTimeSelector: Preference
    private lateinit var _badgeSwitch: SwitchPreference
    private lateinit var _coachCategory: PreferenceCategory
    private lateinit var _missionsCategory: PreferenceCategory
    private lateinit var _coachReminderSwitch: SwitchPreference
    private lateinit var _coachMorningTimeSelector: Preference
    private lateinit var _coachEveningTimeSelector: Preference
    private lateinit var clinicReminders: SwitchPreference
    private lateinit var stressLevelsSwitch: SwitchPreference

    /**
     * The working copy that every listener changes and saves. Until the first account emission it
     * is a default-constructed entity, so a change made before then is saved on top of default
     * values.
     */
    private var _preferences: PreferenceEntity = PreferenceEntity()

    /**
     * Holds the "off" summary from the XML so that the coach setup can put it back after the
     * disabled caption has replaced it.
     */
    private var coachReminderSummaryOff: CharSequence? = null

    /**
     * The order is required, because `initListeners` reads the lateinit fields that
     * `findPreferences` binds.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.main_settings_notification)
        findPreferences()
        initListeners()
        if (flavourProvider.getInstance().showDebugOptions) setupDebugPrefs()
    }

    private fun setupDebugPrefs() {
        // The safe call skips the step quietly if the layout has no debug category.
        val category: PreferenceCategory? = findPreference("debug_notifications")
        category?.isVisible = true

        // Fires only when a switch is turned on, and returning true lets the switch keep its new
        // state. To fire again for the same key, the switch has to be turned off and then on
        // again.
        val changeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            if (newValue as Boolean) {
                debugNotification(preference.key)
            }
            true
        }

        listOf(
            "debug_notifications_diary",
            "debug_notifications_mission",
            "debug_notifications_coach_morning",
            "debug_notifications_coach_evening",
            "debug_notifications_survey",
            "debug_notifications_badge",
            "debug_notifications_clinic",
            "debug_notifications_stress_levels"
        )
            .map { findPreference<SwitchPreference>(it) }
            .forEach {
                // A key missing from the layout gives null, and that preference is skipped.
                it?.onPreferenceChangeListener = changeListener
            }
    }

    /**
     * A random UUID becomes the unique work name, so every tap enqueues its own request and
     * `ExistingWorkPolicy.KEEP` never drops one. A key that matches no branch schedules nothing.
     * Each branch passes its `alarm_mode` number and extras to `AlarmWorker` unchanged, with a
     * delay of 10 seconds.
     */
    private fun debugNotification(key: String) {
        val name = UUID.randomUUID().toString()
        when (key) {
            "debug_notifications_diary" -> {
                startAlarmWorker(
                    name,
                    workDataOf(
                        "alarm_mode" to 0,
                        "alarm_title" to requireContext().getString(R.string.diary_notification_title)
                    ),
                    10
                )
            }
            "debug_notifications_mission" -> {
                startAlarmWorker(
                    name,
                    workDataOf(
                        "alarm_mode" to 1,
                        "alarm_title" to requireContext().getString(R.string.missions_notification_title),
                        "mission_day" to 1
                    ),
                    10
                )
            }
            "debug_notifications_coach_morning" -> {
                startAlarmWorker(
                    name,
                    workDataOf(
                        "alarm_mode" to 2
                    ),
                    10
                )
            }
            "debug_notifications_coach_evening" -> {
                startAlarmWorker(
                    name,
                    workDataOf(
                        "alarm_mode" to 3
                    ),
                    10
                )
            }
            "debug_notifications_survey" -> {
                val reminderDate = DateTime.now().plusDays(1)
                val title = getString(R.string.today_survey_title)
                val message = getString(R.string.today_survey_message)
                startAlarmWorker(
                    name,
                    workDataOf(
                        "alarm_mode" to 4,
                        "alarm_title" to title,
                        "survey_month" to 1
                    ),
                    10
                )
            }
            "debug_notifications_badge" -> {
                // Unlike the other branches, this input data comes from
                // `buildBadgeNotificationData` for a sample badge entity, not from `workDataOf`.
                startAlarmWorker(
                    name,
                    buildBadgeNotificationData(
                        badge = BadgeEntity(
                            target = 10,
                            type = 1,
                            subtype = 0,
                            title = R.string.badge_10_days_title,
                            description = R.string.badge_10_days_message,
                            _backgroundEarnedId = R.drawable.ic_100
                        )
                    ), 10
                )
            }
            "debug_notifications_clinic" -> {
                startAlarmWorker(
                    name,
                    workDataOf(
                        "alarm_mode" to 6,
                        "alarm_title" to "My Clinic"
                    ),
                    10
                )
            }
            "debug_notifications_stress_levels" -> {
                startAlarmWorker(
                    name,
                    workDataOf(
                        "alarm_mode" to 9,
                        "alarm_title" to requireContext().getString(R.string.stress_levels_notification)
                    ),
                    10
                )
            }
        }
    }

    /**
     * The 24-hour setting is read once, when the view is created. The observer is tied to
     * `viewLifecycleOwner`, so it stops when the view is destroyed. Each non-null account redraws
     * every section, and a null account changes nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val is24HourFormat = DateFormat.is24HourFormat(requireContext())

        accountViewModel.observeAccount().observe(viewLifecycleOwner) { account ->
            account?.let {
                val isPro = account.status.isPro
                val hasCoach = account.status.hasCoach
                // Only an explicit false hides the missions. For example, null gives `null !=
                // false`, which is true, so the mission controls stay shown.
                val hasMissions = account.status.didHaveMissions != false
                // The entity is replaced before the setup calls below, because they and the helper
                // checks read `_preferences`.
                _preferences = account.preferences

                // Set up Missions
                if (hasMissions) {
                    setupMissionNotifications(isPro, hasCoach, is24HourFormat)
                } else {
                    // The category, the switch and the time selector are all hidden, so no mission
                    // control stays reachable.
                    _missionsCategory.isVisible = false
                    _missionAlarmSwitch.isVisible = false
                    _missionTimeSelector.isVisible = false
                }

                // Set up Diary
                setupDiaryNotifications(isPro, hasCoach, is24HourFormat)

                // Set up Coach
                setupCoachNotificationsCategory(hasCoach, isPro, is24HourFormat)

                // Set up Badges
                setupDefaultStateForBadges(_preferences)

                // Set up Clinic Reminder
                val hasClinic = account.status.hasClinics
                // The clinic reminder switch is visible only when the account has clinics.
                clinicReminders.isVisible = hasClinic
            }
        }
    }

    // Stops at the first preference missing from the layout.
    private fun findPreferences() {
        // Once one lookup returns early, every later field stays unbound, and `initListeners`
        // throws on the first of them.
        _badgeSwitch = findPreference<SwitchPreference>("badge_notifications") ?: return
        _diaryAlarmSwitch = findPreference<SwitchPreference>("diary_reminder") ?: return
        _missionAlarmSwitch = findPreference<SwitchPreference>("mission_reminder") ?: return
        _diaryTimeSelector = findPreference<Preference>("diary_reminder_time") ?: return
        _missionTimeSelector = findPreference<Preference>("mission_reminder_time") ?: return
        _coachCategory = findPreference<PreferenceCategory>("coach_category") ?: return
        _missionsCategory = findPreference<PreferenceCategory>("missions_category") ?: return
        _coachReminderSwitch = findPreference<SwitchPreference>("coach_reminder") ?: return
        // Read right after binding, before any `setSummaryOff` call can overwrite the XML text.
        coachReminderSummaryOff = _coachReminderSwitch.summaryOff
        _coachMorningTimeSelector = findPreference<Preference>("coach_morning_reminder_time") ?: return
        _coachEveningTimeSelector = findPreference<Preference>("coach_evening_reminder_time") ?: return
        clinicReminders = findPreference<SwitchPreference>("clinic_reminder") ?: return
        stressLevelsSwitch = findPreference<SwitchPreference>("stress_levels") ?: return
    }

    /**
     * When coach reminders are active, the diary switch is shown off, is disabled and shows a
     * coach caption. Setting `isChecked` from code does not call the change listener, so the
     * stored `isDiaryReminderActive` value is kept. The time summary is refreshed only in the
     * user-controlled branch.
     */
    private fun setupDiaryNotifications(isPro: Boolean, hasCoach: Boolean, is24HourFormat: Boolean) {
        val coachRemindersActive = areCoachRemindersEnabled(isPro, hasCoach)
        if (coachRemindersActive) {
            changeIcon(_diaryAlarmSwitch, false)
            _diaryAlarmSwitch.isChecked = false
            _diaryAlarmSwitch.isEnabled = false
            _diaryAlarmSwitch.setSummaryOff(R.string.diary_notification_coach_caption)
        } else {
            _diaryAlarmSwitch.isEnabled = true
            changeIcon(_diaryAlarmSwitch, _preferences.isDiaryReminderActive)
            _diaryAlarmSwitch.isChecked = _preferences.isDiaryReminderActive
            // The template from resources gets the stored time, written by `TimeEntity.toString`
            // using the device's 24-hour setting.
            _diaryTimeSelector.summary = String.format(getString(R.string.alarm_diary_time_summary), _preferences.diaryReminderTime.toString(is24HourFormat))
        }
    }

    /**
     * Follows the same rules as the diary setup, using the mission flag, the mission time and the
     * mission caption.
     */
    private fun setupMissionNotifications(isPro: Boolean, hasCoach: Boolean, is24HourFormat: Boolean) {
        val coachRemindersActive = areCoachRemindersEnabled(isPro, hasCoach)
        if (coachRemindersActive) {
            changeIcon(_missionAlarmSwitch, false)
            _missionAlarmSwitch.isChecked = false
            _missionAlarmSwitch.isEnabled = false
            _missionAlarmSwitch.setSummaryOff(R.string.missions_notification_coach_caption)
        } else {
            _missionAlarmSwitch.isEnabled = true
            changeIcon(_missionAlarmSwitch, _preferences.isMissionsReminderActive)
            _missionAlarmSwitch.isChecked = _preferences.isMissionsReminderActive
            _missionTimeSelector.summary = String.format(getString(R.string.alarm_missions_time_summary), _preferences.missionsReminderTime.toString(is24HourFormat))
        }
    }

    /**
     * There are three outcomes. Without English interface and coach the category is hidden. When
     * the user is also pro, the switch is enabled and shows the stored state and both times.
     * Otherwise the category is shown, but the switch is off and disabled. For example, English
     * interface, `hasCoach` true and `isPro` false takes the third branch.
     */
    private fun setupCoachNotificationsCategory(hasCoach: Boolean, isPro: Boolean, is24HourFormat: Boolean) {
        if (!isEligibleForChatbot(hasCoach)) {
            _coachCategory.isVisible = false
        } else if (hasChatBot(hasCoach, isPro)) {
            _coachCategory.isVisible = true
            _coachReminderSwitch.isEnabled = true
            // Puts back the XML "off" summary, which the disabled branch may have replaced during
            // an earlier emission.
            _coachReminderSwitch.summaryOff = coachReminderSummaryOff
            changeIcon(_coachReminderSwitch, _preferences.isCoachReminderActive)
            _coachReminderSwitch.isChecked = _preferences.isCoachReminderActive
            _coachMorningTimeSelector.summary = String.format(getString(R.string.alarm_time_summary), _preferences.coachMorningReminderTime.toString(is24HourFormat))
            _coachEveningTimeSelector.summary = String.format(getString(R.string.alarm_time_summary), _preferences.coachEveningReminderTime.toString(is24HourFormat))
        } else {
            _coachCategory.isVisible = true
            changeIcon(_coachReminderSwitch, false)
            _coachReminderSwitch.isChecked = false
            _coachReminderSwitch.isEnabled = false
            _coachReminderSwitch.setSummaryOff(R.string.coach_reminder_summary_disabled)
        }
    }

    private fun setupDefaultStateForBadges(entity: PreferenceEntity) {
        val badgesActive = entity.isBadgesReminderActive
        _badgeSwitch.isChecked = badgesActive
    }

    /**
     * All four conditions must hold. For example, pro, coach and English with
     * `isCoachReminderActive` false gives false, so the diary and mission switches stay under the
     * user's control.
     */
    private fun areCoachRemindersEnabled(isPro: Boolean, hasCoach: Boolean): Boolean {
        return isPro && _preferences.isCoachReminderActive && LocaleUtils.hasEnglishInterface && hasCoach
    }

    /**
     * True only when the user is eligible for the chatbot and is also pro.
     */
    private fun hasChatBot(hasCoach: Boolean, isPro: Boolean): Boolean {
        return isEligibleForChatbot(hasCoach) && isPro
    }

    /**
     * Eligibility requires both the English interface and a coach.
     */
    private fun isEligibleForChatbot(hasCoach: Boolean): Boolean {
        return LocaleUtils.hasEnglishInterface && hasCoach
    }
    /**
     * The icon shows whether the reminder is on. The setup methods call this before setting the
     * checked state.
     */
    private fun changeIcon(pref: SwitchPreference, isActive: Boolean) {
        if (isActive) {
            pref.setIcon(R.drawable.ic_notifications_active_grey_500_24dp)
        } else {
            pref.setIcon(R.drawable.ic_notifications_off_grey_500_24dp)
        }
    }

    /**
     * Each listener casts `newValue` to Boolean, which `SwitchPreference` supplies, changes one
     * field of `_preferences` and saves the whole entity. Returning true lets the preference
     * accept the new value.
     */
    private fun initListeners() {
        _diaryAlarmSwitch.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            val newBoolValue = newValue as Boolean
            _preferences.isDiaryReminderActive = newBoolValue
            settingViewModel.savePreferences(_preferences)
            true
        }
        // The picker opens at the stored hour and minute. Its callback replaces the time and
        // saves. The summary text is changed only by the setup methods, not here.
        _diaryTimeSelector.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            TimePickerDialogCompat(_preferences.diaryReminderTime.hours, _preferences.diaryReminderTime.minutes) { hour, minute ->
                _preferences.diaryReminderTime = TimeEntity(hour, minute)
                settingViewModel.savePreferences(_preferences)
            }.show(childFragmentManager, "DiaryTimeSelector")
            true
        }
        _missionAlarmSwitch.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            val newBoolValue = newValue as Boolean
            _preferences.isMissionsReminderActive = newBoolValue
            settingViewModel.savePreferences(_preferences)
            true
        }
        // Works the same way as the diary picker, but for the mission reminder time.
        _missionTimeSelector.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            TimePickerDialogCompat(_preferences.missionsReminderTime.hours, _preferences.missionsReminderTime.minutes) { hour, minute ->
                _preferences.missionsReminderTime = TimeEntity(hour, minute)
                settingViewModel.savePreferences(_preferences)
            }.show(childFragmentManager, "MissionTimeSelector")
            true
        }
        _badgeSwitch.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            _preferences.isBadgesReminderActive = (newValue as Boolean)
            settingViewModel.savePreferences(_preferences)
            true
        }
        _coachReminderSwitch.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                val newBoolValue = newValue as Boolean
                _preferences.isCoachReminderActive = newBoolValue
                settingViewModel.savePreferences(_preferences)
                true
            }
        // The morning and evening pickers each write only their own `TimeEntity` and save the
        // whole entity.
        _coachMorningTimeSelector.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                TimePickerDialogCompat(
                    _preferences.coachMorningReminderTime.hours,
                    _preferences.coachMorningReminderTime.minutes
                ) { hour, minute ->
                    _preferences.coachMorningReminderTime = TimeEntity(hour, minute)
                    settingViewModel.savePreferences(_preferences)
                }.show(childFragmentManager, "CoachMorningTimeSelector")
                true
            }
        _coachEveningTimeSelector.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                TimePickerDialogCompat(
                    _preferences.coachEveningReminderTime.hours,
                    _preferences.coachEveningReminderTime.minutes
                ) { hour, minute ->
                    _preferences.coachEveningReminderTime = TimeEntity(hour, minute)
                    settingViewModel.savePreferences(_preferences)
                }.show(childFragmentManager, "CoachEveningTimeSelector")
                true
            }
        // This listener saves the clinic flag, while `onViewCreated` only controls whether the
        // switch is shown.
        clinicReminders.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            _preferences.isClinicReminderEnabled = newValue as Boolean

            settingViewModel.savePreferences(_preferences)
            true
        }
        // Saves the stress-level flag. Nothing in this class sets this switch's checked state from
        // `_preferences`.
        stressLevelsSwitch.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            _preferences.stressLevelsRemindersEnabled = newValue as Boolean
            settingViewModel.savePreferences(_preferences)
            true
        }
    }

    /**
     * Builds a one-off request with the given input data and a delay in seconds. With
     * `ExistingWorkPolicy.KEEP`, a request whose name matches pending unique work is dropped, and
     * the random names from `debugNotification` avoid that.
     */
    private fun startAlarmWorker(name: String, data: Data, noOfSeconds: Long) {
        var builder = OneTimeWorkRequest.Builder(AlarmWorker::class.java)
        builder = builder.setInputData(data)
        builder.setInitialDelay(noOfSeconds, TimeUnit.SECONDS)
        workManager.enqueueUniqueWork(
            name,
            ExistingWorkPolicy.KEEP,
            builder.build()
        )
    }

}
