/*
 * Gives Room the INSERT statement and argument binding for one row of the tips, missions or
 * wishlists table, and the classId fixed at construction picks both. Room takes the SQL from
 * createQuery, then calls bind for each entity to fill the placeholders. Each bind branch writes
 * values in the same order as its query's column list, so when columns change, positions 1 to n
 * must stay aligned with that list.
 */
package com.garmerio.smokefree.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmerio.smokefree.database.entities.MissionLocal;
import com.garmerio.smokefree.database.entities.TipsLocal;
import com.garmerio.smokefree.database.entities.WishlistLocal;

/**
 * Inserts for tips (classId 7 replaces, 8 ignores), missions (9 replaces, 10 ignores) and
 * wishlists (11 replaces, any other value ignores).
 */
public final class TipMissionWishlistInsertionAdapter extends EntityInsertionAdapter {
    /**
     * createQuery and bind each branch on this value, so both must map it to the same table and
     * entity type.
     */
    public final int classId;

    public TipMissionWishlistInsertionAdapter(RoomDatabase roomDatabase, int classId) {
        super(roomDatabase);
        this.classId = classId;
    }

    @Override
    public final String createQuery() {
        // Example: 9 yields INSERT OR REPLACE into missions, so a row that clashes on a unique key
        // is removed and the new one written. 10 keeps the old row and skips the new one without
        // an error.
        switch (this.classId) {
            case 7:
                return "INSERT OR REPLACE INTO `tips` (`id`,`account_id`,`tip_id`,`cue`,`order`,`text`) VALUES (?,?,?,?,?,?)";
            case 8:
                return "INSERT OR IGNORE INTO `tips` (`id`,`account_id`,`tip_id`,`cue`,`order`,`text`) VALUES (?,?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `missions` (`id`,`account_id`,`mission_id`,`completed`,`rating`,`comment`) VALUES (?,?,?,?,?,?)";
            case 10:
                return "INSERT OR IGNORE INTO `missions` (`id`,`account_id`,`mission_id`,`completed`,`rating`,`comment`) VALUES (?,?,?,?,?,?)";
            case 11:
                return "INSERT OR REPLACE INTO `wishlists` (`id`,`account_id`,`image`,`name`,`notes`,`price`,`order`) VALUES (?,?,?,?,?,?,?)";
            default:
                return "INSERT OR IGNORE INTO `wishlists` (`id`,`account_id`,`image`,`name`,`notes`,`price`,`order`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    /**
     * The raw entity is cast to the type that classId implies, so passing another entity type
     * throws ClassCastException.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        if (classId == 7 || classId == 8) {
            TipsLocal tipsLocal = (TipsLocal) entity;
            // id and accountId go straight through bindString and are expected to be non-null;
            // optional text goes through bindNullable.
            statement.bindString(1, tipsLocal.id);
            statement.bindString(2, tipsLocal.accountId);
            bindNullable(statement, 3, tipsLocal.tipId);
            bindNullable(statement, 4, tipsLocal.cue);
            statement.bindLong(5, tipsLocal.order);
            bindNullable(statement, 6, tipsLocal.text);
        } else if (classId == 9 || classId == 10) {
            MissionLocal missionLocal = (MissionLocal) entity;
            statement.bindString(1, missionLocal.id);
            statement.bindString(2, missionLocal.accountId);
            bindNullable(statement, 3, missionLocal.missionId);
            // SQLite has no boolean type, so completion is stored as 1 or 0.
            statement.bindLong(4, missionLocal.isCompleted ? 1 : 0);
            // rating is boxed and may be null; without this check, unboxing it for bindLong would
            // throw NullPointerException.
            if (missionLocal.rating == null) {
                statement.bindNull(5);
            } else {
                statement.bindLong(5, missionLocal.rating);
            }
            bindNullable(statement, 6, missionLocal.comment);
        } else {
            WishlistLocal wishlistLocal = (WishlistLocal) entity;
            statement.bindString(1, wishlistLocal.id);
            statement.bindString(2, wishlistLocal.accountId);
            bindNullable(statement, 3, wishlistLocal.image);
            statement.bindString(4, wishlistLocal.name);
            bindNullable(statement, 5, wishlistLocal.notes);
            statement.bindDouble(6, wishlistLocal.price);
            statement.bindLong(7, wishlistLocal.order);
        }
    }

    /**
     * Null becomes SQL NULL rather than a string; for example, a tip without a cue stores NULL in
     * column 4.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
