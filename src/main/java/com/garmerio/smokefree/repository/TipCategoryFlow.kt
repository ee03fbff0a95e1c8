/*
 * Maps the saved-tip flow to a flow of category lists by collecting upstream through a
 * TipCategoryCollector.
 */
package com.garmerio.smokefree.repository

import com.garmerio.smokefree.cravings.tips.model.TipCategory
import com.garmerio.smokefree.data.remote.entity.firebase.TipEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TipCategoryFlow(
    private val flow: Flow<List<TipEntity>>,
    private val repository: FavouriteTipsRepository,
    private val contentIds: List<String>
) : Flow<MutableList<TipCategory>> {
    /**
     * Each collect starts a new upstream collection, and every built list is forwarded to this
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<MutableList<TipCategory>>) {
        flow.collect(
            TipCategoryCollector(
                collector,
                repository,
                contentIds
            )
        )
    }
}
