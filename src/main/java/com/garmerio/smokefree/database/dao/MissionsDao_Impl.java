package com.garmerio.smokefree.database.dao;

import androidx.room.Room;
import androidx.work.impl.model.WorkTagDao_Impl$1;

import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.TipsDao_Impl$3;
import com.garmerio.smokefree.database.TipsDao_Impl$5;
import com.garmerio.smokefree.database.entities.MissionLocal;

import kotlin.coroutines.Continuation;

/**
 * The DAO methods take Object and cast back to MissionLocal, hence the unchecked suppression.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MissionsDao_Impl extends MissionsDao {
    public final AppDatabase_Impl __db;

    public final WorkTagDao_Impl$1 __insertionAdapterOfMissionLocal;

    public final TipsDao_Impl$3 __deletionAdapterOfMissionLocal;

    public MissionsDao_Impl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfMissionLocal = new WorkTagDao_Impl$1(__db, 9);
        // further adapters are built but not kept
        new WorkTagDao_Impl$1(__db, 10);
        this.__deletionAdapterOfMissionLocal = new TipsDao_Impl$3(__db, 4);
        new TipsDao_Impl$3(__db, 5);
    }

    @Override
    public final Object delete(final Object o, final Continuation continuation) {
        // Throws ClassCastException if o is not a MissionLocal. The DAO only builds the task and
        // passes it to Room.execute with the continuation.
        MissionLocal mission = (MissionLocal) o;
        TipsDao_Impl$5 task = new TipsDao_Impl$5(this, mission, 11);
        return Room.execute(__db, task, continuation);
    }

    @Override
    public final Object insert(final Object[] os, final Continuation continuation) {
        // The whole array goes into one task, not one task per mission, and it must be a
        // MissionLocal[].
        MissionLocal[] missions = (MissionLocal[]) os;
        TipsDao_Impl$5 task = new TipsDao_Impl$5(this, missions, 10);
        return Room.execute(__db, task, continuation);
    }

}
