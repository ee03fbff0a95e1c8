package com.garmerio.smokefree.coach.model

/**
 * Errors sent back to the coach when a query cannot be answered.
 */
enum class CoachQueryErrorType(val code: Int, val message: String) {
    NO_OBJECTS_IN_REQUEST(1, "No objects in request"),
    DECODE_ERROR(2, "Decode error")
}
