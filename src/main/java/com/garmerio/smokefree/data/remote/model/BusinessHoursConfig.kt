/*
 * Holds business hours as named groups, each key mapping to its list of working days.
 */
package com.garmerio.smokefree.data.remote.model

data class BusinessHoursConfig(val groups: Map<String, List<WorkingDay>>)
