/*
 * Records analytics events through the app's own API. Each event becomes an AnalyticsEventRequest
 * holding the current timestamp, the platform tag "android" and the app language, then goes to
 * api.recordAnalytics. The anonymous user id is included only when the consent_analytics
 * preference is true. Bundle-based logging, setUserId and setUserProperty do nothing here.
 */
package com.garmerio.smokefree.tools.analytics

import android.os.Bundle
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider
import com.garmerio.smokefree.repository.api.models.requests.AnalyticsEventRequest
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.utils.LocaleHelper
import org.joda.time.DateTime

class LocalAnalytics(
  private val sharedPreferences: RepositorySharedPreferences,
  private val localeHelper: LocaleHelper,
  private val api: SmokeFreeAPIProvider,
  private val accountManager: AccountManager
) : AnalyticsProvider {

  private fun eventData(
    eventName: String,
    timestamp: String,
  ) =
    AnalyticsEventRequest(
      serverTimestamp = timestamp,
      eventName = eventName,
      platform = "android",
      userId = userId(),
      appLanguage = localeHelper.getLanguageCode()
    )

  private fun eventDataWithParameters(
    eventName: String,
    timestamp: String,
    parameters: Map<String, Any>,

    ) =
    AnalyticsEventRequest(
      serverTimestamp = timestamp,
      eventName = eventName,
      parameters = parameters,
      platform = "android",
      userId = userId(),
      appLanguage = localeHelper.getLanguageCode()
    )

  /**
   * Consent is read on every event, so changing the preference affects the next call.
   */
  private fun userId(): String? {
    // if the user hasn't consented, then don't return the userId
    if (userHasNotConsented()) return null
    return accountManager.getAnonUserId()
  }

  /**
   * The screen name gets a prefix, so screenName "home" is sent as "screen_view_home".
   */
  override suspend fun logScreenViewEvent(screenName: String) {
    val eventData = eventData(
      eventName = "screen_view_$screenName",
      timestamp = DateTime.now().toTimestamp().toString()
    )

    api.recordAnalytics(
      analyticsEventRequest = eventData
    )
  }

  override fun logEvent(eventName: String, bundle: Bundle?) {

  }

  /**
   * A null map sends a request without parameters, while an empty map still goes through
   * eventDataWithParameters.
   */
  override suspend fun logEventWithParams(eventName: String, parameters: Map<String, Any>?) {

    parameters ?: run {
      val eventData = eventData(
        eventName = eventName,
        timestamp = DateTime.now().toTimestamp().toString()
      )

      api.recordAnalytics(
        analyticsEventRequest = eventData
      )

      return
    }

    val eventData = eventDataWithParameters(
      eventName = eventName,
      timestamp = DateTime.now().toTimestamp().toString(),
      parameters = parameters,
    )

    api.recordAnalytics(
      analyticsEventRequest = eventData
    )
  }

  override fun setUserId(id: String) {
  }

  override fun setUserProperty(propertyId: String, value: String) {
  }

  override fun shareEventName(): String {
    return ""
  }

  /**
   * A missing consent_analytics key counts as not consented.
   */
  private fun userHasNotConsented(): Boolean = !sharedPreferences._prefs.getBoolean(
    /* key = */ "consent_analytics",
    /* defValue = */ false
  )



}
