/*
 * Serves wishlist items from the local WishlistDao as WishItemEntity values. Each item is
 * converted with toLocal before it is inserted or deleted. Reads go through getItems, which turns
 * each list the DAO emits into entities sorted by order.
 */
package com.garmerio.smokefree.repository.local

import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.WishItemEntity
import com.garmerio.smokefree.database.dao.WishlistDao
import com.garmerio.smokefree.repository.data.DataSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocalWishlistDataSource(
    private val dao: WishlistDao,
    private val repositoryAccount: RepositoryAccount
) : DataSource<WishItemEntity> {

    override suspend fun saveItem(item: WishItemEntity) {
        dao.insert(item.toLocal())
    }

    override suspend fun deleteItem(item: WishItemEntity) {
        dao.delete(item.toLocal())
    }

    override suspend fun getItems(): Flow<List<WishItemEntity>> {
        // The account id is read once and stamped on every emitted item
        val accountId = repositoryAccount.getAccountId() ?: ""
        // Each DAO emission is rebuilt and sorted by ascending order, so rows with orders 3, 1, 2
        // are emitted as 1, 2, 3.
        return dao.getWishes().map { items ->
            items.map { item ->
                WishItemEntity(
                    accountId = accountId,
                    image = item.image,
                    name = item.name,
                    notes = item.notes,
                    price = item.price,
                    order = item.order
                ).apply {
                    // documentId is set after construction, taking the local row id.
                    documentId = item.id
                }
            }.sortedBy { it.order }
        }
    }
}
