/*
 * Defines the SQLite schema behind ModuleDatabase and hands out its four DAO objects, each created
 * lazily on first request and then reused. createOpenHelper wires a RoomOpenHelper delegate:
 * createAllTables builds seven tables and the ThroughputMapping view, onValidateSchema checks an
 * existing file against that same schema, and onOpen turns on foreign keys and starts invalidation
 * tracking. Three throughput tables are chained by throughputId with cascading deletes,
 * TelveVoResult and TelveVoDetail are linked by telveVoId, and MiraRaResult and Rat stand alone.
 * The table list is repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a schema change has to keep all of them and the
 * stored hash in step.
 */
package jp.co.ixvano.areainfomodule.data.repo.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.RatDaoImpl;
import app.data.TestResultRepository;
import app.data.ThroughputDao;
import app.dao.ThroughputDaoImpl;
import app.data.ThroughputRepository;
import app.data.TelveVoDaoImpl2;
import app.data.TelveVoRecordDao;
import app.data.MiraRaDaoImpl;

/**
 * The four DAO getters share one pattern: a volatile field read first, then a synchronized
 * re-check on this. The lock object is the database instance itself, so the getters also serialize
 * against each other while creating.
 */
public final class ModuleDatabase_Impl extends ModuleDatabase {
  /**
   * Set once by getModuleDao to a ThroughputDaoImpl and returned unchanged afterwards. volatile
   * makes a fully built instance visible to threads that read it without taking the lock.
   */
  private volatile ThroughputRepository _throughputDao;

  /**
   * Set once by getSettingDao to a TelveVoDaoImpl2. It is volatile for the same unlocked fast-path
   * read.
   */
  private volatile TestResultRepository _telveVoDao;

  /**
   * Set once by getAreaDao to a MiraRaDaoImpl. It is volatile for the same unlocked fast-path
   * read.
   */
  private volatile TelveVoRecordDao _miraRaDao;

  /**
   * Set once by getLogDao to a RatDaoImpl. It is volatile for the same unlocked fast-path read.
   */
  private volatile ThroughputDao _ratDao;

  /**
   * Returns the RatDaoImpl bound to this database and creates it on the first call. Later calls,
   * from any thread, get the same instance.
   */
  @Override
  public ThroughputDao getLogDao() {
    // This is the fast path once the field is set, and it takes no lock. It is correct only
    // because the field is volatile.
    if (_ratDao != null) {
      return _ratDao;
    } else {
      // Two threads can both see null above. The lock lets only one of them construct the DAO.
      synchronized(this) {
        // The field is re-checked under the lock because another thread may have assigned it
        // between the unlocked read and entering this block. Without the re-check, two instances
        // could be created and the first one overwritten.
        if(_ratDao == null) {
          _ratDao = new RatDaoImpl(this);
        }
        return _ratDao;
      }
    }
  }

  /**
   * Returns the single ThroughputDaoImpl for this database, created lazily with the same
   * double-checked locking as getLogDao.
   */
  @Override
  public ThroughputRepository getModuleDao() {
    if (_throughputDao != null) {
      return _throughputDao;
    } else {
      synchronized(this) {
        if(_throughputDao == null) {
          _throughputDao = new ThroughputDaoImpl(this);
        }
        return _throughputDao;
      }
    }
  }

  /**
   * Returns the single TelveVoDaoImpl2 for this database, created lazily with the same
   * double-checked locking as getLogDao.
   */
  @Override
  public TestResultRepository getSettingDao() {
    if (_telveVoDao != null) {
      return _telveVoDao;
    } else {
      synchronized(this) {
        if(_telveVoDao == null) {
          _telveVoDao = new TelveVoDaoImpl2(this);
        }
        return _telveVoDao;
      }
    }
  }

  /**
   * Returns the single MiraRaDaoImpl for this database, created lazily with the same
   * double-checked locking as getLogDao.
   */
  @Override
  public TelveVoRecordDao getAreaDao() {
    if (_miraRaDao != null) {
      return _miraRaDao;
    } else {
      synchronized(this) {
        if(_miraRaDao == null) {
          _miraRaDao = new MiraRaDaoImpl(this);
        }
        return _miraRaDao;
      }
    }
  }

  /**
   * Builds the tracker that tells observers when tables change. It lists every table and maps the
   * view to the table it reads, so a query on the view is re-run when ThroughputDetail is written.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Capacity 0: no table here stands in for another, so the shadow map stays empty.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(1);
    HashSet<String> _tables = new HashSet<String>(1);
    _tables.add("ThroughputDetail");
    // The key is lowercase because the tracker compares names in lowercase. A change to
    // ThroughputDetail therefore also counts as a change to ThroughputMapping.
    viewTables.put("throughputmapping", _tables);
    // Only real tables are passed here; the view is covered by the viewTables entry. A new table
    // left out of this list would never trigger observers.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "ThroughputRelation","ThroughputResult","ThroughputDetail","TelveVoDetail","TelveVoResult","MiraRaResult","Rat");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 is passed to the delegate. The first string after it must equal the value inserted
    // into room_master_table in createAllTables, because RoomOpenHelper compares the stored value
    // with it when opening an existing file.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ThroughputRelation is the root of the throughput chain. ThroughputResult references it,
        // and ThroughputDetail references ThroughputResult, all through throughputId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThroughputRelation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `throughputId` TEXT NOT NULL, `state` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        // SQLite requires the parent columns of a foreign key to be unique. This index makes
        // throughputId a valid parent key for ThroughputResult and allows one relation row per
        // throughputId.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ThroughputRelation_throughputId` ON `ThroughputRelation` (`throughputId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThroughputResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `throughputId` TEXT NOT NULL, `startMeasureDate` INTEGER NOT NULL, `endMeasureDate` INTEGER NOT NULL, `operatorName` TEXT NOT NULL, `simOperatorName` TEXT NOT NULL, `accessPointName` TEXT NOT NULL, `thresholdType` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `downloadWarmUpMode` INTEGER NOT NULL, `downloadWarmUpThresholdTraffic` INTEGER, `downloadWarmUpThresholdTime` INTEGER, `downloadSessionCount` INTEGER, `uploadWarmUpMode` INTEGER NOT NULL, `uploadWarmUpThresholdTraffic` INTEGER, `uploadWarmUpThresholdTime` INTEGER, `uploadSessionCount` INTEGER, `downloadResult` INTEGER NOT NULL, `downloadThresholdTraffic` INTEGER, `downloadThresholdTime` INTEGER, `downloadMeasureTraffic` INTEGER, `downloadMeasureTime` INTEGER, `downloadDataNum` INTEGER, `downloadMax` INTEGER, `downloadMin` INTEGER, `downloadAvg` INTEGER, `downloadMed` INTEGER, `uploadResult` INTEGER NOT NULL, `uploadThresholdTraffic` INTEGER, `uploadThresholdTime` INTEGER, `uploadMeasureTraffic` INTEGER, `uploadMeasureTime` INTEGER, `uploadDataNum` INTEGER, `uploadMax` INTEGER, `uploadMin` INTEGER, `uploadAvg` INTEGER, `uploadMed` INTEGER, `locationProvider` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `altitude` REAL, `locationAccuracy` REAL, `locationSpeed` REAL, `locationBearing` REAL, `ratOccupancy` REAL NOT NULL, `moduleVersion` INTEGER NOT NULL, `appPackageName` TEXT NOT NULL, `apkVersion` INTEGER NOT NULL, `osVersion` TEXT NOT NULL, `modelName` TEXT NOT NULL, `imei` TEXT, `shareState` INTEGER NOT NULL, FOREIGN KEY(`throughputId`) REFERENCES `ThroughputRelation`(`throughputId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index gives one result per throughputId and makes the column a valid parent
        // key for ThroughputDetail's foreign key.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ThroughputResult_throughputId` ON `ThroughputResult` (`throughputId`)");
        // ThroughputDetail holds many samples per throughputId, since its throughputId index is
        // not unique. Each row pairs a cumulative trafficByte with an elapsedRealtime, and the
        // ThroughputMapping view takes differences between consecutive rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThroughputDetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `throughputId` TEXT NOT NULL, `elapsedRealtime` INTEGER NOT NULL, `transferType` INTEGER NOT NULL, `trafficByte` INTEGER NOT NULL, `sectionType` INTEGER NOT NULL, `networkType` INTEGER NOT NULL, FOREIGN KEY(`throughputId`) REFERENCES `ThroughputResult`(`throughputId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This index serves lookups by throughputId and transferType.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ThroughputDetail_throughputId_transferType` ON `ThroughputDetail` (`throughputId`, `transferType`)");
        // This index covers the three columns the ThroughputMapping self-join matches on, besides
        // id.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ThroughputDetail_throughputId_transferType_sectionType` ON `ThroughputDetail` (`throughputId`, `transferType`, `sectionType`)");
        // TelveVoDetail is created before the TelveVoResult table it references. SQLite checks
        // foreign keys when rows are written, not at CREATE TABLE, so this order is accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TelveVoDetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `telveVoId` TEXT NOT NULL, `rowId` INTEGER NOT NULL, `rtt` REAL NOT NULL, FOREIGN KEY(`telveVoId`) REFERENCES `TelveVoResult`(`telveVoId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Only one TelveVoDetail row may exist per (telveVoId, rowId) pair.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TelveVoDetail_telveVoId_rowId` ON `TelveVoDetail` (`telveVoId`, `rowId`)");
        // TelveVoResult has no foreign key of its own. It is only the parent that TelveVoDetail
        // rows cascade from.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TelveVoResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `telveVoId` TEXT NOT NULL, `measureDate` INTEGER NOT NULL, `operatorName` TEXT NOT NULL, `simOperatorName` TEXT NOT NULL, `accessPointName` TEXT NOT NULL, `executeResult` INTEGER NOT NULL, `foregroundApp` TEXT, `sendPacketCount` INTEGER NOT NULL, `receivePacketCount` INTEGER NOT NULL, `sendPacketDataSize` INTEGER, `rttAvg` REAL, `locationProvider` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `altitude` REAL, `locationAccuracy` REAL, `locationSpeed` REAL, `locationBearing` REAL, `moduleVersion` INTEGER NOT NULL, `appPackageName` TEXT NOT NULL, `apkVersion` INTEGER NOT NULL, `osVersion` TEXT NOT NULL, `modelName` TEXT NOT NULL, `imei` TEXT)");
        // This is the parent key for TelveVoDetail's foreign key, so it must stay unique. It also
        // gives each telveVoId exactly one result row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TelveVoResult_telveVoId` ON `TelveVoResult` (`telveVoId`)");
        // MiraRaResult has no foreign keys, so its rows are removed only by explicit deletes or
        // clearing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MiraRaResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `rowId` INTEGER NOT NULL, `startMeasureDate` INTEGER NOT NULL, `endMeasureDate` INTEGER NOT NULL, `settingFrom` INTEGER NOT NULL, `requireAuth` INTEGER NOT NULL, `executeResult` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `userAgent` INTEGER NOT NULL, `url` TEXT NOT NULL, `loadTime` INTEGER NOT NULL)");
        // Only one MiraRaResult row may exist per (uuid, rowId) pair, and a duplicate pair
        // violates the constraint.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MiraRaResult_uuid_rowId` ON `MiraRaResult` (`uuid`, `rowId`)");
        // This non-unique index lets SQLite filter or order MiraRaResult by startMeasureDate
        // without scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MiraRaResult_startMeasureDate` ON `MiraRaResult` (`startMeasureDate`)");
        // Rat has no foreign keys. Its many nullable columns can hold NULL when a value was not
        // recorded for a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Rat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `rowId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `requiredFrom` INTEGER NOT NULL, `timing` INTEGER NOT NULL, `cellNumber` INTEGER NOT NULL, `networkType` INTEGER NOT NULL, `networkTypeDetail` INTEGER NOT NULL, `ssid` TEXT, `gsmLac` INTEGER, `cdmaNetworkId` INTEGER, `cdmaSystemId` INTEGER, `cid` INTEGER, `psc` INTEGER, `tac` INTEGER, `arfcn` INTEGER, `rsrp` INTEGER, `rsrq` INTEGER, `sinr` INTEGER, `rssi` INTEGER, `rssnr` INTEGER, `cqi` INTEGER, `tadv` INTEGER, `bands` TEXT, `bandWidth` INTEGER, `rsrpCsi` INTEGER, `rsrqCsi` INTEGER, `sinrCsi` INTEGER)");
        // Only one Rat row may exist per (uuid, timing, rowId) triple, so the same rowId can
        // appear once under each timing value of a uuid.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Rat_uuid_timing_rowId` ON `Rat` (`uuid`, `timing`, `rowId`)");
        // This non-unique index lets SQLite filter or order Rat rows by date without a full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Rat_date` ON `Rat` (`date`)");
        // The view pairs each ThroughputDetail row with the row whose id is exactly one higher in
        // the same throughputId, transferType and sectionType, and reports the difference.
        // Example: trafficByte 1000→3500 and elapsedRealtime 2000→2500 give trafficByte 2500,
        // timeMillis 500 and bps 2500/0.5*8 = 40000. If both times are equal, SQLite's division by
        // 0.0 yields NULL, so bps is NULL. The last row of a group, or a row whose next id belongs
        // to another group, produces no row.
        _db.execSQL("CREATE VIEW `ThroughputMapping` AS SELECT\n                t1.id AS id,\n                t1.throughputId AS throughputId,\n                t1.transferType AS transferType,\n                t1.sectionType AS sectionType,\n                t1.networkType AS networkType,\n                (t2.trafficByte - t1.trafficByte) AS trafficByte,\n                (t2.elapsedRealtime - t1.elapsedRealtime) AS timeMillis,\n                CAST((t2.trafficByte - t1.trafficByte) / ((t2.elapsedRealtime - t1.elapsedRealtime) / 1000.0) * 8 AS Integer) AS bps\n            FROM ThroughputDetail AS t1 INNER JOIN ThroughputDetail AS t2\n            ON  t1.throughputId = t2.throughputId\n            AND t1.id + 1 = t2.id\n            AND t1.transferType = t2.transferType\n            AND t1.sectionType = t2.sectionType\n            ORDER BY id ASC");
        // Room keeps the schema hash in this table. It is created with IF NOT EXISTS so a second
        // run does not fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so rewriting the hash
        // overwrites the old value instead of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4fef4bf4888bf7417d91491215a473d6')");
      }

      // RoomOpenHelper calls this on a destructive migration, before createAllTables rebuilds
      // everything. The table list must match createAllTables or stale tables survive.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ThroughputRelation`");
        _db.execSQL("DROP TABLE IF EXISTS `ThroughputResult`");
        _db.execSQL("DROP TABLE IF EXISTS `ThroughputDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `TelveVoDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `TelveVoResult`");
        _db.execSQL("DROP TABLE IF EXISTS `MiraRaResult`");
        _db.execSQL("DROP TABLE IF EXISTS `Rat`");
        // The view is dropped separately with DROP VIEW, because DROP TABLE does not remove views.
        _db.execSQL("DROP VIEW IF EXISTS `ThroughputMapping`");
        // mCallbacks is null when no callbacks were registered with the builder. Each callback
        // then learns that existing data was discarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // By the time this runs, the tables already exist. This method only forwards the
      // first-creation event to the registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration and after the schema has been
      // validated.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialised and before callbacks run, so
        // code they trigger can already reach the open database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // This sets up the tracker's change tracking on this connection. It has to run before
        // callbacks or queries rely on change notifications.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any FTS content-sync triggers before migrations alter tables. None of the tables
      // created here are FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after migration; validation follows in onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected description of each table in turn, reads the actual one with
      // TableInfo.read and returns failure at the first mismatch, with both descriptions in the
      // message. Success is returned only after all seven tables and the view match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsThroughputRelation = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, type affinity, NOT NULL flag, position in the primary key
        // (1 for id, 0 for the others), default value (none) and where the definition came from.
        _columnsThroughputRelation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputRelation.put("throughputId", new TableInfo.Column("throughputId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputRelation.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputRelation.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set means the table on disk must also have no foreign keys, or the comparison
        // fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysThroughputRelation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThroughputRelation = new HashSet<TableInfo.Index>(1);
        _indicesThroughputRelation.add(new TableInfo.Index("index_ThroughputRelation_throughputId", true, Arrays.asList("throughputId")));
        final TableInfo _infoThroughputRelation = new TableInfo("ThroughputRelation", _columnsThroughputRelation, _foreignKeysThroughputRelation, _indicesThroughputRelation);
        final TableInfo _existingThroughputRelation = TableInfo.read(_db, "ThroughputRelation");
        // TableInfo equality compares name, columns, foreign keys and indices, so an extra index,
        // a changed nullability or a missing column in the file all fail here.
        if (! _infoThroughputRelation.equals(_existingThroughputRelation)) {
          // The message names the table and its entity class and prints the expected and found
          // descriptions, so a mismatch can be diagnosed from the log.
          return new RoomOpenHelper.ValidationResult(false, "ThroughputRelation(jp.co.ixvano.areainfomodule.data.entity.ThroughputRelationEntity).\n"
                  + " Expected:\n" + _infoThroughputRelation + "\n"
                  + " Found:\n" + _existingThroughputRelation);
        }
        // Capacity 52 matches the number of columns in the ThroughputResult CREATE statement. The
        // map must list every one of them, or validation fails against a correctly created table.
        final HashMap<String, TableInfo.Column> _columnsThroughputResult = new HashMap<String, TableInfo.Column>(52);
        _columnsThroughputResult.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("throughputId", new TableInfo.Column("throughputId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("startMeasureDate", new TableInfo.Column("startMeasureDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("endMeasureDate", new TableInfo.Column("endMeasureDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("operatorName", new TableInfo.Column("operatorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("simOperatorName", new TableInfo.Column("simOperatorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("accessPointName", new TableInfo.Column("accessPointName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("thresholdType", new TableInfo.Column("thresholdType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadWarmUpMode", new TableInfo.Column("downloadWarmUpMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadWarmUpThresholdTraffic", new TableInfo.Column("downloadWarmUpThresholdTraffic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadWarmUpThresholdTime", new TableInfo.Column("downloadWarmUpThresholdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadSessionCount", new TableInfo.Column("downloadSessionCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadWarmUpMode", new TableInfo.Column("uploadWarmUpMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadWarmUpThresholdTraffic", new TableInfo.Column("uploadWarmUpThresholdTraffic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadWarmUpThresholdTime", new TableInfo.Column("uploadWarmUpThresholdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadSessionCount", new TableInfo.Column("uploadSessionCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadResult", new TableInfo.Column("downloadResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadThresholdTraffic", new TableInfo.Column("downloadThresholdTraffic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadThresholdTime", new TableInfo.Column("downloadThresholdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadMeasureTraffic", new TableInfo.Column("downloadMeasureTraffic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadMeasureTime", new TableInfo.Column("downloadMeasureTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadDataNum", new TableInfo.Column("downloadDataNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadMax", new TableInfo.Column("downloadMax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadMin", new TableInfo.Column("downloadMin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadAvg", new TableInfo.Column("downloadAvg", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("downloadMed", new TableInfo.Column("downloadMed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadResult", new TableInfo.Column("uploadResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadThresholdTraffic", new TableInfo.Column("uploadThresholdTraffic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadThresholdTime", new TableInfo.Column("uploadThresholdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadMeasureTraffic", new TableInfo.Column("uploadMeasureTraffic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadMeasureTime", new TableInfo.Column("uploadMeasureTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadDataNum", new TableInfo.Column("uploadDataNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadMax", new TableInfo.Column("uploadMax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadMin", new TableInfo.Column("uploadMin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadAvg", new TableInfo.Column("uploadAvg", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("uploadMed", new TableInfo.Column("uploadMed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("locationProvider", new TableInfo.Column("locationProvider", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("altitude", new TableInfo.Column("altitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("locationAccuracy", new TableInfo.Column("locationAccuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("locationSpeed", new TableInfo.Column("locationSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("locationBearing", new TableInfo.Column("locationBearing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("ratOccupancy", new TableInfo.Column("ratOccupancy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("moduleVersion", new TableInfo.Column("moduleVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("appPackageName", new TableInfo.Column("appPackageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("apkVersion", new TableInfo.Column("apkVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("modelName", new TableInfo.Column("modelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputResult.put("shareState", new TableInfo.Column("shareState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThroughputResult = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns. They must agree with the clause in the CREATE statement.
        _foreignKeysThroughputResult.add(new TableInfo.ForeignKey("ThroughputRelation", "CASCADE", "NO ACTION", Arrays.asList("throughputId"), Arrays.asList("throughputId")));
        final HashSet<TableInfo.Index> _indicesThroughputResult = new HashSet<TableInfo.Index>(1);
        _indicesThroughputResult.add(new TableInfo.Index("index_ThroughputResult_throughputId", true, Arrays.asList("throughputId")));
        final TableInfo _infoThroughputResult = new TableInfo("ThroughputResult", _columnsThroughputResult, _foreignKeysThroughputResult, _indicesThroughputResult);
        final TableInfo _existingThroughputResult = TableInfo.read(_db, "ThroughputResult");
        if (! _infoThroughputResult.equals(_existingThroughputResult)) {
          return new RoomOpenHelper.ValidationResult(false, "ThroughputResult(jp.co.ixvano.areainfomodule.data.entity.ThroughputResultEntity).\n"
                  + " Expected:\n" + _infoThroughputResult + "\n"
                  + " Found:\n" + _existingThroughputResult);
        }
        final HashMap<String, TableInfo.Column> _columnsThroughputDetail = new HashMap<String, TableInfo.Column>(7);
        _columnsThroughputDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputDetail.put("throughputId", new TableInfo.Column("throughputId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputDetail.put("elapsedRealtime", new TableInfo.Column("elapsedRealtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputDetail.put("transferType", new TableInfo.Column("transferType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputDetail.put("trafficByte", new TableInfo.Column("trafficByte", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputDetail.put("sectionType", new TableInfo.Column("sectionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThroughputDetail.put("networkType", new TableInfo.Column("networkType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThroughputDetail = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysThroughputDetail.add(new TableInfo.ForeignKey("ThroughputResult", "CASCADE", "NO ACTION", Arrays.asList("throughputId"), Arrays.asList("throughputId")));
        final HashSet<TableInfo.Index> _indicesThroughputDetail = new HashSet<TableInfo.Index>(2);
        // false marks these two ThroughputDetail indices as non-unique, matching their plain
        // CREATE INDEX.
        _indicesThroughputDetail.add(new TableInfo.Index("index_ThroughputDetail_throughputId_transferType", false, Arrays.asList("throughputId","transferType")));
        _indicesThroughputDetail.add(new TableInfo.Index("index_ThroughputDetail_throughputId_transferType_sectionType", false, Arrays.asList("throughputId","transferType","sectionType")));
        final TableInfo _infoThroughputDetail = new TableInfo("ThroughputDetail", _columnsThroughputDetail, _foreignKeysThroughputDetail, _indicesThroughputDetail);
        final TableInfo _existingThroughputDetail = TableInfo.read(_db, "ThroughputDetail");
        if (! _infoThroughputDetail.equals(_existingThroughputDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "ThroughputDetail(jp.co.ixvano.areainfomodule.data.entity.ThroughputDetailEntity).\n"
                  + " Expected:\n" + _infoThroughputDetail + "\n"
                  + " Found:\n" + _existingThroughputDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsTelveVoDetail = new HashMap<String, TableInfo.Column>(4);
        _columnsTelveVoDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoDetail.put("telveVoId", new TableInfo.Column("telveVoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoDetail.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoDetail.put("rtt", new TableInfo.Column("rtt", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelveVoDetail = new HashSet<TableInfo.ForeignKey>(1);
        // This mirrors TelveVoDetail's key on TelveVoResult(telveVoId).
        _foreignKeysTelveVoDetail.add(new TableInfo.ForeignKey("TelveVoResult", "CASCADE", "NO ACTION", Arrays.asList("telveVoId"), Arrays.asList("telveVoId")));
        final HashSet<TableInfo.Index> _indicesTelveVoDetail = new HashSet<TableInfo.Index>(1);
        _indicesTelveVoDetail.add(new TableInfo.Index("index_TelveVoDetail_telveVoId_rowId", true, Arrays.asList("telveVoId","rowId")));
        final TableInfo _infoTelveVoDetail = new TableInfo("TelveVoDetail", _columnsTelveVoDetail, _foreignKeysTelveVoDetail, _indicesTelveVoDetail);
        final TableInfo _existingTelveVoDetail = TableInfo.read(_db, "TelveVoDetail");
        if (! _infoTelveVoDetail.equals(_existingTelveVoDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "TelveVoDetail(jp.co.ixvano.areainfomodule.data.entity.TelveVoDetailEntity).\n"
                  + " Expected:\n" + _infoTelveVoDetail + "\n"
                  + " Found:\n" + _existingTelveVoDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsTelveVoResult = new HashMap<String, TableInfo.Column>(25);
        _columnsTelveVoResult.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("telveVoId", new TableInfo.Column("telveVoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("measureDate", new TableInfo.Column("measureDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("operatorName", new TableInfo.Column("operatorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("simOperatorName", new TableInfo.Column("simOperatorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("accessPointName", new TableInfo.Column("accessPointName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("executeResult", new TableInfo.Column("executeResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("foregroundApp", new TableInfo.Column("foregroundApp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("sendPacketCount", new TableInfo.Column("sendPacketCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("receivePacketCount", new TableInfo.Column("receivePacketCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("sendPacketDataSize", new TableInfo.Column("sendPacketDataSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("rttAvg", new TableInfo.Column("rttAvg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("locationProvider", new TableInfo.Column("locationProvider", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("altitude", new TableInfo.Column("altitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("locationAccuracy", new TableInfo.Column("locationAccuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("locationSpeed", new TableInfo.Column("locationSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("locationBearing", new TableInfo.Column("locationBearing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("moduleVersion", new TableInfo.Column("moduleVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("appPackageName", new TableInfo.Column("appPackageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("apkVersion", new TableInfo.Column("apkVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("modelName", new TableInfo.Column("modelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVoResult.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TelveVoResult is only a parent, so it must have no foreign keys of its own.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelveVoResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelveVoResult = new HashSet<TableInfo.Index>(1);
        _indicesTelveVoResult.add(new TableInfo.Index("index_TelveVoResult_telveVoId", true, Arrays.asList("telveVoId")));
        final TableInfo _infoTelveVoResult = new TableInfo("TelveVoResult", _columnsTelveVoResult, _foreignKeysTelveVoResult, _indicesTelveVoResult);
        final TableInfo _existingTelveVoResult = TableInfo.read(_db, "TelveVoResult");
        if (! _infoTelveVoResult.equals(_existingTelveVoResult)) {
          return new RoomOpenHelper.ValidationResult(false, "TelveVoResult(jp.co.ixvano.areainfomodule.data.entity.TelveVoResultEntity).\n"
                  + " Expected:\n" + _infoTelveVoResult + "\n"
                  + " Found:\n" + _existingTelveVoResult);
        }
        final HashMap<String, TableInfo.Column> _columnsMiraRaResult = new HashMap<String, TableInfo.Column>(12);
        _columnsMiraRaResult.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRaResult.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRaResult.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRaResult.put("startMeasureDate", new TableInfo.Column("startMeasureDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRaResult.put("endMeasureDate", new TableInfo.Column("endMeasureDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRaResult.put("settingFrom", new TableInfo.Column("settingFrom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRaResult.put("requireAuth", new TableInfo.Column("requireAuth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRaResult.put("executeResult", new TableInfo.Column("executeResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRaResult.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRaResult.put("userAgent", new TableInfo.Column("userAgent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRaResult.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRaResult.put("loadTime", new TableInfo.Column("loadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // MiraRaResult must have no foreign keys. Its two indices are checked for name, uniqueness
        // and column order.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiraRaResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMiraRaResult = new HashSet<TableInfo.Index>(2);
        _indicesMiraRaResult.add(new TableInfo.Index("index_MiraRaResult_uuid_rowId", true, Arrays.asList("uuid","rowId")));
        _indicesMiraRaResult.add(new TableInfo.Index("index_MiraRaResult_startMeasureDate", false, Arrays.asList("startMeasureDate")));
        final TableInfo _infoMiraRaResult = new TableInfo("MiraRaResult", _columnsMiraRaResult, _foreignKeysMiraRaResult, _indicesMiraRaResult);
        final TableInfo _existingMiraRaResult = TableInfo.read(_db, "MiraRaResult");
        if (! _infoMiraRaResult.equals(_existingMiraRaResult)) {
          return new RoomOpenHelper.ValidationResult(false, "MiraRaResult(jp.co.ixvano.areainfomodule.data.entity.MiraRaResultEntity).\n"
                  + " Expected:\n" + _infoMiraRaResult + "\n"
                  + " Found:\n" + _existingMiraRaResult);
        }
        final HashMap<String, TableInfo.Column> _columnsRat = new HashMap<String, TableInfo.Column>(29);
        _columnsRat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("requiredFrom", new TableInfo.Column("requiredFrom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("timing", new TableInfo.Column("timing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("cellNumber", new TableInfo.Column("cellNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("networkType", new TableInfo.Column("networkType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("networkTypeDetail", new TableInfo.Column("networkTypeDetail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("gsmLac", new TableInfo.Column("gsmLac", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("cdmaNetworkId", new TableInfo.Column("cdmaNetworkId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("cdmaSystemId", new TableInfo.Column("cdmaSystemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("cid", new TableInfo.Column("cid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("psc", new TableInfo.Column("psc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("tac", new TableInfo.Column("tac", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("arfcn", new TableInfo.Column("arfcn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("rsrp", new TableInfo.Column("rsrp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("rsrq", new TableInfo.Column("rsrq", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("sinr", new TableInfo.Column("sinr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("rssi", new TableInfo.Column("rssi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("rssnr", new TableInfo.Column("rssnr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("cqi", new TableInfo.Column("cqi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("tadv", new TableInfo.Column("tadv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("bands", new TableInfo.Column("bands", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("bandWidth", new TableInfo.Column("bandWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("rsrpCsi", new TableInfo.Column("rsrpCsi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("rsrqCsi", new TableInfo.Column("rsrqCsi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRat.put("sinrCsi", new TableInfo.Column("sinrCsi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Rat must have no foreign keys. Its unique triple index and date index are both required.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRat = new HashSet<TableInfo.Index>(2);
        _indicesRat.add(new TableInfo.Index("index_Rat_uuid_timing_rowId", true, Arrays.asList("uuid","timing","rowId")));
        _indicesRat.add(new TableInfo.Index("index_Rat_date", false, Arrays.asList("date")));
        final TableInfo _infoRat = new TableInfo("Rat", _columnsRat, _foreignKeysRat, _indicesRat);
        final TableInfo _existingRat = TableInfo.read(_db, "Rat");
        if (! _infoRat.equals(_existingRat)) {
          return new RoomOpenHelper.ValidationResult(false, "Rat(jp.co.ixvano.areainfomodule.data.entity.RatEntity).\n"
                  + " Expected:\n" + _infoRat + "\n"
                  + " Found:\n" + _existingRat);
        }
        // A view is compared by its SQL text, not by columns. This string has to match the CREATE
        // VIEW in createAllTables character for character, whitespace included, or every open
        // reports a mismatch.
        final ViewInfo _infoThroughputMapping = new ViewInfo("ThroughputMapping", "CREATE VIEW `ThroughputMapping` AS SELECT\n                t1.id AS id,\n                t1.throughputId AS throughputId,\n                t1.transferType AS transferType,\n                t1.sectionType AS sectionType,\n                t1.networkType AS networkType,\n                (t2.trafficByte - t1.trafficByte) AS trafficByte,\n                (t2.elapsedRealtime - t1.elapsedRealtime) AS timeMillis,\n                CAST((t2.trafficByte - t1.trafficByte) / ((t2.elapsedRealtime - t1.elapsedRealtime) / 1000.0) * 8 AS Integer) AS bps\n            FROM ThroughputDetail AS t1 INNER JOIN ThroughputDetail AS t2\n            ON  t1.throughputId = t2.throughputId\n            AND t1.id + 1 = t2.id\n            AND t1.transferType = t2.transferType\n            AND t1.sectionType = t2.sectionType\n            ORDER BY id ASC");
        final ViewInfo _existingThroughputMapping = ViewInfo.read(_db, "ThroughputMapping");
        if (! _infoThroughputMapping.equals(_existingThroughputMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "ThroughputMapping(jp.co.ixvano.areainfomodule.data.entity.ThroughputMappingEntity).\n"
                  + " Expected:\n" + _infoThroughputMapping + "\n"
                  + " Found:\n" + _existingThroughputMapping);
        }
        // Every table and the view matched, so opening continues to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4fef4bf4888bf7417d91491215a473d6", "9fa615edd86b2f98dde21e4ec9b9212e");
    // Combines the database name from the builder configuration with the RoomOpenHelper above as
    // the callback. The helper's create, upgrade and open events therefore reach the delegate
    // methods.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build();
    // The factory comes from the configuration, so the underlying SQLite implementation is chosen
    // by whoever built the database, not by this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Deletes all rows from the seven tables but leaves the schema and the view in place.
   */
  @Override
  public void clearAllTables() {
    // true tells performClear that these tables have foreign keys. This lets parent and child rows
    // be deleted in the listed order without tripping key checks.
    super.performClear(true, "ThroughputRelation", "ThroughputResult", "ThroughputDetail", "TelveVoDetail", "TelveVoResult", "MiraRaResult", "Rat");
  }

  /**
   * Maps each DAO interface to the class list that the static method of its implementation
   * returns. The base class checks this map against the converters supplied at build time.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ThroughputRepository.class, ThroughputDaoImpl.getRequiredConverters());
    // TestResultRepository is mapped to TelveVoDaoImpl2.emptyClassList().
    _typeConvertersMap.put(TestResultRepository.class, TelveVoDaoImpl2.emptyClassList());
    _typeConvertersMap.put(TelveVoRecordDao.class, MiraRaDaoImpl.getRequiredAutoMigrations());
    _typeConvertersMap.put(ThroughputDao.class, RatDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
