/*
 * Moves the schema from version 2 to 3 by adding the nullable smoking_type text column to quits;
 * rows already stored get NULL there.
 */
package com.garmerio.smokefree.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_2_3_Impl extends Migration {
  public AppDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `quits` ADD COLUMN `smoking_type` TEXT DEFAULT NULL");
  }
}
