/*
 * A generic item store: a Flow of the list, plus save and delete.
 */
package com.garmerio.smokefree.repository.data

import kotlinx.coroutines.flow.Flow

interface DataSource<T> {
    suspend fun getItems(): Flow<List<T>>

    suspend fun saveItem(t: T)

    suspend fun deleteItem(t: T)
}
