/*
 * Carries one database operation as a Callable and runs it when call is invoked. Reads turn a
 * RoomSQLiteQuery into an ArrayList of entity objects. Writes open a transaction on the DAO's __db
 * and pass the argument to that DAO's insertion or deletion adapter. Each case reaches the
 * database only through the __db field and adapters of the DAO it was given. The fields are final,
 * so one instance always runs the same operation on the same argument, and for read ids the query
 * stays held until finalize releases it.
 */
package com.garmerio.smokefree.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.firebase.Timestamp;
import com.garmerio.smokefree.database.dao.BaseDao;
import com.garmerio.smokefree.database.dao.CravingsDao_Impl;
import com.garmerio.smokefree.database.dao.DiaryDao_Impl;
import com.garmerio.smokefree.database.dao.MissionsDao_Impl;
import com.garmerio.smokefree.database.dao.QuitDao_Impl;
import com.garmerio.smokefree.database.dao.StressLevelsDao_Impl;
import com.garmerio.smokefree.database.dao.WishlistDao_Impl;
import com.garmerio.smokefree.database.entities.CravingLocal;
import com.garmerio.smokefree.database.entities.DiaryLocal;
import com.garmerio.smokefree.database.entities.MissionLocal;
import com.garmerio.smokefree.database.entities.QuitLocal;
import com.garmerio.smokefree.database.entities.StressLevelLocal;
import com.garmerio.smokefree.database.entities.TipsLocal;
import com.garmerio.smokefree.database.entities.WishlistLocal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One Callable per DAO operation across the tips, cravings, diary, missions, quit, stress level
 * and wishlist DAOs. classId picks the operation. dao must be the matching DAO and argument
 * the matching argument, or the casts in call throw ClassCastException. Read cases take a
 * RoomSQLiteQuery, insert cases an entity array, and delete cases a single entity.
 */
public final class DaoOperationCallable implements Callable {
    // Selects which DAO operation this callable runs.
    public final int classId;
    /**
     * Held as BaseDao and cast back to the concrete DAO in each case.
     */
    public final BaseDao dao;
    /**
     * Its type is set by classId alone and never checked here; a read id whose argument is not a
     * RoomSQLiteQuery fails both in call and later in finalize.
     */
    public final Object argument;

    /**
     * Stores the three values with no checks, so a dao or argument that does not fit classId
     * surfaces only when call or finalize casts it. The parameters come in the order dao,
     * argument, classId, unlike the fields.
     */
    public DaoOperationCallable(BaseDao dao, Object argument, int classId) {
        this.classId = classId;
        this.dao = dao;
        this.argument = argument;
    }

    /**
     * Cases by classId. Tips use 0 insert, 1 read and 2 delete. From 3 on, each entity takes three
     * ids in the order read, insert, delete: cravings 3, diary 6, missions 9, quit 12, stress
     * levels 15 and wishlist 18. Anything above 19 is the wishlist delete.
     */
    @Override
    public final Object call() {
        // Example: classId 14 is 12 + 2, the third id of the quit block, so it deletes; dao must
        // be a QuitDao_Impl and argument one QuitLocal. classId 13 would instead insert an array
        // of QuitLocal.
        switch (this.classId) {
            case 0: {
                // Both casts run before beginTransaction, so a wrong dao or argument type throws
                // ClassCastException with no transaction left open.
                TipsDao_Impl tipsDao_Impl = (TipsDao_Impl) this.dao;
                TipsLocal[] tipsLocalArr = (TipsLocal[]) this.argument;
                // Write pattern. setTransactionSuccessful is reached only if the adapter call
                // returns. internalEndTransaction runs in finally, so an exception ends the
                // transaction without the success mark and nothing is committed.
                tipsDao_Impl.__db.beginTransaction();
                try {
                    // The whole array is inserted inside this one transaction. Example: with three
                    // tips where the second insert throws, the first is rolled back too, and the
                    // exception reaches whoever ran call.
                    tipsDao_Impl.__insertionAdapterOfTipsLocal.insert(tipsLocalArr);
                    tipsDao_Impl.__db.setTransactionSuccessful();
                    // Writes have no result to return, so the suspend caller receives Unit.
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits when the success mark is set and rolls back
                    // otherwise. Unit reaches the caller only after this completes, so a failure
                    // here replaces the return value with an exception.
                    tipsDao_Impl.__db.endTransaction();
                }
            }
            case 1: {
                // Read pattern. Column indexes are resolved by name once, before the loop, and a
                // missing column throws instead of reading the wrong slot. The cursor is closed in
                // finally even when mapping a row throws. No rows gives an empty list, never null.
                Cursor query = DBUtil.query(((TipsDao_Impl) this.dao).__db, (RoomSQLiteQuery) this.argument, false, null);
                try {
                    // Example: a query selecting only id and text throws IllegalArgumentException
                    // at the account_id lookup, so any query given to this case must return all
                    // six tips columns.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
                    int tipIdIndex = CursorUtil.getColumnIndexOrThrow(query, "tip_id");
                    int cueIndex = CursorUtil.getColumnIndexOrThrow(query, "cue");
                    // order is NOT NULL in the tips table, which is why it alone is read as a
                    // plain int without an isNull check.
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(query, "order");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(query, "text");
                    // Presized to the row count, so the list does not regrow while filling.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // Rows arrive in the order the query's SQL gives; nothing here sorts them.
                    while (query.moveToNext()) {
                        arrayList.add(new TipsLocal(
                                query.isNull(idIndex) ? null : query.getString(idIndex),
                                query.isNull(accountIdIndex) ? null : query.getString(accountIdIndex),
                                query.isNull(tipIdIndex) ? null : query.getString(tipIdIndex),
                                query.isNull(cueIndex) ? null : query.getString(cueIndex),
                                query.getInt(orderIndex),
                                query.isNull(textIndex) ? null : query.getString(textIndex)));
                    }
                    // call is declared on a raw Callable, so this list leaves typed only as
                    // Object, and the caller must cast it back.
                    return arrayList;
                } finally {
                    query.close();
                }
            }
            case 2: {
                // As in case 0, the casts come first. The argument here is one TipsLocal, not an
                // array.
                TipsDao_Impl tipsDao_Impl = (TipsDao_Impl) this.dao;
                TipsLocal tipsLocal = (TipsLocal) this.argument;
                tipsDao_Impl.__db.beginTransaction();
                try {
                    // Runs the adapter built with classId 0, the DELETE by id. A null or absent id
                    // removes no row and raises no SQL error, so the transaction still commits.
                    tipsDao_Impl.__deletionAdapterOfTipsLocal.handle(tipsLocal);
                    tipsDao_Impl.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    tipsDao_Impl.__db.endTransaction();
                }
            }
            case 3: {
                // Same read pattern as case 1, but dao must be a CravingsDao_Impl.
                Cursor query = DBUtil.query(((CravingsDao_Impl) this.dao).__db, (RoomSQLiteQuery) this.argument, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int severityIndex = CursorUtil.getColumnIndexOrThrow(query, "severity");
                    // location is NOT NULL in the schema, yet like the nullable address it passes
                    // through isNull, so what CravingLocal receives depends only on the stored
                    // row.
                    int locationIndex = CursorUtil.getColumnIndexOrThrow(query, "location");
                    int notesIndex = CursorUtil.getColumnIndexOrThrow(query, "notes");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(query, "address");
                    int didSmokeIndex = CursorUtil.getColumnIndexOrThrow(query, "did_smoke");
                    int didSomeoneSmokeIndex = CursorUtil.getColumnIndexOrThrow(query, "did_someone_smoke");
                    int cigarettesSmokedIndex = CursorUtil.getColumnIndexOrThrow(query, "cigarettes_smoked");
                    int feelingsIndex = CursorUtil.getColumnIndexOrThrow(query, "feelings");
                    int occupationsIndex = CursorUtil.getColumnIndexOrThrow(query, "occupations");
                    int environmentsIndex = CursorUtil.getColumnIndexOrThrow(query, "environments");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // Each row is fully converted before it is added. If one row throws, the
                    // partly filled list is dropped and the earlier rows are not returned either.
                    while (query.moveToNext()) {
                        // date is stored as a long. A NULL column is handed to
                        // TimestampConverter.toTimestamp as null. A null Timestamp throws
                        // IllegalStateException, which fails the whole read, not just this row.
                        Timestamp date = TimestampConverter.toTimestamp(query.isNull(dateIndex) ? null
                                : Long.valueOf(query.getLong(dateIndex)));
                        if (date == null) {
                            throw new IllegalStateException("Expected non-null com.google.firebase.Timestamp, but it was null.");
                        }
                        // List columns are text converted by IntArrayListConverter.fromString. A
                        // NULL column reaches it as null.
                        List feelings = IntArrayListConverter.fromString(query.isNull(feelingsIndex) ? null : query.getString(feelingsIndex));
                        List occupations = IntArrayListConverter.fromString(query.isNull(occupationsIndex) ? null : query.getString(occupationsIndex));
                        List environments = IntArrayListConverter.fromString(query.isNull(environmentsIndex) ? null : query.getString(environmentsIndex));
                        // Nullable booleans come back as integers: 0 is false, any other value is
                        // true, and NULL stays null, so "unknown" stays apart from "no". severity
                        // and cigarettes_smoked are read with no NULL check.
                        arrayList.add(new CravingLocal(
                                query.isNull(idIndex) ? null : query.getString(idIndex),
                                query.isNull(accountIdIndex) ? null : query.getString(accountIdIndex),
                                date,
                                query.getFloat(severityIndex),
                                query.isNull(locationIndex) ? null : query.getString(locationIndex),
                                query.isNull(notesIndex) ? null : query.getString(notesIndex),
                                query.isNull(addressIndex) ? null : query.getString(addressIndex),
                                query.isNull(didSmokeIndex) ? null : Boolean.valueOf(query.getInt(didSmokeIndex) != 0),
                                query.isNull(didSomeoneSmokeIndex) ? null : Boolean.valueOf(query.getInt(didSomeoneSmokeIndex) != 0),
                                query.getFloat(cigarettesSmokedIndex),
                                feelings,
                                occupations,
                                environments));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
            // Insert and delete for each remaining entity follow the transaction pattern of cases
            // 0 and 2.
            case 4: {
                // CravingsDao_Impl is in the dao package, so its __db and adapter fields used here
                // must be public; narrowing their access breaks this class. The same holds for
                // every DAO below.
                CravingsDao_Impl cravingsDao_Impl = (CravingsDao_Impl) this.dao;
                CravingLocal[] cravingLocalArr = (CravingLocal[]) this.argument;
                cravingsDao_Impl.__db.beginTransaction();
                try {
                    // Same single-transaction insert as case 0: either every CravingLocal in the
                    // array is stored or none is.
                    cravingsDao_Impl.__insertionAdapterOfCravingLocal.insert(cravingLocalArr);
                    cravingsDao_Impl.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    cravingsDao_Impl.__db.endTransaction();
                }
            }
            case 5: {
                CravingsDao_Impl cravingsDao_Impl = (CravingsDao_Impl) this.dao;
                // A single CravingLocal is expected here, unlike case 4; passing the array throws
                // ClassCastException before the transaction begins.
                CravingLocal cravingLocal = (CravingLocal) this.argument;
                cravingsDao_Impl.__db.beginTransaction();
                try {
                    cravingsDao_Impl.__deletionAdapterOfCravingLocal.handle(cravingLocal);
                    cravingsDao_Impl.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    cravingsDao_Impl.__db.endTransaction();
                }
            }
            case 6: {
                // dao must be a DiaryDao_Impl, and the result must hold all nine diaries columns.
                Cursor query = DBUtil.query(((DiaryDao_Impl) this.dao).__db, (RoomSQLiteQuery) this.argument, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int severityIndex = CursorUtil.getColumnIndexOrThrow(query, "severity");
                    // This is the cravings column of the diaries table, a nullable REAL, not the
                    // cravings table.
                    int cravingsIndex = CursorUtil.getColumnIndexOrThrow(query, "cravings");
                    int spendNrtIndex = CursorUtil.getColumnIndexOrThrow(query, "spend_nrt");
                    int smokedCountIndex = CursorUtil.getColumnIndexOrThrow(query, "smoked_count");
                    int didSmokeIndex = CursorUtil.getColumnIndexOrThrow(query, "did_smoke");
                    int notesIndex = CursorUtil.getColumnIndexOrThrow(query, "notes");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Same required-date rule as the cravings read: a null Timestamp throws
                        // and aborts the list.
                        Timestamp date = TimestampConverter.toTimestamp(query.isNull(dateIndex) ? null
                                : Long.valueOf(query.getLong(dateIndex)));
                        if (date == null) {
                            throw new IllegalStateException("Expected non-null com.google.firebase.Timestamp, but it was null.");
                        }
                        // cravings is the only nullable float here. severity, spend_nrt and
                        // smoked_count are read with no NULL check.
                        arrayList.add(new DiaryLocal(
                                query.isNull(idIndex) ? null : query.getString(idIndex),
                                query.isNull(accountIdIndex) ? null : query.getString(accountIdIndex),
                                date,
                                query.getFloat(severityIndex),
                                query.isNull(cravingsIndex) ? null : Float.valueOf(query.getFloat(cravingsIndex)),
                                query.getFloat(spendNrtIndex),
                                query.getFloat(smokedCountIndex),
                                query.isNull(didSmokeIndex) ? null : Boolean.valueOf(query.getInt(didSmokeIndex) != 0),
                                query.isNull(notesIndex) ? null : query.getString(notesIndex)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
            case 7: {
                DiaryDao_Impl diaryDao_Impl = (DiaryDao_Impl) this.dao;
                // An array of DiaryLocal is inserted here; case 8 takes a single DiaryLocal to
                // delete.
                DiaryLocal[] diaryLocalArr = (DiaryLocal[]) this.argument;
                diaryDao_Impl.__db.beginTransaction();
                try {
                    diaryDao_Impl.__insertionAdapterOfDiaryLocal.insert(diaryLocalArr);
                    diaryDao_Impl.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    diaryDao_Impl.__db.endTransaction();
                }
            }
            case 8: {
                DiaryDao_Impl diaryDao_Impl = (DiaryDao_Impl) this.dao;
                DiaryLocal diaryLocal = (DiaryLocal) this.argument;
                diaryDao_Impl.__db.beginTransaction();
                try {
                    // The delete has its own transaction, so if the adapter throws, the diaries
                    // table stays as it was.
                    diaryDao_Impl.__deletionAdapterOfDiaryLocal.handle(diaryLocal);
                    diaryDao_Impl.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    diaryDao_Impl.__db.endTransaction();
                }
            }
            case 9: {
                // dao must be a MissionsDao_Impl, and all six missions columns must be present.
                Cursor query = DBUtil.query(((MissionsDao_Impl) this.dao).__db, (RoomSQLiteQuery) this.argument, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
                    int missionIdIndex = CursorUtil.getColumnIndexOrThrow(query, "mission_id");
                    // completed is NOT NULL in the schema and becomes a primitive boolean, so it
                    // never comes back null.
                    int completedIndex = CursorUtil.getColumnIndexOrThrow(query, "completed");
                    int ratingIndex = CursorUtil.getColumnIndexOrThrow(query, "rating");
                    int commentIndex = CursorUtil.getColumnIndexOrThrow(query, "comment");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Any non-zero completed value reads as true, matching the 1/0 the update
                        // binds. rating keeps NULL as null, not 0.
                        arrayList.add(new MissionLocal(
                                query.isNull(idIndex) ? null : query.getString(idIndex),
                                query.isNull(accountIdIndex) ? null : query.getString(accountIdIndex),
                                query.isNull(missionIdIndex) ? null : query.getString(missionIdIndex),
                                query.getInt(completedIndex) != 0,
                                query.isNull(ratingIndex) ? null : Integer.valueOf(query.getInt(ratingIndex)),
                                query.isNull(commentIndex) ? null : query.getString(commentIndex)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
            case 10: {
                // The mission insert follows case 0: casts first, then one transaction for the
                // whole array.
                MissionsDao_Impl missionsDao_Impl = (MissionsDao_Impl) this.dao;
                MissionLocal[] missionLocalArr = (MissionLocal[]) this.argument;
                missionsDao_Impl.__db.beginTransaction();
                try {
                    missionsDao_Impl.__insertionAdapterOfMissionLocal.insert(missionLocalArr);
                    missionsDao_Impl.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    missionsDao_Impl.__db.endTransaction();
                }
            }
            case 11: {
                MissionsDao_Impl missionsDao_Impl = (MissionsDao_Impl) this.dao;
                MissionLocal missionLocal = (MissionLocal) this.argument;
                missionsDao_Impl.__db.beginTransaction();
                try {
                    // Takes one MissionLocal; endTransaction below commits only if this call
                    // returns.
                    missionsDao_Impl.__deletionAdapterOfMissionLocal.handle(missionLocal);
                    missionsDao_Impl.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    missionsDao_Impl.__db.endTransaction();
                }
            }
            case 12: {
                // dao must be a QuitDao_Impl; the nine columns match the quits table.
                Cursor query = DBUtil.query(((QuitDao_Impl) this.dao).__db, (RoomSQLiteQuery) this.argument, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
                    int startDateIndex = CursorUtil.getColumnIndexOrThrow(query, "start_date");
                    int endDateIndex = CursorUtil.getColumnIndexOrThrow(query, "end_date");
                    int packetCostIndex = CursorUtil.getColumnIndexOrThrow(query, "packet_cost");
                    int dailyCigarettesIndex = CursorUtil.getColumnIndexOrThrow(query, "daily_cigarettes");
                    int cigarettesInPackIndex = CursorUtil.getColumnIndexOrThrow(query, "cigarettes_in_pack");
                    int cigarettesOnWakingIndex = CursorUtil.getColumnIndexOrThrow(query, "cigarettes_on_waking");
                    // smoking_type has DEFAULT NULL in the schema, so a row inserted without it
                    // reads back with a null smoking type.
                    int smokingTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "smoking_type");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // Each quit row converts two dates, so a row costs two calls to
                    // TimestampConverter.toTimestamp, and only the first result is checked.
                    while (query.moveToNext()) {
                        // Only start_date is required. A null result throws, as the other date
                        // reads do.
                        Timestamp startDate = TimestampConverter.toTimestamp(query.isNull(startDateIndex) ? null
                                : Long.valueOf(query.getLong(startDateIndex)));
                        if (startDate == null) {
                            throw new IllegalStateException("Expected non-null com.google.firebase.Timestamp, but it was null.");
                        }
                        // end_date may be NULL. It is passed to TimestampConverter.toTimestamp as
                        // null, and the result goes into QuitLocal unchecked.
                        arrayList.add(new QuitLocal(
                                query.isNull(idIndex) ? null : query.getString(idIndex),
                                query.isNull(accountIdIndex) ? null : query.getString(accountIdIndex),
                                startDate,
                                TimestampConverter.toTimestamp(query.isNull(endDateIndex) ? null : Long.valueOf(query.getLong(endDateIndex))),
                                query.getFloat(packetCostIndex),
                                query.getFloat(dailyCigarettesIndex),
                                query.isNull(cigarettesInPackIndex) ? null : Float.valueOf(query.getFloat(cigarettesInPackIndex)),
                                query.isNull(cigarettesOnWakingIndex) ? null : query.getString(cigarettesOnWakingIndex),
                                query.isNull(smokingTypeIndex) ? null : query.getString(smokingTypeIndex)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
            case 13: {
                QuitDao_Impl quitDao_Impl = (QuitDao_Impl) this.dao;
                QuitLocal[] quitLocalArr = (QuitLocal[]) this.argument;
                quitDao_Impl.__db.beginTransaction();
                try {
                    // Every QuitLocal in the array is inserted in this one transaction, so a
                    // failure partway through keeps none of them.
                    quitDao_Impl.__insertionAdapterOfQuitLocal.insert(quitLocalArr);
                    quitDao_Impl.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    quitDao_Impl.__db.endTransaction();
                }
            }
            case 14: {
                QuitDao_Impl quitDao_Impl = (QuitDao_Impl) this.dao;
                QuitLocal quitLocal = (QuitLocal) this.argument;
                quitDao_Impl.__db.beginTransaction();
                try {
                    // One QuitLocal is removed; an array argument fails the cast before this
                    // point.
                    quitDao_Impl.__deletionAdapterOfQuitLocal.handle(quitLocal);
                    quitDao_Impl.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    quitDao_Impl.__db.endTransaction();
                }
            }
            case 15: {
                // dao must be a StressLevelsDao_Impl; its four columns are all NOT NULL in the
                // schema.
                Cursor query = DBUtil.query(((StressLevelsDao_Impl) this.dao).__db, (RoomSQLiteQuery) this.argument, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int scaleIndex = CursorUtil.getColumnIndexOrThrow(query, "scale");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Timestamp date = TimestampConverter.toTimestamp(query.isNull(dateIndex) ? null
                                : Long.valueOf(query.getLong(dateIndex)));
                        if (date == null) {
                            throw new IllegalStateException("Expected non-null com.google.firebase.Timestamp, but it was null.");
                        }
                        // scale is read with getInt and has no NULL check.
                        arrayList.add(new StressLevelLocal(
                                query.isNull(idIndex) ? null : query.getString(idIndex),
                                query.isNull(accountIdIndex) ? null : query.getString(accountIdIndex),
                                date,
                                query.getInt(scaleIndex)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
            case 16: {
                StressLevelsDao_Impl stressLevelsDao_Impl = (StressLevelsDao_Impl) this.dao;
                StressLevelLocal[] stressLevelLocalArr = (StressLevelLocal[]) this.argument;
                stressLevelsDao_Impl.__db.beginTransaction();
                try {
                    // Stress levels are inserted as an array inside one transaction, like every
                    // other insert case.
                    stressLevelsDao_Impl.__insertionAdapterOfStressLevelLocal.insert(stressLevelLocalArr);
                    stressLevelsDao_Impl.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    stressLevelsDao_Impl.__db.endTransaction();
                }
            }
            case 17: {
                StressLevelsDao_Impl stressLevelsDao_Impl = (StressLevelsDao_Impl) this.dao;
                StressLevelLocal stressLevelLocal = (StressLevelLocal) this.argument;
                stressLevelsDao_Impl.__db.beginTransaction();
                try {
                    // One StressLevelLocal per call, so deleting several needs one callable, and
                    // one transaction, for each.
                    stressLevelsDao_Impl.__deletionAdapterOfStressLevelLocal.handle(stressLevelLocal);
                    stressLevelsDao_Impl.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    stressLevelsDao_Impl.__db.endTransaction();
                }
            }
            case 18: {
                // dao must be a WishlistDao_Impl. name is NOT NULL in the schema but is still read
                // through isNull.
                Cursor query = DBUtil.query(((WishlistDao_Impl) this.dao).__db, (RoomSQLiteQuery) this.argument, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "account_id");
                    int imageIndex = CursorUtil.getColumnIndexOrThrow(query, "image");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int notesIndex = CursorUtil.getColumnIndexOrThrow(query, "notes");
                    int priceIndex = CursorUtil.getColumnIndexOrThrow(query, "price");
                    // order is NOT NULL in the wishlists table, so it is read as a plain int.
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(query, "order");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // price is read with getFloat, while the update binds it with bindDouble.
                        // Values finer than a float can hold come back rounded.
                        arrayList.add(new WishlistLocal(
                                query.isNull(idIndex) ? null : query.getString(idIndex),
                                query.isNull(accountIdIndex) ? null : query.getString(accountIdIndex),
                                query.isNull(imageIndex) ? null : query.getString(imageIndex),
                                query.isNull(nameIndex) ? null : query.getString(nameIndex),
                                query.isNull(notesIndex) ? null : query.getString(notesIndex),
                                query.getFloat(priceIndex),
                                query.getInt(orderIndex)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
            case 19: {
                // The casts run before beginTransaction, so a dao that is not a WishlistDao_Impl
                // throws with nothing opened.
                WishlistDao_Impl wishlistDao_Impl = (WishlistDao_Impl) this.dao;
                WishlistLocal[] wishlistLocalArr = (WishlistLocal[]) this.argument;
                wishlistDao_Impl.__db.beginTransaction();
                try {
                    // All WishlistLocal entries share one transaction, so a failing entry leaves
                    // none of them stored.
                    wishlistDao_Impl.__insertionAdapterOfWishlistLocal.insert(wishlistLocalArr);
                    wishlistDao_Impl.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    wishlistDao_Impl.__db.endTransaction();
                }
            }
            // Reached for 20 and for any other id not listed, negative ones included, so an
            // unknown classId is handled as a wishlist delete and fails the cast unless dao is a
            // WishlistDao_Impl.
            default: {
                WishlistDao_Impl wishlistDao_Impl = (WishlistDao_Impl) this.dao;
                WishlistLocal wishlistLocal = (WishlistLocal) this.argument;
                wishlistDao_Impl.__db.beginTransaction();
                try {
                    wishlistDao_Impl.__deletionAdapterOfWishlistLocal.handle(wishlistLocal);
                    wishlistDao_Impl.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    wishlistDao_Impl.__db.endTransaction();
                }
            }
        }
    }

    /**
     * Read cases hold a RoomSQLiteQuery in argument and release it here. Every other case defers
     * to Object.finalize. Release depends on garbage collection, not on call, so the query stays
     * held for as long as this callable is reachable.
     */
    @Override
    public void finalize() throws Throwable {
        // The runtime calls finalize at most once, on a finalizer thread, at some point after this
        // object becomes unreachable, and ignores any exception it throws.
        switch (this.classId) {
            // These are exactly the read ids: 1, then every third id from 3 to 18. A new read case
            // must be listed here, or its query is never released.
            case 1:
            case 3:
            case 6:
            case 9:
            case 12:
            case 15:
            case 18:
                ((RoomSQLiteQuery) this.argument).release();
                // Returns without calling super.finalize, which does nothing for Object anyway.
                return;
            default:
                // Object.finalize does nothing, so for write ids finalize leaves the entity
                // argument alone.
                super.finalize();
                return;
        }
    }
}
