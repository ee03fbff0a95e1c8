/*
 * Carries out craving deletes and inserts for Room by wrapping each call in a DaoOperationCallable
 * and handing it to CoroutinesRoom.execute inside a transaction. The constructor builds the
 * adapters against the given database. Only the kind 0 insertion adapter and one deletion adapter
 * are stored in fields.
 */
package com.garmerio.smokefree.database.dao;

import androidx.room.CoroutinesRoom;

import com.garmerio.smokefree.database.TimestampConverter;
import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.DeletionOrUpdateAdapter;
import com.garmerio.smokefree.database.DaoOperationCallable;
import com.garmerio.smokefree.database.entities.CravingLocal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The tasks are raw Callables, hence the unchecked suppression.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CravingsDao_Impl extends CravingsDao {
    public final TimestampConverter __timeConverter = new TimestampConverter();

    public final AppDatabase_Impl __db;

    public final CravingLocalInsertionAdapter __insertionAdapterOfCravingLocal;

    public final DeletionOrUpdateAdapter __deletionAdapterOfCravingLocal;

    public CravingsDao_Impl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfCravingLocal = new CravingLocalInsertionAdapter(this, __db, 0);
        // further adapters are built but not kept
        new CravingLocalInsertionAdapter(this, __db, 1);
        this.__deletionAdapterOfCravingLocal = new DeletionOrUpdateAdapter(__db, 2);
        new UpdateAdapter(this, __db, 1);
    }

    @Override
    public final Object delete(final CravingLocal o, final Continuation<? super Unit> continuation) {
        CravingLocal cravingLocal = (CravingLocal) o;
        // The tag 5 marks this task as the delete, distinct from the 4 used by insert; the
        // callable receives this DAO along with the entity.
        DaoOperationCallable task = new DaoOperationCallable(this, cravingLocal, 5);
        // true asks Room to run the task in a transaction; the return value is the suspend result
        // or the coroutine-suspended marker.
        return CoroutinesRoom.execute(__db, true, task, continuation);
    }

    @Override
    public final Object insert(final CravingLocal[] os, final Continuation<? super Unit> continuation) {
        CravingLocal[] cravingLocals = (CravingLocal[]) os;
        DaoOperationCallable task = new DaoOperationCallable(this, cravingLocals, 4);
        return CoroutinesRoom.execute(__db, true, task, continuation);
    }

}
