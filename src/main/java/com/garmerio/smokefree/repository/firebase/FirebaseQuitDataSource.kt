/*
 * Gives BaseFirebaseDataSource the settings for quit records: the "quits" collection, no sort
 * order, how an id is stamped on an item before saving, and how a query result is turned into
 * QuitEntity objects.
 */
package com.garmerio.smokefree.repository.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity

class FirebaseQuitDataSource(
    firestore: FirebaseFirestore,
    repositoryAccount: RepositoryAccount
) : BaseFirebaseDataSource<QuitEntity>(firestore, repositoryAccount) {

    override fun collectionName() = "quits"

    /**
     * Returning null means no sort field or direction is supplied.
     */
    override fun query(): Pair<String, Query.Direction>? = null

    /**
     * The given id is stored as accountId; apply returns the same changed item.
     */
    override fun setSaveId(id: String, item: QuitEntity) = item.apply {
        accountId = id
    }

    override fun mapList(snapshot: QuerySnapshot): List<QuitEntity> =
        snapshot.map { doc ->
            doc.toObject(QuitEntity::class.java).apply {
                // Copies the snapshot's id so each entity carries the key of its own document.
                documentId = doc.id
            }
        }
}
