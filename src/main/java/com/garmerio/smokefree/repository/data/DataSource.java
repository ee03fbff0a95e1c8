package com.garmerio.smokefree.repository.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method suspends. getItems returns a Flow in which each emission is a whole list.
 */
public interface DataSource<T> {
    @Nullable
    Object getItems(@NotNull Continuation<? super Flow<? extends List<? extends T>>> continuation);

    @Nullable
    Object saveItem(T t, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteItem(T t, @NotNull Continuation<? super Unit> continuation);
}
