package com.garmerio.smokefree.database.dao;

import com.garmerio.smokefree.database.entities.DiaryLocal;

/**
 * Declares nothing of its own; every member comes from BaseDao. Rows are read through
 * DiaryDao_Impl.
 */
public abstract class DiaryDao extends BaseDao<DiaryLocal> {
}
