// Stand-in for osmbonuspack's GeocoderNominatim (not on Maven Central): reverse geocoding over a Nominatim-style HTTP service.
package org.osmdroid.bonuspack.location

import android.location.Address
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class GeocoderNominatim(private val locale: Locale, private val userAgent: String) {
    private var serviceUrl = "https://nominatim.openstreetmap.org/"

    fun setService(serviceUrl: String) {
        this.serviceUrl = serviceUrl
    }

    /** Reads `reverse?format=json` and maps its address to one [Address]; empty when nothing is found. */
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        val url = URL("${serviceUrl}reverse?format=json&accept-language=${locale.language}&lat=$latitude&lon=$longitude&addressdetails=1")
        val connection = url.openConnection() as HttpURLConnection
        connection.setRequestProperty("User-Agent", userAgent)
        try {
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            val fields = json.optJSONObject("address") ?: return emptyList()
            // Only coordinates, street and town are filled here, whereas osmbonuspack's address
            // also carries fields such as house number, postcode, state and country.
            val address = Address(locale).apply {
                this.latitude = latitude
                this.longitude = longitude
                thoroughfare = fields.optString("road").ifEmpty { null }
                locality = listOf("city", "town", "village").map { fields.optString(it) }.firstOrNull { it.isNotEmpty() }
            }
            return listOf(address).take(maxResults)
        } finally {
            connection.disconnect()
        }
    }
}
