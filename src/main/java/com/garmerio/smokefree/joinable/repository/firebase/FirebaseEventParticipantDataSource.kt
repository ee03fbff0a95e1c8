/*
 * Maps documents of the event_participants Firestore collection to participant entities for the
 * shared base data source. It supplies no query ordering and puts the save id in the account
 * field.
 */
package com.garmerio.smokefree.joinable.repository.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.joinable.model.EventParticipantEntity
import com.garmerio.smokefree.repository.firebase.BaseFirebaseDataSource

class FirebaseEventParticipantDataSource(
    firestore: FirebaseFirestore,
    account: RepositoryAccount
) : BaseFirebaseDataSource<EventParticipantEntity>(firestore, account) {
    override fun collectionName(): String {
        return "event_participants"
    }

    override fun mapList(snapshot: QuerySnapshot): List<EventParticipantEntity> {
        val toSaveEntities = mutableListOf<EventParticipantEntity>()
        for (document in snapshot) {
            // Each document is converted with toObject and then given its Firestore document id in
            // documentId; an empty snapshot yields an empty list.
            val docEvent = document.toObject(EventParticipantEntity::class.java)
            docEvent.documentId = document.id
            toSaveEntities.add(docEvent)
        }
        return toSaveEntities
    }

    override fun query(): Pair<String, Query.Direction?>? {
        // Returns null, so no field and direction pair is supplied.
        return null
    }

    override fun setSaveId(id: String, item: EventParticipantEntity): EventParticipantEntity {
        // The given id goes into accountId, not documentId, and the same instance is returned
        // after being changed.
        item.accountId = id
        return item
    }
}
