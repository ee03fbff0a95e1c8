/*
 * Keeps the motivation entry of the current account in the "motivations" Firestore collection and
 * exposes it as a live flow. Saving stamps the account id on the entity, then adds a new document
 * or overwrites the one named by its documentId. Reading goes through getMotivation, which caches
 * one snapshot-listener flow per account id and emits the first matching document. It emits null
 * when there is no account or no snapshot. Deleting does nothing.
 */
package com.garmerio.smokefree.repository.firebase

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.MotivationEntity
import com.garmerio.smokefree.repository.data.SingleDataSource

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

class FirebaseMotivationDataSource(
    private val repositoryAccount: RepositoryAccount,
    internal val firestore: FirebaseFirestore
) : SingleDataSource<MotivationEntity> {
    /**
     * Together with motivationFlowAccountId, records which account the cached listener flow
     * belongs to; both are replaced when the account id changes.
     */
    private var motivationFlowInstance: Flow<MotivationEntity?>? = null
    private var motivationFlowAccountId: String? = null

    override suspend fun saveItem(entity: MotivationEntity) {
        val accountId = repositoryAccount.getAccountId() ?: return
        val entityWithAcountId = entityWithAccountId(accountId, entity)

        // A null documentId means the entity was never stored, so Firestore assigns a new id;
        // otherwise set replaces the whole existing document.
        if (entityWithAcountId.documentId == null) {
            firestore.collection("motivations")
                .add(entityWithAcountId)!!
        } else {
            val documentId = entityWithAcountId.documentId!!
            firestore.collection("motivations").document(documentId)
                .set(entityWithAcountId)!!
        }
    }

    override suspend fun deleteItem(entity: MotivationEntity) {
        return
    }

    /**
     * Mutates the passed entity rather than copying it.
     */
    private fun entityWithAccountId(id: String, e: MotivationEntity): MotivationEntity {
        e.accountId = id
        return e
    }

    /**
     * Each read of item builds a new shared flow that runs in the process lifecycle scope while
     * it has collectors and replays the latest value to new collectors.
     */
    private fun getMotivation(): Flow<MotivationEntity?> = flow<MotivationEntity?> {
        // The account id is read each time the upstream flow starts, which happens when shareIn
        // begins sharing for a new subscriber.
        val accountId = repositoryAccount.getAccountId()
        if (accountId != null) {
            // The Firestore listener flow is created once per account and reused
            if (motivationFlowInstance == null || motivationFlowAccountId != accountId) {
                motivationFlowInstance = motivationFromFirebase(accountId)
                motivationFlowAccountId = accountId
            }
            // emitAll keeps collecting the listener flow until cancelled, so every later snapshot
            // update reaches subscribers.
            emitAll(motivationFlowInstance!!)
        } else {
            emit(null)
        }
    }.shareIn(ProcessLifecycleOwner.get().lifecycleScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Filling documentId from the snapshot lets a later saveItem overwrite this document instead
     * of adding a second one.
     */
    internal fun mapList(snapshot: QuerySnapshot): List<MotivationEntity> {
        return snapshot.map { qs ->
            qs.toObject(MotivationEntity::class.java).apply {
                this.documentId = qs.id
            }
        }
    }

    private fun motivationFromFirebase(accountId: String): Flow<MotivationEntity?> =
        callbackFlow {
            val registration =
                firestore.collection("motivations").whereEqualTo("account_id", accountId)
                    .addSnapshotListener { value, e ->
                        if (value != null) {
                            val entities = mapList(value)
                            // Only the first matching document is emitted; an empty result emits
                            // null.
                            trySend(entities.firstOrNull())
                        } else {
                            // A null snapshot comes with a listener error in e; the error itself
                            // is dropped and subscribers just see null.
                            trySend(null)
                        }
                    }
            // Suspends until the collector cancels, then removes the listener so Firestore stops
            // pushing updates for this query.
            awaitClose { registration.remove() }
        }

    override fun getItem(): Flow<MotivationEntity?> = getMotivation()
}
