package com.garmerio.smokefree.database.dao;

import androidx.room.Room;

import com.bumptech.glide.GlideBuilder$1;
import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.TipsDao_Impl$3;
import com.garmerio.smokefree.database.TipsDao_Impl$5;
import com.garmerio.smokefree.database.entities.CravingLocal;

import kotlin.coroutines.Continuation;

/**
 * The DAO methods take Object and cast back to CravingLocal, hence the unchecked suppression.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CravingsDao_Impl extends CravingsDao {
    public final GlideBuilder$1 __timeConverter = new GlideBuilder$1(28);

    public final AppDatabase_Impl __db;

    public final CravingLocalInsertionAdapter __insertionAdapterOfCravingLocal;

    public final TipsDao_Impl$3 __deletionAdapterOfCravingLocal;

    public CravingsDao_Impl(final AppDatabase_Impl __db) {
        this.__db = __db;
        // Kind 0 gives the INSERT OR REPLACE form; see CravingLocalInsertionAdapter.
        this.__insertionAdapterOfCravingLocal = new CravingLocalInsertionAdapter(this, __db, 0);
        // further adapters are built but not kept
        new CravingLocalInsertionAdapter(this, __db, 1);
        this.__deletionAdapterOfCravingLocal = new TipsDao_Impl$3(__db, 2);
        new QuitDao_Impl$4(this, __db, 1);
    }

    @Override
    public final Object delete(final Object o, final Continuation continuation) {
        // Throws ClassCastException if o is not a CravingLocal.
        CravingLocal cravingLocal = (CravingLocal) o;
        TipsDao_Impl$5 task = new TipsDao_Impl$5(this, cravingLocal, 5);
        return Room.execute(__db, task, continuation);
    }

    @Override
    public final Object insert(final Object[] os, final Continuation continuation) {
        // The array itself must be a CravingLocal[]. An Object[] holding CravingLocal values still
        // fails this cast.
        CravingLocal[] cravingLocals = (CravingLocal[]) os;
        TipsDao_Impl$5 task = new TipsDao_Impl$5(this, cravingLocals, 4);
        return Room.execute(__db, task, continuation);
    }

}
