package com.garmerio.smokefree.database.dao;

import androidx.room.Room;

import com.bumptech.glide.GlideBuilder$1;
import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.TipsDao_Impl$3;
import com.garmerio.smokefree.database.TipsDao_Impl$5;
import com.garmerio.smokefree.database.entities.StressLevelLocal;

import kotlin.coroutines.Continuation;

/**
 * Room-style DAO for `stress_levels`. This class is the owner that UpdateAdapter casts to when
 * classId is 3.
 */
public final class StressLevelsDao_Impl extends StressLevelsDao {
   public final AppDatabase_Impl __db;
   public final StressLevelInsertionAdapter __insertionAdapterOfStressLevelLocal;
   public final TipsDao_Impl$3 __deletionAdapterOfStressLevelLocal;
   /**
    * Read by StressLevelInsertionAdapter and UpdateAdapter while binding. The initializer runs
    * before the constructor, so it is set before the adapters exist.
    */
   public final GlideBuilder$1 __timeConverter = new GlideBuilder$1(28);

   public StressLevelsDao_Impl(AppDatabase_Impl database) {
      this.__db = database;
      // classId 0 selects INSERT OR REPLACE, so a conflicting row is overwritten rather than
      // skipped.
      this.__insertionAdapterOfStressLevelLocal = new StressLevelInsertionAdapter(this, database, 0);
      new StressLevelInsertionAdapter(this, database, 1);
      this.__deletionAdapterOfStressLevelLocal = new TipsDao_Impl$3(database, 7);
      new UpdateAdapter(this, database, 3);
   }

   @Override
   public final Object insert(Object[] stressLevels, Continuation continuation) {
      return Room.execute(this.__db, new TipsDao_Impl$5(this, (StressLevelLocal[])stressLevels, 16), continuation);
   }

   @Override
   public final Object delete(Object stressLevel, Continuation continuation) {
      // The cast throws ClassCastException for anything but a StressLevelLocal.
      return Room.execute(this.__db, new TipsDao_Impl$5(this, (StressLevelLocal)stressLevel, 17), continuation);
   }
}
