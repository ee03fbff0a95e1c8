/*
 * Keeps a string map of session values, exposed through LiveData and changed under a lock. Writes
 * copy a pending map and post the new copy. Because pending starts null, put ignores every call
 * until clear has run once.
 */
package com.garmerio.smokefree.repository.api

import androidx.lifecycle.MutableLiveData

class SessionRepository {
    companion object {
        const val BASIC_AUTH = "basic_auth"
        const val BEARER_TOKEN = "bearer_token"
        const val UUID = "uuid"
        const val DEFAULT_BODY = "default_body"
    }

    private val store = MutableLiveData<Map<String, String>>()

    private var pending: Map<String, String>? = null

    fun clear() {
        synchronized(this) {
            pending = mapOf()
            store.postValue(mapOf())
        }
    }

    fun get(key: String): String? {
        // This reads the LiveData value, which postValue updates later on the main thread, so a
        // value just put may not show yet.
        val storeWithUUID = store.value ?: return null
        return storeWithUUID[key]
    }

    fun put(key: String, value: String) {
        synchronized(this) {
            val storeWithUUID = pending?.toMutableMap()
            storeWithUUID ?: return
            storeWithUUID[key] = value
            val updated = storeWithUUID.toMap()
            pending = updated
            store.postValue(updated)
        }
    }
}
