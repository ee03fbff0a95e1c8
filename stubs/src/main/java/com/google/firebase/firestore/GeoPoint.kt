// Stands in for firebase-firestore (not served): a stored latitude/longitude pair.
package com.google.firebase.firestore

data class GeoPoint(val latitude: Double, val longitude: Double)
