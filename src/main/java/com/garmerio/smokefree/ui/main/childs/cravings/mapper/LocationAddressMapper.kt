/*
 * Turns a map point into a short street-and-city label by reverse geocoding through a configurable
 * Nominatim service, then joining the two fields.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.mapper

import android.os.Build
import android.util.Log
import com.google.firebase.firestore.GeoPoint
import com.garmerio.smokefree.tools.utils.LocaleUtils
import org.osmdroid.bonuspack.location.GeocoderNominatim
import java.util.Locale

class LocationAddressMapper {
  /** The reverse-geocoding service; a setting, so a run can point it at this machine. */
  var serviceUrl = "https://nominatim.openstreetmap.org/"

  /**
   * Network lookup; any exception is logged and, like an empty result, leads to null.
   */
  fun getAddressFrom(geoPoint: GeoPoint): String? {
    try {
      // Reverse geocoder configured with locale, service url and user agent
      val geoUtils = GeocoderNominatim(LocaleUtils.phoneLocale,
        "v6.4.52 (6452006) " + "production".capitalize(Locale.ROOT) + " | v${Build.VERSION.SDK_INT} | A | ")
      geoUtils.setService(serviceUrl)

      val locations = geoUtils.getFromLocation(geoPoint.latitude, geoPoint.longitude, 1)

      locations.firstOrNull()?.let {
        return mapFields(it.thoroughfare, it.locality)
      }
    } catch (ioe: Exception) {
      Log.e("LocationAddressMapper", "Failed to get address")
    }
    return null
  }

  fun mapFields(streetName: String?, city: String?): String {
    // Every occurrence of the text "null" is stripped, and a missing field becomes empty.
    var cityString = city?.replace("null", "") ?: ""
    var streetString = streetName?.replace("null", "") ?: ""

    // The space goes in only when both parts exist: "Main St" and "Leeds" give "Main St Leeds", a
    // null street gives "Leeds", and both missing give "".
    if (streetString.isNotEmpty() && cityString.isNotEmpty()) {
      streetString += " "
    }

    return "$streetString$cityString"
  }
}
