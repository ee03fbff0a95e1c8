/*
 * Declares the Room database as an abstract class with one abstract accessor per DAO; Room
 * generates the concrete AppDatabase_Impl, which the DAO implementations take in their
 * constructors.
 */
package com.garmerio.smokefree.database;

import androidx.room.RoomDatabase;

import com.garmerio.smokefree.database.dao.CravingsDao;
import com.garmerio.smokefree.database.dao.DiaryDao;
import com.garmerio.smokefree.database.dao.MissionsDao;
import com.garmerio.smokefree.database.dao.QuitDao;
import com.garmerio.smokefree.database.dao.StressLevelsDao;
import com.garmerio.smokefree.database.dao.WishlistDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CravingsDao cravingsDao();
    public abstract DiaryDao diaryDao();
    public abstract MissionsDao missionsDao();
    public abstract StressLevelsDao stressLevelsDao();
    public abstract QuitDao quitDao();
    /**
     * Unlike the others, TipsDao lives in the database package, not database.dao.
     */
    public abstract TipsDao tipsDao();
    public abstract WishlistDao wishlistDao();
}
