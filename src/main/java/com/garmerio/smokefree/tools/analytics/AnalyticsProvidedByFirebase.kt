/*
 * Forwards each analytics call straight to the wrapped FirebaseAnalytics instance, implementing
 * AnalyticsProvider.
 */
package com.garmerio.smokefree.tools.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsProvidedByFirebase(
  private val analytics: FirebaseAnalytics
) : AnalyticsProvider {

  override fun logEvent(eventName: String, bundle: Bundle?) {
    analytics.logEvent(eventName, bundle)
  }

  /**
   * Every map value is converted with toString, so numbers reach the Bundle as strings; any
   * exception is printed and swallowed.
   */
  override suspend fun logEventWithParams(eventName: String, map: Map<String, Any>?) {
    try {
      val bundle = Bundle()
      map?.forEach {
        bundle.putString(it.key, it.value.toString())
      }
      analytics.logEvent(eventName, bundle)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override suspend fun logScreenViewEvent(screenName: String) {
    analytics.logEvent(screenName, null)
  }

  override fun setUserId(id: String) {
    analytics.setUserId(id)
  }

  override fun setUserProperty(propertyId: String, value: String) {
    analytics.setUserProperty(propertyId, value)
  }

  override fun shareEventName() = FirebaseAnalytics.Event.SHARE

}
