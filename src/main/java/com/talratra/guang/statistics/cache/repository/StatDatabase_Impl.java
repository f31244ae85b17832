/*
 * Builds Room's open helper for the single stat table: first creation makes the table plus Room's
 * master table holding the schema hash, and each open checks the live table against the expected
 * columns. It also supplies the invalidation tracker, a routine that empties the table, empty
 * auto-migration lists, and one DAO created lazily and shared. Room calls createOpenHelper and
 * createInvalidationTracker during initialisation; statDao may be called from any thread.
 */
package com.talratra.guang.statistics.cache.repository;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StatDao;
import unnamed.StatDaoImpl;

/**
 * Room's implementation of {@link StatDatabase}, written by hand in the shape Room's annotation processor
 * generates (no processor runs in this build). Room.databaseBuilder finds it by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatDatabase_Impl extends StatDatabase {

    // volatile lets the double-checked creation in statDao publish a fully built DAO to other
    // threads.
    private volatile StatDao _statDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 1 is the schema version and must match StatDatabase's @Database version; the two
        // strings after the delegate are the identity and legacy hashes RoomOpenHelper compares
        // with the one stored in room_master_table, so a stored hash of another schema makes the
        // open fail instead of reading a table of a different shape.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Column types mirror Stat's fields: the int id, the long time and both booleans
                // become NOT NULL INTEGER, the Strings become nullable TEXT; this must stay in
                // step with onValidateSchema or the check on open reports a mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT, `eventName` TEXT, `content` TEXT, `statCacheTime` INTEGER NOT NULL, `uploadEnable` INTEGER NOT NULL, `uploadSuccess` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash for later opens to compare; it must equal the first
                // hash passed to RoomOpenHelper.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1c2d0a9b3e4f5a8c7d6e5f4a3b2c1d')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Drops the data when Room takes a destructive migration path, then tells
                // registered callbacks about it.
                db.execSQL("DROP TABLE IF EXISTS `stat`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The open database is stored and the invalidation tracker set up on it before
                // user callbacks run, so those callbacks see a fully prepared database.
                mDatabase = db;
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
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsStat = new HashMap<String, TableInfo.Column>(7);
                // In each column, true means NOT NULL and the 1 marks id as the first and only
                // primary-key column; 0 means not part of the key.
                _columnsStat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStat.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStat.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStat.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStat.put("statCacheTime", new TableInfo.Column("statCacheTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStat.put("uploadEnable", new TableInfo.Column("uploadEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStat.put("uploadSuccess", new TableInfo.Column("uploadSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStat = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStat = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStat = new TableInfo("stat", _columnsStat, _foreignKeysStat, _indicesStat);
                // Reads the table as SQLite reports it; any difference from the expected info,
                // including a missing table, fails validation, and the message prints both shapes
                // for diagnosis.
                final TableInfo _existingStat = TableInfo.read(db, "stat");
                if (!_infoStat.equals(_existingStat)) {
                    return new RoomOpenHelper.ValidationResult(false, "stat(com.talratra.guang.statistics.cache.repository.Stat).\n"
                            + " Expected:\n" + _infoStat + "\n"
                            + " Found:\n" + _existingStat);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6f1c2d0a9b3e4f5a8c7d6e5f4a3b2c1d", "0d1c2b3a4f5e6d7c8b9a0f1e2d3c4b5a");
        // The file name comes from the builder's configuration; the platform factory then creates
        // the helper that Room opens lazily.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only the stat table is watched, and there are no shadow or view tables, so both maps
        // stay empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stat");
    }

    @Override
    public void clearAllTables() {
        // Rejects main-thread calls unless the builder allowed them, since the delete and VACUUM
        // below do blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `stat`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if the delete throws, rolling back when setTransactionSuccessful was not
            // reached.
            super.endTransaction();
            // A full WAL checkpoint moves logged pages into the main file so the VACUUM can shrink
            // it; VACUUM cannot run inside a transaction, hence the check before it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO to the converter classes StatDaoImpl declares, which Room checks against
        // the converters given to the builder.
        _typeConvertersMap.put(StatDao.class, StatDaoImpl.getTypes());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // No auto-migration specs or auto-migrations exist for this single-version schema, so both
        // collections are returned empty.
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public StatDao statDao() {
        // Double-checked locking: once the DAO exists the fast path skips the lock, and the
        // repeated null test inside the lock keeps two racing threads from building two instances.
        if (_statDao != null) {
            return _statDao;
        } else {
            synchronized (this) {
                if (_statDao == null) {
                    _statDao = new StatDaoImpl(this);
                }
                return _statDao;
            }
        }
    }
}
