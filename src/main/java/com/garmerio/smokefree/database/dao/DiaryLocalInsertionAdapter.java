/*
 * Binds a DiaryLocal to the nine placeholders of an insert into the diaries table, with kind
 * choosing OR REPLACE (0) or OR IGNORE (anything else). Values go in the order of the column list.
 * Strings and nullable fields pass through null checks, the date goes through TimestampConverter,
 * and the Boolean becomes 1 or 0.
 */
package com.garmerio.smokefree.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmerio.smokefree.database.TimestampConverter;
import com.garmerio.smokefree.database.AppDatabase_Impl;
import com.garmerio.smokefree.database.entities.DiaryLocal;

public final class DiaryLocalInsertionAdapter extends EntityInsertionAdapter {
    // 0 inserts or replaces, any other value inserts or ignores
    public final int kind;

    public final DiaryDao_Impl dao;

    public DiaryLocalInsertionAdapter(final DiaryDao_Impl dao, final AppDatabase_Impl __db, final int kind) {
        super(__db);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `diaries` (`id`,`account_id`,`date`,`severity`,`cravings`,`spend_nrt`,`smoked_count`,`did_smoke`,`notes`) VALUES (?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR IGNORE INTO `diaries` (`id`,`account_id`,`date`,`severity`,`cravings`,`spend_nrt`,`smoked_count`,`did_smoke`,`notes`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final DiaryLocal diaryLocal = (DiaryLocal) o;
        if (diaryLocal.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, diaryLocal.id);
        }
        if (diaryLocal.accountId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, diaryLocal.accountId);
        }
        // A null converted date is written as NULL.
        final Long _tmp = TimestampConverter.fromTimestamp(diaryLocal.date);
        if (_tmp == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, _tmp);
        }
        statement.bindDouble(4, diaryLocal.severity);
        if (diaryLocal.cravings == null) {
            statement.bindNull(5);
        } else {
            // cravings is read through floatValue() before being widened to double, so precision
            // beyond a float is dropped; a value of 2.1 is stored as about 2.0999999.
            statement.bindDouble(5, diaryLocal.cravings.floatValue());
        }
        // spendNrt and smokedCount are bound without a null check, unlike cravings.
        statement.bindDouble(6, diaryLocal.spendNrt);
        statement.bindDouble(7, diaryLocal.smokedCount);
        // null stays NULL, true binds 1 and false 0, keeping three states in the column.
        final Integer _tmp_1;
        if (diaryLocal.didSmoke == null) {
            _tmp_1 = null;
        } else {
            _tmp_1 = (diaryLocal.didSmoke ? 1 : 0);
        }
        if (_tmp_1 == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, _tmp_1);
        }
        if (diaryLocal.notes == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, diaryLocal.notes);
        }
    }
}
