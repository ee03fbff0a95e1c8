package com.garmerio.smokefree.database.dao;

import androidx.room.Query;

import com.garmerio.smokefree.database.entities.WishlistLocal;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Reads every wish. As a BaseDao, a subclass can be the owner that UpdateAdapter takes.
 */
public abstract class WishlistDao extends BaseDao<WishlistLocal> {
    @Query("SELECT * FROM wishlists")
    public abstract Flow<List<WishlistLocal>> getWishes();
}
