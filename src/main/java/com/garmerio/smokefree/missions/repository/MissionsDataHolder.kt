/*
 * Wraps one emitted list of mission status records.
 */
package com.garmerio.smokefree.missions.repository

import com.garmerio.smokefree.data.remote.entity.firebase.MissionStatusEntity

data class MissionsDataHolder(val missions: List<MissionStatusEntity>)
