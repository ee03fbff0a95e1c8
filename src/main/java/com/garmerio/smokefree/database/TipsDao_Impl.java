/*
 * Stores and reads tips through Room. insert and delete run as transactional coroutine work
 * through CoroutinesRoom.execute, and getAll returns a Flow that runs its query again when the
 * tips table changes.
 */
package com.garmerio.smokefree.database;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.garmerio.smokefree.database.entities.TipsLocal;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for tips. Each operation is wrapped in a DaoOperationCallable and handed to
 * CoroutinesRoom.execute together with the caller's continuation.
 */
public final class TipsDao_Impl extends TipsDao {
    public final AppDatabase_Impl __db;
    public final DeletionOrUpdateAdapter __deletionAdapterOfTipsLocal;
    public final TipMissionWishlistInsertionAdapter __insertionAdapterOfTipsLocal;

    /**
     * The deletion adapter uses code 0, which in DeletionOrUpdateAdapter is the single-placeholder
     * delete from tips by id.
     */
    public TipsDao_Impl(AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfTipsLocal = new TipMissionWishlistInsertionAdapter(__db, 7);
        new TipMissionWishlistInsertionAdapter(__db, 8);
        this.__deletionAdapterOfTipsLocal = new DeletionOrUpdateAdapter(__db, 0);
        new DeletionOrUpdateAdapter(__db, 1);
    }

    @Override
    public final Object insert(TipsLocal[] tipsLocalArr, Continuation<? super Unit> continuation) {
        // The true argument runs the work inside a transaction, and the callable carries the array
        // with operation code 0.
        return CoroutinesRoom.execute(this.__db, true, new DaoOperationCallable(this, (TipsLocal[]) tipsLocalArr, 0), continuation);
    }

    @Override
    public final Object delete(TipsLocal tipsLocal, Continuation<? super Unit> continuation) {
        // Operation code 2 is passed with the single entity, again inside a transaction.
        return CoroutinesRoom.execute(this.__db, true, new DaoOperationCallable(this, (TipsLocal) tipsLocal, 2), continuation);
    }

    @Override
    public final Flow<List<TipsLocal>> getAll() {
        // The query has no arguments, so its argument count is 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tips", 0);
        // Watching the "tips" table makes the Flow emit again after writes to it; false runs the
        // read outside a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"tips"}, new DaoOperationCallable(this, query, 1));
    }
}
