package com.garmerio.smokefree.tools.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * Catch error on the flow and return an empty list in place.
 */
fun <T> Flow<List<T>>.safeFlow(): Flow<List<T>> = flow {
    this@safeFlow.collect {
        emit(it)
    }
}.catch {
    // An upstream error ends the flow with one empty list after any lists already emitted.
    emit(emptyList())
}

/**
 * Counts only the first list; an empty flow gives 0.
 */
suspend fun <T> Flow<List<T>>.size() = firstOrNull()?.size ?: 0
