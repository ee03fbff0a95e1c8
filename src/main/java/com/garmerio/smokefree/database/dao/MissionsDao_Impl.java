/*
 * Gives Room the mission operations: delete and insert run a tagged DaoOperationCallable in a
 * transaction through CoroutinesRoom.execute. getAll returns a Flow over the whole missions table.
 * The constructor stores one insertion and one deletion adapter, and builds one more of each that
 * it drops.
 */
package com.garmerio.smokefree.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.TipMissionWishlistInsertionAdapter;
import com.garmerio.smokefree.database.DeletionOrUpdateAdapter;
import com.garmerio.smokefree.database.DaoOperationCallable;
import com.garmerio.smokefree.database.entities.MissionLocal;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The tasks are raw Callables, hence the unchecked suppression.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MissionsDao_Impl extends MissionsDao {
    public final AppDatabase_Impl __db;

    public final TipMissionWishlistInsertionAdapter __insertionAdapterOfMissionLocal;

    public final DeletionOrUpdateAdapter __deletionAdapterOfMissionLocal;

    public MissionsDao_Impl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfMissionLocal = new TipMissionWishlistInsertionAdapter(__db, 9);
        // further adapters are built but not kept
        new TipMissionWishlistInsertionAdapter(__db, 10);
        this.__deletionAdapterOfMissionLocal = new DeletionOrUpdateAdapter(__db, 4);
        new DeletionOrUpdateAdapter(__db, 5);
    }

    @Override
    public final Object delete(final MissionLocal o, final Continuation<? super Unit> continuation) {
        // The DAO only builds the task and passes it to CoroutinesRoom.execute with the
        // continuation.
        MissionLocal mission = (MissionLocal) o;
        DaoOperationCallable task = new DaoOperationCallable(this, mission, 11);
        return CoroutinesRoom.execute(__db, true, task, continuation);
    }

    @Override
    public final Object insert(final MissionLocal[] os, final Continuation<? super Unit> continuation) {
        // The whole array goes into one task, not one task per mission.
        MissionLocal[] missions = (MissionLocal[]) os;
        DaoOperationCallable task = new DaoOperationCallable(this, missions, 10);
        return CoroutinesRoom.execute(__db, true, task, continuation);
    }

    @Override
    public final Flow<List<MissionLocal>> getAll() {
        // The query has no bind arguments, hence 0; it is acquired once per getAll call and held
        // by the callable that runs it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM missions", 0);
        // false means no transaction around the read; listing missions as the observed table makes
        // the Flow run the query again after each change to that table, so every insert or delete
        // through this DAO emits a fresh list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"missions"}, new DaoOperationCallable(this, query, 9));
    }
}
