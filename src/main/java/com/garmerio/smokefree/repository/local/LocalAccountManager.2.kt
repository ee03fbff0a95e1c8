package com.garmerio.smokefree.repository.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps a single DataStore for the accountInfo file per process.
 */
val Context.accountDataStore: DataStore<Preferences> by preferencesDataStore(name = "accountInfo")
