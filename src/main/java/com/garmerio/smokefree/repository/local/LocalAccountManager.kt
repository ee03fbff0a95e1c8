/*
 * Keeps a device-only account in a Preferences DataStore and exposes it through the AccountManager
 * interface. initAccount or importAccountWithAllFields writes a full set of keys, starting from
 * the defaults in setBasicAccountFields. getAccount maps whatever is stored back into an
 * AccountEntity and fills in a default for every absent key. The small setters and getters each
 * edit or read one key, and each getter takes only the current snapshot of the data flow. The
 * local user id and an anonymous analytics id live in the default SharedPreferences instead, and
 * calls that need a remote service return fixed values.
 */
package com.garmerio.smokefree.repository.local

import android.content.Context
import android.util.Log

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.PreferenceEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.data.remote.entity.firebase.TimeEntity
import com.garmerio.smokefree.repository.dashboard.DiGADashboardConfigModule
import com.garmerio.smokefree.repository.prefs.LocalPreferenceManager
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.utils.LocaleUtils
import com.garmerio.smokefree.trial.TrialPreferencesManager

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import org.joda.time.DateTime

/**
 * Declared at top level so every Context in the process goes through one DataStore for the
 * "accountInfo" file. Every key in the companion object is read and written through this property.
 */
val Context.accountDataStore: DataStore<Preferences> by preferencesDataStore(name = "accountInfo")

/**
 * Nothing is sent anywhere: account state is either DataStore keys or default SharedPreferences
 * entries, and both are held only on this device.
 */
class LocalAccountManager(
  val context: Context,
  val sharedPreferences: RepositorySharedPreferences,
  private val trialPreferencesManager: TrialPreferencesManager,
) : AccountManager {
  // Runs inside an edit block before the caller's own assignments, so later writes in the same
  // block replace these values. For example, an import stores the exported chat name over the ""
  // set here. It also marks IS_ACCOUNT_SETUP true, which is what isAccountSetup reports.
  private fun setBasicAccountFields(preferences: MutablePreferences) {
    preferences[CHAT_NICKNAME] = ""
    preferences[DIARY_REMINDER_ACTIVE] = true
    preferences[MISSION_REMINDER_ACTIVE] = true
    preferences[BADGES_REMINDER_ACTIVE] = true
    preferences[SHARE_APP] = false
    preferences[HAVE_CLINICS] = false
    preferences[HAVE_EXPERTS] = false
    preferences[HAVE_NRT_TRACKING] = false
    preferences[TIMEZONE_OFFSET] = 0
    preferences[SHOULD_SEE_SURVEYS] = false
    preferences[IS_ACCOUNT_SETUP] = true
  }

  // A local account has no identity provider, so there is never a token to return.
  override suspend fun getIdToken(): String? {
    return null
  }

  // The account id and the secret are two independent random UUIDs. storeUserID runs only after
  // edit has returned, so if the DataStore write throws, the shared-preferences id is left
  // unchanged.
  override suspend fun initAccount(didAgreeTerms: Boolean, didAgreeAnalytics: Boolean) {
    val id = UUID.randomUUID().toString()
    context.accountDataStore.edit { preferences ->
      setBasicAccountFields(preferences)
      preferences[ACCOUNT_ID] = id
      preferences[SECRET] = UUID.randomUUID().toString()
      preferences[CONSENT_TO_TERMS] = didAgreeTerms
      preferences[CONSENT_ANALYTICS] = didAgreeAnalytics
    }
    // store the new account id as the local user id in shared prefs
    storeUserID(id)
  }

  // firstOrNull reads one snapshot and stops collecting. The result is null before initAccount and
  // after resetData.
  override suspend fun getAccountId(): String? {
    return context.accountDataStore.data.map { preferences ->
      preferences[ACCOUNT_ID]
    }.firstOrNull()
  }

  // A missing key and an empty flow both come out as false, so a cleared store reads as not set
  // up.
  override suspend fun isAccountSetup(): Boolean {
    return context.accountDataStore.data.map { preferences ->
      preferences[IS_ACCOUNT_SETUP]
    }.firstOrNull() ?: false
  }

  override suspend fun setDataExtension(enabled: Boolean) {
    context.accountDataStore.edit { preferences ->
      preferences[IS_DIGA_DATA_EXTENSION_ENABLED] = enabled
    }
  }

  // Null means setDataExtension was never called, which is kept apart from false here. getAccount
  // maps the same missing key to false.
  override suspend fun dataExtensionEnabled(): Boolean? {
    return context.accountDataStore.data.map { preferences ->
      preferences[IS_DIGA_DATA_EXTENSION_ENABLED]
    }.firstOrNull()
  }

  override suspend fun setAuthentication(value: Boolean) {
    context.accountDataStore.edit { preferences ->
      preferences[HAS_ENROLLED_IN_AUTHENTICATION] = value
    }
  }

  // Null until setAuthentication has run once. The key is private to this class, so only this pair
  // of methods touches it.
  override suspend fun requiresAuthentication(): Boolean? {
    return context.accountDataStore.data.map { preferences ->
      preferences[HAS_ENROLLED_IN_AUTHENTICATION]
    }.firstOrNull()
  }

  override suspend fun setBackup(enabled: Boolean) {
    context.accountDataStore.edit { preferences ->
      preferences[IS_DIGA_BACKUP_ENABLED] = enabled
    }
  }

  override suspend fun backupEnabled(): Boolean? {
    return context.accountDataStore.data.map { preferences ->
      preferences[IS_DIGA_BACKUP_ENABLED]
    }.firstOrNull()
  }

  // Passing null removes the key, so backupUri then returns null rather than an empty string.
  override suspend fun setBackupUri(location: String?) {
    context.accountDataStore.edit { preferences ->
      if (location == null) preferences.remove(DIGA_BACKUP_URI) else preferences[DIGA_BACKUP_URI] = location
    }
  }

  override suspend fun backupUri(): String? {
    return context.accountDataStore.data.map { preferences ->
      preferences[DIGA_BACKUP_URI]
    }.firstOrNull()
  }

  // GROUP_ID is written only by an import whose account carries a group id, so this can be null
  // while getAccount reports "" for the same state.
  override suspend fun getGroupId(): String? {
    return context.accountDataStore.data.map { preferences ->
      preferences[GROUP_ID]
    }.firstOrNull()
  }

  // Local accounts are never treated as anonymous.
  override fun isUserAnonymous(): Boolean {
    return false
  }

  /**
   * The account lives only on this device, so deleting it wipes the account DataStore.
   */
  override suspend fun deleteAccountData(time: DateTime): Pair<Boolean, String?> = resetData()

  /**
   * Wipes the account DataStore, so the next import or setup starts from a blank account.
   */
  override suspend fun resetData(): Pair<Boolean, String?> {
    // clear removes every key in this DataStore, including IS_ACCOUNT_SETUP, so isAccountSetup
    // returns false afterwards. The ids kept in the default SharedPreferences are not touched.
    context.accountDataStore.edit { it.clear() }
    // Always reports success with no message. A failure inside edit surfaces as an exception
    // instead.
    return Pair(true, null)
  }

  /**
   * Stores an exported account as this device's account: its preferences and status go under the
   * keys getAccount reads, with the consent given now and the given backup location.
   */
  override suspend fun importAccountWithAllFields(
    didAgreeTerms: Boolean,
    didAgreeAnalytics: Boolean,
    account: AccountEntity,
    accountId: String,
    backupUri: String?,
    isBluetoothPrivacyEnabled: Boolean,
    hasPrescriptionEnded: Boolean
  ) {
    val prefs = account.preferences
    val status = account.status
    // The edit does not clear the store first, so any key skipped below keeps the value it already
    // held. Calling resetData beforehand gives a blank starting point.
    context.accountDataStore.edit { preferences ->
      setBasicAccountFields(preferences)
      preferences[ACCOUNT_ID] = accountId
      // An exported secret is kept as-is. Only an account without one gets a fresh random secret.
      preferences[SECRET] = account.secret ?: UUID.randomUUID().toString()
      account.groupId?.let { preferences[GROUP_ID] = it }
      preferences[CONSENT_TO_TERMS] = didAgreeTerms
      preferences[CONSENT_ANALYTICS] = didAgreeAnalytics
      // A null backup location leaves any stored DIGA_BACKUP_URI in place rather than removing it,
      // unlike setBackupUri.
      backupUri?.let { preferences[DIGA_BACKUP_URI] = it }
      preferences[CHAT_NICKNAME] = prefs.chatName ?: ""
      preferences[DIARY_REMINDER_ACTIVE] = prefs.isDiaryReminderActive
      preferences[MISSION_REMINDER_ACTIVE] = prefs.isMissionsReminderActive
      preferences[BADGES_REMINDER_ACTIVE] = prefs.isBadgesReminderActive
      preferences[COACH_REMINDER_ACTIVE] = prefs.isCoachReminderActive
      preferences[DIARY_TIME_HOUR] = prefs.diaryReminderTime.hours
      preferences[DIARY_TIME_MINUTE] = prefs.diaryReminderTime.minutes
      preferences[MISSION_TIME_HOUR] = prefs.missionsReminderTime.hours
      preferences[MISSION_TIME_MINUTE] = prefs.missionsReminderTime.minutes
      preferences[COACH_REMINDER_MORNING_HOUR] = prefs.coachMorningReminderTime.hours
      preferences[COACH_REMINDER_MORNING_MINUTE] = prefs.coachMorningReminderTime.minutes
      preferences[COACH_REMINDER_EVENING_HOUR] = prefs.coachEveningReminderTime.hours
      preferences[COACH_REMINDER_EVENING_MINUTE] = prefs.coachEveningReminderTime.minutes
      preferences[STRESS_LEVELS_REMINDER_ENABLED] = prefs.stressLevelsRemindersEnabled
      prefs.isClinicReminderEnabled?.let { preferences[CLINIC_REMINDER_ENABLED] = it }
      prefs.isDigaBackupEnabled?.let { preferences[IS_DIGA_BACKUP_ENABLED] = it }
      prefs.isDigaDataExtensionEnabled?.let { preferences[IS_DIGA_DATA_EXTENSION_ENABLED] = it }
      prefs.languageCode?.let { preferences[LocalPreferenceManager.LANGUAGE_CODE] = it }
      prefs.currencyCode?.let { preferences[LocalPreferenceManager.CURRENCY_CODE] = it }
      // The card list is stored as one comma-joined string, for example ["a","b"] becomes "a,b".
      // getAccount splits it again through fromStringTo.
      prefs.dashboardConfig?.let { preferences[LocalPreferenceManager.DASHBOARD_ORDER] = it.joinToString(",") }
      preferences[SHARE_APP] = status.hasSharedApp
      preferences[HAVE_PURCHASE] = status.hasPurchase
      preferences[HAVE_CLINICS] = status.hasClinics
      preferences[HAVE_EXPERTS] = status.hasExperts
      preferences[HAVE_COACH] = status.hasCoach
      preferences[HAVE_GAME] = status.hasGame
      preferences[HAVE_COMMUNITY] = status.hasCommunity
      // Nullable status flags are stored as false when the export has no value, so the key always
      // exists after an import.
      preferences[HAVE_STRESS_LEVELS] = status.didHaveStressLevels ?: false
      preferences[HAVE_NRT_TRACKING] = status.hasNrtTracking ?: false
      preferences[SHOULD_SEE_SURVEYS] = status.shouldSeeSurveys ?: false
      preferences[TOTAL_OPENS] = status.totalOpens
      preferences[TOTAL_SESSIONS] = status.totalSessions
      // Dates are stored as the Long from toDate().time, and getAccount turns them back with
      // toTimestamp. A null date leaves the earlier value, if any.
      status.lastOpenedDate?.let { preferences[LAST_OPENED] = it.toDate().time }
      status.subscriptionEndDate?.let { preferences[SUBSCRIPTION_END_DATE] = it.toDate().time }
      preferences[IS_TRIAL_SUBSCRIPTION] = status.isTrialSubscription ?: false
      status.voucherCode?.let { preferences[VOUCHER_CODE] = it }
    }
    // Runs after the edit has finished, as in initAccount, so the user id is only replaced once
    // the account data is written.
    storeUserID(accountId)
  }

  /**
   * A local account is not signed in anywhere, so there is nothing to sign out of.
   */
  override fun signOut() {
  }

  /**
   * The study is over: the subscription no longer counts as a trial.
   */
  override suspend fun concludeTrial(isControlGroup: Boolean) {
    // Only the trial flag changes. SUBSCRIPTION_END_DATE keeps its stored value.
    context.accountDataStore.edit { preferences ->
      preferences[IS_TRIAL_SUBSCRIPTION] = false
    }
  }

  // Both values go in one edit, so a reader never sees the new end date without the trial flag.
  override suspend fun upgradeTrialSubscription(endDate: DateTime) {
    context.accountDataStore.edit { preferences ->
      preferences[SUBSCRIPTION_END_DATE] = endDate.millis
      preferences[IS_TRIAL_SUBSCRIPTION] = true
    }
  }

  // The date is kept as its millisecond value under DATA_DELETION_DATE.
  override suspend fun requestDataDeletion(date: DateTime) {
    context.accountDataStore.edit { preferences ->
      preferences[DATA_DELETION_DATE] = date.millis
    }
  }

  // emptyFlow completes without emitting, so a collector finishes at once and never sees a binding
  // event.
  override val onAccountBound: Flow<Unit>
    get() = emptyFlow()

  // Always true, since there is no remote account to move data to.
  override suspend fun isTransferComplete(): Boolean {
    return true
  }

  // The id is created lazily on the first call and then reused. Both a missing entry and an empty
  // string count as absent. apply updates the in-memory preferences at once, so a second call in
  // the same process returns the same id before the disk write finishes.
  override fun getAnonUserId(): String? {
    val ctx = context
    var id = PreferenceManager.getDefaultSharedPreferences(ctx)
      .getString(DIGA_ANALYTICS_ANON_USER_ID, "") ?: ""
    if (id.isEmpty()) {
      id = UUID.randomUUID().toString()
      PreferenceManager.getDefaultSharedPreferences(ctx)
        .edit()
        .putString(DIGA_ANALYTICS_ANON_USER_ID, id)
        .apply()
    }
    return id
  }

  // Each DataStore emission is mapped to a new AccountEntity, so collectors see every later
  // change. Absent keys get the defaults below, so an empty store still yields an entity with
  // userId "".
  override fun getAccount(): Flow<AccountEntity> {
    return context.accountDataStore.data.map { preferences ->
      val id = preferences[ACCOUNT_ID] ?: ""
      val secret = preferences[SECRET]
      val chatNickname = preferences[CHAT_NICKNAME] ?: ""
      val diaryReminderActive = preferences[DIARY_REMINDER_ACTIVE] ?: true
      val missionReminderActive = preferences[MISSION_REMINDER_ACTIVE] ?: true
      val badgesReminderActive = preferences[BADGES_REMINDER_ACTIVE] ?: true
      val chatbotReminderActive = preferences[COACH_REMINDER_ACTIVE] ?: true

      // With nothing stored, the diary reminder reads as 18:30 and the mission reminder as 08:00.
      val diaryHour = preferences[DIARY_TIME_HOUR] ?: 18
      val diaryMinute = preferences[DIARY_TIME_MINUTE] ?: 30

      val missionHour = preferences[MISSION_TIME_HOUR] ?: 8
      val missionMinute = preferences[MISSION_TIME_MINUTE] ?: 0


      val chatbotAmHour = preferences[COACH_REMINDER_MORNING_HOUR] ?: 18
      val chatbotAmMinute = preferences[COACH_REMINDER_MORNING_MINUTE] ?: 30

      val chatbotPmHour = preferences[COACH_REMINDER_EVENING_HOUR] ?: 8
      val chatbotPmMinute = preferences[COACH_REMINDER_EVENING_MINUTE] ?: 0

      val clinicReminderEnabled = preferences[CLINIC_REMINDER_ENABLED] ?: true
      val stressLevelsReminderEnabled = preferences[STRESS_LEVELS_REMINDER_ENABLED] ?: true

      val shareApp = preferences[SHARE_APP] ?: false
      val havePurchase = preferences[HAVE_PURCHASE] ?: false
      val haveClinics = preferences[HAVE_CLINICS] ?: false
      val haveExperts = preferences[HAVE_EXPERTS] ?: false
      val haveNrt = preferences[HAVE_NRT_TRACKING] ?: false
      val timezoneOffset = preferences[TIMEZONE_OFFSET] ?: 0
      val haveChatbot = preferences[HAVE_COACH] ?: false
      val haveGame = preferences[HAVE_GAME] ?: false
      val haveCommunity = preferences[HAVE_COMMUNITY] ?: false
      val haveStressLevels = preferences[HAVE_STRESS_LEVELS] ?: false
      val shouldSeeSurveys = preferences[SHOULD_SEE_SURVEYS] ?: false
      // A missing end date becomes 0L before toTimestamp, so the entity always carries a timestamp
      // rather than null.
      val subscriptionEndDate = (preferences[SUBSCRIPTION_END_DATE] ?: 0L).toTimestamp()

      val isSubscriptionTrial = preferences[IS_TRIAL_SUBSCRIPTION] ?: false

      val consentToTerms = preferences[CONSENT_TO_TERMS] ?: false
      val consentAnalytics = preferences[CONSENT_ANALYTICS] ?: false

      val groupId = preferences[GROUP_ID] ?: ""

      val voucherCode = preferences[VOUCHER_CODE] ?: ""

      val sessions = preferences[TOTAL_SESSIONS] ?: 0
      val opens = preferences[TOTAL_OPENS] ?: 0
      val lastOpenedDate = (preferences[LAST_OPENED] ?: 0L).toTimestamp()

      // This key is defined in LocalPreferenceManager, but its value is read from this same
      // account DataStore.
      val hideClinicPrivacyWarning =
        preferences[LocalPreferenceManager.HIDE_CLINIC_PRIVACY_WARNING] ?: false

      val isDigaBackupEnabled = preferences[IS_DIGA_BACKUP_ENABLED] ?: false
      val isDataExtensionEnabled = preferences[IS_DIGA_DATA_EXTENSION_ENABLED] ?: false

      // Language and currency are stored only when an import supplied them. Otherwise the values
      // come from LocaleUtils each time this mapping runs.
      val language =
        preferences[LocalPreferenceManager.LANGUAGE_CODE] ?: LocaleUtils.currentLanguage
      val currency =
        preferences[LocalPreferenceManager.CURRENCY_CODE] ?: LocaleUtils.getRegionCurrencyCode()

        // A stored order goes through fromStringTo, which may insert the stress card. Only when
        // nothing is stored does the default card list from DiGADashboardConfigModule apply.
        val rawOrder = preferences[LocalPreferenceManager.DASHBOARD_ORDER]
        val order = rawOrder?.let { fromStringTo(it) }
            ?: DiGADashboardConfigModule.INSTANCE.digaCardList()

      val account = AccountEntity(
        userId = id,
        secret = secret,
        groupId = groupId,
        preferences = PreferenceEntity(
          currencyCode = currency,
          languageCode = language,
          diaryReminderTime = TimeEntity(diaryHour, diaryMinute),
          isDiaryReminderActive = diaryReminderActive,
          missionsReminderTime = TimeEntity(missionHour, missionMinute),
          isMissionsReminderActive = missionReminderActive,
          coachMorningReminderTime = TimeEntity(chatbotAmHour, chatbotAmMinute),
          coachEveningReminderTime = TimeEntity(chatbotPmHour, chatbotPmMinute),
          isCoachReminderActive = chatbotReminderActive,
          isBadgesReminderActive = badgesReminderActive,
          chatName = chatNickname,
          dashboardConfig = order,
          isClinicReminderEnabled = clinicReminderEnabled,
          hideClinicPrivacyWarning = hideClinicPrivacyWarning,
          stressLevelsRemindersEnabled = stressLevelsReminderEnabled,
          isDigaBackupEnabled = isDigaBackupEnabled,
          isDigaDataExtensionEnabled = isDataExtensionEnabled
        ),
        status = StatusEntity(
          lastOpenedDate = lastOpenedDate,
          hasPurchase = havePurchase,
          hasExperts = haveExperts,
          hasClinics = haveClinics,
          hasCommunity = haveCommunity,
          hasCoach = haveChatbot,
          hasNrtTracking = haveNrt,
          isTrialSubscription = isSubscriptionTrial,
          subscriptionEndDate = subscriptionEndDate,
          hasSharedApp = shareApp,
          platform = "Android",
          totalOpens = opens,
          totalSessions = sessions,
          voucherCode = voucherCode,
          timezoneOffset = timezoneOffset,
          shouldSeeSurveys = shouldSeeSurveys,
          hasGame = haveGame,
          didAgreeToTerms = consentToTerms,
          didAgreeToAnalytics = consentAnalytics,
          didHaveStressLevels = haveStressLevels,
        ),
      )
      // documentId mirrors userId, so it is "" when no account id is stored.
      account.documentId = account.userId
      // return@map makes the entity the lambda's result, so it is the value the flow emits.
      return@map account;
    }
  }

  // Written to the default SharedPreferences, not the DataStore, so resetData leaves it in place.
  // apply saves to disk asynchronously.
  override fun storeUserID(userId: String) {
    PreferenceManager.getDefaultSharedPreferences(context).edit()
      .putString(LOCAL_USER_ID, userId)
      .apply()
  }

  private val gson = Gson()

  // Splits on commas and trims each entry. If "stress_levels" is missing it is inserted right
  // after "todays_mission". For example, "todays_mission, diary" becomes [todays_mission,
  // stress_levels, diary]. If there is no mission card, the list is returned without the stress
  // card. An empty string yields a list with one empty entry.
  private fun fromStringTo(orderString: String): List<String> {
    val dashboardList = orderString.split(",").map { it.trim() }.toMutableList()
    // if stress levels not in it, add it after the mission card
    try {
      val shouldAddStressCard = !dashboardList.contains("stress_levels")
      if (shouldAddStressCard) {
        Log.v("Dashboard cards", "no stress levels card found in persistence")
        // get mission card pos
        val idx = dashboardList.indexOf("todays_mission")
        if (idx > -1) {
          Log.v("Dashboard cards", "mission card index $idx")
          Log.v("Dashboard cards", "adding stress card in correct slot")
          dashboardList.add(idx + 1, "stress_levels")
        }

      }
    } catch (e: Exception) {
      // Any exception during the insertion is printed, and the split list is returned as it stood.
      e.printStackTrace()
    }
    return dashboardList
  }


  override fun getUserId() = getUserID()

  // Returns "" rather than null when storeUserID has never run, because "" is the default passed
  // to getString.
  private fun getUserID(): String? {
    return PreferenceManager.getDefaultSharedPreferences(context).getString(LOCAL_USER_ID, "")
  }

  // The strings passed to the key builders are the names stored on disk. Changing one makes the
  // code read a different entry, and the value saved under the old name is no longer seen.
  companion object {
    val IS_ACCOUNT_SETUP = booleanPreferencesKey("is_account_setup")
    /**
     * A plain SharedPreferences key, used only by getAnonUserId, and not part of the account
     * DataStore.
     */
    private const val DIGA_ANALYTICS_ANON_USER_ID = "diga_analytics_anonymised_user_id"

    val ACCOUNT_ID = stringPreferencesKey("account_id")
    val SECRET = stringPreferencesKey("secret")
    val CHAT_NICKNAME = stringPreferencesKey("chat_name")
    val DIARY_REMINDER_ACTIVE = booleanPreferencesKey("diary_reminder_enabled")
    /**
     * This Boolean flag is stored under the name "mission_reminder_time". The flag's value depends
     * on that exact string, so it must stay as it is.
     */
    val MISSION_REMINDER_ACTIVE = booleanPreferencesKey("mission_reminder_time")
    val BADGES_REMINDER_ACTIVE = booleanPreferencesKey("badge_reminder_enabled")
    val COACH_REMINDER_ACTIVE = booleanPreferencesKey("chatbot_reminder_enabled")

    val DIARY_TIME_HOUR = intPreferencesKey("diary_time_hour")
    val DIARY_TIME_MINUTE = intPreferencesKey("diary_time_minute")

    val MISSION_TIME_HOUR = intPreferencesKey("mission_time_hour")
    val MISSION_TIME_MINUTE = intPreferencesKey("mission_time_minute")

    val COACH_REMINDER_MORNING_HOUR = intPreferencesKey("chatbot_am_time_hour")
    val COACH_REMINDER_MORNING_MINUTE = intPreferencesKey("chatbot_am_time_minute")

    val COACH_REMINDER_EVENING_HOUR = intPreferencesKey("chatbot_pm_time_hour")
    val COACH_REMINDER_EVENING_MINUTE = intPreferencesKey("chatbot_pm_time_minute")

    val CLINIC_REMINDER_ENABLED = booleanPreferencesKey("clinic_reminder_enabled")

    val STRESS_LEVELS_REMINDER_ENABLED = booleanPreferencesKey("stress_levels_reminder_enabled")

    val GROUP_ID = stringPreferencesKey("group_id")

    val SHARE_APP = booleanPreferencesKey("did_share_app")
    val HAVE_PURCHASE = booleanPreferencesKey("did_purchase")
    val HAVE_CLINICS = booleanPreferencesKey("did_have_clinics")
    val HAVE_EXPERTS = booleanPreferencesKey("did_have_experts")
    val HAVE_COACH = booleanPreferencesKey("did_have_chatbot")
    val HAVE_GAME = booleanPreferencesKey("did_have_game")
    val HAVE_COMMUNITY = booleanPreferencesKey("did_have_community")
    val HAVE_STRESS_LEVELS = booleanPreferencesKey("did_have_stress_levels")
    val HAVE_NRT_TRACKING = booleanPreferencesKey("did_have_nrt_tracking")
    val SHOULD_SEE_SURVEYS = booleanPreferencesKey("should_see_surveys")

    /**
     * Stored as Int and Long to match the types the import assigns. A key typed differently would
     * not read back values saved under this one.
     */
    val TOTAL_OPENS = intPreferencesKey("total_opens")
    val TOTAL_SESSIONS = intPreferencesKey("total_sessions")
    val LAST_OPENED = longPreferencesKey("last_opened_date")

    val CONSENT_TO_TERMS = booleanPreferencesKey("consent_to_terms")
    val CONSENT_ANALYTICS = booleanPreferencesKey("consent_analytics")

    val SUBSCRIPTION_END_DATE = longPreferencesKey("subscription_end_date")
    val IS_TRIAL_SUBSCRIPTION = booleanPreferencesKey("is_trial_subscription")

    val TIMEZONE_OFFSET = intPreferencesKey("timezone_offset")

    /**
     * Private, so setAuthentication and requiresAuthentication are the only ways to change or read
     * this flag.
     */
    private val HAS_ENROLLED_IN_AUTHENTICATION = booleanPreferencesKey("has_enrolled_in_authentication")

    val IS_DIGA_DATA_EXTENSION_ENABLED = booleanPreferencesKey("is_diga_data_extension_enabled")
    val IS_DIGA_BACKUP_ENABLED = booleanPreferencesKey("is_diga_backup_enabled")
    val DIGA_BACKUP_URI = stringPreferencesKey("diga_backup_uri")
    val DATA_DELETION_DATE = longPreferencesKey("data_deletion_date")

    private val REGISTRATION_STATUS = stringPreferencesKey("registration_status")

    val VOUCHER_CODE = stringPreferencesKey("voucher_code")
    /**
     * A SharedPreferences key shared by storeUserID and getUserID, so both must use this same
     * string.
     */
    private const val LOCAL_USER_ID = "local_user_uuid"
  }
}
