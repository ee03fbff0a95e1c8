/*
 * Stores one mission status per account and mission in the "mission_statuses" Firestore
 * collection, on top of the shared base data source. Saving stamps the current account id on the
 * entity. It then queries for a document with the same account and mission id, and either adds a
 * new document or overwrites the one it found. Reading maps each snapshot document to an entity
 * that carries its Firestore document id.
 */
package com.garmerio.smokefree.repository.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.MissionStatusEntity
import com.garmerio.smokefree.tools.await

class FirebaseMissionsDataSource(
    repositoryAccount: RepositoryAccount,
    firestore: FirebaseFirestore
) : BaseFirebaseDataSource<MissionStatusEntity>(firestore, repositoryAccount) {

    /**
     * Mutates and returns the same entity, so the caller's object also ends up with the account
     * id.
     */
    override fun setSaveId(id: String, item: MissionStatusEntity): MissionStatusEntity {
        item.accountId = id
        return item
    }

    override suspend fun saveItem(entity: MissionStatusEntity) {
        // Without a signed-in account id nothing is written.
        val accountId = repositoryAccount.getAccountId() ?: return
        val entityWithAccount = setSaveId(accountId, entity)

        val existing = firestore.collection(collectionName())
            .whereEqualTo("account_id", accountId)
            .whereEqualTo("mission_id", entity.missionId)
            .await()

        // One status document per account and mission: add it or overwrite the existing one
        if (existing.documents.isEmpty()) {
            firestore.collection(collectionName())
                .add(entityWithAccount)!!
        } else {
            // If several matching documents exist, only the first one returned is overwritten.
            val documentId = existing.documents.first().id
            firestore.collection(collectionName()).document(documentId)
                .set(entityWithAccount)!!
        }
    }

    override fun collectionName(): String {
        return "mission_statuses"
    }

    override fun mapList(snapshot: QuerySnapshot): List<MissionStatusEntity> {
        return snapshot.map { documentSnapshot ->
            documentSnapshot.toObject(MissionStatusEntity::class.java).apply {
                // Copies the Firestore document id onto the entity so callers can address that
                // document later.
                this.documentId = documentSnapshot.id
            }
        }
    }

    override fun query(): Pair<String, Query.Direction?>? {
        // Returns null, so no field and direction pair is handed to the base class.
        return null
    }
}
