/*
 * Supplies the API authorization key, read from a string resource through RealStringsInteractor
 * each time apiKey is accessed, with no caching.
 */
package com.garmerio.smokefree.repository.api

import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.resources.RealStringsInteractor

class AuthKeyProvider(private val realStringsInteractor: RealStringsInteractor) {

    val apiKey: String
        get() {
            return realStringsInteractor.getString(R.string.api_authorize_key)
        }

}
