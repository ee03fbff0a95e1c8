// Stands in for firebase-functions (not served): callables run in-process from a registry, which each instance gets filled with the backend's callables (server/FunctionsServer); one that nobody registered fails as an unreachable server would.
package com.google.firebase.functions

import com.garmerio.smokefree.server.FunctionsServer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.net.UnknownHostException

class FirebaseFunctions private constructor(val region: String) {

    /** The server side of one callable: it answers from the data it is called with, or throws a FirebaseFunctionsException. */
    fun interface Callable {
        fun call(data: Any?): Any?
    }

    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(this, name)

    /** Makes a callable available under this name in this region. */
    fun register(name: String, callable: Callable) {
        synchronized(callables) { callables[name] = callable }
    }

    internal fun run(name: String, data: Any?): Task<HttpsCallableResult> {
        val callable = synchronized(callables) { callables[name] }
            ?: return Tasks.forException(
                FirebaseFunctionsException(
                    "INTERNAL", FirebaseFunctionsException.Code.INTERNAL, null,
                    UnknownHostException("$region-cloudfunctions: $name")
                )
            )
        return try {
            Tasks.forResult(HttpsCallableResult(callable.call(data)))
        } catch (e: FirebaseFunctionsException) {
            Tasks.forException(e)
        }
    }

    private val callables = HashMap<String, Callable>()

    companion object {
        private val instances = HashMap<String, FirebaseFunctions>()

        @JvmStatic
        @JvmOverloads
        fun getInstance(region: String = "us-central1"): FirebaseFunctions =
            synchronized(instances) { instances.getOrPut(region) { FirebaseFunctions(region).also { FunctionsServer.deployTo(it) } } }
    }
}

class HttpsCallableReference internal constructor(private val functions: FirebaseFunctions, private val name: String) {
    fun call(): Task<HttpsCallableResult> = functions.run(name, null)

    fun call(data: Any?): Task<HttpsCallableResult> = functions.run(name, data)
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException(
    message: String,
    val code: Code,
    val details: Any?,
    cause: Throwable? = null
) : com.google.firebase.FirebaseException(message) {
    init {
        cause?.let { initCause(it) }
    }

    /** The standard RPC status codes, in their usual order. */
    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE,
        UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED
    }
}
