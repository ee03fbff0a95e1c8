package com.garmerio.smokefree.repository.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Single-item version of DataSource. getItem does not suspend and returns the Flow directly.
 */
public interface SingleDataSource<T> {
    @NotNull
    Flow<T> getItem();

    @Nullable
    Object saveItem(T t, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteItem(T t, @NotNull Continuation<? super Unit> continuation);
}
