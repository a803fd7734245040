/*
 * Room implementation of RankingDatabase for four tables: RankInfo, RankLocation, RankColor and
 * RankHistory. Each DAO getter lazily creates one DAO object and caches it. The invalidation
 * tracker is told which tables to watch. The open helper's delegate drives the file's life:
 * createAllTables builds a fresh file, onValidateSchema checks the existing tables against the
 * expected layout, and onOpen stores the handle and starts change tracking. clearAllTables and
 * getRequiredTypeConverters cover the same four tables.
 */
package jp.co.ixvano.areainfo.data.repo.source.local.ranking;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.location.dao.RankColorDao;
import app.location.dao.RankColorDaoImpl;
import app.location.dao.RankGeoDao;
import app.location.dao.RankHistoryDao;
import app.location.dao.RankHistoryDaoImpl;
import app.location.dao.RankInfoDao;
import app.location.dao.RankInfoDaoImpl;
import app.location.dao.RankLocationDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RankingDatabase_Impl extends RankingDatabase {
    /**
     * Each field starts null and caches the DAO object built by the getter that assigns it; the
     * pairing follows the types, for example rankInfoDao holds the RankColorDao that
     * getRankInfoDao builds.
     */
    private volatile RankInfoDao rankLocationDao;
    private volatile RankGeoDao rankHistoryDao;
    private volatile RankColorDao rankInfoDao;
    private volatile RankHistoryDao rankColorDao;

    @Override
    public RankColorDao getRankInfoDao() {
        // Double-checked locking: once the DAO exists, the unsynchronized read returns it without
        // taking the lock, and the second check under the lock stops two racing threads from each
        // building one. For example, threads A and B both see null; A enters the lock and builds
        // RankColorDaoImpl; B then enters, finds the field set and returns A's object.
        if (this.rankInfoDao != null) {
            return this.rankInfoDao;
        }
        synchronized (this) {
            if (this.rankInfoDao == null) {
                this.rankInfoDao = new RankColorDaoImpl(this);
            }
            return this.rankInfoDao;
        }
    }

    @Override
    public RankHistoryDao getRankColorDao() {
        // Same double-checked pattern, caching one RankHistoryDaoImpl built on this database.
        if (this.rankColorDao != null) {
            return this.rankColorDao;
        }
        synchronized (this) {
            if (this.rankColorDao == null) {
                this.rankColorDao = new RankHistoryDaoImpl(this);
            }
            return this.rankColorDao;
        }
    }

    @Override
    public RankInfoDao getRankLocationDao() {
        // Same double-checked pattern, caching one RankInfoDaoImpl built on this database.
        if (this.rankLocationDao != null) {
            return this.rankLocationDao;
        }
        synchronized (this) {
            if (this.rankLocationDao == null) {
                this.rankLocationDao = new RankInfoDaoImpl(this);
            }
            return this.rankLocationDao;
        }
    }

    @Override
    public RankGeoDao getRankHistoryDao() {
        // Same pattern; this RankGeoDao is backed by RankLocationDaoImpl, the class whose
        // converters getRequiredTypeConverters registers for RankGeoDao.
        if (this.rankHistoryDao != null) {
            return this.rankHistoryDao;
        }
        synchronized (this) {
            if (this.rankHistoryDao == null) {
                this.rankHistoryDao = new RankLocationDaoImpl(this);
            }
            return this.rankHistoryDao;
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema below declares no FTS shadow tables and no views,
        // so only the four named tables are tracked.
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the tables created in createAllTables, because change observers
        // and tracking triggers are keyed by table name.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "RankInfo", "RankLocation", "RankColor", "RankHistory");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Wraps a RoomOpenHelper in the configured SQLite open helper factory. The delegate's 1 is
        // the schema version. The two trailing strings are the identity hash, which
        // createAllTables also writes into room_master_table, and the legacy hash, which
        // RoomOpenHelper accepts when it compares against the stored value.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) { 

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // In RankInfo, throughputId may be null, unlike the same column in RankHistory.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RankInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rank` INTEGER NOT NULL, `throughputId` TEXT, `speed` INTEGER NOT NULL, `carrier` INTEGER NOT NULL, `locationId` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL)");
                // The unique (rank, locationId) index allows one row per rank within a location;
                // for example, a second row with rank 1 and locationId 10 violates it.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RankInfo_rank_locationId` ON `RankInfo` (`rank`, `locationId`)");
                // Each RankLocation row stores a point and a bounding box running from latitudeMin
                // to latitudeMax and from longitudeMin to longitudeMax.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RankLocation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locationId` INTEGER NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `latitudeMax` REAL NOT NULL, `latitudeMin` REAL NOT NULL, `longitudeMax` REAL NOT NULL, `longitudeMin` REAL NOT NULL)");
                // locationId is unique here, so each location has exactly one row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RankLocation_locationId` ON `RankLocation` (`locationId`)");
                // Non-unique indexes over the point and over the four box columns; the box index
                // leads with latitudeMin, so only filters on that column first can use it from the
                // start.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_RankLocation_latitude_longitude` ON `RankLocation` (`latitude`, `longitude`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_RankLocation_latitudeMin_latitudeMax_longitudeMin_longitudeMax` ON `RankLocation` (`latitudeMin`, `latitudeMax`, `longitudeMin`, `longitudeMax`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `RankColor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carrier` INTEGER NOT NULL, `color` INTEGER NOT NULL)");
                // The unique carrier index limits RankColor to one color row per carrier.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RankColor_carrier` ON `RankColor` (`carrier`)");
                // RankHistory repeats RankInfo's columns, with throughputId declared NOT NULL, and
                // adds marker.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RankHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rank` INTEGER NOT NULL, `throughputId` TEXT NOT NULL, `speed` INTEGER NOT NULL, `carrier` INTEGER NOT NULL, `locationId` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `marker` INTEGER NOT NULL)");
                // Two unique constraints: each throughputId appears only once, and each
                // (locationId, rank) pair appears only once.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RankHistory_throughputId` ON `RankHistory` (`throughputId`)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RankHistory_locationId_rank` ON `RankHistory` (`locationId`, `rank`)");
                // RoomOpenHelper later reads the stored identity hash back to confirm that the
                // file matches this schema; INSERT OR REPLACE keeps that row from being
                // duplicated.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33c8c84f0330519c0397b5260b73287e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops all four tables, then notifies each registered callback through
                // onDestructiveMigration; the null check covers a database with no callback list.
                db.execSQL("DROP TABLE IF EXISTS `RankInfo`");
                db.execSQL("DROP TABLE IF EXISTS `RankLocation`");
                db.execSQL("DROP TABLE IF EXISTS `RankColor`");
                db.execSQL("DROP TABLE IF EXISTS `RankHistory`");
                if (RankingDatabase_Impl.this.mCallbacks != null) {
                    int _size = RankingDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) RankingDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs for a newly created file after its tables exist, passing the database to
                // each callback in list order.
                if (RankingDatabase_Impl.this.mCallbacks != null) {
                    int _size = RankingDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) RankingDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored and change tracking is started before user callbacks run,
                // so a callback sees a database ready for queries and observers.
                RankingDatabase_Impl.this.mDatabase = db;
                RankingDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (RankingDatabase_Impl.this.mCallbacks != null) {
                    int _size = RankingDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) RankingDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Called before migrations run, and removes any FTS sync triggers through DBUtil;
                // this schema declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Intentionally empty
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected layout of each table and compares it with what
                // TableInfo.read finds. Tables are checked in the order RankInfo, RankLocation,
                // RankColor, RankHistory, and the first mismatch returns an invalid result with an
                // Expected/Found message. The column arguments are name, SQL type, not-null flag
                // and primary key position; only id has position 1.
                HashMap<String, TableInfo.Column> _columnsRankInfo = new HashMap(7);
                _columnsRankInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRankInfo.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
                // The not-null flag is false to match the nullable throughputId in RankInfo's
                // CREATE TABLE; a disagreement here would fail validation of an existing file.
                _columnsRankInfo.put("throughputId", new TableInfo.Column("throughputId", "TEXT", false, 0, null, 1));
                _columnsRankInfo.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0, null, 1));
                _columnsRankInfo.put("carrier", new TableInfo.Column("carrier", "INTEGER", true, 0, null, 1));
                _columnsRankInfo.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 0, null, 1));
                _columnsRankInfo.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
                // The foreign key set is empty. TableInfo equality also compares indices, so each
                // index below must match the created one, including its unique flag.
                HashSet<TableInfo.ForeignKey> _foreignKeysRankInfo = new HashSet(0);
                HashSet<TableInfo.Index> _indicesRankInfo = new HashSet(1);
                _indicesRankInfo.add(new TableInfo.Index("index_RankInfo_rank_locationId", true, Arrays.asList("rank", "locationId")));
                TableInfo _infoRankInfo = new TableInfo("RankInfo", _columnsRankInfo, _foreignKeysRankInfo, _indicesRankInfo);
                TableInfo _existingRankInfo = TableInfo.read(db, "RankInfo");
                // The message names the entity class and prints both layouts; an invalid result
                // makes the open fail.
                if (!_infoRankInfo.equals(_existingRankInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "RankInfo(jp.co.ixvano.areainfo.data.entity.ranking.RankInfoEntity).\n Expected:\n" + _infoRankInfo + "\n Found:\n" + _existingRankInfo);
                }
                // Same check for RankLocation: nine not-null columns and three indexes, of which
                // only the locationId index is unique.
                HashMap<String, TableInfo.Column> _columnsRankLocation = new HashMap(9);
                _columnsRankLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRankLocation.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 0, null, 1));
                _columnsRankLocation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsRankLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsRankLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                _columnsRankLocation.put("latitudeMax", new TableInfo.Column("latitudeMax", "REAL", true, 0, null, 1));
                _columnsRankLocation.put("latitudeMin", new TableInfo.Column("latitudeMin", "REAL", true, 0, null, 1));
                _columnsRankLocation.put("longitudeMax", new TableInfo.Column("longitudeMax", "REAL", true, 0, null, 1));
                _columnsRankLocation.put("longitudeMin", new TableInfo.Column("longitudeMin", "REAL", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRankLocation = new HashSet(0);
                HashSet<TableInfo.Index> _indicesRankLocation = new HashSet(3);
                _indicesRankLocation.add(new TableInfo.Index("index_RankLocation_locationId", true, Arrays.asList("locationId")));
                _indicesRankLocation.add(new TableInfo.Index("index_RankLocation_latitude_longitude", false, Arrays.asList("latitude", "longitude")));
                _indicesRankLocation.add(new TableInfo.Index("index_RankLocation_latitudeMin_latitudeMax_longitudeMin_longitudeMax", false, Arrays.asList("latitudeMin", "latitudeMax", "longitudeMin", "longitudeMax")));
                TableInfo _infoRankLocation = new TableInfo("RankLocation", _columnsRankLocation, _foreignKeysRankLocation, _indicesRankLocation);
                TableInfo _existingRankLocation = TableInfo.read(db, "RankLocation");
                if (!_infoRankLocation.equals(_existingRankLocation)) {
                    return new RoomOpenHelper.ValidationResult(false, "RankLocation(jp.co.ixvano.areainfo.data.entity.ranking.RankLocationEntity).\n Expected:\n" + _infoRankLocation + "\n Found:\n" + _existingRankLocation);
                }
                // RankColor: three columns and the unique carrier index.
                HashMap<String, TableInfo.Column> _columnsRankColor = new HashMap(3);
                _columnsRankColor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRankColor.put("carrier", new TableInfo.Column("carrier", "INTEGER", true, 0, null, 1));
                _columnsRankColor.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRankColor = new HashSet(0);
                HashSet<TableInfo.Index> _indicesRankColor = new HashSet(1);
                _indicesRankColor.add(new TableInfo.Index("index_RankColor_carrier", true, Arrays.asList("carrier")));
                TableInfo _infoRankColor = new TableInfo("RankColor", _columnsRankColor, _foreignKeysRankColor, _indicesRankColor);
                TableInfo _existingRankColor = TableInfo.read(db, "RankColor");
                if (!_infoRankColor.equals(_existingRankColor)) {
                    return new RoomOpenHelper.ValidationResult(false, "RankColor(jp.co.ixvano.areainfo.data.entity.ranking.RankColorEntity).\n Expected:\n" + _infoRankColor + "\n Found:\n" + _existingRankColor);
                }
                // RankHistory: eight columns with throughputId not-null, and two unique indexes.
                HashMap<String, TableInfo.Column> _columnsRankHistory = new HashMap(8);
                _columnsRankHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRankHistory.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
                _columnsRankHistory.put("throughputId", new TableInfo.Column("throughputId", "TEXT", true, 0, null, 1));
                _columnsRankHistory.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0, null, 1));
                _columnsRankHistory.put("carrier", new TableInfo.Column("carrier", "INTEGER", true, 0, null, 1));
                _columnsRankHistory.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 0, null, 1));
                _columnsRankHistory.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
                _columnsRankHistory.put("marker", new TableInfo.Column("marker", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRankHistory = new HashSet(0);
                HashSet<TableInfo.Index> _indicesRankHistory = new HashSet(2);
                _indicesRankHistory.add(new TableInfo.Index("index_RankHistory_throughputId", true, Arrays.asList("throughputId")));
                _indicesRankHistory.add(new TableInfo.Index("index_RankHistory_locationId_rank", true, Arrays.asList("locationId", "rank")));
                TableInfo _infoRankHistory = new TableInfo("RankHistory", _columnsRankHistory, _foreignKeysRankHistory, _indicesRankHistory);
                TableInfo _existingRankHistory = TableInfo.read(db, "RankHistory");
                if (!_infoRankHistory.equals(_existingRankHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "RankHistory(jp.co.ixvano.areainfo.data.entity.ranking.RankHistoryEntity).\n Expected:\n" + _infoRankHistory + "\n Found:\n" + _existingRankHistory);
                }
                // Reached only when all four tables match; a valid result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "33c8c84f0330519c0397b5260b73287e", "9cbd91cdc366e62af032ac6c969e58d2")).build());
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows of all four tables through performClear; false is passed because no
        // table declares foreign keys.
        super.performClear(false, "RankInfo", "RankLocation", "RankColor", "RankHistory");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports; RankGeoDao
        // is paired with RankLocationDaoImpl, the class that getRankHistoryDao builds.
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(RankInfoDao.class, RankInfoDaoImpl.getRequiredConverters());
        map.put(RankGeoDao.class, RankLocationDaoImpl.getRequiredConverters());
        map.put(RankColorDao.class, RankColorDaoImpl.getRequiredConverters());
        map.put(RankHistoryDao.class, RankHistoryDaoImpl.getRequiredConverters());
        return map;
    }
}
