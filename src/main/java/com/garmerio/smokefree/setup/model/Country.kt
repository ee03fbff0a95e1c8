package com.garmerio.smokefree.setup.model

data class Country(val countryName: String, val countryCode: String) {
    // The adapter's filter and the drop-down field show this text.
    override fun toString(): String = countryName
}
