/*
 * Moves the Room database schema from version 1 to 2 by creating the quits table with a text
 * primary key; IF NOT EXISTS keeps the step from failing if that table already exists.
 */
package com.garmerio.smokefree.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_1_2_Impl extends Migration {
  public AppDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `quits` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `packet_cost` REAL NOT NULL, `daily_cigarettes` REAL NOT NULL, `cigarettes_in_pack` REAL, `cigarettes_on_waking` TEXT, PRIMARY KEY(`id`))");
  }
}
