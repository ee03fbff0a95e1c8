package com.garmerio.smokefree.database;

import androidx.room.Room;
import androidx.work.impl.model.WorkTagDao_Impl$1;

import com.garmerio.smokefree.database.entities.TipsLocal;

import kotlin.coroutines.Continuation;

/**
 * Room data access for tips. Each operation is wrapped in a TipsDao_Impl$5 callable and handed to
 * Room.execute together with the caller's continuation.
 */
public final class TipsDao_Impl extends TipsDao {
    public final AppDatabase_Impl __db;
    public final TipsDao_Impl$3 __deletionAdapterOfTipsLocal;
    public final WorkTagDao_Impl$1 __insertionAdapterOfTipsLocal;

    public TipsDao_Impl(AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfTipsLocal = new WorkTagDao_Impl$1(__db, 7);
        new WorkTagDao_Impl$1(__db, 8);
        this.__deletionAdapterOfTipsLocal = new TipsDao_Impl$3(__db, 0);
        new TipsDao_Impl$3(__db, 1);
    }

    @Override
    public final Object insert(Object[] tipsLocalArr, Continuation continuation) {
        // The whole array goes in as one transaction, so a row that fails rolls back the batch.
        return Room.execute(this.__db, new TipsDao_Impl$5(this, (TipsLocal[]) tipsLocalArr, 0), continuation);
    }

    @Override
    public final Object delete(Object tipsLocal, Continuation continuation) {
        return Room.execute(this.__db, new TipsDao_Impl$5(this, (TipsLocal) tipsLocal, 2), continuation);
    }
}
