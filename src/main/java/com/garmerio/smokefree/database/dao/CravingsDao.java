package com.garmerio.smokefree.database.dao;

import com.garmerio.smokefree.database.entities.CravingLocal;

/**
 * Declares nothing of its own; every member comes from BaseDao. Rows are read through
 * CravingsDao_Impl.
 */
public abstract class CravingsDao extends BaseDao<CravingLocal> {

}
