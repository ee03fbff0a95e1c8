/*
 * Mirrors the craving DAO for diary entries: delete and insert each wrap their argument in a
 * DaoOperationCallable, tagged 8 and 7, and run it through CoroutinesRoom.execute in a
 * transaction. The constructor builds insertion, deletion and update adapters on the given
 * database. It keeps only the kind 0 insertion adapter and the deletion adapter built with 3.
 */
package com.garmerio.smokefree.database.dao;

import androidx.room.CoroutinesRoom;

import com.garmerio.smokefree.database.TimestampConverter;
import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.DeletionOrUpdateAdapter;
import com.garmerio.smokefree.database.DaoOperationCallable;
import com.garmerio.smokefree.database.entities.DiaryLocal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The tasks are raw Callables, hence the unchecked suppression.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiaryDao_Impl extends DiaryDao {
    public final TimestampConverter __timeConverter = new TimestampConverter();

    public final AppDatabase_Impl __db;

    public final DiaryLocalInsertionAdapter __insertionAdapterOfDiaryLocal;

    public final DeletionOrUpdateAdapter __deletionAdapterOfDiaryLocal;

    public DiaryDao_Impl(final AppDatabase_Impl __db) {
        this.__db = __db;
        // Kind 0 selects INSERT OR REPLACE, so a conflicting diary row is overwritten.
        this.__insertionAdapterOfDiaryLocal = new DiaryLocalInsertionAdapter(this, __db, 0);
        // further adapters are built but not kept
        new DiaryLocalInsertionAdapter(this, __db, 1);
        this.__deletionAdapterOfDiaryLocal = new DeletionOrUpdateAdapter(__db, 3);
        new UpdateAdapter(this, __db, 2);
    }

    @Override
    public final Object delete(final DiaryLocal o, final Continuation<? super Unit> continuation) {
        DiaryLocal diary = (DiaryLocal) o;
        DaoOperationCallable task = new DaoOperationCallable(this, diary, 8);
        return CoroutinesRoom.execute(__db, true, task, continuation);
    }

    @Override
    public final Object insert(final DiaryLocal[] os, final Continuation<? super Unit> continuation) {
        // The whole array goes into a single task, so all entries are written in the one
        // transaction.
        DiaryLocal[] diaries = (DiaryLocal[]) os;
        DaoOperationCallable task = new DaoOperationCallable(this, diaries, 7);
        return CoroutinesRoom.execute(__db, true, task, continuation);
    }

}
