/*
 * Four states a check-in can take: complete, missed, pending, due.
 */
package com.garmerio.smokefree.survey.ui.model

enum class CheckInState {
    COMPLETE,
    MISSED,
    PENDING,
    DUE
}
