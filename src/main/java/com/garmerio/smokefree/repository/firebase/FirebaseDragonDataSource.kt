/*
 * Reads and writes one dragon per account in the Firestore "dragons" collection. getItem watches
 * the account flow and, whenever its non-blank document id changes, switches to a snapshot
 * listener emitting the first matching dragon; saveItem stamps the account id, then updates or
 * adds.
 */
package com.garmerio.smokefree.repository.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.DragonEntity
import com.garmerio.smokefree.repository.data.SingleDataSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

class FirebaseDragonDataSource(
    private val firestore: FirebaseFirestore,
    private val repositoryAccount: RepositoryAccount
) : SingleDataSource<DragonEntity> {
    override suspend fun deleteItem(item: DragonEntity) {
        // Deleting a dragon is a no-op
    }

    override suspend fun saveItem(entity: DragonEntity) {
        // Without an account id nothing is saved.
        val accountId = repositoryAccount.getAccountId() ?: return
        entity.accountId = accountId
        // A known documentId overwrites that document; otherwise Firestore creates one with a
        // generated id.
        entity.documentId?.let { dragonId ->
            firestore.collection("dragons").document(dragonId).set(entity)
        } ?: firestore.collection("dragons").add(entity)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getItem(): Flow<DragonEntity?> = repositoryAccount.getAccount()
        .map { it?.documentId }
        .filter { !it.isNullOrBlank() }
        .distinctUntilChanged()
        .transformLatest {
            // transformLatest cancels the previous account's listener before collecting the new
            // one; the filter makes the !! hold.
            emitAll(dragonsForAccount(it!!))
        }

    private fun dragonsForAccount(accountId: String): Flow<DragonEntity?> = callbackFlow {
        val listener = firestore.collection("dragons")
            .whereEqualTo("accountID", accountId)
            .addSnapshotListener { value, error ->
                val dragon = value?.documents?.firstOrNull()?.let { doc ->
                    doc.toObject(DragonEntity::class.java)?.apply {
                        // Keeps the document id so a later save overwrites this document.
                        documentId = doc.id
                    }
                }
                // Null is sent when nothing matches or the snapshot is missing.
                trySend(dragon)
            }
        awaitClose {
            // Detaches the listener once the collector stops.
            listener.remove()
        }
    }
}
