package com.garmerio.smokefree.database.dao;

import androidx.room.Query;

import com.garmerio.smokefree.database.entities.StressLevelLocal;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Extending BaseDao lets StressLevelsDao_Impl be passed as UpdateAdapter's owner.
 */
public abstract class StressLevelsDao extends BaseDao<StressLevelLocal> {
    @Query("SELECT * FROM stress_levels")
    public abstract Flow<List<StressLevelLocal>> getAll();
}
