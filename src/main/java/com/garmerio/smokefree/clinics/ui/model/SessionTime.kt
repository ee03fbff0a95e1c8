/*
 * Start and end instants of one clinic session; ClinicSessionViewHolder tests whether now lies
 * between them.
 */
package com.garmerio.smokefree.clinics.ui.model

import org.joda.time.DateTime

data class SessionTime(
    val startTime: DateTime,
    val endTime: DateTime
)
