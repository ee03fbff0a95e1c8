/*
 * Generic Room DAO base that gives subclasses suspend insert, replacing rows on conflict, and
 * single-entity delete.
 */
package com.garmerio.smokefree.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(vararg entity: T)

    @Delete
    abstract suspend fun delete(entity: T)
}
