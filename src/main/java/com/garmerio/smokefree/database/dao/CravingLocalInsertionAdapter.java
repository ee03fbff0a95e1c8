/*
 * Turns a CravingLocal into one row of the cravings table for Room's insert path. createQuery
 * picks the SQL by kind, and bind fills its thirteen placeholders from the entity's fields, in the
 * same order as the column list. Nullable fields become SQL NULL and Booleans become 1 or 0. The
 * date goes through TimestampConverter, and the three int lists go through IntArrayListConverter
 * as strings.
 */
package com.garmerio.smokefree.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmerio.smokefree.database.TimestampConverter;
import com.garmerio.smokefree.database.IntArrayListConverter;
import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.entities.CravingLocal;

public final class CravingLocalInsertionAdapter extends EntityInsertionAdapter {
    // 0 inserts or replaces, any other value inserts or ignores
    public final int kind;

    public final CravingsDao_Impl dao;

    public CravingLocalInsertionAdapter(final CravingsDao_Impl dao, final AppDatabase_Impl __db, final int kind) {
        super(__db);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // On a unique-constraint conflict, SQLite's OR REPLACE deletes the old row and writes the
        // new one, while OR IGNORE keeps the old row and drops the new one; CravingsDao_Impl keeps
        // the kind 0 adapter.
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `cravings` (`id`,`account_id`,`date`,`severity`,`location`,`notes`,`address`,`did_smoke`,`did_someone_smoke`,`cigarettes_smoked`,`feelings`,`occupations`,`environments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR IGNORE INTO `cravings` (`id`,`account_id`,`date`,`severity`,`location`,`notes`,`address`,`did_smoke`,`did_someone_smoke`,`cigarettes_smoked`,`feelings`,`occupations`,`environments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final CravingLocal cravingLocal = (CravingLocal) o;
        if (cravingLocal.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, cravingLocal.id);
        }
        if (cravingLocal.accountId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, cravingLocal.accountId);
        }
        // Whatever the converter returns, a null result is written as NULL rather than failing the
        // bind.
        final Long _tmp = TimestampConverter.fromTimestamp(cravingLocal.date);
        if (_tmp == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, _tmp);
        }
        // severity and, at index 10, cigarettesSmoked are bound without a null check, so they are
        // written straight as numbers.
        statement.bindDouble(4, cravingLocal.severity);
        if (cravingLocal.location == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, cravingLocal.location);
        }
        if (cravingLocal.notes == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, cravingLocal.notes);
        }
        if (cravingLocal.address == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, cravingLocal.address);
        }
        // Tri-state mapping: null stays NULL, true becomes 1, false becomes 0; for example
        // didSmoke false binds 0 at index 8.
        final Integer _tmp_1;
        if (cravingLocal.didSmoke == null) {
            _tmp_1 = null;
        } else {
            _tmp_1 = (cravingLocal.didSmoke ? 1 : 0);
        }
        if (_tmp_1 == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        if (cravingLocal.didSomeoneSmoke == null) {
            _tmp_2 = null;
        } else {
            _tmp_2 = (cravingLocal.didSomeoneSmoke ? 1 : 0);
        }
        if (_tmp_2 == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, _tmp_2);
        }
        statement.bindDouble(10, cravingLocal.cigarettesSmoked);
        // One temporary string is reused: each list is converted and bound before the next
        // overwrites it, so the order of these pairs must be kept.
        String _tmp_3;
        _tmp_3 = IntArrayListConverter.fromArrayList(cravingLocal.feelings);
        statement.bindString(11, _tmp_3);
        _tmp_3 = IntArrayListConverter.fromArrayList(cravingLocal.occupations);
        statement.bindString(12, _tmp_3);
        _tmp_3 = IntArrayListConverter.fromArrayList(cravingLocal.environments);
        statement.bindString(13, _tmp_3);
    }
}
