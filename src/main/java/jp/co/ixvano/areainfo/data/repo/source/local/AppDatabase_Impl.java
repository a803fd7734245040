/*
 * Implements the Room database for seven tables and one view. It creates the schema in a new file,
 * checks an existing file's tables, indexes, foreign keys and view text against the expected
 * schema, and turns on foreign key enforcement each time a connection opens. createOpenHelper
 * wraps a RoomOpenHelper delegate in the SupportSQLiteOpenHelper made by the configured factory,
 * and Room drives the delegate's callbacks from there. onOpen stores the open connection in
 * mDatabase and starts the invalidation tracker, whose table list comes from
 * createInvalidationTracker. Three DAO getters each build their implementation once, under this
 * object's lock, and cache it in a volatile field.
 */
package jp.co.ixvano.areainfo.data.repo.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.dao.HistoryDao;
import app.dao.LogEntryDao;
import app.dao.LogHistoryDao;
import app.dao.RatDaoImpl;
import app.dao.ThroughputDaoImpl;
import app.dao.TelveVoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;

/**
 * The schema is spelled out in five places that must agree: createInvalidationTracker,
 * createAllTables, dropAllTables, clearAllTables and onValidateSchema. Adding, renaming or
 * removing a table means editing each of them.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached result of getLocationDao, null until its first call. volatile makes a value written
   * inside the synchronized block visible to threads that read it on the unlocked fast path.
   */
  private volatile HistoryDao throughputResultDao;

  /**
   * Cached result of getHistoryDao, filled once by the same double-checked pattern.
   */
  private volatile LogHistoryDao throughputDetailDao;

  /**
   * Cached result of getEntryDao; it holds the RatDaoImpl built on the first call.
   */
  private volatile LogEntryDao throughputRelationDao;

  /**
   * Returns one shared RatDaoImpl for this database, typed as LogEntryDao. Every call after the
   * first is served by the unlocked read, and only the first callers enter the lock.
   */
  @Override
  public LogEntryDao getEntryDao() {
    // Fast path: once the field is set, no lock is taken.
    if (throughputRelationDao != null) {
      return throughputRelationDao;
    } else {
      // Two threads may both see null on the first check. The lock lets only one of them
      // construct, and the second check inside it stops the other from building a second instance.
      synchronized(this) {
        if(throughputRelationDao == null) {
          throughputRelationDao = new RatDaoImpl(this);
        }
        // Returning inside the lock reads the field after the write, so the caller gets the stored
        // instance even when another thread stored it first.
        return throughputRelationDao;
      }
    }
  }

  /**
   * Returns the cached ThroughputDaoImpl, typed as HistoryDao, building it on first use with the
   * same double-checked locking as getEntryDao.
   */
  @Override
  public HistoryDao getLocationDao() {
    if (throughputResultDao != null) {
      return throughputResultDao;
    } else {
      // All three getters lock on this same object. A first-time construction in one getter can
      // therefore briefly block first-time construction in the others; after that, none of them
      // takes the lock.
      synchronized(this) {
        if(throughputResultDao == null) {
          throughputResultDao = new ThroughputDaoImpl(this);
        }
        return throughputResultDao;
      }
    }
  }

  @Override
  public LogHistoryDao getHistoryDao() {
    // Same pattern as above; this getter hands out an TelveVoDaoImpl.
    if (throughputDetailDao != null) {
      return throughputDetailDao;
    } else {
      synchronized(this) {
        // Second null check under the lock; without it, a thread that waited on the lock would
        // overwrite the instance another thread had just stored.
        if(throughputDetailDao == null) {
          throughputDetailDao = new TelveVoDaoImpl(this);
        }
        return throughputDetailDao;
      }
    }
  }

  /**
   * Builds the tracker Room uses to tell observers which tables changed after a write.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty map: no table is tracked under the name of another table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Maps each view to the tables it reads. The single entry, keyed by the lowercased view name,
    // ties ThroughputMapping to ThroughputDetail, so an observer of the view is notified when
    // ThroughputDetail rows change.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    HashSet<String> _throughputMappingTables = new HashSet<String>(1);
    _throughputMappingTables.add("ThroughputDetail");
    _viewTables.put("throughputmapping", _throughputMappingTables);

    // Lists all seven tables that createAllTables makes; a table left out here would never notify
    // observers of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ThroughputRelation",
        "ThroughputResult", "ThroughputDetail", "TelveVoDetail", "TelveVoResult",
        "MiraRaResult", "Rat");
  }

  /**
   * Returns the helper that opens the database file; on each open, the RoomOpenHelper callback
   * decides whether to create, migrate or validate the schema.
   */
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. The first hash passed after the delegate is the same
    // string createAllTables writes into room_master_table, and on open RoomOpenHelper compares
    // the stored value with it to detect a file whose schema differs.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Root of the throughput chain: ThroughputResult references this table and
        // ThroughputDetail references ThroughputResult, both through the text column throughputId
        // rather than through id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThroughputRelation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `throughputId` TEXT NOT NULL, `state` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        // SQLite requires the columns a foreign key points at to be a primary key or to carry a
        // unique index, so this index is what lets ThroughputResult reference throughputId. It
        // also admits only one ThroughputRelation row per throughputId.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ThroughputRelation_throughputId` ON `ThroughputRelation` (`throughputId`)");
        // Deleting a ThroughputRelation row deletes its ThroughputResult row, which in turn
        // deletes that row's ThroughputDetail rows, but only on connections where onOpen has
        // enabled foreign keys. Under the same setting, inserting a result whose throughputId has
        // no relation row fails. Columns declared without NOT NULL here must stay nullable in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThroughputResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `throughputId` TEXT NOT NULL, `startMeasureDate` INTEGER NOT NULL, `endMeasureDate` INTEGER NOT NULL, `operatorName` TEXT NOT NULL, `simOperatorName` TEXT NOT NULL, `accessPointName` TEXT NOT NULL, `thresholdType` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `downloadWarmUpMode` INTEGER NOT NULL, `downloadWarmUpThresholdTraffic` INTEGER, `downloadWarmUpThresholdTime` INTEGER, `downloadSessionCount` INTEGER, `uploadWarmUpMode` INTEGER NOT NULL, `uploadWarmUpThresholdTraffic` INTEGER, `uploadWarmUpThresholdTime` INTEGER, `uploadSessionCount` INTEGER, `downloadResult` INTEGER NOT NULL, `downloadThresholdTraffic` INTEGER, `downloadThresholdTime` INTEGER, `downloadMeasureTraffic` INTEGER, `downloadMeasureTime` INTEGER, `downloadDataNum` INTEGER, `downloadMax` INTEGER, `downloadMin` INTEGER, `downloadAvg` INTEGER, `downloadMed` INTEGER, `uploadResult` INTEGER NOT NULL, `uploadThresholdTraffic` INTEGER, `uploadThresholdTime` INTEGER, `uploadMeasureTraffic` INTEGER, `uploadMeasureTime` INTEGER, `uploadDataNum` INTEGER, `uploadMax` INTEGER, `uploadMin` INTEGER, `uploadAvg` INTEGER, `uploadMed` INTEGER, `locationProvider` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `altitude` REAL, `locationAccuracy` REAL, `locationSpeed` REAL, `locationBearing` REAL, `ratOccupancy` REAL NOT NULL, `moduleVersion` INTEGER NOT NULL, `appPackageName` TEXT NOT NULL, `apkVersion` INTEGER NOT NULL, `osVersion` TEXT NOT NULL, `modelName` TEXT NOT NULL, `imei` TEXT, `shareState` INTEGER NOT NULL, FOREIGN KEY(`throughputId`) REFERENCES `ThroughputRelation`(`throughputId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique, so each throughputId has at most one result; this also lets it serve as the
        // parent key for ThroughputDetail.throughputId.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ThroughputResult_throughputId` ON `ThroughputResult` (`throughputId`)");
        // Holds many sample rows per throughputId. ThroughputMapping treats trafficByte and
        // elapsedRealtime as running totals and subtracts consecutive rows to get rates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThroughputDetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `throughputId` TEXT NOT NULL, `elapsedRealtime` INTEGER NOT NULL, `transferType` INTEGER NOT NULL, `trafficByte` INTEGER NOT NULL, `sectionType` INTEGER NOT NULL, `networkType` INTEGER NOT NULL, FOREIGN KEY(`throughputId`) REFERENCES `ThroughputResult`(`throughputId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Non-unique, since many samples share a throughputId and transferType.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ThroughputDetail_throughputId_transferType` ON `ThroughputDetail` (`throughputId`, `transferType`)");
        // Covers the three equality columns the ThroughputMapping join matches on besides id. Its
        // first two columns repeat the index above, and onValidateSchema expects both indexes.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ThroughputDetail_throughputId_transferType_sectionType` ON `ThroughputDetail` (`throughputId`, `transferType`, `sectionType`)");
        // TelveVoDetail is created before TelveVoResult, which it references. SQLite resolves the
        // foreign key only when rows are written, so this order is accepted. Detail rows cascade
        // away with their TelveVoResult row, and the unique index below admits each rowId once per
        // telveVoId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TelveVoDetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `telveVoId` TEXT NOT NULL, `rowId` INTEGER NOT NULL, `rtt` REAL NOT NULL, FOREIGN KEY(`telveVoId`) REFERENCES `TelveVoResult`(`telveVoId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TelveVoDetail_telveVoId_rowId` ON `TelveVoDetail` (`telveVoId`, `rowId`)");
        // TelveVoResult has no foreign keys of its own. It is the parent of TelveVoDetail, so
        // deleting one of its rows removes that row's TelveVoDetail rows when foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TelveVoResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `telveVoId` TEXT NOT NULL, `measureDate` INTEGER NOT NULL, `operatorName` TEXT NOT NULL, `simOperatorName` TEXT NOT NULL, `accessPointName` TEXT NOT NULL, `executeResult` INTEGER NOT NULL, `foregroundApp` TEXT, `sendPacketCount` INTEGER NOT NULL, `receivePacketCount` INTEGER NOT NULL, `sendPacketDataSize` INTEGER, `rttAvg` REAL, `locationProvider` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `altitude` REAL, `locationAccuracy` REAL, `locationSpeed` REAL, `locationBearing` REAL, `moduleVersion` INTEGER NOT NULL, `appPackageName` TEXT NOT NULL, `apkVersion` INTEGER NOT NULL, `osVersion` TEXT NOT NULL, `modelName` TEXT NOT NULL, `imei` TEXT)");
        // Unique for the same reason as the throughput index: it is the parent key for
        // TelveVoDetail.telveVoId.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TelveVoResult_telveVoId` ON `TelveVoResult` (`telveVoId`)");
        // Stands alone with no foreign keys. Its unique index on uuid and rowId makes a second row
        // with the same pair, for example rowId 3 inserted twice under one uuid, hit the
        // constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MiraRaResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `rowId` INTEGER NOT NULL, `startMeasureDate` INTEGER NOT NULL, `endMeasureDate` INTEGER NOT NULL, `settingFrom` INTEGER NOT NULL, `requireAuth` INTEGER NOT NULL, `executeResult` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `userAgent` INTEGER NOT NULL, `url` TEXT NOT NULL, `loadTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MiraRaResult_uuid_rowId` ON `MiraRaResult` (`uuid`, `rowId`)");
        // Non-unique index, so rows can be found or ordered by startMeasureDate without a full
        // scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MiraRaResult_startMeasureDate` ON `MiraRaResult` (`startMeasureDate`)");
        // Rat, like MiraRaResult, has no foreign keys, so no throughput or UDP RTT cascade
        // ever removes its rows. The unique index below admits one row per uuid, timing and rowId
        // triple, and inserting a duplicate triple hits that constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Rat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `rowId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `requiredFrom` INTEGER NOT NULL, `timing` INTEGER NOT NULL, `cellNumber` INTEGER NOT NULL, `networkType` INTEGER NOT NULL, `networkTypeDetail` INTEGER NOT NULL, `ssid` TEXT, `gsmLac` INTEGER, `cdmaNetworkId` INTEGER, `cdmaSystemId` INTEGER, `cid` INTEGER, `psc` INTEGER, `tac` INTEGER, `arfcn` INTEGER, `rsrp` INTEGER, `rsrq` INTEGER, `sinr` INTEGER, `rssi` INTEGER, `rssnr` INTEGER, `cqi` INTEGER, `tadv` INTEGER, `bands` TEXT, `bandWidth` INTEGER, `rsrpCsi` INTEGER, `rsrqCsi` INTEGER, `sinrCsi` INTEGER)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Rat_uuid_timing_rowId` ON `Rat` (`uuid`, `timing`, `rowId`)");
        // Non-unique index on date, the same pattern MiraRaResult uses for startMeasureDate.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Rat_date` ON `Rat` (`date`)");
        // Pairs each ThroughputDetail row t1 with the row whose id is exactly one higher and has
        // the same throughputId, transferType and sectionType. Example: t1 at 10000 ms with
        // 1000000 bytes and t2 at 10500 ms with 1250000 bytes give trafficByte 250000, timeMillis
        // 500 and bps 250000 / 0.5 * 8 = 4000000; the 1000.0 forces real division. Rows whose next
        // id belongs to another group get no partner, and the last row of a group never has one.
        // Equal elapsedRealtime values divide by zero, which SQLite turns into a NULL bps.
        _db.execSQL("CREATE VIEW `ThroughputMapping` AS SELECT\n                t1.id AS id,\n                t1.throughputId AS throughputId,\n                t1.transferType AS transferType,\n                t1.sectionType AS sectionType,\n                t1.networkType AS networkType,\n                (t2.trafficByte - t1.trafficByte) AS trafficByte,\n                (t2.elapsedRealtime - t1.elapsedRealtime) AS timeMillis,\n                CAST((t2.trafficByte - t1.trafficByte) / ((t2.elapsedRealtime - t1.elapsedRealtime) / 1000.0) * 8 AS Integer) AS bps\n            FROM ThroughputDetail AS t1 INNER JOIN ThroughputDetail AS t2\n            ON  t1.throughputId = t2.throughputId\n            AND t1.id + 1 = t2.id\n            AND t1.transferType = t2.transferType\n            AND t1.sectionType = t2.sectionType\n            ORDER BY id ASC");
        // Room's bookkeeping table: its single row, with id 42, stores the identity hash compared
        // on later opens. INSERT OR REPLACE keeps it to one row if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4fef4bf4888bf7417d91491215a473d6')");
      }

      // Called for a destructive migration. It removes all seven tables and the view so
      // createAllTables can rebuild them, then notifies registered callbacks; all stored rows are
      // lost.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ThroughputRelation`");
        _db.execSQL("DROP TABLE IF EXISTS `ThroughputResult`");
        _db.execSQL("DROP TABLE IF EXISTS `ThroughputDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `TelveVoDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `TelveVoResult`");
        _db.execSQL("DROP TABLE IF EXISTS `MiraRaResult`");
        _db.execSQL("DROP TABLE IF EXISTS `Rat`");
        // The view must go too, or the CREATE VIEW without IF NOT EXISTS in createAllTables would
        // fail on the rebuild.
        _db.execSQL("DROP VIEW IF EXISTS `ThroughputMapping`");
        // mCallbacks is null when no callback was registered, hence the check; the list size is
        // read once before the loop.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Stores the connection first, so the base class has it before the tracker and the
        // callbacks run.
        AppDatabase_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // User callbacks run last, on a connection that already has foreign keys and tracking set
        // up.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Left empty: no step is needed once migrations and validation have run.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      // Removes any full-text-search sync triggers Room installed, before migrations run; the
      // schema here has no FTS tables.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks an existing file against the expected schema, table by table in creation order,
      // then the view. Each block builds the expected TableInfo, reads the real one with
      // TableInfo.read and compares the two. The first mismatch returns false with both
      // descriptions and skips the remaining checks, and RoomOpenHelper then throws with that
      // message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, not-null flag, position in the primary key (0
        // when not part of it), default value and a createdFrom value; id is column 1 of the
        // primary key. The map capacity equals the column count.
        final HashMap<String, TableInfo.Column> _columnsThroughputRelationEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsThroughputRelationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsThroughputRelationEntity.put("throughputId", new TableInfo.Column("throughputId", "TEXT", true, 0, null, 1));
        _columnsThroughputRelationEntity.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsThroughputRelationEntity.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        // Empty set: ThroughputRelation must have no foreign keys of its own, since equality
        // compares this set too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysThroughputRelationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThroughputRelationEntity = new HashSet<TableInfo.Index>(1);
        _indicesThroughputRelationEntity.add(new TableInfo.Index("index_ThroughputRelation_throughputId", true, Arrays.asList("throughputId")));
        final TableInfo _infoThroughputRelationEntity = new TableInfo("ThroughputRelation", _columnsThroughputRelationEntity, _foreignKeysThroughputRelationEntity, _indicesThroughputRelationEntity);
        final TableInfo _existingThroughputRelationEntity = TableInfo.read(_db, "ThroughputRelation");
        // TableInfo equality compares columns, foreign keys and indices, so an extra index or a
        // changed nullability on disk also fails the check.
        if (! _infoThroughputRelationEntity.equals(_existingThroughputRelationEntity)) {
          // The message names the table and the entity class it maps to, followed by the expected
          // and found descriptions.
          return new RoomOpenHelper.ValidationResult(false, "ThroughputRelation(jp.co.ixvano.areainfomodule.data.entity.ThroughputRelationEntity).\n"
                  + " Expected:\n" + _infoThroughputRelationEntity + "\n"
                  + " Found:\n" + _existingThroughputRelationEntity);
        }
        // 52 columns, matching the CREATE TABLE statement one to one.
        final HashMap<String, TableInfo.Column> _columnsThroughputResultEntity = new HashMap<String, TableInfo.Column>(52);
        _columnsThroughputResultEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsThroughputResultEntity.put("throughputId", new TableInfo.Column("throughputId", "TEXT", true, 0, null, 1));
        _columnsThroughputResultEntity.put("startMeasureDate", new TableInfo.Column("startMeasureDate", "INTEGER", true, 0, null, 1));
        _columnsThroughputResultEntity.put("endMeasureDate", new TableInfo.Column("endMeasureDate", "INTEGER", true, 0, null, 1));
        _columnsThroughputResultEntity.put("operatorName", new TableInfo.Column("operatorName", "TEXT", true, 0, null, 1));
        _columnsThroughputResultEntity.put("simOperatorName", new TableInfo.Column("simOperatorName", "TEXT", true, 0, null, 1));
        _columnsThroughputResultEntity.put("accessPointName", new TableInfo.Column("accessPointName", "TEXT", true, 0, null, 1));
        _columnsThroughputResultEntity.put("thresholdType", new TableInfo.Column("thresholdType", "INTEGER", true, 0, null, 1));
        _columnsThroughputResultEntity.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, 1));
        _columnsThroughputResultEntity.put("downloadWarmUpMode", new TableInfo.Column("downloadWarmUpMode", "INTEGER", true, 0, null, 1));
        // false marks a nullable column, matching a column declared without NOT NULL in
        // createAllTables.
        _columnsThroughputResultEntity.put("downloadWarmUpThresholdTraffic", new TableInfo.Column("downloadWarmUpThresholdTraffic", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("downloadWarmUpThresholdTime", new TableInfo.Column("downloadWarmUpThresholdTime", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("downloadSessionCount", new TableInfo.Column("downloadSessionCount", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadWarmUpMode", new TableInfo.Column("uploadWarmUpMode", "INTEGER", true, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadWarmUpThresholdTraffic", new TableInfo.Column("uploadWarmUpThresholdTraffic", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadWarmUpThresholdTime", new TableInfo.Column("uploadWarmUpThresholdTime", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadSessionCount", new TableInfo.Column("uploadSessionCount", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("downloadResult", new TableInfo.Column("downloadResult", "INTEGER", true, 0, null, 1));
        _columnsThroughputResultEntity.put("downloadThresholdTraffic", new TableInfo.Column("downloadThresholdTraffic", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("downloadThresholdTime", new TableInfo.Column("downloadThresholdTime", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("downloadMeasureTraffic", new TableInfo.Column("downloadMeasureTraffic", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("downloadMeasureTime", new TableInfo.Column("downloadMeasureTime", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("downloadDataNum", new TableInfo.Column("downloadDataNum", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("downloadMax", new TableInfo.Column("downloadMax", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("downloadMin", new TableInfo.Column("downloadMin", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("downloadAvg", new TableInfo.Column("downloadAvg", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("downloadMed", new TableInfo.Column("downloadMed", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadResult", new TableInfo.Column("uploadResult", "INTEGER", true, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadThresholdTraffic", new TableInfo.Column("uploadThresholdTraffic", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadThresholdTime", new TableInfo.Column("uploadThresholdTime", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadMeasureTraffic", new TableInfo.Column("uploadMeasureTraffic", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadMeasureTime", new TableInfo.Column("uploadMeasureTime", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadDataNum", new TableInfo.Column("uploadDataNum", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadMax", new TableInfo.Column("uploadMax", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadMin", new TableInfo.Column("uploadMin", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadAvg", new TableInfo.Column("uploadAvg", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("uploadMed", new TableInfo.Column("uploadMed", "INTEGER", false, 0, null, 1));
        _columnsThroughputResultEntity.put("locationProvider", new TableInfo.Column("locationProvider", "INTEGER", true, 0, null, 1));
        _columnsThroughputResultEntity.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsThroughputResultEntity.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsThroughputResultEntity.put("altitude", new TableInfo.Column("altitude", "REAL", false, 0, null, 1));
        _columnsThroughputResultEntity.put("locationAccuracy", new TableInfo.Column("locationAccuracy", "REAL", false, 0, null, 1));
        _columnsThroughputResultEntity.put("locationSpeed", new TableInfo.Column("locationSpeed", "REAL", false, 0, null, 1));
        _columnsThroughputResultEntity.put("locationBearing", new TableInfo.Column("locationBearing", "REAL", false, 0, null, 1));
        // ratOccupancy is REAL and not null, unlike the nullable REAL location columns above it.
        _columnsThroughputResultEntity.put("ratOccupancy", new TableInfo.Column("ratOccupancy", "REAL", true, 0, null, 1));
        _columnsThroughputResultEntity.put("moduleVersion", new TableInfo.Column("moduleVersion", "INTEGER", true, 0, null, 1));
        _columnsThroughputResultEntity.put("appPackageName", new TableInfo.Column("appPackageName", "TEXT", true, 0, null, 1));
        _columnsThroughputResultEntity.put("apkVersion", new TableInfo.Column("apkVersion", "INTEGER", true, 0, null, 1));
        _columnsThroughputResultEntity.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, 1));
        _columnsThroughputResultEntity.put("modelName", new TableInfo.Column("modelName", "TEXT", true, 0, null, 1));
        _columnsThroughputResultEntity.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, 1));
        _columnsThroughputResultEntity.put("shareState", new TableInfo.Column("shareState", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThroughputResultEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns and the parent columns, mirroring the FOREIGN KEY clause in createAllTables.
        _foreignKeysThroughputResultEntity.add(new TableInfo.ForeignKey("ThroughputRelation", "CASCADE", "NO ACTION", Arrays.asList("throughputId"), Arrays.asList("throughputId")));
        final HashSet<TableInfo.Index> _indicesThroughputResultEntity = new HashSet<TableInfo.Index>(1);
        // true marks the index unique; its name, uniqueness and column list must all match the
        // index on disk.
        _indicesThroughputResultEntity.add(new TableInfo.Index("index_ThroughputResult_throughputId", true, Arrays.asList("throughputId")));
        final TableInfo _infoThroughputResultEntity = new TableInfo("ThroughputResult", _columnsThroughputResultEntity, _foreignKeysThroughputResultEntity, _indicesThroughputResultEntity);
        final TableInfo _existingThroughputResultEntity = TableInfo.read(_db, "ThroughputResult");
        if (! _infoThroughputResultEntity.equals(_existingThroughputResultEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ThroughputResult(jp.co.ixvano.areainfomodule.data.entity.ThroughputResultEntity).\n"
                  + " Expected:\n" + _infoThroughputResultEntity + "\n"
                  + " Found:\n" + _existingThroughputResultEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsThroughputDetailEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsThroughputDetailEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsThroughputDetailEntity.put("throughputId", new TableInfo.Column("throughputId", "TEXT", true, 0, null, 1));
        _columnsThroughputDetailEntity.put("elapsedRealtime", new TableInfo.Column("elapsedRealtime", "INTEGER", true, 0, null, 1));
        _columnsThroughputDetailEntity.put("transferType", new TableInfo.Column("transferType", "INTEGER", true, 0, null, 1));
        _columnsThroughputDetailEntity.put("trafficByte", new TableInfo.Column("trafficByte", "INTEGER", true, 0, null, 1));
        _columnsThroughputDetailEntity.put("sectionType", new TableInfo.Column("sectionType", "INTEGER", true, 0, null, 1));
        _columnsThroughputDetailEntity.put("networkType", new TableInfo.Column("networkType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThroughputDetailEntity = new HashSet<TableInfo.ForeignKey>(1);
        // ThroughputDetail's parent is ThroughputResult, not ThroughputRelation, matching the SQL;
        // a delete in ThroughputRelation reaches it through ThroughputResult.
        _foreignKeysThroughputDetailEntity.add(new TableInfo.ForeignKey("ThroughputResult", "CASCADE", "NO ACTION", Arrays.asList("throughputId"), Arrays.asList("throughputId")));
        final HashSet<TableInfo.Index> _indicesThroughputDetailEntity = new HashSet<TableInfo.Index>(2);
        // Both detail indexes are non-unique, and dropping either from the file would fail this
        // check.
        _indicesThroughputDetailEntity.add(new TableInfo.Index("index_ThroughputDetail_throughputId_transferType", false, Arrays.asList("throughputId","transferType")));
        _indicesThroughputDetailEntity.add(new TableInfo.Index("index_ThroughputDetail_throughputId_transferType_sectionType", false, Arrays.asList("throughputId","transferType","sectionType")));
        final TableInfo _infoThroughputDetailEntity = new TableInfo("ThroughputDetail", _columnsThroughputDetailEntity, _foreignKeysThroughputDetailEntity, _indicesThroughputDetailEntity);
        final TableInfo _existingThroughputDetailEntity = TableInfo.read(_db, "ThroughputDetail");
        if (! _infoThroughputDetailEntity.equals(_existingThroughputDetailEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ThroughputDetail(jp.co.ixvano.areainfomodule.data.entity.ThroughputDetailEntity).\n"
                  + " Expected:\n" + _infoThroughputDetailEntity + "\n"
                  + " Found:\n" + _existingThroughputDetailEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTelveVoDetailEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsTelveVoDetailEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTelveVoDetailEntity.put("telveVoId", new TableInfo.Column("telveVoId", "TEXT", true, 0, null, 1));
        _columnsTelveVoDetailEntity.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 0, null, 1));
        _columnsTelveVoDetailEntity.put("rtt", new TableInfo.Column("rtt", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelveVoDetailEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Points at TelveVoResult even though that table is validated after this one. Each table
        // is read independently, so the order does not matter here.
        _foreignKeysTelveVoDetailEntity.add(new TableInfo.ForeignKey("TelveVoResult", "CASCADE", "NO ACTION", Arrays.asList("telveVoId"), Arrays.asList("telveVoId")));
        final HashSet<TableInfo.Index> _indicesTelveVoDetailEntity = new HashSet<TableInfo.Index>(1);
        _indicesTelveVoDetailEntity.add(new TableInfo.Index("index_TelveVoDetail_telveVoId_rowId", true, Arrays.asList("telveVoId","rowId")));
        final TableInfo _infoTelveVoDetailEntity = new TableInfo("TelveVoDetail", _columnsTelveVoDetailEntity, _foreignKeysTelveVoDetailEntity, _indicesTelveVoDetailEntity);
        final TableInfo _existingTelveVoDetailEntity = TableInfo.read(_db, "TelveVoDetail");
        if (! _infoTelveVoDetailEntity.equals(_existingTelveVoDetailEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TelveVoDetail(jp.co.ixvano.areainfomodule.data.entity.TelveVoDetailEntity).\n"
                  + " Expected:\n" + _infoTelveVoDetailEntity + "\n"
                  + " Found:\n" + _existingTelveVoDetailEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTelveVoResultEntity = new HashMap<String, TableInfo.Column>(25);
        _columnsTelveVoResultEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTelveVoResultEntity.put("telveVoId", new TableInfo.Column("telveVoId", "TEXT", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("measureDate", new TableInfo.Column("measureDate", "INTEGER", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("operatorName", new TableInfo.Column("operatorName", "TEXT", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("simOperatorName", new TableInfo.Column("simOperatorName", "TEXT", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("accessPointName", new TableInfo.Column("accessPointName", "TEXT", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("executeResult", new TableInfo.Column("executeResult", "INTEGER", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("foregroundApp", new TableInfo.Column("foregroundApp", "TEXT", false, 0, null, 1));
        _columnsTelveVoResultEntity.put("sendPacketCount", new TableInfo.Column("sendPacketCount", "INTEGER", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("receivePacketCount", new TableInfo.Column("receivePacketCount", "INTEGER", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("sendPacketDataSize", new TableInfo.Column("sendPacketDataSize", "INTEGER", false, 0, null, 1));
        _columnsTelveVoResultEntity.put("rttAvg", new TableInfo.Column("rttAvg", "REAL", false, 0, null, 1));
        _columnsTelveVoResultEntity.put("locationProvider", new TableInfo.Column("locationProvider", "INTEGER", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsTelveVoResultEntity.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsTelveVoResultEntity.put("altitude", new TableInfo.Column("altitude", "REAL", false, 0, null, 1));
        _columnsTelveVoResultEntity.put("locationAccuracy", new TableInfo.Column("locationAccuracy", "REAL", false, 0, null, 1));
        _columnsTelveVoResultEntity.put("locationSpeed", new TableInfo.Column("locationSpeed", "REAL", false, 0, null, 1));
        _columnsTelveVoResultEntity.put("locationBearing", new TableInfo.Column("locationBearing", "REAL", false, 0, null, 1));
        _columnsTelveVoResultEntity.put("moduleVersion", new TableInfo.Column("moduleVersion", "INTEGER", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("appPackageName", new TableInfo.Column("appPackageName", "TEXT", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("apkVersion", new TableInfo.Column("apkVersion", "INTEGER", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("modelName", new TableInfo.Column("modelName", "TEXT", true, 0, null, 1));
        _columnsTelveVoResultEntity.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, 1));
        // Empty: TelveVoResult has no foreign keys of its own.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelveVoResultEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelveVoResultEntity = new HashSet<TableInfo.Index>(1);
        _indicesTelveVoResultEntity.add(new TableInfo.Index("index_TelveVoResult_telveVoId", true, Arrays.asList("telveVoId")));
        final TableInfo _infoTelveVoResultEntity = new TableInfo("TelveVoResult", _columnsTelveVoResultEntity, _foreignKeysTelveVoResultEntity, _indicesTelveVoResultEntity);
        final TableInfo _existingTelveVoResultEntity = TableInfo.read(_db, "TelveVoResult");
        if (! _infoTelveVoResultEntity.equals(_existingTelveVoResultEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TelveVoResult(jp.co.ixvano.areainfomodule.data.entity.TelveVoResultEntity).\n"
                  + " Expected:\n" + _infoTelveVoResultEntity + "\n"
                  + " Found:\n" + _existingTelveVoResultEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMiraRaResultEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsMiraRaResultEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMiraRaResultEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsMiraRaResultEntity.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 0, null, 1));
        _columnsMiraRaResultEntity.put("startMeasureDate", new TableInfo.Column("startMeasureDate", "INTEGER", true, 0, null, 1));
        _columnsMiraRaResultEntity.put("endMeasureDate", new TableInfo.Column("endMeasureDate", "INTEGER", true, 0, null, 1));
        _columnsMiraRaResultEntity.put("settingFrom", new TableInfo.Column("settingFrom", "INTEGER", true, 0, null, 1));
        _columnsMiraRaResultEntity.put("requireAuth", new TableInfo.Column("requireAuth", "INTEGER", true, 0, null, 1));
        _columnsMiraRaResultEntity.put("executeResult", new TableInfo.Column("executeResult", "INTEGER", true, 0, null, 1));
        _columnsMiraRaResultEntity.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, 1));
        _columnsMiraRaResultEntity.put("userAgent", new TableInfo.Column("userAgent", "INTEGER", true, 0, null, 1));
        _columnsMiraRaResultEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsMiraRaResultEntity.put("loadTime", new TableInfo.Column("loadTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiraRaResultEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMiraRaResultEntity = new HashSet<TableInfo.Index>(2);
        _indicesMiraRaResultEntity.add(new TableInfo.Index("index_MiraRaResult_uuid_rowId", true, Arrays.asList("uuid","rowId")));
        _indicesMiraRaResultEntity.add(new TableInfo.Index("index_MiraRaResult_startMeasureDate", false, Arrays.asList("startMeasureDate")));
        final TableInfo _infoMiraRaResultEntity = new TableInfo("MiraRaResult", _columnsMiraRaResultEntity, _foreignKeysMiraRaResultEntity, _indicesMiraRaResultEntity);
        final TableInfo _existingMiraRaResultEntity = TableInfo.read(_db, "MiraRaResult");
        if (! _infoMiraRaResultEntity.equals(_existingMiraRaResultEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MiraRaResult(jp.co.ixvano.areainfomodule.data.entity.MiraRaResultEntity).\n"
                  + " Expected:\n" + _infoMiraRaResultEntity + "\n"
                  + " Found:\n" + _existingMiraRaResultEntity);
        }
        // 29 columns; the first nine are NOT NULL and every column after networkTypeDetail is
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsRatEntity = new HashMap<String, TableInfo.Column>(29);
        _columnsRatEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRatEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsRatEntity.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 0, null, 1));
        _columnsRatEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsRatEntity.put("requiredFrom", new TableInfo.Column("requiredFrom", "INTEGER", true, 0, null, 1));
        _columnsRatEntity.put("timing", new TableInfo.Column("timing", "INTEGER", true, 0, null, 1));
        _columnsRatEntity.put("cellNumber", new TableInfo.Column("cellNumber", "INTEGER", true, 0, null, 1));
        _columnsRatEntity.put("networkType", new TableInfo.Column("networkType", "INTEGER", true, 0, null, 1));
        _columnsRatEntity.put("networkTypeDetail", new TableInfo.Column("networkTypeDetail", "INTEGER", true, 0, null, 1));
        _columnsRatEntity.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, 1));
        _columnsRatEntity.put("gsmLac", new TableInfo.Column("gsmLac", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("cdmaNetworkId", new TableInfo.Column("cdmaNetworkId", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("cdmaSystemId", new TableInfo.Column("cdmaSystemId", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("cid", new TableInfo.Column("cid", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("psc", new TableInfo.Column("psc", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("tac", new TableInfo.Column("tac", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("arfcn", new TableInfo.Column("arfcn", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("rsrp", new TableInfo.Column("rsrp", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("rsrq", new TableInfo.Column("rsrq", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("sinr", new TableInfo.Column("sinr", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("rssi", new TableInfo.Column("rssi", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("rssnr", new TableInfo.Column("rssnr", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("cqi", new TableInfo.Column("cqi", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("tadv", new TableInfo.Column("tadv", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("bands", new TableInfo.Column("bands", "TEXT", false, 0, null, 1));
        _columnsRatEntity.put("bandWidth", new TableInfo.Column("bandWidth", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("rsrpCsi", new TableInfo.Column("rsrpCsi", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("rsrqCsi", new TableInfo.Column("rsrqCsi", "INTEGER", false, 0, null, 1));
        _columnsRatEntity.put("sinrCsi", new TableInfo.Column("sinrCsi", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRatEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRatEntity = new HashSet<TableInfo.Index>(2);
        // The column order uuid, timing, rowId is part of the comparison and must match the SQL
        // index.
        _indicesRatEntity.add(new TableInfo.Index("index_Rat_uuid_timing_rowId", true, Arrays.asList("uuid","timing","rowId")));
        _indicesRatEntity.add(new TableInfo.Index("index_Rat_date", false, Arrays.asList("date")));
        final TableInfo _infoRatEntity = new TableInfo("Rat", _columnsRatEntity, _foreignKeysRatEntity, _indicesRatEntity);
        final TableInfo _existingRatEntity = TableInfo.read(_db, "Rat");
        if (! _infoRatEntity.equals(_existingRatEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "Rat(jp.co.ixvano.areainfomodule.data.entity.RatEntity).\n"
                  + " Expected:\n" + _infoRatEntity + "\n"
                  + " Found:\n" + _existingRatEntity);
        }
        // ViewInfo holds the view's SQL text, and equality compares it with the text stored in
        // sqlite_master. This string must therefore match the CREATE VIEW in createAllTables
        // character for character, including its newlines and indentation.
        final ViewInfo _infoThroughputMapping = new ViewInfo("ThroughputMapping", "CREATE VIEW `ThroughputMapping` AS SELECT\n                t1.id AS id,\n                t1.throughputId AS throughputId,\n                t1.transferType AS transferType,\n                t1.sectionType AS sectionType,\n                t1.networkType AS networkType,\n                (t2.trafficByte - t1.trafficByte) AS trafficByte,\n                (t2.elapsedRealtime - t1.elapsedRealtime) AS timeMillis,\n                CAST((t2.trafficByte - t1.trafficByte) / ((t2.elapsedRealtime - t1.elapsedRealtime) / 1000.0) * 8 AS Integer) AS bps\n            FROM ThroughputDetail AS t1 INNER JOIN ThroughputDetail AS t2\n            ON  t1.throughputId = t2.throughputId\n            AND t1.id + 1 = t2.id\n            AND t1.transferType = t2.transferType\n            AND t1.sectionType = t2.sectionType\n            ORDER BY id ASC");
        // Reads the view's stored SQL from the file; a missing view reads back differently and
        // fails the check.
        final ViewInfo _existingThroughputMapping = ViewInfo.read(_db, "ThroughputMapping");
        if (! _infoThroughputMapping.equals(_existingThroughputMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "ThroughputMapping(jp.co.ixvano.areainfomodule.data.entity.ThroughputMappingEntity).\n"
                  + " Expected:\n" + _infoThroughputMapping + "\n"
                  + " Found:\n" + _existingThroughputMapping);
        }
        // Reached only when all seven tables and the view match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4fef4bf4888bf7417d91491215a473d6", "9fa615edd86b2f98dde21e4ec9b9212e");
    // Passes the context and file name from Room's configuration, with the callback that runs the
    // delegate above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which helper implementation is used; this method
    // only supplies the configuration.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Deletes every row from the seven tables but keeps the schema; the view holds no rows of its
   * own and is not listed. true tells Room the schema has foreign keys, so it relaxes foreign key
   * checks while the deletes run.
   */
  @Override
  public void clearAllTables() {
    super.performClear(true, "ThroughputRelation", "ThroughputResult", "ThroughputDetail", "TelveVoDetail", "TelveVoResult", "MiraRaResult", "Rat");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface returned by the getters above is paired with the list taken from the
    // implementation that getter builds: HistoryDao with ThroughputDaoImpl, LogHistoryDao with
    // TelveVoDaoImpl, LogEntryDao with RatDaoImpl. Changing which implementation a getter builds
    // means changing its entry here too.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HistoryDao.class, ThroughputDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LogHistoryDao.class, TelveVoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LogEntryDao.class, RatDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
