package com.garmerio.smokefree.database.dao;

import androidx.room.Room;

import com.bumptech.glide.GlideBuilder$1;
import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.TipsDao_Impl$3;
import com.garmerio.smokefree.database.TipsDao_Impl$5;
import com.garmerio.smokefree.database.entities.QuitLocal;

import kotlin.coroutines.Continuation;

/**
 * Room-style DAO for `quits`. Instances of this class are handed to the adapters as their owner,
 * so UpdateAdapter can cast back to it to reach __timeConverter.
 */
public final class QuitDao_Impl extends QuitDao {
   public final AppDatabase_Impl __db;
   public final QuitInsertionAdapter __insertionAdapterOfQuitLocal;
   public final TipsDao_Impl$3 __deletionAdapterOfQuitLocal;
   /**
    * Field initializers run before the constructor body, so this is set before any adapter built
    * below can bind a row.
    */
   public final GlideBuilder$1 __timeConverter = new GlideBuilder$1(28);

   public QuitDao_Impl(AppDatabase_Impl database) {
      this.__db = database;
      // classId 0 selects INSERT OR REPLACE, so inserting a quit whose key already exists
      // overwrites the stored row.
      this.__insertionAdapterOfQuitLocal = new QuitInsertionAdapter(this, database, 0);
      new QuitInsertionAdapter(this, database, 1);
      this.__deletionAdapterOfQuitLocal = new TipsDao_Impl$3(database, 6);
      new UpdateAdapter(this, database, 0);
   }

   @Override
   public final Object insert(Object[] quits, Continuation continuation) {
      return Room.execute(this.__db, new TipsDao_Impl$5(this, (QuitLocal[])quits, 13), continuation);
   }

   @Override
   public final Object delete(Object quit, Continuation continuation) {
      // The cast throws ClassCastException for anything but a QuitLocal.
      return Room.execute(this.__db, new TipsDao_Impl$5(this, (QuitLocal)quit, 14), continuation);
   }
}
