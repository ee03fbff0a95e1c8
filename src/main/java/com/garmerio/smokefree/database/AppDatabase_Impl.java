/*
 * Opens the app's SQLite file through Room, via a delegate that creates, drops, validates and
 * opens the seven tables. The stored file is checked against an expected column set for each
 * table. Files from versions 1 and 2 pass through the two auto-migrations before that check, and a
 * failed check throws with a message naming the first table that differs. The invalidation tracker
 * watches the same seven table names, and clearAllTables empties them in one transaction. The DAO
 * getters all lock on this database object and build each DAO at most once.
 */
package com.garmerio.smokefree.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garmerio.smokefree.database.dao.CravingsDao;
import com.garmerio.smokefree.database.dao.CravingsDao_Impl;
import com.garmerio.smokefree.database.dao.DiaryDao;
import com.garmerio.smokefree.database.dao.DiaryDao_Impl;
import com.garmerio.smokefree.database.dao.MissionsDao;
import com.garmerio.smokefree.database.dao.MissionsDao_Impl;
import com.garmerio.smokefree.database.dao.QuitDao;
import com.garmerio.smokefree.database.dao.QuitDao_Impl;
import com.garmerio.smokefree.database.dao.StressLevelsDao;
import com.garmerio.smokefree.database.dao.StressLevelsDao_Impl;
import com.garmerio.smokefree.database.dao.WishlistDao;
import com.garmerio.smokefree.database.dao.WishlistDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppDatabase version 3, in the form Room's compiler generates: the seven tables, the migrations
 * 1 to 2 and 2 to 3, and one lazily built DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // volatile makes a DAO assigned inside the synchronized block visible to readers that take the
    // unlocked first null check; without it another thread could see the reference before the DAO
    // is fully built. Each field stays null until its getter is first called.
    private volatile CravingsDao _cravingsDao;
    private volatile DiaryDao _diaryDao;
    private volatile MissionsDao _missionsDao;
    private volatile StressLevelsDao _stressLevelsDao;
    private volatile QuitDao _quitDao;
    // TipsDao and TipsDao_Impl are named with no import, so they resolve in this class's own
    // package, not in the dao package that the other six come from.
    private volatile TipsDao _tipsDao;
    private volatile WishlistDao _wishlistDao;

    // Room calls this once while building the database. The helper it returns opens the file
    // later, and the delegate callbacks below run on that first open, not here.
    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // 3 is the version RoomOpenHelper compares with the file's stored version to choose
        // between creating, migrating or just opening. The two hash strings after the delegate
        // must equal the value createAllTables stores; a file at this version holding a different
        // hash is rejected.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Runs only for a new file. IF NOT EXISTS leaves an existing table untouched, so a
                // table that is already present keeps its old columns and then fails
                // onValidateSchema if they differ. The nullable booleans did_smoke and
                // did_someone_smoke are INTEGER without NOT NULL, and the three list columns are
                // TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cravings` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `date` INTEGER NOT NULL, `severity` REAL NOT NULL, `location` TEXT NOT NULL, `notes` TEXT, `address` TEXT, `did_smoke` INTEGER, `did_someone_smoke` INTEGER, `cigarettes_smoked` REAL NOT NULL, `feelings` TEXT NOT NULL, `occupations` TEXT NOT NULL, `environments` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `diaries` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `date` INTEGER NOT NULL, `severity` REAL NOT NULL, `cravings` REAL, `spend_nrt` REAL NOT NULL, `smoked_count` REAL NOT NULL, `did_smoke` INTEGER, `notes` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `missions` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `mission_id` TEXT, `completed` INTEGER NOT NULL, `rating` INTEGER, `comment` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `stress_levels` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `date` INTEGER NOT NULL, `scale` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // DEFAULT NULL here is matched by the "NULL" default given for smoking_type in
                // onValidateSchema; if only one side changes, every opened file fails the quits
                // check.
                db.execSQL("CREATE TABLE IF NOT EXISTS `quits` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `packet_cost` REAL NOT NULL, `daily_cigarettes` REAL NOT NULL, `cigarettes_in_pack` REAL, `cigarettes_on_waking` TEXT, `smoking_type` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
                // order is back-quoted because it is an SQL keyword, and any SQL text that names
                // this column has to quote it the same way.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tips` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `tip_id` TEXT, `cue` TEXT, `order` INTEGER NOT NULL, `text` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `wishlists` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `image` TEXT, `name` TEXT NOT NULL, `notes` TEXT, `price` REAL NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Room's own bookkeeping table, whose single row holds the schema hash that is
                // checked on later opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one row under that id, so running this again
                // leaves a single hash. The literal must equal both strings passed to
                // RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a631704d3037672ff02b2f4369647302')");
            }

            // RoomOpenHelper calls this when it rebuilds the file destructively, followed by
            // createAllTables, so every row in all seven tables is lost.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `cravings`");
                db.execSQL("DROP TABLE IF EXISTS `diaries`");
                db.execSQL("DROP TABLE IF EXISTS `missions`");
                db.execSQL("DROP TABLE IF EXISTS `stress_levels`");
                db.execSQL("DROP TABLE IF EXISTS `quits`");
                db.execSQL("DROP TABLE IF EXISTS `tips`");
                db.execSQL("DROP TABLE IF EXISTS `wishlists`");
                // mCallbacks is null when no callbacks were registered, hence the check. The
                // callbacks run after the tables are gone.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Runs after createAllTables on a brand-new file only; an upgraded file goes
                // through migrations instead and never reaches this.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Assigned first so that the tracker setup and any code reached from the callbacks
                // below already find the open database.
                mDatabase = db;
                // After this, writes to the tables named in createInvalidationTracker can be
                // reported to observers.
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Drops Room's FTS content-sync triggers before migrations run; none of the seven
                // tables here is an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing to restore after migrating, as this schema has no FTS tables or views.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            // RoomOpenHelper calls this after migrations and throws with the returned message when
            // the result is false. Tables are checked in a fixed order, and the first one whose
            // expected TableInfo differs from what TableInfo.read finds in the file ends the
            // check.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Column arguments are name, SQL type, not-null flag, primary-key position and
                // default value. id has position 1, every other column 0, and the capacity 13 is
                // the cravings column count.
                final HashMap<String, TableInfo.Column> _columnsCravings = new HashMap<String, TableInfo.Column>(13);
                _columnsCravings.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCravings.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCravings.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCravings.put("severity", new TableInfo.Column("severity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCravings.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCravings.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCravings.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCravings.put("did_smoke", new TableInfo.Column("did_smoke", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCravings.put("did_someone_smoke", new TableInfo.Column("did_someone_smoke", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCravings.put("cigarettes_smoked", new TableInfo.Column("cigarettes_smoked", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCravings.put("feelings", new TableInfo.Column("feelings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCravings.put("occupations", new TableInfo.Column("occupations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCravings.put("environments", new TableInfo.Column("environments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The empty foreign-key and index sets mean the table is expected to have neither.
                final TableInfo _infoCravings = new TableInfo("cravings", _columnsCravings, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the columns actually present in the file, so a missing column or a changed
                // not-null flag makes equals false.
                final TableInfo _existingCravings = TableInfo.read(db, "cravings");
                if (!_infoCravings.equals(_existingCravings)) {
                    // Example: if a migration left notes as NOT NULL, the message starts with
                    // cravings. and then shows the expected and found descriptions.
                    return new RoomOpenHelper.ValidationResult(false, "cravings.\n Expected:\n" + _infoCravings + "\n Found:\n" + _existingCravings);
                }
                // Nine diaries columns; the check goes on to this table only after cravings
                // matched.
                final HashMap<String, TableInfo.Column> _columnsDiaries = new HashMap<String, TableInfo.Column>(9);
                _columnsDiaries.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiaries.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiaries.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiaries.put("severity", new TableInfo.Column("severity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // cravings here is a nullable REAL column of diaries, not the cravings table.
                _columnsDiaries.put("cravings", new TableInfo.Column("cravings", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiaries.put("spend_nrt", new TableInfo.Column("spend_nrt", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiaries.put("smoked_count", new TableInfo.Column("smoked_count", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiaries.put("did_smoke", new TableInfo.Column("did_smoke", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiaries.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoDiaries = new TableInfo("diaries", _columnsDiaries, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingDiaries = TableInfo.read(db, "diaries");
                if (!_infoDiaries.equals(_existingDiaries)) {
                    return new RoomOpenHelper.ValidationResult(false, "diaries.\n Expected:\n" + _infoDiaries + "\n Found:\n" + _existingDiaries);
                }
                // Six missions columns; completed is the only NOT NULL column besides id and
                // account_id.
                final HashMap<String, TableInfo.Column> _columnsMissions = new HashMap<String, TableInfo.Column>(6);
                _columnsMissions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissions.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissions.put("mission_id", new TableInfo.Column("mission_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissions.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissions.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMissions.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoMissions = new TableInfo("missions", _columnsMissions, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMissions = TableInfo.read(db, "missions");
                if (!_infoMissions.equals(_existingMissions)) {
                    return new RoomOpenHelper.ValidationResult(false, "missions.\n Expected:\n" + _infoMissions + "\n Found:\n" + _existingMissions);
                }
                // Four columns, all NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsStressLevels = new HashMap<String, TableInfo.Column>(4);
                _columnsStressLevels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStressLevels.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStressLevels.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStressLevels.put("scale", new TableInfo.Column("scale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoStressLevels = new TableInfo("stress_levels", _columnsStressLevels, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingStressLevels = TableInfo.read(db, "stress_levels");
                if (!_infoStressLevels.equals(_existingStressLevels)) {
                    return new RoomOpenHelper.ValidationResult(false, "stress_levels.\n Expected:\n" + _infoStressLevels + "\n Found:\n" + _existingStressLevels);
                }
                // Nine quits columns, two of them dates stored as INTEGER; end_date is the
                // nullable one.
                final HashMap<String, TableInfo.Column> _columnsQuits = new HashMap<String, TableInfo.Column>(9);
                _columnsQuits.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuits.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuits.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuits.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuits.put("packet_cost", new TableInfo.Column("packet_cost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuits.put("daily_cigarettes", new TableInfo.Column("daily_cigarettes", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuits.put("cigarettes_in_pack", new TableInfo.Column("cigarettes_in_pack", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuits.put("cigarettes_on_waking", new TableInfo.Column("cigarettes_on_waking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // "NULL" is the stated default that matches DEFAULT NULL in createAllTables;
                // smoking_type is the only column in any table with a stated default.
                _columnsQuits.put("smoking_type", new TableInfo.Column("smoking_type", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoQuits = new TableInfo("quits", _columnsQuits, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingQuits = TableInfo.read(db, "quits");
                if (!_infoQuits.equals(_existingQuits)) {
                    return new RoomOpenHelper.ValidationResult(false, "quits.\n Expected:\n" + _infoQuits + "\n Found:\n" + _existingQuits);
                }
                // Tips columns: order is listed under its plain name here, since quoting applies
                // only in SQL text.
                final HashMap<String, TableInfo.Column> _columnsTips = new HashMap<String, TableInfo.Column>(6);
                _columnsTips.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTips.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTips.put("tip_id", new TableInfo.Column("tip_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTips.put("cue", new TableInfo.Column("cue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTips.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTips.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoTips = new TableInfo("tips", _columnsTips, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingTips = TableInfo.read(db, "tips");
                if (!_infoTips.equals(_existingTips)) {
                    return new RoomOpenHelper.ValidationResult(false, "tips.\n Expected:\n" + _infoTips + "\n Found:\n" + _existingTips);
                }
                // Seven wishlists columns; name and price are NOT NULL, image and notes are
                // nullable.
                final HashMap<String, TableInfo.Column> _columnsWishlists = new HashMap<String, TableInfo.Column>(7);
                _columnsWishlists.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWishlists.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWishlists.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWishlists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWishlists.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWishlists.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWishlists.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoWishlists = new TableInfo("wishlists", _columnsWishlists, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingWishlists = TableInfo.read(db, "wishlists");
                if (!_infoWishlists.equals(_existingWishlists)) {
                    return new RoomOpenHelper.ValidationResult(false, "wishlists.\n Expected:\n" + _infoWishlists + "\n Found:\n" + _existingWishlists);
                }
                // Reached only when all seven tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a631704d3037672ff02b2f4369647302", "a631704d3037672ff02b2f4369647302");
        // config.name may be null, which SQLite open helpers treat as an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory chosen in the builder creates the actual helper; this method supplies only
        // its configuration and callback.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps are empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the CREATE TABLE names, or writes to a table would not reach its
        // observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cravings","diaries","missions","stress_levels","quits","tips","wishlists");
    }

    // Empties all seven tables but keeps their schema and the hash row in room_master_table.
    @Override
    public void clearAllTables() {
        // Throws IllegalStateException on the main thread unless the builder allowed main-thread
        // queries, since the deletes and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // One transaction, so either all seven deletes take effect or none do.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `cravings`");
            _db.execSQL("DELETE FROM `diaries`");
            _db.execSQL("DELETE FROM `missions`");
            _db.execSQL("DELETE FROM `stress_levels`");
            _db.execSQL("DELETE FROM `quits`");
            _db.execSQL("DELETE FROM `tips`");
            _db.execSQL("DELETE FROM `wishlists`");
            super.setTransactionSuccessful();
        } finally {
            // The finally steps run even if a delete threw; endTransaction then rolls the deletes
            // back, and the checkpoint and VACUUM still follow.
            super.endTransaction();
            // A FULL checkpoint moves committed WAL content into the main database file; only that
            // side effect is wanted, so the cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller already held one, the
            // deletes joined it and VACUUM is skipped here.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Empty: neither auto-migration needs a spec class.
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    // The map argument goes unused, because no specs are required.
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Room chains these by version, so a version 1 file gets 1 to 2 and then 2 to 3 before
        // validation, and a version 2 file gets only the second.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        _autoMigrations.add(new AppDatabase_AutoMigration_1_2_Impl());
        _autoMigrations.add(new AppDatabase_AutoMigration_2_3_Impl());
        return _autoMigrations;
    }

    // Double-checked locking. Once the DAO is set, the first read returns it without locking. The
    // second check under the lock stops two threads that both saw null from building two
    // instances. Example: threads A and B both find null; A enters the lock and builds the DAO,
    // and B enters after it and returns A's object.
    @Override
    public CravingsDao cravingsDao() {
        if (_cravingsDao != null) {
            return _cravingsDao;
        } else {
            // All seven getters lock this same database object, so a first call to one getter
            // waits while another getter is building its DAO.
            synchronized (this) {
                if (_cravingsDao == null) {
                    // Built with this database as its only argument.
                    _cravingsDao = new CravingsDao_Impl(this);
                }
                return _cravingsDao;
            }
        }
    }

    // Same pattern as cravingsDao, for DiaryDao_Impl.
    @Override
    public DiaryDao diaryDao() {
        if (_diaryDao != null) {
            return _diaryDao;
        } else {
            synchronized (this) {
                if (_diaryDao == null) {
                    _diaryDao = new DiaryDao_Impl(this);
                }
                return _diaryDao;
            }
        }
    }

    // Same pattern, for MissionsDao_Impl.
    @Override
    public MissionsDao missionsDao() {
        if (_missionsDao != null) {
            return _missionsDao;
        } else {
            synchronized (this) {
                if (_missionsDao == null) {
                    _missionsDao = new MissionsDao_Impl(this);
                }
                return _missionsDao;
            }
        }
    }

    // Same pattern, for StressLevelsDao_Impl.
    @Override
    public StressLevelsDao stressLevelsDao() {
        if (_stressLevelsDao != null) {
            return _stressLevelsDao;
        } else {
            synchronized (this) {
                if (_stressLevelsDao == null) {
                    _stressLevelsDao = new StressLevelsDao_Impl(this);
                }
                return _stressLevelsDao;
            }
        }
    }

    // Same pattern, for QuitDao_Impl.
    @Override
    public QuitDao quitDao() {
        if (_quitDao != null) {
            return _quitDao;
        } else {
            synchronized (this) {
                if (_quitDao == null) {
                    _quitDao = new QuitDao_Impl(this);
                }
                return _quitDao;
            }
        }
    }

    // Same pattern, for the TipsDao_Impl of this package.
    @Override
    public TipsDao tipsDao() {
        if (_tipsDao != null) {
            return _tipsDao;
        } else {
            synchronized (this) {
                if (_tipsDao == null) {
                    // Like the others, the Tips DAO is created once and then shared by every
                    // caller.
                    _tipsDao = new TipsDao_Impl(this);
                }
                return _tipsDao;
            }
        }
    }

    // Same pattern, for WishlistDao_Impl; it is the last of the seven getters that share the lock.
    @Override
    public WishlistDao wishlistDao() {
        if (_wishlistDao != null) {
            return _wishlistDao;
        } else {
            synchronized (this) {
                if (_wishlistDao == null) {
                    _wishlistDao = new WishlistDao_Impl(this);
                }
                // Whichever thread built the DAO, every caller gets the same instance back from
                // here.
                return _wishlistDao;
            }
        }
    }
}
