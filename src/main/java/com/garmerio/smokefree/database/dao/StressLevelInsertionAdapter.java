/*
 * Binds a StressLevelLocal into an insert statement for the stress_levels table. Class id 0 gives
 * INSERT OR REPLACE and any other value gives INSERT OR IGNORE. Room calls createQuery for the SQL
 * and then bind for each entity, which fills four positions in the SQL's column order.
 */
package com.garmerio.smokefree.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.entities.StressLevelLocal;

public final class StressLevelInsertionAdapter extends EntityInsertionAdapter {
   // 0 replaces an existing row on conflict, any other value ignores the new one
   public final int classId;
   public final StressLevelsDao_Impl dao;

   public StressLevelInsertionAdapter(StressLevelsDao_Impl dao, AppDatabase_Impl database, int classId) {
      super(database);
      this.classId = classId;
      this.dao = dao;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      switch(this.classId) {
      case 0:
         this.bindStressLevel(statement, (StressLevelLocal)entity);
         break;
      default:
         this.bindStressLevel(statement, (StressLevelLocal)entity);
      }

   }

   private void bindStressLevel(SupportSQLiteStatement statement, StressLevelLocal stressLevel) {
      if (stressLevel.id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, stressLevel.id);
      }

      if (stressLevel.accountId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, stressLevel.accountId);
      }

      // The converter is read from the owning DAO, so this adapter needs a constructed
      // StressLevelsDao_Impl. A null result binds NULL at position 3.
      Long timestamp = this.dao.__timeConverter.fromTimestamp(stressLevel.date);
      if (timestamp == null) {
         statement.bindNull(3);
      } else {
         statement.bindLong(3, timestamp);
      }

      // The scale is widened to long and has no null branch.
      statement.bindLong(4, (long)stressLevel.scale);
   }

   @Override
   public final String createQuery() {
      String query;
      switch(this.classId) {
      case 0:
         // This column order fixes what positions 1 to 4 in bindStressLevel mean.
         query = "INSERT OR REPLACE INTO `stress_levels` (`id`,`account_id`,`date`,`scale`) VALUES (?,?,?,?)";
         break;
      default:
         query = "INSERT OR IGNORE INTO `stress_levels` (`id`,`account_id`,`date`,`scale`) VALUES (?,?,?,?)";
      }

      return query;
   }
}
