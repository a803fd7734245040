/*
 * Concrete Room database behind RecorderStatusDatabase: it creates, drops and validates the tables
 * RecorderLocationJobStatus and RecorderLibraryStatus, and lazily builds the LogCounterDao
 * implementation. createOpenHelper wraps a RoomOpenHelper delegate in the SupportSQLiteOpenHelper
 * used to open the file. On a new file the delegate creates both tables and records the identity
 * hash. When Room validates the schema, such as after a migration, onValidateSchema compares each
 * live table with its expected TableInfo and reports the first mismatch. The invalidation tracker
 * watches both tables so observers learn of writes, and clearAllTables empties them.
 */
package jp.co.ixvano.throughputrecorder.data.repo.source.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.recorder.dao.LogCounterDao;
import app.recorder.dao.RecorderStatusDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecorderStatusDatabase_Impl extends RecorderStatusDatabase {
    // Cached DAO; volatile so the unlocked fast path in getStatusDao sees a fully built object.
    private volatile LogCounterDao _logCounterDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // Schema version 1. The first hash after the delegate is the identity hash that is also
        // written into room_master_table. RoomOpenHelper compares it with the stored value when
        // the file is opened, and the second hash is accepted as a legacy value.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
                // endAt is the only nullable column, so every other field must be supplied on
                // insert, while SQLite assigns id through AUTOINCREMENT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RecorderLocationJobStatus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` TEXT NOT NULL, `throughputId` TEXT NOT NULL, `locationJobId` INTEGER NOT NULL, `startAt` INTEGER NOT NULL, `endAt` INTEGER)");
                // Unique over the pair, so two rows may share a serviceId only if their
                // throughputId differs; a repeated pair causes a conflict that the DAO's insert
                // strategy must handle.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecorderLocationJobStatus_serviceId_throughputId` ON `RecorderLocationJobStatus` (`serviceId`, `throughputId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RecorderLibraryStatus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `elapsedTime` INTEGER NOT NULL, `pausedAndFollowingAction` INTEGER NOT NULL, `consumedTime` INTEGER NOT NULL, `remainTime` INTEGER NOT NULL, `count` INTEGER NOT NULL, `serviceId` TEXT)");
                // Allows at most one status row per packageName.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecorderLibraryStatus_packageName` ON `RecorderLibraryStatus` (`packageName`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with the fixed id, so running creation
                // again just rewrites the same hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '047bd972808a1a812edae1fb57102a76')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped here; registered callbacks hear about the
                // destructive migration after the drop.
                _db.execSQL("DROP TABLE IF EXISTS `RecorderLocationJobStatus`");
                _db.execSQL("DROP TABLE IF EXISTS `RecorderLibraryStatus`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
                // The open database is stored and the invalidation tracker is set up before user
                // callbacks run, so a callback that queries or observes tables already works
                // against this connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers left in the file after a migration.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase _db) {
                // Column arguments are name, type, not-null flag, primary-key position, default
                // value and origin. For example, id is not null at key position 1, while endAt has
                // not-null false, matching createAllTables. Any drift between this map and the
                // CREATE statement makes validation fail.
                final HashMap<String, TableInfo.Column> _columnsRecorderLocationJobStatus = new HashMap<String, TableInfo.Column>(6);
                _columnsRecorderLocationJobStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecorderLocationJobStatus.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecorderLocationJobStatus.put("throughputId", new TableInfo.Column("throughputId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecorderLocationJobStatus.put("locationJobId", new TableInfo.Column("locationJobId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecorderLocationJobStatus.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecorderLocationJobStatus.put("endAt", new TableInfo.Column("endAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecorderLocationJobStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecorderLocationJobStatus = new HashSet<TableInfo.Index>(1);
                _indicesRecorderLocationJobStatus.add(new TableInfo.Index("index_RecorderLocationJobStatus_serviceId_throughputId", true, Arrays.asList("serviceId", "throughputId")));
                final TableInfo _infoRecorderLocationJobStatus = new TableInfo("RecorderLocationJobStatus", _columnsRecorderLocationJobStatus, _foreignKeysRecorderLocationJobStatus, _indicesRecorderLocationJobStatus);
                // Reads the real schema from the open file; equals compares columns, foreign keys
                // and indices with the expected description.
                final TableInfo _existingRecorderLocationJobStatus = TableInfo.read(_db, "RecorderLocationJobStatus");
                // Returns on the first mismatch, so when this table fails, RecorderLibraryStatus
                // is not checked and the message names only this entity.
                if (!_infoRecorderLocationJobStatus.equals(_existingRecorderLocationJobStatus)) {
                    return new RoomOpenHelper.ValidationResult(false, "RecorderLocationJobStatus(jp.co.ixvano.throughputrecorder.data.entity.RecorderLocationJobStatusEntity).\n"
                            + " Expected:\n" + _infoRecorderLocationJobStatus + "\n"
                            + " Found:\n" + _existingRecorderLocationJobStatus);
                }
                // Same check for the second table; here serviceId is nullable, unlike the NOT NULL
                // serviceId of RecorderLocationJobStatus.
                final HashMap<String, TableInfo.Column> _columnsRecorderLibraryStatus = new HashMap<String, TableInfo.Column>(8);
                _columnsRecorderLibraryStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecorderLibraryStatus.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecorderLibraryStatus.put("elapsedTime", new TableInfo.Column("elapsedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecorderLibraryStatus.put("pausedAndFollowingAction", new TableInfo.Column("pausedAndFollowingAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecorderLibraryStatus.put("consumedTime", new TableInfo.Column("consumedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecorderLibraryStatus.put("remainTime", new TableInfo.Column("remainTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecorderLibraryStatus.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecorderLibraryStatus.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecorderLibraryStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecorderLibraryStatus = new HashSet<TableInfo.Index>(1);
                _indicesRecorderLibraryStatus.add(new TableInfo.Index("index_RecorderLibraryStatus_packageName", true, Arrays.asList("packageName")));
                final TableInfo _infoRecorderLibraryStatus = new TableInfo("RecorderLibraryStatus", _columnsRecorderLibraryStatus, _foreignKeysRecorderLibraryStatus, _indicesRecorderLibraryStatus);
                final TableInfo _existingRecorderLibraryStatus = TableInfo.read(_db, "RecorderLibraryStatus");
                if (!_infoRecorderLibraryStatus.equals(_existingRecorderLibraryStatus)) {
                    return new RoomOpenHelper.ValidationResult(false, "RecorderLibraryStatus(jp.co.ixvano.throughputrecorder.data.entity.RecorderLibraryStatusEntity).\n"
                            + " Expected:\n" + _infoRecorderLibraryStatus + "\n"
                            + " Found:\n" + _existingRecorderLibraryStatus);
                }
                // Reached only when both tables match exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "047bd972808a1a812edae1fb57102a76", "32739820f01cbab95bb4a823c2f080a4");
        // The name comes from the Room configuration; a null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory in the configuration decides which SQLite helper implementation opens the
        // file.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no full-text-search shadow tables and no
        // views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecorderLocationJobStatus","RecorderLibraryStatus");
    }

    @Override
    public void clearAllTables() {
        // The false argument tells Room that neither table declares foreign keys, so no
        // foreign-key handling is needed while both tables are emptied.
        super.performClear(false, "RecorderLocationJobStatus", "RecorderLibraryStatus");
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Tells Room which type converters the status DAO needs; the list comes from
        // RecorderStatusDaoImpl.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LogCounterDao.class, RecorderStatusDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public LogCounterDao getStatusDao() {
        // Double-checked lazy creation: the unlocked read returns the cached DAO, and the second
        // check inside synchronized(this) stops two threads that both saw null from building two
        // DAO objects.
        if (_logCounterDao != null) {
            return _logCounterDao;
        } else {
            synchronized(this) {
                if(_logCounterDao == null) {
                    _logCounterDao = new RecorderStatusDaoImpl(this);
                }
                return _logCounterDao;
            }
        }
    }
}
