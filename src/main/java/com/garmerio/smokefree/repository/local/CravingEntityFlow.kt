/*
 * Adapts a flow of local craving rows into a flow of craving entities stamped with one account id,
 * doing the mapping inside a collector built for each collection.
 */
package com.garmerio.smokefree.repository.local

import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.database.entities.CravingLocal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CravingEntityFlow(
    private val flow: Flow<List<CravingLocal>>,
    private val accountId: String
) : Flow<List<CravingEntity>> {

    /**
     * Each collection runs the upstream flow anew through a fresh collector.
     */
    override suspend fun collect(collector: FlowCollector<List<CravingEntity>>) {
        flow.collect(
            CravingEntityFlowCollector(
                collector = collector,
                accountId = accountId
            )
        )
    }
}
