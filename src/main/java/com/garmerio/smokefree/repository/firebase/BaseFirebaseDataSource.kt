/*
 * Shared base for Firestore collections that belong to one account. Subclasses give the collection
 * name, how the account id is stamped, how a snapshot becomes entities and an optional sort, and
 * this class does the saving, deleting and live listing filtered on account_id.
 */
package com.garmerio.smokefree.repository.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.BaseFirebaseEntity
import com.garmerio.smokefree.repository.data.DataSource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

abstract class BaseFirebaseDataSource<T : BaseFirebaseEntity>(
  val firestore: FirebaseFirestore,
  val repositoryAccount: RepositoryAccount
) : DataSource<T> {

  abstract fun collectionName(): String
  abstract fun setSaveId(id: String, item: T): T
  abstract fun mapList(snapshot: QuerySnapshot): List<T>
  /**
   * Sort field and direction; a null direction means ascending, and a null pair means no sort.
   */
  abstract fun query(): Pair<String, Query.Direction?>?

  override suspend fun deleteItem(item: T) {
    item.documentId?.let { id ->
      firestore.collection(collectionName())
        .document(id)
        .delete()
    }
  }

  override suspend fun getItems(): Flow<List<T>> {
    return items
  }

  /**
   * Nothing is written without an account id. An entity without a documentId is added under a new
   * id; otherwise that document is overwritten.
   */
  override suspend fun saveItem(item: T) {
    val value = repositoryAccount.getAccountId()
    if (value != null) {
      val entity = setSaveId(value, item)
      if (entity.documentId == null) {
        firestore.collection(collectionName()).add(entity)
      } else {
        firestore.collection(collectionName()).document(entity.documentId!!).set(entity)
      }
    }
  }

  /**
   * Cold flow, so the collection name and account id are read each time it is collected. A
   * listener error arrives as an empty list.
   */
  val items: Flow<List<T>> = callbackFlow {
    val collection = collectionName()
    val accountId = repositoryAccount.getAccountId()
    var q = firestore.collection(collection).whereEqualTo("account_id", accountId)
    query()?.let {
      q = q.orderBy(it.first, it.second ?: Query.Direction.ASCENDING)
    }
    val subscription = q.addSnapshotListener { snapshot, _ ->
      if (snapshot != null) {
        val mutableList = mapList(snapshot)
        trySend(mutableList)
      } else {
        trySend(emptyList<T>())
      }
    }
    awaitClose { subscription.remove() }
  }

}
