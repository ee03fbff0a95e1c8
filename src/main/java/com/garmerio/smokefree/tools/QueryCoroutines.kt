/*
 * Turns Firestore Query.get() tasks into suspending calls. Each variant adds a completion listener
 * and resumes the coroutine once. On success it resumes with the result. If the task failed or has
 * no snapshot, it resumes with the task's exception, or an IllegalStateException when there is
 * none. The typed public overloads delegate to private parser-taking versions, which convert
 * snapshots with toObject and copy the snapshot id into documentId.
 */
package com.garmerio.smokefree.tools

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SnapshotMetadata
import com.garmerio.smokefree.data.remote.entity.firebase.BaseFirebaseEntity
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The toObject result is force-unwrapped, so a document that converts to null throws instead of
 * being skipped.
 */
suspend fun <T : BaseFirebaseEntity> Query.await(c: Class<T>): List<T> =
    await {
        it.toObject(c)!!
            .also { entity -> entity.documentId = it.id }
    }

/**
 * Converts only the first document and returns it together with the snapshot metadata, which
 * exposes properties such as isFromCache.
 */
suspend fun <T : BaseFirebaseEntity> Query.awaitSingleWithMetadata(c: Class<T>): Pair<T?, SnapshotMetadata> =
    awaitSingleWithMetadata {
        it.toObject(c)!!
            .also { entity -> entity.documentId = it.id }
    }

/**
 * Returns the raw QuerySnapshot without converting any documents.
 */
suspend fun Query.await() =
    suspendCancellableCoroutine<QuerySnapshot>
    {
        get().addOnCompleteListener { task ->
            if (!task.isSuccessful || task.result == null) {
                it.resumeWithException(task.exception ?: IllegalStateException())
                return@addOnCompleteListener
            }
            it.resume(task.result!!)
        }
    }

private suspend fun <T : BaseFirebaseEntity> Query.await(parser: (DocumentSnapshot) -> T): List<T> =
    suspendCancellableCoroutine<List<T>> {
        get().addOnCompleteListener { task ->
            if (!task.isSuccessful || task.result == null) {
                it.resumeWithException(task.exception ?: IllegalStateException())
                return@addOnCompleteListener
            }
            // The parser runs on every document in result order, so the list has one entity per
            // returned document.
            it.resume(task.result!!.map(parser))
        }
    }

private suspend fun <T : BaseFirebaseEntity> Query.awaitSingleWithMetadata(
    parser: (DocumentSnapshot) -> T
): Pair<T?, SnapshotMetadata> =
    suspendCancellableCoroutine<Pair<T?, SnapshotMetadata>> {
        get().addOnCompleteListener { task ->
            if (!task.isSuccessful || task.result == null) {
                it.resumeWithException(task.exception ?: IllegalStateException())
                return@addOnCompleteListener
            }
            // With zero documents the result is Pair(null, metadata); with three, only
            // documents[0] is parsed and the other two are ignored.
            when (task.result!!.documents.size) {
                0 -> it.resume(Pair(null, task.result!!.metadata))
                else -> it.resume(Pair(parser(task.result!!.documents[0]), task.result!!.metadata))
            }
        }
    }
