/*
 * Persists and reads quit records through Room. insert and delete each wrap a DaoOperationCallable
 * in CoroutinesRoom.execute, which suspends the caller and runs the callable inside a transaction.
 * getAll returns a Flow that re-queries the quits table. The constructor builds the adapters that
 * the callables reach through the public fields, so it must finish before any call.
 */
package com.garmerio.smokefree.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.garmerio.smokefree.database.TimestampConverter;
import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.DeletionOrUpdateAdapter;
import com.garmerio.smokefree.database.DaoOperationCallable;
import com.garmerio.smokefree.database.entities.QuitLocal;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class QuitDao_Impl extends QuitDao {
   public final AppDatabase_Impl __db;
   public final QuitInsertionAdapter __insertionAdapterOfQuitLocal;
   public final DeletionOrUpdateAdapter __deletionAdapterOfQuitLocal;
   /**
    * The UpdateAdapter built for this DAO casts its owner back to QuitDao_Impl and reads this
    * converter when it binds the start and end dates.
    */
   public final TimestampConverter __timeConverter = new TimestampConverter();

   public QuitDao_Impl(AppDatabase_Impl database) {
      this.__db = database;
      // Class id 0 makes inserts through this field use INSERT OR REPLACE, so a conflicting row is
      // overwritten rather than kept.
      this.__insertionAdapterOfQuitLocal = new QuitInsertionAdapter(this, database, 0);
      new QuitInsertionAdapter(this, database, 1);
      this.__deletionAdapterOfQuitLocal = new DeletionOrUpdateAdapter(database, 6);
      new UpdateAdapter(this, database, 0);
   }

   @Override
   public final Object insert(QuitLocal[] quits, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new DaoOperationCallable(this, (QuitLocal[])quits, 13), continuation);
   }

   @Override
   public final Object delete(QuitLocal quit, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new DaoOperationCallable(this, (QuitLocal)quit, 14), continuation);
   }

   @Override
   public final Flow<List<QuitLocal>> getAll() {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM quits", 0);
      // The false flag keeps the read outside a transaction. Naming the quits table makes Room
      // re-run the query and emit a new list each time that table changes.
      return CoroutinesRoom.createFlow(__db, false, new String[]{"quits"}, new DaoOperationCallable(this, query, 12));
   }
}
