// Stands in for firebase-firestore (not served): the error the in-memory store reports.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(message: String, val code: Code) : FirebaseException(message) {
    /** The standard RPC status codes, in their usual order. */
    enum class Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE,
        UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED
    }
}
