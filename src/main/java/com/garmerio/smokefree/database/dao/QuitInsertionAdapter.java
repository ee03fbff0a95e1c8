/*
 * Binds a QuitLocal into an insert statement for the quits table, and the class id chooses whether
 * a conflicting row is replaced or the new one is ignored. Room's EntityInsertionAdapter asks
 * createQuery for the SQL and then calls bind once for each entity. For that reason the nine
 * parameter positions filled in bindQuit must follow the column order written in that SQL.
 */
package com.garmerio.smokefree.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmerio.smokefree.database.TimestampConverter;
import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.entities.QuitLocal;

public final class QuitInsertionAdapter extends EntityInsertionAdapter {
   // 0 replaces an existing row on conflict, any other value ignores the new one
   public final int classId;
   public final QuitDao_Impl dao;

   public QuitInsertionAdapter(QuitDao_Impl dao, AppDatabase_Impl database, int classId) {
      super(database);
      this.classId = classId;
      this.dao = dao;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // Both branches bind the same way; only the SQL text returned by createQuery differs by
      // class id.
      switch(this.classId) {
      case 0:
         this.bindQuit(statement, (QuitLocal)entity);
         break;
      default:
         this.bindQuit(statement, (QuitLocal)entity);
      }

   }

   /**
    * Positions are 1-based. Each nullable field is bound as SQL NULL instead of being skipped, so
    * later positions never shift. Example: a quit with no end date binds NULL at 4 and still binds
    * the packet cost at 5.
    */
   private void bindQuit(SupportSQLiteStatement statement, QuitLocal quit) {
      if (quit.id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, quit.id);
      }

      if (quit.accountId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, quit.accountId);
      }

      // Dates go through the static converter, and a null result binds NULL in place of a number.
      Long timestamp = TimestampConverter.fromTimestamp(quit.startDate);
      if (timestamp == null) {
         statement.bindNull(3);
      } else {
         statement.bindLong(3, timestamp);
      }

      timestamp = TimestampConverter.fromTimestamp(quit.endDate);
      if (timestamp == null) {
         statement.bindNull(4);
      } else {
         statement.bindLong(4, timestamp);
      }

      // Packet cost and cigarettes per day have no null branch and are widened to double before
      // binding.
      statement.bindDouble(5, (double)quit.packetCost);
      statement.bindDouble(6, (double)quit.cigarettesPerDay);
      if (quit.cigarettesInPack == null) {
         statement.bindNull(7);
      } else {
         // The pack count is checked for null first and then stored as a double, so a count of 20
         // is written as 20.0.
         statement.bindDouble(7, (double)quit.cigarettesInPack);
      }

      if (quit.cigarettesOnWaking == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, quit.cigarettesOnWaking);
      }

      if (quit.smokingType == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, quit.smokingType);
      }

   }

   @Override
   public final String createQuery() {
      String query;
      switch(this.classId) {
      case 0:
         // These nine columns must stay in the same order as positions 1 to 9 in bindQuit, or
         // values land in the wrong columns.
         query = "INSERT OR REPLACE INTO `quits` (`id`,`account_id`,`start_date`,`end_date`,`packet_cost`,`daily_cigarettes`,`cigarettes_in_pack`,`cigarettes_on_waking`,`smoking_type`) VALUES (?,?,?,?,?,?,?,?,?)";
         break;
      default:
         query = "INSERT OR IGNORE INTO `quits` (`id`,`account_id`,`start_date`,`end_date`,`packet_cost`,`daily_cigarettes`,`cigarettes_in_pack`,`cigarettes_on_waking`,`smoking_type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      return query;
   }
}
