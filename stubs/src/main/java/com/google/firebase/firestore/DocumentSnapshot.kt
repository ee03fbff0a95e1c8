// Stands in for firebase-firestore (not served): read results of the in-memory store.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(
    val reference: DocumentReference,
    private val fields: Map<String, Any?>?
) {
    val id: String get() = reference.id

    val metadata: SnapshotMetadata get() = SnapshotMetadata()

    open val data: Map<String, Any?>? get() = fields?.let { LinkedHashMap(it) }

    fun get(field: String): Any? = fields?.let { fieldAt(it, field) }

    open fun <T> toObject(valueType: Class<T>): T? = fields?.let { ClassMapper.decodeBean(it, valueType) }
}

class QueryDocumentSnapshot internal constructor(reference: DocumentReference, private val fields: Map<String, Any?>) :
    DocumentSnapshot(reference, fields) {

    override val data: Map<String, Any?> get() = LinkedHashMap(fields)

    override fun <T> toObject(valueType: Class<T>): T = ClassMapper.decodeBean(fields, valueType)
}

class QuerySnapshot internal constructor(private val results: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    val documents: List<DocumentSnapshot> get() = results

    val metadata: SnapshotMetadata get() = SnapshotMetadata()

    override fun iterator(): Iterator<QueryDocumentSnapshot> = results.iterator()
}

/** The store answers every read itself, so nothing comes from a cache. */
class SnapshotMetadata internal constructor() {
    /**
     * This is fixed at false here, whereas in Firestore a snapshot served from the device's local
     * cache reports true.
     */
    val isFromCache: Boolean get() = false
}
