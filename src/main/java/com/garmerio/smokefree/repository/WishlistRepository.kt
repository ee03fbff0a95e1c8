/*
 * Keeps wish list items in a generic data source. Saves and deletes go straight to that source,
 * and getItems returns the source's items as a flow passed through safeFlow.
 */
package com.garmerio.smokefree.repository

import com.garmerio.smokefree.data.remote.entity.firebase.WishItemEntity
import com.garmerio.smokefree.repository.data.DataSource
import com.garmerio.smokefree.tools.extensions.safeFlow

class WishlistRepository(private val dataSource: DataSource<WishItemEntity>) {
    suspend fun saveItem(item: WishItemEntity) {
        dataSource.saveItem(item)
    }
    suspend fun getItems() = dataSource.getItems().safeFlow()
    suspend fun deleteItem(item: WishItemEntity) {
        dataSource.deleteItem(item)
    }
}
