/*
 * Declares the analytics operations each backend implements; logEventWithParams defaults its map
 * to null, and two calls suspend.
 */
package com.garmerio.smokefree.tools.analytics

import android.os.Bundle

interface AnalyticsProvider {
  fun logEvent(eventName: String, bundle: Bundle?)
  suspend fun logEventWithParams(eventName: String, map: Map<String, Any>? = null)
  suspend fun logScreenViewEvent(screenName: String)
  fun setUserId(id: String)
  fun setUserProperty(propertyId: String, value: String)
  fun shareEventName(): String
}
