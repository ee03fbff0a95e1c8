package com.garmerio.smokefree.database.dao;

import androidx.room.Query;

import com.garmerio.smokefree.database.entities.QuitLocal;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Reads every row of its table; insert and delete come from BaseDao.
 */
public abstract class QuitDao extends BaseDao<QuitLocal> {
    @Query("SELECT * FROM quits")
    public abstract Flow<List<QuitLocal>> getAll();
}
