package com.garmerio.smokefree.database;

import androidx.room.Query;

import com.garmerio.smokefree.database.dao.BaseDao;
import com.garmerio.smokefree.database.entities.TipsLocal;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Reads every row of its table; insert and delete come from BaseDao.
 */
public abstract class TipsDao extends BaseDao<TipsLocal> {
    @Query("SELECT * FROM tips")
    public abstract Flow<List<TipsLocal>> getAll();
}
