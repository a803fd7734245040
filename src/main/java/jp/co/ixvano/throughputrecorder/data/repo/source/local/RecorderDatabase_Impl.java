/*
 * Creates, opens and checks a SQLite schema of six linked tables for a recorder, using the Room
 * library's open helper and table metadata classes. createOpenHelper wraps an anonymous
 * RoomOpenHelper.Delegate in a RoomOpenHelper and hands it to the configured SQLite open helper
 * factory, so that helper calls back into the delegate to create, drop, open, migrate and validate
 * the tables. The tables form a foreign-key tree with ON DELETE CASCADE: RecorderService is the
 * root, RecorderRelation and RecorderDetail hang off it by serviceId, RecorderResult hangs off
 * RecorderRelation by (serviceId, throughputId), and RecorderLocation and RecorderRat hang off
 * RecorderResult by the same pair. The invalidation tracker and clearAllTables name the same six
 * tables, and one DAO instance is built on first request and then reused.
 */
package jp.co.ixvano.throughputrecorder.data.repo.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.recorder.dao.LogDataStore;
import app.recorder.dao.RecorderDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class that supplies the schema, the change tracker, table clearing and the DAO
 * to the RecorderDatabase base class; its table lists must stay in step with one another and with
 * the validation below.
 */
public final class RecorderDatabase_Impl extends RecorderDatabase {
  /**
   * Cached DAO, written at most once under the lock in getLocationJobDao; volatile so a thread
   * that sees it non-null outside the lock also sees a fully built object.
   */
  private volatile LogDataStore dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with 1 as its schema version, and two hash strings follow it at the
    // end of this call; the first of them is the same string createAllTables writes into
    // room_master_table, so editing the schema without keeping these in step leaves the stored and
    // expected hashes apart.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // RecorderRelation is created before RecorderService, which it references; SQLite accepts
        // a foreign key to a table that does not exist yet because it checks foreign keys only
        // when rows change, not at CREATE time.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecorderRelation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` TEXT NOT NULL, `throughputId` TEXT NOT NULL, `state` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, FOREIGN KEY(`serviceId`) REFERENCES `RecorderService`(`serviceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This unique index is what lets RecorderResult use (serviceId, throughputId) as a
        // foreign-key parent: SQLite needs the parent columns to be a primary key or carry a
        // unique index, or inserts into the child fail with a foreign key mismatch. It also allows
        // only one relation row per pair.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecorderRelation_serviceId_throughputId` ON `RecorderRelation` (`serviceId`, `throughputId`)");
        // Root table of the tree; only downloadFileSize and coopAppContents may be NULL, every
        // other column is NOT NULL, which the validation map below mirrors with its true and false
        // flags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecorderService` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `logType` INTEGER NOT NULL, `logVersion` INTEGER NOT NULL, `downloadFileSize` INTEGER, `coopApkPackage` TEXT NOT NULL, `coopApkVersion` TEXT NOT NULL, `coopAppContents` TEXT, `startMeasureDate` INTEGER NOT NULL, `endMeasureDate` INTEGER NOT NULL, `completeType` INTEGER NOT NULL, `bulkDLIsRun` INTEGER NOT NULL, `bulkDLMeasurementTime` INTEGER NOT NULL, `streamFirstIsRun` INTEGER NOT NULL, `streamRatIsRun` INTEGER NOT NULL, `streamLowIsRun` INTEGER NOT NULL, `streamFirstMeasurementTime` INTEGER NOT NULL, `streamRatMeasurementTime` INTEGER NOT NULL, `streamLowMeasurementTime` INTEGER NOT NULL, `streamJudgeThreshold` INTEGER NOT NULL, `streamJudgeThresholdSection` INTEGER NOT NULL, `streamLowTrafficThreshold` INTEGER NOT NULL, `streamThresholdPercentage` INTEGER NOT NULL, `streamConnectSection` INTEGER NOT NULL, `streamLocationAdoptTime` INTEGER NOT NULL, `lifeTime` INTEGER NOT NULL, `lowLifeTime` INTEGER NOT NULL, `lifeTimeJudgeThreshold` INTEGER NOT NULL, `lifeTimeJudgeThresholdSection` INTEGER NOT NULL, `moduleVersion` INTEGER NOT NULL, `apkPackageName` TEXT NOT NULL, `apkVersion` INTEGER NOT NULL, `osVersion` TEXT NOT NULL, `model` TEXT NOT NULL)");
        // Unique serviceId makes this column a valid parent key for RecorderRelation and
        // RecorderDetail and rejects a second service row with the same serviceId.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecorderService_serviceId` ON `RecorderService` (`serviceId`)");
        // Plain, non-unique index on createdAt, so many services may share one createdAt value.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RecorderService_createdAt` ON `RecorderService` (`createdAt`)");
        // Composite foreign key to RecorderRelation: deleting a relation row deletes its result
        // row, and inserting a result whose (serviceId, throughputId) has no relation row fails
        // once foreign keys are on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecorderResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` TEXT NOT NULL, `throughputId` TEXT NOT NULL, `measureType` INTEGER NOT NULL, `measureDate` INTEGER NOT NULL, `operatorName` TEXT, `simOperatorName` TEXT, `accessPointName` TEXT, `downloadResult` INTEGER NOT NULL, `downloadMeasureTraffic` INTEGER, `downloadMeasureTime` INTEGER, `downloadDataNum` INTEGER, `downloadMax` INTEGER, `downloadMin` INTEGER, `downloadAvg` INTEGER, `downloadMed` INTEGER, FOREIGN KEY(`serviceId`, `throughputId`) REFERENCES `RecorderRelation`(`serviceId`, `throughputId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // At most one result per (serviceId, throughputId); this index also serves as the parent
        // key that RecorderLocation and RecorderRat reference.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecorderResult_serviceId_throughputId` ON `RecorderResult` (`serviceId`, `throughputId`)");
        // Detail rows reference the service directly, not a relation or result, so they are
        // removed only when their service row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecorderDetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` TEXT NOT NULL, `rowId` INTEGER NOT NULL, `trafficByte` INTEGER NOT NULL, `timeMillis` INTEGER NOT NULL, `bps` INTEGER NOT NULL, `networkType` INTEGER NOT NULL, FOREIGN KEY(`serviceId`) REFERENCES `RecorderService`(`serviceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Within one service each rowId may appear once; a second insert with the same pair breaks
        // the unique constraint.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecorderDetail_serviceId_rowId` ON `RecorderDetail` (`serviceId`, `rowId`)");
        // Location columns are all nullable REAL except the provider, so a row can exist with no
        // coordinates at all.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecorderLocation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` TEXT NOT NULL, `throughputId` TEXT NOT NULL, `locationProvider` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `altitude` REAL, `locationAccuracy` REAL, `locationSpeed` REAL, `locationBearing` REAL, FOREIGN KEY(`serviceId`, `throughputId`) REFERENCES `RecorderResult`(`serviceId`, `throughputId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique on the pair, so each result has at most one location row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecorderLocation_serviceId_throughputId` ON `RecorderLocation` (`serviceId`, `throughputId`)");
        // Many RAT rows may belong to one result; they are kept apart by timing and rowId through
        // the index that follows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecorderRat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` TEXT NOT NULL, `throughputId` TEXT NOT NULL, `rowId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `requiredFrom` INTEGER NOT NULL, `timing` INTEGER NOT NULL, `cellNumber` INTEGER NOT NULL, `networkType` INTEGER NOT NULL, `networkTypeDetail` INTEGER NOT NULL, `ssid` TEXT, `gsmLac` INTEGER, `cdmaNetworkId` INTEGER, `cdmaSystemId` INTEGER, `cid` INTEGER, `psc` INTEGER, `tac` INTEGER, `arfcn` INTEGER, `rsrp` INTEGER, `rsrq` INTEGER, `sinr` INTEGER, `rssi` INTEGER, `rssnr` INTEGER, `cqi` INTEGER, `tadv` INTEGER, `bands` TEXT, `bandWidth` INTEGER, `rsrpCsi` INTEGER, `rsrqCsi` INTEGER, `sinrCsi` INTEGER, FOREIGN KEY(`serviceId`, `throughputId`) REFERENCES `RecorderResult`(`serviceId`, `throughputId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Four-column unique key: for example two rows with the same serviceId and throughputId
        // and timing 1 are allowed only if their rowId values differ.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecorderRat_serviceId_throughputId_timing_rowId` ON `RecorderRat` (`serviceId`, `throughputId`, `timing`, `rowId`)");
        // Non-unique index on date, separate from the composite key above.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RecorderRat_date` ON `RecorderRat` (`date`)");
        // Bookkeeping table that holds the schema identity hash rather than recorder data.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42, so running this again overwrites the
        // stored hash instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '53697d9707b7598ee3ee79abc8bbeded')");
      }

      // Removes the six data tables and then tells each registered callback that a destructive
      // migration took place; room_master_table is not dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `RecorderRelation`");
        db.execSQL("DROP TABLE IF EXISTS `RecorderService`");
        db.execSQL("DROP TABLE IF EXISTS `RecorderResult`");
        db.execSQL("DROP TABLE IF EXISTS `RecorderDetail`");
        db.execSQL("DROP TABLE IF EXISTS `RecorderLocation`");
        db.execSQL("DROP TABLE IF EXISTS `RecorderRat`");
        // The callback list can be null, so each of these loops is guarded; with no list, only the
        // table work runs.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Forwards the create event to every registered callback in list order and does no table
      // work itself.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time a connection is opened, so every setting made here must be redone per
      // connection.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The base class keeps this connection before the tracker is initialised, so both see the
        // same database object.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // No work is needed after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Called before migrations run; it only asks Room's DBUtil to drop its full-text sync
      // triggers, and the schema here declares no full-text tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks the six tables in the order Relation, Service, Result, Detail, Location, Rat. For
      // each it builds the expected TableInfo from columns, foreign keys and indices, reads the
      // actual one from the database with TableInfo.read, and returns a failed result at the first
      // mismatch, with a message naming the table and printing both versions. Each Column call
      // gives name, SQL type, the NOT NULL flag, the primary key position and a null default.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsRecorderRelationEntity = new HashMap<String, TableInfo.Column>(5);
        // Primary key position 1 marks id as the sole key column; every other column passes 0.
        _columnsRecorderRelationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecorderRelationEntity.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, 1));
        _columnsRecorderRelationEntity.put("throughputId", new TableInfo.Column("throughputId", "TEXT", true, 0, null, 1));
        _columnsRecorderRelationEntity.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsRecorderRelationEntity.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        // Sets are sized to the count they receive; a table with no foreign keys must still pass
        // an empty set, because an existing table with an extra key would not compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecorderRelationEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are parent table, ON DELETE action, ON UPDATE action, child columns and parent
        // columns; they must match the CREATE statement exactly, since "CASCADE" versus "NO
        // ACTION" in either slot changes equality.
        _foreignKeysRecorderRelationEntity.add(new TableInfo.ForeignKey("RecorderService", "CASCADE", "NO ACTION", Arrays.asList("serviceId"), Arrays.asList("serviceId")));
        final HashSet<TableInfo.Index> _indicesRecorderRelationEntity = new HashSet<TableInfo.Index>(1);
        _indicesRecorderRelationEntity.add(new TableInfo.Index("index_RecorderRelation_serviceId_throughputId", true, Arrays.asList("serviceId", "throughputId")));
        // Expected description of the table, combining its name, its columns, its foreign keys and
        // its indices.
        final TableInfo _infoRecorderRelationEntity = new TableInfo("RecorderRelation", _columnsRecorderRelationEntity, _foreignKeysRecorderRelationEntity, _indicesRecorderRelationEntity);
        final TableInfo _existingRecorderRelationEntity = TableInfo.read(db, "RecorderRelation");
        // Equality covers columns, foreign keys and indices together, so a changed nullability, a
        // dropped index or a renamed column in the live database all end validation here.
        if (! _infoRecorderRelationEntity.equals(_existingRecorderRelationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecorderRelation(jp.co.ixvano.throughputrecorder.data.entity.RecorderRelationEntity).\n"
                  + " Expected:\n" + _infoRecorderRelationEntity + "\n"
                  + " Found:\n" + _existingRecorderRelationEntity);
        }
        // Capacity 35 equals the number of columns put below, matching the 35 columns of the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsRecorderServiceEntity = new HashMap<String, TableInfo.Column>(35);
        _columnsRecorderServiceEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecorderServiceEntity.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("logType", new TableInfo.Column("logType", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("logVersion", new TableInfo.Column("logVersion", "INTEGER", true, 0, null, 1));
        // false here matches downloadFileSize being declared without NOT NULL; flipping either
        // side alone makes validation fail.
        _columnsRecorderServiceEntity.put("downloadFileSize", new TableInfo.Column("downloadFileSize", "INTEGER", false, 0, null, 1));
        _columnsRecorderServiceEntity.put("coopApkPackage", new TableInfo.Column("coopApkPackage", "TEXT", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("coopApkVersion", new TableInfo.Column("coopApkVersion", "TEXT", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("coopAppContents", new TableInfo.Column("coopAppContents", "TEXT", false, 0, null, 1));
        _columnsRecorderServiceEntity.put("startMeasureDate", new TableInfo.Column("startMeasureDate", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("endMeasureDate", new TableInfo.Column("endMeasureDate", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("completeType", new TableInfo.Column("completeType", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("bulkDLIsRun", new TableInfo.Column("bulkDLIsRun", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("bulkDLMeasurementTime", new TableInfo.Column("bulkDLMeasurementTime", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("streamFirstIsRun", new TableInfo.Column("streamFirstIsRun", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("streamRatIsRun", new TableInfo.Column("streamRatIsRun", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("streamLowIsRun", new TableInfo.Column("streamLowIsRun", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("streamFirstMeasurementTime", new TableInfo.Column("streamFirstMeasurementTime", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("streamRatMeasurementTime", new TableInfo.Column("streamRatMeasurementTime", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("streamLowMeasurementTime", new TableInfo.Column("streamLowMeasurementTime", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("streamJudgeThreshold", new TableInfo.Column("streamJudgeThreshold", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("streamJudgeThresholdSection", new TableInfo.Column("streamJudgeThresholdSection", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("streamLowTrafficThreshold", new TableInfo.Column("streamLowTrafficThreshold", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("streamThresholdPercentage", new TableInfo.Column("streamThresholdPercentage", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("streamConnectSection", new TableInfo.Column("streamConnectSection", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("streamLocationAdoptTime", new TableInfo.Column("streamLocationAdoptTime", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("lifeTime", new TableInfo.Column("lifeTime", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("lowLifeTime", new TableInfo.Column("lowLifeTime", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("lifeTimeJudgeThreshold", new TableInfo.Column("lifeTimeJudgeThreshold", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("lifeTimeJudgeThresholdSection", new TableInfo.Column("lifeTimeJudgeThresholdSection", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("moduleVersion", new TableInfo.Column("moduleVersion", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("apkPackageName", new TableInfo.Column("apkPackageName", "TEXT", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("apkVersion", new TableInfo.Column("apkVersion", "INTEGER", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, 1));
        _columnsRecorderServiceEntity.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
        // RecorderService has no foreign keys, so the expected set is empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecorderServiceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecorderServiceEntity = new HashSet<TableInfo.Index>(2);
        // Unique index on serviceId, needed both for the parent-key role and for equality with the
        // created index.
        _indicesRecorderServiceEntity.add(new TableInfo.Index("index_RecorderService_serviceId", true, Arrays.asList("serviceId")));
        // false marks this index as non-unique, matching the plain CREATE INDEX statement.
        _indicesRecorderServiceEntity.add(new TableInfo.Index("index_RecorderService_createdAt", false, Arrays.asList("createdAt")));
        final TableInfo _infoRecorderServiceEntity = new TableInfo("RecorderService", _columnsRecorderServiceEntity, _foreignKeysRecorderServiceEntity, _indicesRecorderServiceEntity);
        final TableInfo _existingRecorderServiceEntity = TableInfo.read(db, "RecorderService");
        if (! _infoRecorderServiceEntity.equals(_existingRecorderServiceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecorderService(jp.co.ixvano.throughputrecorder.data.entity.RecorderServiceEntity).\n"
                  + " Expected:\n" + _infoRecorderServiceEntity + "\n"
                  + " Found:\n" + _existingRecorderServiceEntity);
        }
        // Sixteen columns, seven of them required and the rest nullable operator and download
        // figures.
        final HashMap<String, TableInfo.Column> _columnsRecorderResultEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsRecorderResultEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecorderResultEntity.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, 1));
        _columnsRecorderResultEntity.put("throughputId", new TableInfo.Column("throughputId", "TEXT", true, 0, null, 1));
        _columnsRecorderResultEntity.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, 1));
        _columnsRecorderResultEntity.put("measureDate", new TableInfo.Column("measureDate", "INTEGER", true, 0, null, 1));
        _columnsRecorderResultEntity.put("operatorName", new TableInfo.Column("operatorName", "TEXT", false, 0, null, 1));
        _columnsRecorderResultEntity.put("simOperatorName", new TableInfo.Column("simOperatorName", "TEXT", false, 0, null, 1));
        _columnsRecorderResultEntity.put("accessPointName", new TableInfo.Column("accessPointName", "TEXT", false, 0, null, 1));
        _columnsRecorderResultEntity.put("downloadResult", new TableInfo.Column("downloadResult", "INTEGER", true, 0, null, 1));
        _columnsRecorderResultEntity.put("downloadMeasureTraffic", new TableInfo.Column("downloadMeasureTraffic", "INTEGER", false, 0, null, 1));
        _columnsRecorderResultEntity.put("downloadMeasureTime", new TableInfo.Column("downloadMeasureTime", "INTEGER", false, 0, null, 1));
        _columnsRecorderResultEntity.put("downloadDataNum", new TableInfo.Column("downloadDataNum", "INTEGER", false, 0, null, 1));
        _columnsRecorderResultEntity.put("downloadMax", new TableInfo.Column("downloadMax", "INTEGER", false, 0, null, 1));
        _columnsRecorderResultEntity.put("downloadMin", new TableInfo.Column("downloadMin", "INTEGER", false, 0, null, 1));
        _columnsRecorderResultEntity.put("downloadAvg", new TableInfo.Column("downloadAvg", "INTEGER", false, 0, null, 1));
        _columnsRecorderResultEntity.put("downloadMed", new TableInfo.Column("downloadMed", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecorderResultEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Column lists are ordered; both sides name serviceId then throughputId, matching the
        // composite key in the CREATE statement.
        _foreignKeysRecorderResultEntity.add(new TableInfo.ForeignKey("RecorderRelation", "CASCADE", "NO ACTION", Arrays.asList("serviceId", "throughputId"), Arrays.asList("serviceId", "throughputId")));
        final HashSet<TableInfo.Index> _indicesRecorderResultEntity = new HashSet<TableInfo.Index>(1);
        _indicesRecorderResultEntity.add(new TableInfo.Index("index_RecorderResult_serviceId_throughputId", true, Arrays.asList("serviceId", "throughputId")));
        final TableInfo _infoRecorderResultEntity = new TableInfo("RecorderResult", _columnsRecorderResultEntity, _foreignKeysRecorderResultEntity, _indicesRecorderResultEntity);
        final TableInfo _existingRecorderResultEntity = TableInfo.read(db, "RecorderResult");
        if (! _infoRecorderResultEntity.equals(_existingRecorderResultEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecorderResult(jp.co.ixvano.throughputrecorder.data.entity.RecorderResultEntity).\n"
                  + " Expected:\n" + _infoRecorderResultEntity + "\n"
                  + " Found:\n" + _existingRecorderResultEntity);
        }
        // Seven columns, all NOT NULL, so a detail row cannot omit any value.
        final HashMap<String, TableInfo.Column> _columnsRecorderDetailEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsRecorderDetailEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecorderDetailEntity.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, 1));
        _columnsRecorderDetailEntity.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 0, null, 1));
        _columnsRecorderDetailEntity.put("trafficByte", new TableInfo.Column("trafficByte", "INTEGER", true, 0, null, 1));
        _columnsRecorderDetailEntity.put("timeMillis", new TableInfo.Column("timeMillis", "INTEGER", true, 0, null, 1));
        _columnsRecorderDetailEntity.put("bps", new TableInfo.Column("bps", "INTEGER", true, 0, null, 1));
        _columnsRecorderDetailEntity.put("networkType", new TableInfo.Column("networkType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecorderDetailEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Same single-column cascade to RecorderService as the relation table uses.
        _foreignKeysRecorderDetailEntity.add(new TableInfo.ForeignKey("RecorderService", "CASCADE", "NO ACTION", Arrays.asList("serviceId"), Arrays.asList("serviceId")));
        final HashSet<TableInfo.Index> _indicesRecorderDetailEntity = new HashSet<TableInfo.Index>(1);
        // Expected unique index on (serviceId, rowId), in that order.
        _indicesRecorderDetailEntity.add(new TableInfo.Index("index_RecorderDetail_serviceId_rowId", true, Arrays.asList("serviceId", "rowId")));
        final TableInfo _infoRecorderDetailEntity = new TableInfo("RecorderDetail", _columnsRecorderDetailEntity, _foreignKeysRecorderDetailEntity, _indicesRecorderDetailEntity);
        final TableInfo _existingRecorderDetailEntity = TableInfo.read(db, "RecorderDetail");
        if (! _infoRecorderDetailEntity.equals(_existingRecorderDetailEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecorderDetail(jp.co.ixvano.throughputrecorder.data.entity.RecorderDetailEntity).\n"
                  + " Expected:\n" + _infoRecorderDetailEntity + "\n"
                  + " Found:\n" + _existingRecorderDetailEntity);
        }
        // Ten columns; the six REAL values are nullable, matching the location CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsRecorderLocationEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsRecorderLocationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecorderLocationEntity.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, 1));
        _columnsRecorderLocationEntity.put("throughputId", new TableInfo.Column("throughputId", "TEXT", true, 0, null, 1));
        _columnsRecorderLocationEntity.put("locationProvider", new TableInfo.Column("locationProvider", "INTEGER", true, 0, null, 1));
        _columnsRecorderLocationEntity.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsRecorderLocationEntity.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsRecorderLocationEntity.put("altitude", new TableInfo.Column("altitude", "REAL", false, 0, null, 1));
        _columnsRecorderLocationEntity.put("locationAccuracy", new TableInfo.Column("locationAccuracy", "REAL", false, 0, null, 1));
        _columnsRecorderLocationEntity.put("locationSpeed", new TableInfo.Column("locationSpeed", "REAL", false, 0, null, 1));
        _columnsRecorderLocationEntity.put("locationBearing", new TableInfo.Column("locationBearing", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecorderLocationEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Parent is RecorderResult, not RecorderRelation, so location rows go when their result
        // row is deleted.
        _foreignKeysRecorderLocationEntity.add(new TableInfo.ForeignKey("RecorderResult", "CASCADE", "NO ACTION", Arrays.asList("serviceId", "throughputId"), Arrays.asList("serviceId", "throughputId")));
        final HashSet<TableInfo.Index> _indicesRecorderLocationEntity = new HashSet<TableInfo.Index>(1);
        _indicesRecorderLocationEntity.add(new TableInfo.Index("index_RecorderLocation_serviceId_throughputId", true, Arrays.asList("serviceId", "throughputId")));
        final TableInfo _infoRecorderLocationEntity = new TableInfo("RecorderLocation", _columnsRecorderLocationEntity, _foreignKeysRecorderLocationEntity, _indicesRecorderLocationEntity);
        final TableInfo _existingRecorderLocationEntity = TableInfo.read(db, "RecorderLocation");
        if (! _infoRecorderLocationEntity.equals(_existingRecorderLocationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecorderLocation(jp.co.ixvano.throughputrecorder.data.entity.RecorderLocationEntity).\n"
                  + " Expected:\n" + _infoRecorderLocationEntity + "\n"
                  + " Found:\n" + _existingRecorderLocationEntity);
        }
        // Thirty columns; only the first ten are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRecorderRatEntity = new HashMap<String, TableInfo.Column>(30);
        _columnsRecorderRatEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecorderRatEntity.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, 1));
        _columnsRecorderRatEntity.put("throughputId", new TableInfo.Column("throughputId", "TEXT", true, 0, null, 1));
        _columnsRecorderRatEntity.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 0, null, 1));
        _columnsRecorderRatEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsRecorderRatEntity.put("requiredFrom", new TableInfo.Column("requiredFrom", "INTEGER", true, 0, null, 1));
        _columnsRecorderRatEntity.put("timing", new TableInfo.Column("timing", "INTEGER", true, 0, null, 1));
        _columnsRecorderRatEntity.put("cellNumber", new TableInfo.Column("cellNumber", "INTEGER", true, 0, null, 1));
        _columnsRecorderRatEntity.put("networkType", new TableInfo.Column("networkType", "INTEGER", true, 0, null, 1));
        _columnsRecorderRatEntity.put("networkTypeDetail", new TableInfo.Column("networkTypeDetail", "INTEGER", true, 0, null, 1));
        _columnsRecorderRatEntity.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, 1));
        _columnsRecorderRatEntity.put("gsmLac", new TableInfo.Column("gsmLac", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("cdmaNetworkId", new TableInfo.Column("cdmaNetworkId", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("cdmaSystemId", new TableInfo.Column("cdmaSystemId", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("cid", new TableInfo.Column("cid", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("psc", new TableInfo.Column("psc", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("tac", new TableInfo.Column("tac", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("arfcn", new TableInfo.Column("arfcn", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("rsrp", new TableInfo.Column("rsrp", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("rsrq", new TableInfo.Column("rsrq", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("sinr", new TableInfo.Column("sinr", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("rssi", new TableInfo.Column("rssi", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("rssnr", new TableInfo.Column("rssnr", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("cqi", new TableInfo.Column("cqi", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("tadv", new TableInfo.Column("tadv", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("bands", new TableInfo.Column("bands", "TEXT", false, 0, null, 1));
        _columnsRecorderRatEntity.put("bandWidth", new TableInfo.Column("bandWidth", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("rsrpCsi", new TableInfo.Column("rsrpCsi", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("rsrqCsi", new TableInfo.Column("rsrqCsi", "INTEGER", false, 0, null, 1));
        _columnsRecorderRatEntity.put("sinrCsi", new TableInfo.Column("sinrCsi", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecorderRatEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade from RecorderResult, the same parent and columns as the location table.
        _foreignKeysRecorderRatEntity.add(new TableInfo.ForeignKey("RecorderResult", "CASCADE", "NO ACTION", Arrays.asList("serviceId", "throughputId"), Arrays.asList("serviceId", "throughputId")));
        final HashSet<TableInfo.Index> _indicesRecorderRatEntity = new HashSet<TableInfo.Index>(2);
        // Index columns must be listed in the same order as the CREATE statement; swapping timing
        // and rowId here would make validation fail.
        _indicesRecorderRatEntity.add(new TableInfo.Index("index_RecorderRat_serviceId_throughputId_timing_rowId", true, Arrays.asList("serviceId", "throughputId", "timing", "rowId")));
        // Non-unique date index, the second of the two indices this table must carry.
        _indicesRecorderRatEntity.add(new TableInfo.Index("index_RecorderRat_date", false, Arrays.asList("date")));
        final TableInfo _infoRecorderRatEntity = new TableInfo("RecorderRat", _columnsRecorderRatEntity, _foreignKeysRecorderRatEntity, _indicesRecorderRatEntity);
        final TableInfo _existingRecorderRatEntity = TableInfo.read(db, "RecorderRat");
        if (! _infoRecorderRatEntity.equals(_existingRecorderRatEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecorderRat(jp.co.ixvano.throughputrecorder.data.entity.RecorderRatEntity).\n"
                  + " Expected:\n" + _infoRecorderRatEntity + "\n"
                  + " Found:\n" + _existingRecorderRatEntity);
        }
        // Reached only when all six tables matched; a null message goes with success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "53697d9707b7598ee3ee79abc8bbeded", "d7e5f90bdab25108aad36c5f81209f3b");
    // The SQLite configuration takes its context and name from the Room configuration and installs
    // the RoomOpenHelper as its callback, so create, upgrade and open events from SQLite reach the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // Opening the file is left to whichever factory the configuration supplies; this method only
    // wires the callback and returns that factory's helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that reports which tables changed so observers of those tables can be
   * notified.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same six table names used in createAllTables; a table left out here would not
    // raise change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecorderRelation","RecorderService","RecorderResult","RecorderDetail","RecorderLocation","RecorderRat");
  }

  /**
   * Deletes all rows from the six tables; the table structure and room_master_table are kept.
   */
  @Override
  public void clearAllTables() {
    // true tells the base class that these tables carry foreign keys among themselves, so it takes
    // that into account while deleting parents and children together.
    super.performClear(true, "RecorderRelation", "RecorderService", "RecorderResult", "RecorderDetail", "RecorderLocation", "RecorderRat");
  }

  /**
   * Lazy, thread-safe getter: returns the cached DAO without locking when it exists, otherwise
   * builds it once under the lock, so every caller of one database instance shares one
   * RecorderDao_Impl.
   */
  @Override
  public LogDataStore getLocationJobDao() {
    if (dao != null) {
      return dao;
    } else {
      // The second null check inside the lock stops two threads that both saw null from each
      // creating an instance.
      synchronized(this) {
        if(dao == null) {
          dao = new RecorderDao_Impl(this);
        }
        return dao;
      }
    }
  }

  /**
   * Tells the base class which type converter classes the DAO implementation needs, keyed by the
   * DAO interface; the list itself comes from RecorderDao_Impl.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map on each call, holding the single DAO interface entry.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LogDataStore.class, RecorderDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
