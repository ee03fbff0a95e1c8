/*
 * Sits between the Room rows flow and a downstream collector: each upstream list is mapped row by
 * row into craving entities and forwarded as a single list. The account id is fixed at
 * construction, so every entity in every emission carries that same id.
 */
package com.garmerio.smokefree.repository.local

import com.google.firebase.firestore.GeoPoint
import com.google.gson.Gson
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.database.entities.CravingLocal
import kotlinx.coroutines.flow.FlowCollector

class CravingEntityFlowCollector(
    private val collector: FlowCollector<List<CravingEntity>>,
    private val accountId: String
) : FlowCollector<List<CravingLocal>> {

    override suspend fun emit(value: List<CravingLocal>) {
        // Order and size match the incoming list, and an empty list is forwarded as empty. A new
        // Gson instance is built for each row.
        val items = value.map {
            // The ArrayList copies detach the entity from the row's lists. Platform is always set
            // to Android, and a null location string yields a null GeoPoint.
            CravingEntity(
                accountId = accountId,
                smokedCount = it.cigarettesSmoked,
                environments = ArrayList(it.environments),
                address = it.address,
                feelings = ArrayList(it.feelings),
                isSomeoneSmoking = it.didSomeoneSmoke,
                notes = it.notes,
                date = it.date,
                occupations = ArrayList(it.occupations),
                severity = it.severity,
                didSmoke = it.didSmoke,
                platform = "Android",
                location = Gson().fromJson(it.location, GeoPoint::class.java)
            ).apply { documentId = it.id }
        }
        collector.emit(items)
    }
}
