// Stands in for firebase-firestore (not served): an in-memory document store with queries and snapshot listeners.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseFirestore private constructor(
    /** Documents by collection path, then by document id. */
    private val collections: HashMap<String, MutableMap<String, Map<String, Any?>>> = HashMap()
) {
    private val listeners = mutableListOf<Listening<*>>()
    private val mainThread = Handler(Looper.getMainLooper())

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun read(collection: String, id: String): Map<String, Any?>? =
        synchronized(this) { collections[collection]?.get(id) }

    internal fun collectionPaths(): List<String> = synchronized(this) { collections.keys.toList() }

    internal fun readAll(collection: String): List<Pair<String, Map<String, Any?>>> =
        synchronized(this) { collections[collection]?.map { it.key to it.value } ?: emptyList() }

    /** Replaces (or with null removes) one document, then tells each listener whose view changed. */
    internal fun write(collection: String, id: String, fields: Map<String, Any?>?) {
        synchronized(this) {
            val documents = collections.getOrPut(collection) { LinkedHashMap() }
            if (fields == null) documents.remove(id) else documents[id] = fields
            listeners.toList()
        }.forEach { it.refresh() }
    }

    internal fun newId(): String = UUID.randomUUID().toString().replace("-", "").take(20)

    internal fun <T> listen(snapshot: () -> T, state: (T) -> Any?, listener: EventListener<T>): ListenerRegistration {
        val listening = Listening(snapshot, state, listener)
        synchronized(this) { listeners.add(listening) }
        listening.refresh()
        return ListenerRegistration {
            listening.removed = true
            synchronized(this) { listeners.remove(listening) }
        }
    }

    /** One snapshot listener: it is called on the main thread with the first view and with each changed one. */
    private inner class Listening<T>(
        val snapshot: () -> T,
        val state: (T) -> Any?,
        val listener: EventListener<T>
    ) {
        @Volatile var removed = false
        private var lastState: Any? = Unit

        fun refresh() {
            val current = snapshot()
            val currentState = state(current)
            synchronized(this) {
                if (currentState == lastState) return
                lastState = currentState
            }
            mainThread.post { if (!removed) listener.onEvent(current, null) }
        }
    }

    companion object {
        private var store: Triple<FirebaseApp, String, FirebaseFirestore>? = null

        /**
         * One store per FirebaseApp, as the real library keeps one per app. A new app on the same
         * install (a restarted process) starts from the documents the last one held, as the server
         * keeps them.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseFirestore {
            val app = FirebaseApp.getInstance()
            val install = app.applicationContext.filesDir.path
            store?.takeIf { it.first === app }?.let { return it.third }
            val kept = HashMap<String, MutableMap<String, Map<String, Any?>>>()
            store?.takeIf { it.second == install }?.third?.let { last ->
                synchronized(last) { last.collections.forEach { (path, documents) -> kept[path] = LinkedHashMap(documents) } }
            }
            return FirebaseFirestore(kept).also { store = Triple(app, install, it) }
        }
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val order: List<Pair<String, Direction>> = emptyList()
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, path, filters + (field to ClassMapper.encode(value)), order)

    @JvmOverloads
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query =
        Query(firestore, path, filters, order + (field to direction))

    /**
     * The task is already complete when it is returned, while the real SDK completes it later.
     */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot())

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.listen(::snapshot, { s -> s.documents.map { it.id to it.data } }, listener)

    private fun snapshot(): QuerySnapshot {
        // Filters compare with equals, so a stored Long 1 does not match a Double 1.0. Firestore
        // compares integers and doubles by their numeric value.
        var documents = firestore.readAll(path)
            .filter { (_, fields) -> filters.all { (field, value) -> fieldAt(fields, field) == value } }
            .filter { (_, fields) -> order.all { (field, _) -> fieldAt(fields, field) != null } }
            .sortedBy { it.first }
        for ((field, direction) in order.asReversed()) {
            val comparator = Comparator<Pair<String, Map<String, Any?>>> { a, b ->
                compareValues(fieldAt(a.second, field), fieldAt(b.second, field))
            }
            documents = documents.sortedWith(if (direction == Direction.ASCENDING) comparator else comparator.reversed())
        }
        return QuerySnapshot(documents.map { (id, fields) ->
            QueryDocumentSnapshot(DocumentReference(firestore, path, id), fields)
        })
    }

    /**
     * Values of different kinds that are not both numbers are compared by their text here.
     * Firestore instead orders them by a fixed type order: null, booleans, numbers, timestamps,
     * strings and onward.
     */
    @Suppress("UNCHECKED_CAST")
    private fun compareValues(a: Any?, b: Any?): Int = when {
        a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
        a is Comparable<*> && a.javaClass == b?.javaClass -> (a as Comparable<Any>).compareTo(b)
        else -> a.toString().compareTo(b.toString())
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    private fun document(): DocumentReference = DocumentReference(firestore, path, firestore.newId())

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, path, documentPath)

    fun add(data: Any): Task<DocumentReference> {
        val reference = document()
        reference.set(data)
        return Tasks.forResult(reference)
    }
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    val id: String
) {
    private val path: String get() = "$collectionPath/$id"

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    @Suppress("UNCHECKED_CAST")
    fun set(data: Any): Task<Void> {
        firestore.write(collectionPath, id, ClassMapper.encode(data) as Map<String, Any?>)
        return Tasks.forResult(null)
    }

    fun update(data: Map<String, Any?>): Task<Void> {
        val fields = firestore.read(collectionPath, id)
            ?: return Tasks.forException(FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND))
        val updated = LinkedHashMap(fields)
        data.forEach { (field, value) -> setFieldAt(updated, field.split('.'), ClassMapper.encode(value)) }
        firestore.write(collectionPath, id, updated)
        return Tasks.forResult(null)
    }

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> {
        val data = linkedMapOf(field to value)
        for (i in moreFieldsAndValues.indices step 2) data[moreFieldsAndValues[i] as String] = moreFieldsAndValues[i + 1]
        return update(data)
    }

    fun delete(): Task<Void> {
        firestore.write(collectionPath, id, null)
        return Tasks.forResult(null)
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.listen(::snapshot, { it.data }, listener)

    private fun snapshot() = DocumentSnapshot(this, firestore.read(collectionPath, id))

    @Suppress("UNCHECKED_CAST")
    private fun setFieldAt(fields: MutableMap<String, Any?>, segments: List<String>, value: Any?) {
        if (segments.size == 1) {
            fields[segments[0]] = value
            return
        }
        val nested = LinkedHashMap((fields[segments[0]] as? Map<String, Any?>) ?: emptyMap())
        setFieldAt(nested, segments.drop(1), value)
        fields[segments[0]] = nested
    }

    /**
     * Two references are equal by path alone here, while the real class also requires the same
     * Firestore instance.
     */
    override fun equals(other: Any?) = other is DocumentReference && other.path == path

    override fun hashCode() = path.hashCode()
}

/** Reads a dotted field path such as "status.did_purchase". */
@Suppress("UNCHECKED_CAST")
internal fun fieldAt(fields: Map<String, Any?>, field: String): Any? =
    field.split('.').fold(fields as Any?) { current, segment -> (current as? Map<String, Any?>)?.get(segment) }
