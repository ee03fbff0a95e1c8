package com.garmerio.smokefree.database.dao;

import androidx.room.Query;

import com.garmerio.smokefree.database.entities.MissionLocal;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Reads every row of its table; insert and delete come from BaseDao.
 */
public abstract class MissionsDao extends BaseDao<MissionLocal> {
    @Query("SELECT * FROM missions")
    public abstract Flow<List<MissionLocal>> getAll();
}
