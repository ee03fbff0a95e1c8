/*
 * Cravings of the current account, kept in the cravings collection. Saving stamps the account id
 * onto the entity in place, each document id is copied onto its entity, and the live list is
 * unsorted.
 */
package com.garmerio.smokefree.repository.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity

class FirebaseCravingsDataSource(repositoryAccount: RepositoryAccount, firestore: FirebaseFirestore) :
  BaseFirebaseDataSource<CravingEntity>(firestore, repositoryAccount) {

  override fun setSaveId(id: String, item: CravingEntity) =
    item.apply { accountId = id }

  override fun collectionName(): String {
    return "cravings"
  }

  override fun mapList(snapshot: QuerySnapshot): List<CravingEntity> {
    val mutableList = mutableListOf<CravingEntity>()
    snapshot.forEach {
      val item = it.toObject(CravingEntity::class.java)
      item.documentId = it.id
      mutableList.add(item)
    }
    return mutableList
  }

  /**
   * No sort pair, so the listing keeps Firestore's default result order.
   */
  override fun query(): Pair<String, Query.Direction?>? = null

}
