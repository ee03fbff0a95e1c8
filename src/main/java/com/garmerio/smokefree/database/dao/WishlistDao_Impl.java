/*
 * Implements the wishlist DAO by wrapping each operation in a DaoOperationCallable, which receives
 * this DAO, the argument and an operation code, and passing it to Room's coroutine helpers. Writes
 * run through CoroutinesRoom.execute inside a transaction and suspend the caller until they
 * finish. getWishes returns a cold Flow that runs its query when collected and again whenever Room
 * sees the wishlists table change.
 */
package com.garmerio.smokefree.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.TipMissionWishlistInsertionAdapter;
import com.garmerio.smokefree.database.DeletionOrUpdateAdapter;
import com.garmerio.smokefree.database.DaoOperationCallable;
import com.garmerio.smokefree.database.entities.WishlistLocal;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-style DAO for `wishlists`. The tasks are raw Callables, hence the unchecked suppression.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WishlistDao_Impl extends WishlistDao {
    public final AppDatabase_Impl __db;

    public final TipMissionWishlistInsertionAdapter __insertionAdapterOfWishlistLocal;

    public final DeletionOrUpdateAdapter __deletionAdapterOfWishlistLocal;

    public WishlistDao_Impl(final AppDatabase_Impl __db) {
        this.__db = __db;
        // Code 11 makes inserts INSERT OR REPLACE, so inserting a wish whose id already exists
        // overwrites that row.
        this.__insertionAdapterOfWishlistLocal = new TipMissionWishlistInsertionAdapter(__db, 11);
        this.__deletionAdapterOfWishlistLocal = new DeletionOrUpdateAdapter(__db, 8);
    }

    @Override
    public final Object insert(final WishlistLocal[] wishes, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new DaoOperationCallable(this, wishes, 19), continuation);
    }

    @Override
    public final Object delete(final WishlistLocal wish, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new DaoOperationCallable(this, wish, 20), continuation);
    }

    @Override
    public final Flow<List<WishlistLocal>> getWishes() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM wishlists", 0);
        // false means the read is not wrapped in a transaction. The query takes no arguments,
        // hence the 0 passed to acquire.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"wishlists"}, new DaoOperationCallable(this, query, 18));
    }
}
