/*
 * Gives BaseFirebaseDataSource the settings for wishlist items: the "wishlist_items" collection,
 * ascending order by the "order" field, how an id is stamped before saving, and how query
 * documents become WishItemEntity objects.
 */
package com.garmerio.smokefree.repository.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.WishItemEntity

class WishlistFirebaseDataSource(
    firestore: FirebaseFirestore,
    repositoryAccount: RepositoryAccount
) : BaseFirebaseDataSource<WishItemEntity>(firestore, repositoryAccount) {

    override fun collectionName() = "wishlist_items"

    /**
     * Builds a pair of sort field and direction, so items come back lowest "order" first.
     */
    override fun query() = "order" to Query.Direction.ASCENDING

    override fun setSaveId(id: String, item: WishItemEntity) = item.apply {
        // The given id is written to accountId on the same instance, which apply then returns.
        accountId = id
    }

    override fun mapList(snapshot: QuerySnapshot): List<WishItemEntity> =
        snapshot.map { doc ->
            doc.toObject(WishItemEntity::class.java).apply {
                // Sets documentId from the snapshot's id so later updates or deletes can address
                // this document.
                documentId = doc.id
            }
        }
}
