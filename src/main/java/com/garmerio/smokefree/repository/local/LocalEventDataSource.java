/*
 * A DataSource of event participants that keeps nothing. getItems hands back an empty flow, while
 * saveItem and deleteItem return Unit at once and never touch their argument. None of the three
 * suspends, so each returns its result directly rather than through the continuation. A collector
 * of getItems therefore completes immediately with no lists.
 */
package com.garmerio.smokefree.repository.local;

import com.garmerio.smokefree.joinable.model.EventParticipantEntity;
import com.garmerio.smokefree.repository.data.DataSource;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocalEventDataSource implements DataSource<EventParticipantEntity> {
    @Nullable
    public Object getItems(@NotNull Continuation<? super Flow<? extends List<? extends EventParticipantEntity>>> continuation) {
        return FlowKt.emptyFlow();
    }

    @Nullable
    public Object saveItem(EventParticipantEntity t,
            @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Nullable
    public Object deleteItem(EventParticipantEntity t,
            @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
