/*
 * Returns a single device location from whichever location providers were enabled when the tracker
 * was built. Provider flags are read once in init, so enabling a provider later is not seen by an
 * existing instance. getLocation registers for updates and removes them again before returning.
 * The result is therefore a last known location, and onLocationChanged receives nothing in
 * between.
 */
package com.garmerio.smokefree.tools.utils

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder

class LocationTracker(context: Context) : Service(), LocationListener {
  var canGetLocation = false
  var isGPSEnabled = false
  var isNetworkEnabled = false
  var locationManager: LocationManager? = null
  var possibleLocation: Location? = null
  private val mContext = context

  init {
    locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    isGPSEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    isNetworkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
  }
  /**
   * Network is tried first; GPS is queried only if network gave no last known location. The result
   * can be null. The value stored from a previous call is reused, so the GPS step is skipped on
   * later calls if an earlier call found a location.
   */
  fun getLocation(): Location? {
    if (isGPSEnabled || isNetworkEnabled) {
      canGetLocation = true
      if (isNetworkEnabled) {
        locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(), this)
        possibleLocation = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
      }
      if (isGPSEnabled && possibleLocation == null) {
        locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(), this)
        possibleLocation = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
      }
    }
    stopListeningForLocationUpdates()
    return possibleLocation
  }
  fun stopListeningForLocationUpdates() {
    locationManager?.removeUpdates(this@LocationTracker)
  }
  override fun onBind(intent: Intent?): IBinder? {
    return null
  }
  override fun onLocationChanged(location: Location) {
  }
  companion object {
    /**
     * Update thresholds of 50 meters and 60000 ms, which is one minute.
     */
    private const val MIN_DISTANCE_CHANGE_FOR_UPDATES = 50.0f
    private const val MIN_TIME_BW_UPDATES = 60000.toLong()
  }
}
