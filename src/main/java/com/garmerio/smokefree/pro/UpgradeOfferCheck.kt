/*
 * True if the postcode begins with any area prefix, ignoring case; an empty list gives false.
 */
package com.garmerio.smokefree.pro

object UpgradeOfferCheck {

  fun isValidCode(rawPostcode: String, areas: List<String>): Boolean {
    areas.onEach {
      if (rawPostcode.startsWith(it, ignoreCase = true)) {
        return true
      }
    }
    return false
  }
}
