/*
 * Converts each emitted list of diary rows into diary entities tagged with the constructor's
 * account id, sorts them newest first and forwards the sorted list downstream.
 */
package com.garmerio.smokefree.repository.local

import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.database.entities.DiaryLocal
import kotlinx.coroutines.flow.FlowCollector

class DiaryEntityFlowCollector(
    private val collector: FlowCollector<List<DiaryEntity>>,
    private val accountId: String,
) : FlowCollector<List<DiaryLocal>> {
    override suspend fun emit(value: List<DiaryLocal>) {
        // sortedWith is stable, so rows sharing a date keep the order the query returned them in;
        // documentId is copied from the row id.
        val items = value.map {
            DiaryEntity(
                accountId = accountId,
                date = it.date,
                didSmoke = it.didSmoke,
                severity = it.severity,
                notes = it.notes,
                cravings = it.cravings,
                spendNrt = it.spendNrt,
                smokedCount = it.smokedCount,
            ).apply { documentId = it.id }
        }.sortedWith(DiaryDateDescendingComparator())
        collector.emit(items)
    }
}
