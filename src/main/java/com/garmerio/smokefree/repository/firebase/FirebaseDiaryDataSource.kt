/*
 * Diary entries of the current account, kept in the diaries collection; saving stamps the account
 * id onto the entity in place.
 */
package com.garmerio.smokefree.repository.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity

class FirebaseDiaryDataSource(
  firestore: FirebaseFirestore,
  repositoryAccount: RepositoryAccount
) : BaseFirebaseDataSource<DiaryEntity>(firestore, repositoryAccount) {

  override fun setSaveId(id: String, item: DiaryEntity) =
    item.apply { accountId = id }

  override fun collectionName(): String {
    return "diaries"
  }

  override fun mapList(snapshot: QuerySnapshot): List<DiaryEntity> {
    val mutableList = mutableListOf<DiaryEntity>()
    snapshot.forEach {
      val item = it.toObject(DiaryEntity::class.java)
      // The document id is what lets a later saveItem overwrite this entry rather than add a copy.
      item.documentId = it.id
      mutableList.add(item)
    }
    return mutableList
  }

  override fun query(): Pair<String, Query.Direction?>? {
    // Descending on date, so the first item in each emitted list has the latest date.
    return Pair("date", Query.Direction.DESCENDING)
  }

}
