package com.garmerio.smokefree.repository.data

import kotlinx.coroutines.flow.Flow

/**
 * Single-item version of DataSource. getItem does not suspend and returns the Flow directly; it
 * emits null while no item is stored.
 */
interface SingleDataSource<T> {
    fun getItem(): Flow<T?>

    suspend fun saveItem(t: T)

    suspend fun deleteItem(t: T)
}
