/*
 * Holds one weekly check-in's title, state and optional next due date.
 */
package com.garmerio.smokefree.survey.ui.model

import org.joda.time.DateTime

class CheckIn(val title: String, val state: CheckInState, val nextCheckInDate: DateTime? = null)
