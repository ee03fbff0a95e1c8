/*
 * Favourite tips of the current account, stored in the tip_favourites collection and listed
 * ascending by their order field, because the null direction defaults to ascending.
 */
package com.garmerio.smokefree.repository.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.TipEntity

class FavouriteTipFirebaseDataSource(
  firestore: FirebaseFirestore,
  repositoryAccount: RepositoryAccount
) : BaseFirebaseDataSource<TipEntity>(firestore, repositoryAccount) {

  override fun setSaveId(id: String, item: TipEntity) =
    item.apply { accountId = id }

  override fun collectionName(): String {
    return "tip_favourites"
  }

  override fun mapList(snapshot: QuerySnapshot): List<TipEntity> {
    val mutableList = mutableListOf<TipEntity>()
    snapshot.forEach {
      val item = it.toObject(TipEntity::class.java)
      // Keeps the Firestore id so that a later save overwrites this document instead of adding a
      // new one.
      item.documentId = it.id
      mutableList.add(item)
    }
    return mutableList
  }

  override fun query(): Pair<String, Query.Direction?>? {
    return Pair("order", null)
  }

}
