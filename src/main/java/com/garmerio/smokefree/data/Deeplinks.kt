/*
 * Two named app deep links, each declared with its URL string.
 */
package com.garmerio.smokefree.data

enum class Deeplinks(url: String) {
    ClinicGuidelines("exampleapp://app.example/clinic_guidelines"),
    CustomerSupport("exampleapp://app.example/customer_support"),
}
