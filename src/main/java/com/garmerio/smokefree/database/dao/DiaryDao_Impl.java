package com.garmerio.smokefree.database.dao;

import androidx.room.Room;

import com.bumptech.glide.GlideBuilder$1;
import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.TipsDao_Impl$3;
import com.garmerio.smokefree.database.TipsDao_Impl$5;
import com.garmerio.smokefree.database.entities.DiaryLocal;

import kotlin.coroutines.Continuation;

/**
 * The DAO methods take Object and cast back to DiaryLocal, hence the unchecked suppression.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiaryDao_Impl extends DiaryDao {
    public final GlideBuilder$1 __timeConverter = new GlideBuilder$1(28);

    public final AppDatabase_Impl __db;

    public final DiaryLocalInsertionAdapter __insertionAdapterOfDiaryLocal;

    public final TipsDao_Impl$3 __deletionAdapterOfDiaryLocal;

    public DiaryDao_Impl(final AppDatabase_Impl __db) {
        this.__db = __db;
        // Kind 0 gives the INSERT OR REPLACE form; see DiaryLocalInsertionAdapter.
        this.__insertionAdapterOfDiaryLocal = new DiaryLocalInsertionAdapter(this, __db, 0);
        // further adapters are built but not kept
        new DiaryLocalInsertionAdapter(this, __db, 1);
        this.__deletionAdapterOfDiaryLocal = new TipsDao_Impl$3(__db, 3);
        new QuitDao_Impl$4(this, __db, 2);
    }

    @Override
    public final Object delete(final Object o, final Continuation continuation) {
        // Throws ClassCastException if o is not a DiaryLocal.
        DiaryLocal diary = (DiaryLocal) o;
        TipsDao_Impl$5 task = new TipsDao_Impl$5(this, diary, 8);
        return Room.execute(__db, task, continuation);
    }

    @Override
    public final Object insert(final Object[] os, final Continuation continuation) {
        // The array itself must be a DiaryLocal[]. An Object[] holding DiaryLocal values fails
        // this cast.
        DiaryLocal[] diaries = (DiaryLocal[]) os;
        TipsDao_Impl$5 task = new TipsDao_Impl$5(this, diaries, 7);
        return Room.execute(__db, task, continuation);
    }

}
