/*
 * Builds and binds UPDATE statements for four tables: quits, cravings, diaries and stress levels.
 * The class id picks both the SQL in createQuery and the binder in bind. Room's
 * EntityDeletionOrUpdateAdapter prepares the SQL and calls bind for each entity. Each binder fills
 * the SET columns in the order the SQL lists them, then binds the entity's id once more as the
 * last parameter for the WHERE clause. Dates are converted through the owner DAO's time converter,
 * so the owner must be the DAO implementation that matches the class id, or the cast fails.
 */
package com.garmerio.smokefree.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmerio.smokefree.database.TimestampConverter;
import com.garmerio.smokefree.database.IntArrayListConverter;
import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.entities.CravingLocal;
import com.garmerio.smokefree.database.entities.DiaryLocal;
import com.garmerio.smokefree.database.entities.QuitLocal;
import com.garmerio.smokefree.database.entities.StressLevelLocal;

public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
   // Selects the entity: 0 quits, 1 cravings, 2 diaries, anything else stress levels
   public final int classId;
   /**
    * The field is typed as BaseDao so it can hold any of the DAOs; each binder casts it to the one
    * it expects.
    */
   public final BaseDao owner;

   public UpdateAdapter(BaseDao owner, AppDatabase_Impl database, int classId) {
      super(database);
      this.classId = classId;
      this.owner = owner;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // Both the entity cast and the owner cast follow the class id. An entity or owner of another
      // type raises ClassCastException here or in the binder.
      switch(this.classId) {
      case 0:
         this.bindQuit(statement, (QuitLocal)entity);
         break;
      case 1:
         this.bindCraving(statement, (CravingLocal)entity);
         break;
      case 2:
         this.bindDiary(statement, (DiaryLocal)entity);
         break;
      default:
         this.bindStressLevel(statement, (StressLevelLocal)entity);
      }

   }

   /**
    * Fills 13 SET positions and then the id at 14 for WHERE `id` = ?. Positions 1 and 14 carry the
    * same id, so the row keeps its key and only the other columns change.
    */
   private void bindCraving(SupportSQLiteStatement statement, CravingLocal craving) {
      if (craving.id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, craving.id);
      }

      if (craving.accountId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, craving.accountId);
      }

      // The owner must be a CravingsDao_Impl. A null converted date binds NULL at position 3.
      Long timestamp = ((CravingsDao_Impl)this.owner).__timeConverter.fromTimestamp(craving.date);
      if (timestamp == null) {
         statement.bindNull(3);
      } else {
         statement.bindLong(3, timestamp);
      }

      statement.bindDouble(4, (double)craving.severity);
      if (craving.location == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, craving.location);
      }

      if (craving.notes == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, craving.notes);
      }

      if (craving.address == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, craving.address);
      }

      // A nullable Boolean maps to 1, 0 or NULL. For example, didSmoke true binds 1 at position 8,
      // false binds 0, and null binds NULL.
      Boolean flag = craving.didSmoke;
      Integer noValue = null;
      Integer value;
      if (flag == null) {
         value = null;
      } else {
         value = flag ? 1 : 0;
      }

      if (value == null) {
         statement.bindNull(8);
      } else {
         statement.bindLong(8, value);
      }

      // The same mapping is reused for position 9. noValue holds null, so a missing flag binds
      // NULL.
      flag = craving.didSomeoneSmoke;
      if (flag == null) {
         value = noValue;
      } else {
         value = flag ? 1 : 0;
      }

      if (value == null) {
         statement.bindNull(9);
      } else {
         statement.bindLong(9, value);
      }

      // The count of cigarettes smoked has no null branch and is widened to double.
      statement.bindDouble(10, (double)craving.cigarettesSmoked);
      // The three lists are each flattened to a single string by
      // IntArrayListConverter.fromArrayList and bound without a null branch.
      statement.bindString(11, IntArrayListConverter.fromArrayList(craving.feelings));
      statement.bindString(12, IntArrayListConverter.fromArrayList(craving.occupations));
      statement.bindString(13, IntArrayListConverter.fromArrayList(craving.environments));
      // The id is bound a second time, for the WHERE clause. If the id is null this binds NULL,
      // and `id` = NULL is never true in SQL, so no row matches.
      if (craving.id == null) {
         statement.bindNull(14);
      } else {
         statement.bindString(14, craving.id);
      }

   }

   /**
    * Fills nine SET positions and then the id at 10 for the WHERE clause.
    */
   private void bindDiary(SupportSQLiteStatement statement, DiaryLocal diary) {
      if (diary.id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, diary.id);
      }

      if (diary.accountId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, diary.accountId);
      }

      // The owner must be a DiaryDao_Impl, or this cast throws.
      Long timestamp = ((DiaryDao_Impl)this.owner).__timeConverter.fromTimestamp(diary.date);
      if (timestamp == null) {
         statement.bindNull(3);
      } else {
         statement.bindLong(3, timestamp);
      }

      statement.bindDouble(4, (double)diary.severity);
      // The cravings count is nullable and stored as a double, so 3 becomes 3.0. Severity, NRT
      // spend and smoked count at positions 4, 6 and 7 have no null branch.
      if (diary.cravings == null) {
         statement.bindNull(5);
      } else {
         statement.bindDouble(5, (double)diary.cravings);
      }

      statement.bindDouble(6, (double)diary.spendNrt);
      statement.bindDouble(7, (double)diary.smokedCount);
      // True maps to 1, false to 0 and null to NULL at position 8.
      Boolean didSmoke = diary.didSmoke;
      Integer value;
      if (didSmoke == null) {
         value = null;
      } else if (didSmoke) {
         value = 1;
      } else {
         value = 0;
      }

      if (value == null) {
         statement.bindNull(8);
      } else {
         statement.bindLong(8, value.intValue());
      }

      if (diary.notes == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, diary.notes);
      }

      if (diary.id == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, diary.id);
      }

   }

   /**
    * Binds positions 1 to 9 the same way QuitInsertionAdapter does, then binds the id again at 10
    * for the WHERE clause.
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

      // The owner must be a QuitDao_Impl; QuitDao_Impl passes itself with class id 0, which routes
      // here.
      Long timestamp = ((QuitDao_Impl)this.owner).__timeConverter.fromTimestamp(quit.startDate);
      if (timestamp == null) {
         statement.bindNull(3);
      } else {
         statement.bindLong(3, timestamp);
      }

      timestamp = ((QuitDao_Impl)this.owner).__timeConverter.fromTimestamp(quit.endDate);
      if (timestamp == null) {
         statement.bindNull(4);
      } else {
         statement.bindLong(4, timestamp);
      }

      statement.bindDouble(5, (double)quit.packetCost);
      statement.bindDouble(6, (double)quit.cigarettesPerDay);
      if (quit.cigarettesInPack == null) {
         statement.bindNull(7);
      } else {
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

      if (quit.id == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, quit.id);
      }

   }

   /**
    * Binds four SET positions and the id at 5. StressLevelsDao_Impl passes itself with class id 3,
    * which reaches this binder through the default branch.
    */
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

      // The cast fails if the owner is any DAO other than StressLevelsDao_Impl.
      Long timestamp = ((StressLevelsDao_Impl)this.owner).__timeConverter.fromTimestamp(stressLevel.date);
      if (timestamp == null) {
         statement.bindNull(3);
      } else {
         statement.bindLong(3, timestamp);
      }

      statement.bindLong(4, (long)stressLevel.scale);
      if (stressLevel.id == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, stressLevel.id);
      }

   }

   @Override
   public final String createQuery() {
      String query;
      switch(this.classId) {
      case 0:
         // With OR ABORT, a constraint violation stops this statement, undoes its own changes and
         // raises an error. Earlier statements in the same transaction keep their changes.
         query = "UPDATE OR ABORT `quits` SET `id` = ?,`account_id` = ?,`start_date` = ?,`end_date` = ?,`packet_cost` = ?,`daily_cigarettes` = ?,`cigarettes_in_pack` = ?,`cigarettes_on_waking` = ?,`smoking_type` = ? WHERE `id` = ?";
         break;
      case 1:
         query = "UPDATE OR ABORT `cravings` SET `id` = ?,`account_id` = ?,`date` = ?,`severity` = ?,`location` = ?,`notes` = ?,`address` = ?,`did_smoke` = ?,`did_someone_smoke` = ?,`cigarettes_smoked` = ?,`feelings` = ?,`occupations` = ?,`environments` = ? WHERE `id` = ?";
         break;
      case 2:
         query = "UPDATE OR ABORT `diaries` SET `id` = ?,`account_id` = ?,`date` = ?,`severity` = ?,`cravings` = ?,`spend_nrt` = ?,`smoked_count` = ?,`did_smoke` = ?,`notes` = ? WHERE `id` = ?";
         break;
      default:
         query = "UPDATE OR ABORT `stress_levels` SET `id` = ?,`account_id` = ?,`date` = ?,`scale` = ? WHERE `id` = ?";
      }

      return query;
   }
}
