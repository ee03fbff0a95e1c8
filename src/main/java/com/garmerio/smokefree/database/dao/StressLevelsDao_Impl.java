/*
 * Persists and reads stress levels through Room in the same shape as the quit DAO. insert and
 * delete hand a DaoOperationCallable to CoroutinesRoom.execute, which suspends the caller and runs
 * the callable in a transaction. getAll returns a Flow over the stress_levels table. The adapters
 * built in the constructor are exposed as public fields for the callables, and they read this
 * DAO's time converter.
 */
package com.garmerio.smokefree.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.garmerio.smokefree.database.TimestampConverter;
import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.DeletionOrUpdateAdapter;
import com.garmerio.smokefree.database.DaoOperationCallable;
import com.garmerio.smokefree.database.entities.StressLevelLocal;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class StressLevelsDao_Impl extends StressLevelsDao {
   public final AppDatabase_Impl __db;
   public final StressLevelInsertionAdapter __insertionAdapterOfStressLevelLocal;
   public final DeletionOrUpdateAdapter __deletionAdapterOfStressLevelLocal;
   /**
    * StressLevelInsertionAdapter and the UpdateAdapter built here both reach this converter
    * through this instance when they bind the date.
    */
   public final TimestampConverter __timeConverter = new TimestampConverter();

   public StressLevelsDao_Impl(AppDatabase_Impl database) {
      this.__db = database;
      // Class id 0 makes inserts through this field replace a conflicting row.
      this.__insertionAdapterOfStressLevelLocal = new StressLevelInsertionAdapter(this, database, 0);
      new StressLevelInsertionAdapter(this, database, 1);
      this.__deletionAdapterOfStressLevelLocal = new DeletionOrUpdateAdapter(database, 7);
      // Class id 3 matches no named case in UpdateAdapter, so it takes the default branch, which
      // binds and updates stress_levels rows.
      new UpdateAdapter(this, database, 3);
   }

   @Override
   public final Object insert(StressLevelLocal[] stressLevels, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new DaoOperationCallable(this, (StressLevelLocal[])stressLevels, 16), continuation);
   }

   @Override
   public final Object delete(StressLevelLocal stressLevel, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new DaoOperationCallable(this, (StressLevelLocal)stressLevel, 17), continuation);
   }

   @Override
   public final Flow<List<StressLevelLocal>> getAll() {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stress_levels", 0);
      // Room re-runs the query and emits a new list whenever stress_levels changes. The false flag
      // keeps the read outside a transaction.
      return CoroutinesRoom.createFlow(__db, false, new String[]{"stress_levels"}, new DaoOperationCallable(this, query, 15));
   }
}
