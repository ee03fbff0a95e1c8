/*
 * Wraps a flow of local diary rows so that collecting it yields diary entities for one account,
 * converted and sorted by a collector created for each collection.
 */
package com.garmerio.smokefree.repository.local

import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.database.entities.DiaryLocal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiaryEntityFlow(
    private val flow: Flow<List<DiaryLocal>>,
    private val accountId: String
) : Flow<List<DiaryEntity>> {

    override suspend fun collect(collector: FlowCollector<List<DiaryEntity>>) {
        flow.collect(
            DiaryEntityFlowCollector(
                collector = collector,
                accountId = accountId
            )
        )
    }
}
