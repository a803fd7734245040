/*
 * Stores and queries throughput measurement records in a Room SQLite database, using three tables
 * that share a throughputId text key: ThroughputResult holds one wide row per measurement,
 * ThroughputRelation holds rows whose integer state is a set of bit flags, and ThroughputDetail
 * receives inserted sample rows, while the per-sample reads go to ThroughputMapping. Writes use
 * insertion adapters for whole entities or shared prepared UPDATE and DELETE statements that are
 * bound on each call, and each write runs in its own transaction. Reads acquire a pooled query,
 * bind its arguments at once, and run the SQL only when the returned Maybe or Single is
 * subscribed. Enum values pass through one EnumMapper in both directions, so a stored integer code
 * must decode back to the value that wrote it. The protected blocking methods are overrides for
 * the HistoryDao base class, and this class wraps two of that base class's composite methods in an
 * outer transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.areainfo.convert2.EnumMapper;
import app.areainfo.convert2.ShareState;
import app.areainfo.convert2.UpdateMode;
import kotlin.Pair;
import app.config.NetworkType;
import app.measure.Direction;
import app.measure.MeasureMode;
import app.measure.ResultCode;
import app.measure.result.ThroughputDetailEntity;
import app.measure.result.ThroughputDownloadResultSubEntity;
import app.measure.result.ThroughputEntity;
import app.measure.result.ThroughputMappingEntity;
import app.measure.result.ThroughputRelationEntity;
import app.measure.result.ThroughputResultSubEntity;
import app.measure.result.ThroughputUploadResultSubEntity;
import app.signal.ProviderType;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract queries of HistoryDao against the RoomDatabase passed to the
 * constructor. Public methods return lazy RxJava types, so nothing touches the database until a
 * subscriber arrives, and the thread that subscribes does the blocking work. Protected methods run
 * at once on the caller's thread and return plain values.
 */
public final class ThroughputDaoImpl extends HistoryDao {
  /**
   * Converts every enum-typed column between its Java value and its stored integer. Each codeOf
   * method used on a write has a matching lookup method used on a read, for example codeOfFlux
   * with lookupFluxByCode and codeOfTaskStatus with lookupTaskStatusByCode. Changing a code in one
   * direction only would make rows that are already stored decode to a different value.
   */
  private final EnumMapper __converters = new EnumMapper();

  /**
   * Database handle used for every query, transaction and compiled statement here. It is set once
   * in the constructor, and all adapters and shared statements are created against this same
   * instance.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one ThroughputRelation row per call and returns its row id. The insert is used only by
   * insertState.
   */
  private final EntityInsertionAdapter<ThroughputRelationEntity> __insertAdapterOfThroughputRelationEntity;

  /**
   * Inserts a full ThroughputResult row, binding all 52 columns from a ThroughputEntity. The
   * insert is used only by insertThroughputRecord.
   */
  private final EntityInsertionAdapter<ThroughputEntity> __insertAdapterOfThroughputEntity;

  /**
   * Inserts one ThroughputDetail sample row. The insert is used only by insertRecord, which
   * returns the new id through a Single.
   */
  private final EntityInsertionAdapter<ThroughputDetailEntity> __insertAdapterOfThroughputDetailEntity;

  /**
   * Shared statement that ORs bits into a relation's state and stamps its updatedAt. It is run by
   * countSamples.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRelationState;

  /**
   * Shared statement that rewrites endMeasureDate for one throughputId. It is run by
   * countThroughput.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEndDate;

  /**
   * Shared statement that writes the download result and its statistics, plus ratOccupancy. It is
   * run by insertThroughput.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStats;

  /**
   * Shared statement that writes the upload result and its statistics, plus ratOccupancy. It is
   * run by updateThroughput, and ratOccupancy is shared with the download statement, so whichever
   * of the two runs last sets it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadStats;

  /**
   * Shared statement that writes the seven location columns for one throughputId. It is run by
   * insertSignal.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocation;

  /**
   * Shared statement that changes only shareState for one throughputId. It is run by updateFilter.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateShareState;

  /**
   * Shared statement that deletes aged relation rows whose state has both low bits set, capped by
   * a limit. It is run by deleteBefore.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldRelations;

  /**
   * Shared statement that deletes aged relation rows missing at least one of the two low state
   * bits. It is run by countPending.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFinishedRelations;

  /**
   * Only builds the adapter and statement objects. The SQL strings are handed over by createQuery
   * when a statement is first acquired, so a malformed query surfaces on first use, not here. The
   * database must stay open for as long as this instance is used, because every member holds a
   * reference to it.
   */
  public ThroughputDaoImpl(final RoomDatabase db) {
    this.__db = db;
    this.__insertAdapterOfThroughputRelationEntity = new EntityInsertionAdapter<ThroughputRelationEntity>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id, while a
        // nonzero id is inserted as given. OR ABORT makes a constraint clash throw; the calling
        // method then ends its transaction without marking it successful, so nothing is kept.
        return "INSERT OR ABORT INTO `ThroughputRelation` (`id`,`throughputId`,`state`,`updatedAt`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ThroughputRelationEntity entity) {
        // An entity built with id 0 gets a new id, which insertAndReturnId hands back; an entity
        // with an existing nonzero id makes the ABORT clause throw on the primary key.
        statement.bindLong(1, entity.getId());
        if (entity.getThroughputId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getThroughputId());
        }
        // state is stored as a plain integer, but the other statements treat it as bits:
        // countSamples ORs bits in, the purge queries test for state = 1 | 2, which is 3, and the
        // finished-relation delete checks each bit with state & 1 and state & 2.
        statement.bindLong(3, entity.getState());
        statement.bindLong(4, entity.getUpdatedAt());
      }
    };
    this.__insertAdapterOfThroughputEntity = new EntityInsertionAdapter<ThroughputEntity>(db) {
      @Override
      public String createQuery() {
        // The column list and the placeholders must stay the same length and order. There are 52
        // of each, with the first one wrapped in nullif so that an id of 0 auto-generates.
        return "INSERT OR ABORT INTO `ThroughputResult` (`id`,`throughputId`,`startMeasureDate`,`endMeasureDate`,`operatorName`,`simOperatorName`,`accessPointName`,`thresholdType`,`measureType`,`downloadWarmUpMode`,`downloadWarmUpThresholdTraffic`,`downloadWarmUpThresholdTime`,`downloadSessionCount`,`uploadWarmUpMode`,`uploadWarmUpThresholdTraffic`,`uploadWarmUpThresholdTime`,`uploadSessionCount`,`downloadResult`,`downloadThresholdTraffic`,`downloadThresholdTime`,`downloadMeasureTraffic`,`downloadMeasureTime`,`downloadDataNum`,`downloadMax`,`downloadMin`,`downloadAvg`,`downloadMed`,`uploadResult`,`uploadThresholdTraffic`,`uploadThresholdTime`,`uploadMeasureTraffic`,`uploadMeasureTime`,`uploadDataNum`,`uploadMax`,`uploadMin`,`uploadAvg`,`uploadMed`,`locationProvider`,`latitude`,`longitude`,`altitude`,`locationAccuracy`,`locationSpeed`,`locationBearing`,`ratOccupancy`,`moduleVersion`,`appPackageName`,`apkVersion`,`osVersion`,`modelName`,`imei`,`shareState`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ThroughputEntity entity) {
        // Same id rule as the relation insert: 0 means assign a new id.
        statement.bindLong(1, entity.getId());
        if (entity.getThroughputId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getThroughputId());
        }
        // Binding is purely positional. Each getter fills the column at the same position in the
        // list above, whatever either one is named, so getElapsedRealtime goes to
        // startMeasureDate, getTrafficByte to endMeasureDate and getPingCount to thresholdType.
        // The read methods take the same columns back into the same ThroughputEntity constructor
        // slots, which keeps each value's round trip intact. Reordering either the columns or
        // these binds without the other would shift every value that follows.
        statement.bindLong(3, entity.getElapsedRealtime());
        statement.bindLong(4, entity.getTrafficByte());
        if (entity.getOperatorName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOperatorName());
        }
        if (entity.getSimOperatorName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSimOperatorName());
        }
        if (entity.getAccessPointName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAccessPointName());
        }
        // Primitive getters such as this one are bound directly, with no null branch. Boxed
        // getters are checked first and bound as SQL NULL when absent, which is why the read side
        // null-checks exactly those columns.
        statement.bindLong(8, entity.getPingCount());
        statement.bindLong(9, entity.getThreadCount());
        // The warm-up mode is stored as its integer code. findThroughputById and
        // listRecentThroughput decode it with lookupFluxByCode, so the two must agree.
        statement.bindLong(10, __converters.codeOfFlux(entity.getDownloadWarmUpMode()));
        if (entity.getDownloadMinBps() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDownloadMinBps());
        }
        if (entity.getDownloadMaxBps() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getDownloadMaxBps());
        }
        if (entity.getDownloadStreamCount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDownloadStreamCount());
        }
        statement.bindLong(14, __converters.codeOfFlux(entity.getUploadWarmUpMode()));
        if (entity.getUploadMinBps() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getUploadMinBps());
        }
        if (entity.getUploadMaxBps() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getUploadMaxBps());
        }
        if (entity.getUploadStreamCount() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getUploadStreamCount());
        }
        // The result enum goes in as its task-status code. findSummaryById, findDetailById and
        // findSnapshotById all decode this column with lookupTaskStatusByCode.
        statement.bindLong(18, __converters.codeOfTaskStatus(entity.getDownloadResult()));
        if (entity.getDownloadRttMinMillis() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getDownloadRttMinMillis());
        }
        if (entity.getDownloadRttMaxMillis() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getDownloadRttMaxMillis());
        }
        if (entity.getDownloadJitterMillis() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getDownloadJitterMillis());
        }
        if (entity.getDownloadSampleCount() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getDownloadSampleCount());
        }
        if (entity.getDownloadErrorCount() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getDownloadErrorCount());
        }
        if (entity.getDownloadTimeMillis() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getDownloadTimeMillis());
        }
        if (entity.getDownloadBytes() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getDownloadBytes());
        }
        if (entity.getUploadBytes() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getUploadBytes());
        }
        if (entity.getUploadTimeMillis() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getUploadTimeMillis());
        }
        // The upload result uses the same task-status encoding as the download result at position
        // 18, and the snapshot query reads both.
        statement.bindLong(28, __converters.codeOfTaskStatus(entity.getUploadResult()));
        if (entity.getUploadRttMinMillis() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getUploadRttMinMillis());
        }
        if (entity.getUploadRttMaxMillis() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.getUploadRttMaxMillis());
        }
        if (entity.getUploadJitterMillis() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getUploadJitterMillis());
        }
        if (entity.getUploadSampleCount() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.getUploadSampleCount());
        }
        if (entity.getUploadErrorCount() == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, entity.getUploadErrorCount());
        }
        if (entity.getUploadMaxBytes() == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, entity.getUploadMaxBytes());
        }
        if (entity.getUploadTotalBytes() == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.getUploadTotalBytes());
        }
        if (entity.getUploadRttMillis() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, entity.getUploadRttMillis());
        }
        if (entity.getCellularId() == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, entity.getCellularId());
        }
        // The location provider is written with codeOfOtherKind but decoded on read with
        // lookupKindByCode, so those two EnumMapper methods form the pair for this column.
        statement.bindLong(38, __converters.codeOfOtherKind(entity.getLocationProvider()));
        if (entity.getDownloadAverageMbps() == null) {
          statement.bindNull(39);
        } else {
          // Boxed Double values are bound as REAL, or as NULL when absent. The read side turns
          // NULL back into a null Double for positions 39 to 41 and a null Float for 42 to 44.
          statement.bindDouble(39, entity.getDownloadAverageMbps());
        }
        if (entity.getDownloadJitter() == null) {
          statement.bindNull(40);
        } else {
          statement.bindDouble(40, entity.getDownloadJitter());
        }
        if (entity.getUploadAverageMbps() == null) {
          statement.bindNull(41);
        } else {
          statement.bindDouble(41, entity.getUploadAverageMbps());
        }
        if (entity.getDownloadPeakMbps() == null) {
          statement.bindNull(42);
        } else {
          statement.bindDouble(42, entity.getDownloadPeakMbps());
        }
        if (entity.getUploadPeakMbps() == null) {
          statement.bindNull(43);
        } else {
          statement.bindDouble(43, entity.getUploadPeakMbps());
        }
        if (entity.getLatencyMillis() == null) {
          statement.bindNull(44);
        } else {
          statement.bindDouble(44, entity.getLatencyMillis());
        }
        // The sample rate is a primitive, so the ratOccupancy column at position 45 is never bound
        // NULL by this insert. The read side also takes it as a primitive double, without a null
        // check.
        statement.bindDouble(45, entity.getSampleRate());
        statement.bindLong(46, entity.getSessionIndex());
        if (entity.getAppPackageName() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getAppPackageName());
        }
        statement.bindLong(48, entity.getAppVersionCode());
        if (entity.getOsVersion() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getOsVersion());
        }
        if (entity.getModelName() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getModelName());
        }
        if (entity.getSessionLabel() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getSessionLabel());
        }
        // Every inserted row gets an explicit share state code. updateFilter later rewrites just
        // this column for a single throughputId.
        statement.bindLong(52, __converters.codeOfShareState(entity.getShareState()));
      }
    };
    this.__insertAdapterOfThroughputDetailEntity = new EntityInsertionAdapter<ThroughputDetailEntity>(db) {
      @Override
      public String createQuery() {
        // Same nullif rule for id. The three enum fields below are stored as codes, and those
        // codes are what the ThroughputMapping queries filter on.
        return "INSERT OR ABORT INTO `ThroughputDetail` (`id`,`throughputId`,`elapsedRealtime`,`transferType`,`trafficByte`,`sectionType`,`networkType`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ThroughputDetailEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getThroughputId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getThroughputId());
        }
        statement.bindLong(3, entity.getElapsedRealtime());
        // The transfer and section codes must come from the same codeOfMode and codeOfStage calls
        // that the speed queries use on their Direction and MeasureMode arguments, or no sample
        // would ever match those filters.
        statement.bindLong(4, __converters.codeOfMode(entity.getTransferType()));
        statement.bindLong(5, entity.getTrafficByte());
        statement.bindLong(6, __converters.codeOfStage(entity.getSectionType()));
        statement.bindLong(7, __converters.codeOfType(entity.getNetworkType()));
      }
    };
    this.__preparedStmtOfUpdateRelationState = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // The state is ORed with the bound value, not replaced, so bits are only ever added. For
        // example, a stored 1 updated with 2 becomes 3, and updating with 1 again leaves it at 3.
        // It affects every row with the given throughputId.
        final String _query = "UPDATE ThroughputRelation\n"
                + "        SET state = state | ?, updatedAt = ?\n"
                + "        WHERE throughputId = ?";
        return _query;
      }
    };
    // Created but not kept; no method of this class runs it.
    new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE  ThroughputResult SET\n"
                + "        startMeasureDate = ?,\n"
                + "        endMeasureDate = ?,\n"
                + "        operatorName = ?,\n"
                + "        simOperatorName = ?,\n"
                + "        accessPointName = ?,\n"
                + "        thresholdType = ?,\n"
                + "        measureType = ?,\n"
                + "        downloadWarmUpMode = ?,\n"
                + "        downloadWarmUpThresholdTraffic = ?,\n"
                + "        downloadWarmUpThresholdTime = ?,\n"
                + "        downloadSessionCount = ?,\n"
                + "        uploadWarmUpMode = ?,\n"
                + "        uploadWarmUpThresholdTraffic = ?,\n"
                + "        uploadWarmUpThresholdTime = ?,\n"
                + "        uploadSessionCount = ?,\n"
                + "        downloadResult = ?,\n"
                + "        downloadThresholdTraffic = ?,\n"
                + "        downloadThresholdTime = ?,\n"
                + "        downloadMeasureTraffic = ?,\n"
                + "        downloadMeasureTime = ?,\n"
                + "        downloadDataNum = ?,\n"
                + "        downloadMax = ?,\n"
                + "        downloadMin = ?,\n"
                + "        downloadAvg = ?,\n"
                + "        downloadMed = ?,\n"
                + "        uploadResult = ?,\n"
                + "        uploadThresholdTraffic = ?,\n"
                + "        uploadThresholdTime = ?,\n"
                + "        uploadMeasureTraffic = ?,\n"
                + "        uploadMeasureTime = ?,\n"
                + "        uploadDataNum = ?,\n"
                + "        uploadMax = ?,\n"
                + "        uploadMin = ?,\n"
                + "        uploadAvg = ?,\n"
                + "        uploadMed = ?,\n"
                + "        locationProvider = ?,\n"
                + "        latitude = ?,\n"
                + "        longitude = ?,\n"
                + "        altitude = ?,\n"
                + "        locationAccuracy = ?,\n"
                + "        locationSpeed = ?,\n"
                + "        locationBearing = ?,\n"
                + "        moduleVersion = ?,\n"
                + "        appPackageName = ?,\n"
                + "        apkVersion = ?,\n"
                + "        osVersion = ?,\n"
                + "        modelName = ?,\n"
                + "        imei = ?,\n"
                + "        shareState = ?\n"
                + "        WHERE throughputId = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEndDate = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Touches only endMeasureDate for matching rows. executeUpdateDelete reports how many rows
        // changed, which is 0 when no ThroughputResult row has this throughputId.
        final String _query = "UPDATE  ThroughputResult SET\n"
                + "        endMeasureDate = ?\n"
                + "        WHERE throughputId = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadStats = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Nine values, then the key. The bind order in insertThroughput must follow this list
        // exactly: result, traffic, time, count, max, min, avg, med, ratOccupancy, throughputId.
        final String _query = "UPDATE  ThroughputResult SET\n"
                + "        downloadResult = ?,\n"
                + "        downloadMeasureTraffic = ?,\n"
                + "        downloadMeasureTime = ?,\n"
                + "        downloadDataNum = ?,\n"
                + "        downloadMax = ?,\n"
                + "        downloadMin = ?,\n"
                + "        downloadAvg = ?,\n"
                + "        downloadMed = ?,\n"
                + "        ratOccupancy = ?\n"
                + "        WHERE throughputId = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadStats = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Mirrors the download statement column for column, with upload names. updateThroughput
        // binds it in the same ten-slot order.
        final String _query = "UPDATE  ThroughputResult SET\n"
                + "        uploadResult = ?,\n"
                + "        uploadMeasureTraffic = ?,\n"
                + "        uploadMeasureTime = ?,\n"
                + "        uploadDataNum = ?,\n"
                + "        uploadMax = ?,\n"
                + "        uploadMin = ?,\n"
                + "        uploadAvg = ?,\n"
                + "        uploadMed = ?,\n"
                + "        ratOccupancy = ?\n"
                + "        WHERE throughputId = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocation = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // The order is provider, latitude, longitude, altitude, accuracy, speed, bearing, then the
        // key. insertSignal binds its arguments in exactly this order.
        final String _query = "UPDATE  ThroughputResult SET\n"
                + "        locationProvider = ?,\n"
                + "        latitude = ?,\n"
                + "        longitude = ?,\n"
                + "        altitude = ?,\n"
                + "        locationAccuracy = ?,\n"
                + "        locationSpeed = ?,\n"
                + "        locationBearing = ?\n"
                + "        WHERE throughputId = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShareState = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE  ThroughputResult SET shareState = ? WHERE throughputId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldRelations = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // In SQLite, | binds tighter than =, so the test is state = 3, meaning both low bits are
        // set. The subquery picks up to the limit of the oldest such throughputIds by id, and the
        // outer DELETE then removes every relation row carrying one of those ids. For example,
        // with a limit of 2, ids 5 and 9 qualifying first, and two rows each, four rows go.
        final String _query = "DELETE FROM ThroughputRelation\n"
                + "            WHERE throughputId IN (\n"
                + "                SELECT throughputId FROM ThroughputRelation\n"
                + "                WHERE state = 1 | 2\n"
                + "                AND updatedAt < ?\n"
                + "                ORDER bY id ASC LIMIT ?\n"
                + "            )";
        return _query;
      }
    };
    // Created but not kept; no method of this class runs it.
    new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ThroughputRelation WHERE throughputId = ?";
        return _query;
      }
    };
    // Created but not kept; no method of this class runs it.
    new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ThroughputDetail WHERE throughputId = ? AND transferType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFinishedRelations = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Deletes stale rows where at least one of the two low bits is clear. For example, a state
        // of 1 gives 1 & 2 = 0, so that row is deleted once it is old enough, while a state of 3
        // passes both tests and stays; the = 3 queries handle that case.
        final String _query = "DELETE FROM ThroughputRelation\n"
                + "            WHERE (updatedAt < ?)\n"
                + "            AND ((state & 1 = 0) OR (state & 2 = 0))";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the only converter, EnumMapper, is created inside this class
   * instead of being supplied by the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Maybe<ThroughputEntity> findThroughputById(String throughputId) {
    // Loads the full row for one measurement. Column positions are found by name below, so the
    // column order of SELECT * does not matter.
    final String _sql = "SELECT * FROM  ThroughputResult WHERE throughputId = ?";
    // Takes a query object from Room's pool, sized for one argument. It is returned to the pool
    // only by finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and throughputId = NULL is never true in SQL, so the Maybe then
    // completes empty.
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    // Maybe.fromCallable runs call on each subscription and completes without a value when call
    // returns null, which is how a missing row is reported here.
    return Maybe.fromCallable(new Callable<ThroughputEntity>() {
      @Override
      public ThroughputEntity call() throws Exception {
        // Runs the query without copying the cursor and without a cancellation signal. The cursor
        // is read on the subscribing thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails the Maybe with an error if any of these columns is missing
          // from the result, rather than reading a wrong slot.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfStartMeasureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startMeasureDate");
          final int _cursorIndexOfEndMeasureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endMeasureDate");
          final int _cursorIndexOfOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorName");
          final int _cursorIndexOfSimOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "simOperatorName");
          final int _cursorIndexOfAccessPointName = CursorUtil.getColumnIndexOrThrow(_cursor, "accessPointName");
          final int _cursorIndexOfThresholdType = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdType");
          final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
          final int _cursorIndexOfDownloadWarmUpMode = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadWarmUpMode");
          final int _cursorIndexOfDownloadWarmUpThresholdTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadWarmUpThresholdTraffic");
          final int _cursorIndexOfDownloadWarmUpThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadWarmUpThresholdTime");
          final int _cursorIndexOfDownloadSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSessionCount");
          final int _cursorIndexOfUploadWarmUpMode = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadWarmUpMode");
          final int _cursorIndexOfUploadWarmUpThresholdTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadWarmUpThresholdTraffic");
          final int _cursorIndexOfUploadWarmUpThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadWarmUpThresholdTime");
          final int _cursorIndexOfUploadSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSessionCount");
          final int _cursorIndexOfDownloadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadResult");
          final int _cursorIndexOfDownloadThresholdTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadThresholdTraffic");
          final int _cursorIndexOfDownloadThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadThresholdTime");
          final int _cursorIndexOfDownloadMeasureTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMeasureTraffic");
          final int _cursorIndexOfDownloadMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMeasureTime");
          final int _cursorIndexOfDownloadDataNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDataNum");
          final int _cursorIndexOfDownloadMax = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMax");
          final int _cursorIndexOfDownloadMin = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMin");
          final int _cursorIndexOfDownloadAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAvg");
          final int _cursorIndexOfDownloadMed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMed");
          final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
          final int _cursorIndexOfUploadThresholdTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadThresholdTraffic");
          final int _cursorIndexOfUploadThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadThresholdTime");
          final int _cursorIndexOfUploadMeasureTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMeasureTraffic");
          final int _cursorIndexOfUploadMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMeasureTime");
          final int _cursorIndexOfUploadDataNum = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDataNum");
          final int _cursorIndexOfUploadMax = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMax");
          final int _cursorIndexOfUploadMin = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMin");
          final int _cursorIndexOfUploadAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAvg");
          final int _cursorIndexOfUploadMed = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMed");
          final int _cursorIndexOfLocationProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "locationProvider");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAccuracy");
          final int _cursorIndexOfLocationSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSpeed");
          final int _cursorIndexOfLocationBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "locationBearing");
          final int _cursorIndexOfRatOccupancy = CursorUtil.getColumnIndexOrThrow(_cursor, "ratOccupancy");
          final int _cursorIndexOfModuleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleVersion");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfApkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "apkVersion");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          final ThroughputEntity _result;
          // Only the first row is used, so if several rows share a throughputId, the rest are
          // ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpThroughputId;
            if (_cursor.isNull(_cursorIndexOfThroughputId)) {
              _tmpThroughputId = null;
            } else {
              _tmpThroughputId = _cursor.getString(_cursorIndexOfThroughputId);
            }
            final long _tmpStartMeasureDate;
            _tmpStartMeasureDate = _cursor.getLong(_cursorIndexOfStartMeasureDate);
            final long _tmpEndMeasureDate;
            _tmpEndMeasureDate = _cursor.getLong(_cursorIndexOfEndMeasureDate);
            final String _tmpOperatorName;
            if (_cursor.isNull(_cursorIndexOfOperatorName)) {
              _tmpOperatorName = null;
            } else {
              _tmpOperatorName = _cursor.getString(_cursorIndexOfOperatorName);
            }
            final String _tmpSimOperatorName;
            if (_cursor.isNull(_cursorIndexOfSimOperatorName)) {
              _tmpSimOperatorName = null;
            } else {
              _tmpSimOperatorName = _cursor.getString(_cursorIndexOfSimOperatorName);
            }
            final String _tmpAccessPointName;
            if (_cursor.isNull(_cursorIndexOfAccessPointName)) {
              _tmpAccessPointName = null;
            } else {
              _tmpAccessPointName = _cursor.getString(_cursorIndexOfAccessPointName);
            }
            final int _tmpPingCount;
            // thresholdType feeds the pingCount constructor slot, and measureType on the next line
            // feeds threadCount. This matches bind positions 8 and 9 in the insert adapter.
            _tmpPingCount = _cursor.getInt(_cursorIndexOfThresholdType);
            final int _tmpThreadCount;
            _tmpThreadCount = _cursor.getInt(_cursorIndexOfMeasureType);
            final int _tmpFlux;
            _tmpFlux = _cursor.getInt(_cursorIndexOfDownloadWarmUpMode);
            final UpdateMode _tmpDownloadWarmUpMode;
            // Decodes the stored warm-up mode code. This must be the inverse of codeOfFlux used on
            // insert.
            _tmpDownloadWarmUpMode = __converters.lookupFluxByCode(_tmpFlux);
            final Long _tmpDownloadMinBps;
            // Nullable numeric columns are checked with isNull first, so a stored NULL becomes a
            // null Long instead of a 0 read from the cursor.
            if (_cursor.isNull(_cursorIndexOfDownloadWarmUpThresholdTraffic)) {
              _tmpDownloadMinBps = null;
            } else {
              _tmpDownloadMinBps = _cursor.getLong(_cursorIndexOfDownloadWarmUpThresholdTraffic);
            }
            final Long _tmpDownloadMaxBps;
            if (_cursor.isNull(_cursorIndexOfDownloadWarmUpThresholdTime)) {
              _tmpDownloadMaxBps = null;
            } else {
              _tmpDownloadMaxBps = _cursor.getLong(_cursorIndexOfDownloadWarmUpThresholdTime);
            }
            final Integer _tmpDownloadStreamCount;
            if (_cursor.isNull(_cursorIndexOfDownloadSessionCount)) {
              _tmpDownloadStreamCount = null;
            } else {
              _tmpDownloadStreamCount = _cursor.getInt(_cursorIndexOfDownloadSessionCount);
            }
            final int _tmpFlux_1;
            _tmpFlux_1 = _cursor.getInt(_cursorIndexOfUploadWarmUpMode);
            final UpdateMode _tmpUploadWarmUpMode;
            _tmpUploadWarmUpMode = __converters.lookupFluxByCode(_tmpFlux_1);
            final Long _tmpUploadMinBps;
            if (_cursor.isNull(_cursorIndexOfUploadWarmUpThresholdTraffic)) {
              _tmpUploadMinBps = null;
            } else {
              _tmpUploadMinBps = _cursor.getLong(_cursorIndexOfUploadWarmUpThresholdTraffic);
            }
            final Long _tmpUploadMaxBps;
            if (_cursor.isNull(_cursorIndexOfUploadWarmUpThresholdTime)) {
              _tmpUploadMaxBps = null;
            } else {
              _tmpUploadMaxBps = _cursor.getLong(_cursorIndexOfUploadWarmUpThresholdTime);
            }
            final Integer _tmpUploadStreamCount;
            if (_cursor.isNull(_cursorIndexOfUploadSessionCount)) {
              _tmpUploadStreamCount = null;
            } else {
              _tmpUploadStreamCount = _cursor.getInt(_cursorIndexOfUploadSessionCount);
            }
            final int _tmpTaskStatus;
            _tmpTaskStatus = _cursor.getInt(_cursorIndexOfDownloadResult);
            final ResultCode _tmpDownloadResult;
            _tmpDownloadResult = __converters.lookupTaskStatusByCode(_tmpTaskStatus);
            final Long _tmpDownloadRttMinMillis;
            if (_cursor.isNull(_cursorIndexOfDownloadThresholdTraffic)) {
              _tmpDownloadRttMinMillis = null;
            } else {
              _tmpDownloadRttMinMillis = _cursor.getLong(_cursorIndexOfDownloadThresholdTraffic);
            }
            final Long _tmpDownloadRttMaxMillis;
            if (_cursor.isNull(_cursorIndexOfDownloadThresholdTime)) {
              _tmpDownloadRttMaxMillis = null;
            } else {
              _tmpDownloadRttMaxMillis = _cursor.getLong(_cursorIndexOfDownloadThresholdTime);
            }
            final Long _tmpDownloadJitterMillis;
            if (_cursor.isNull(_cursorIndexOfDownloadMeasureTraffic)) {
              _tmpDownloadJitterMillis = null;
            } else {
              _tmpDownloadJitterMillis = _cursor.getLong(_cursorIndexOfDownloadMeasureTraffic);
            }
            final Long _tmpDownloadSampleCount;
            if (_cursor.isNull(_cursorIndexOfDownloadMeasureTime)) {
              _tmpDownloadSampleCount = null;
            } else {
              _tmpDownloadSampleCount = _cursor.getLong(_cursorIndexOfDownloadMeasureTime);
            }
            final Integer _tmpDownloadErrorCount;
            if (_cursor.isNull(_cursorIndexOfDownloadDataNum)) {
              _tmpDownloadErrorCount = null;
            } else {
              _tmpDownloadErrorCount = _cursor.getInt(_cursorIndexOfDownloadDataNum);
            }
            final Long _tmpDownloadTimeMillis;
            if (_cursor.isNull(_cursorIndexOfDownloadMax)) {
              _tmpDownloadTimeMillis = null;
            } else {
              _tmpDownloadTimeMillis = _cursor.getLong(_cursorIndexOfDownloadMax);
            }
            final Long _tmpDownloadBytes;
            if (_cursor.isNull(_cursorIndexOfDownloadMin)) {
              _tmpDownloadBytes = null;
            } else {
              _tmpDownloadBytes = _cursor.getLong(_cursorIndexOfDownloadMin);
            }
            final Long _tmpUploadBytes;
            // The downloadAvg column fills the constructor slot named _tmpUploadBytes, and
            // downloadMed on the next lines fills _tmpUploadTimeMillis. These are the same
            // positions 26 and 27 that getUploadBytes and getUploadTimeMillis were bound to.
            if (_cursor.isNull(_cursorIndexOfDownloadAvg)) {
              _tmpUploadBytes = null;
            } else {
              _tmpUploadBytes = _cursor.getLong(_cursorIndexOfDownloadAvg);
            }
            final Long _tmpUploadTimeMillis;
            if (_cursor.isNull(_cursorIndexOfDownloadMed)) {
              _tmpUploadTimeMillis = null;
            } else {
              _tmpUploadTimeMillis = _cursor.getLong(_cursorIndexOfDownloadMed);
            }
            final int _tmpTaskStatus_1;
            _tmpTaskStatus_1 = _cursor.getInt(_cursorIndexOfUploadResult);
            final ResultCode _tmpUploadResult;
            _tmpUploadResult = __converters.lookupTaskStatusByCode(_tmpTaskStatus_1);
            final Long _tmpUploadRttMinMillis;
            if (_cursor.isNull(_cursorIndexOfUploadThresholdTraffic)) {
              _tmpUploadRttMinMillis = null;
            } else {
              _tmpUploadRttMinMillis = _cursor.getLong(_cursorIndexOfUploadThresholdTraffic);
            }
            final Long _tmpUploadRttMaxMillis;
            if (_cursor.isNull(_cursorIndexOfUploadThresholdTime)) {
              _tmpUploadRttMaxMillis = null;
            } else {
              _tmpUploadRttMaxMillis = _cursor.getLong(_cursorIndexOfUploadThresholdTime);
            }
            final Long _tmpUploadJitterMillis;
            if (_cursor.isNull(_cursorIndexOfUploadMeasureTraffic)) {
              _tmpUploadJitterMillis = null;
            } else {
              _tmpUploadJitterMillis = _cursor.getLong(_cursorIndexOfUploadMeasureTraffic);
            }
            final Long _tmpUploadSampleCount;
            if (_cursor.isNull(_cursorIndexOfUploadMeasureTime)) {
              _tmpUploadSampleCount = null;
            } else {
              _tmpUploadSampleCount = _cursor.getLong(_cursorIndexOfUploadMeasureTime);
            }
            final Integer _tmpUploadErrorCount;
            if (_cursor.isNull(_cursorIndexOfUploadDataNum)) {
              _tmpUploadErrorCount = null;
            } else {
              _tmpUploadErrorCount = _cursor.getInt(_cursorIndexOfUploadDataNum);
            }
            final Long _tmpUploadMaxBytes;
            if (_cursor.isNull(_cursorIndexOfUploadMax)) {
              _tmpUploadMaxBytes = null;
            } else {
              _tmpUploadMaxBytes = _cursor.getLong(_cursorIndexOfUploadMax);
            }
            final Long _tmpUploadTotalBytes;
            if (_cursor.isNull(_cursorIndexOfUploadMin)) {
              _tmpUploadTotalBytes = null;
            } else {
              _tmpUploadTotalBytes = _cursor.getLong(_cursorIndexOfUploadMin);
            }
            final Long _tmpUploadRttMillis;
            if (_cursor.isNull(_cursorIndexOfUploadAvg)) {
              _tmpUploadRttMillis = null;
            } else {
              _tmpUploadRttMillis = _cursor.getLong(_cursorIndexOfUploadAvg);
            }
            final Long _tmpUploadMed;
            if (_cursor.isNull(_cursorIndexOfUploadMed)) {
              _tmpUploadMed = null;
            } else {
              _tmpUploadMed = _cursor.getLong(_cursorIndexOfUploadMed);
            }
            final int _tmpProviderType;
            _tmpProviderType = _cursor.getInt(_cursorIndexOfLocationProvider);
            final ProviderType _tmpLocationProvider;
            // Decodes the provider code written by codeOfOtherKind.
            _tmpLocationProvider = __converters.lookupKindByCode(_tmpProviderType);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final Double _tmpAltitude;
            if (_cursor.isNull(_cursorIndexOfAltitude)) {
              _tmpAltitude = null;
            } else {
              _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
            }
            // Accuracy, speed and bearing were bound as doubles but are read back as Float, so
            // they keep only float precision after a round trip.
            final Float _tmpLocationAccuracy;
            if (_cursor.isNull(_cursorIndexOfLocationAccuracy)) {
              _tmpLocationAccuracy = null;
            } else {
              _tmpLocationAccuracy = _cursor.getFloat(_cursorIndexOfLocationAccuracy);
            }
            final Float _tmpLocationSpeed;
            if (_cursor.isNull(_cursorIndexOfLocationSpeed)) {
              _tmpLocationSpeed = null;
            } else {
              _tmpLocationSpeed = _cursor.getFloat(_cursorIndexOfLocationSpeed);
            }
            final Float _tmpLocationBearing;
            if (_cursor.isNull(_cursorIndexOfLocationBearing)) {
              _tmpLocationBearing = null;
            } else {
              _tmpLocationBearing = _cursor.getFloat(_cursorIndexOfLocationBearing);
            }
            // ratOccupancy, moduleVersion, apkVersion and shareState are read without a null
            // check, matching the insert, which binds each of them from a primitive or an encoded
            // enum.
            final double _tmpRatOccupancy;
            _tmpRatOccupancy = _cursor.getDouble(_cursorIndexOfRatOccupancy);
            final int _tmpModuleVersion;
            _tmpModuleVersion = _cursor.getInt(_cursorIndexOfModuleVersion);
            final String _tmpAppPackageName;
            if (_cursor.isNull(_cursorIndexOfAppPackageName)) {
              _tmpAppPackageName = null;
            } else {
              _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            }
            final int _tmpAppVersionCode;
            _tmpAppVersionCode = _cursor.getInt(_cursorIndexOfApkVersion);
            final String _tmpOsVersion;
            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
              _tmpOsVersion = null;
            } else {
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            }
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            final String _tmpSessionLabel;
            // The imei column fills the sessionLabel slot, which is position 51 in the insert.
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpSessionLabel = null;
            } else {
              _tmpSessionLabel = _cursor.getString(_cursorIndexOfImei);
            }
            final int _tmpShareState;
            _tmpShareState = _cursor.getInt(_cursorIndexOfShareState);
            final ShareState _tmpShareState_1;
            _tmpShareState_1 = __converters.lookupShareStateByCode(_tmpShareState);
            // The argument order here must match ThroughputEntity's constructor and the insert's
            // bind order. Each local is placed by position, so swapping two same-typed arguments
            // would compile and silently exchange their values.
            _result = new ThroughputEntity(_tmpId,_tmpThroughputId,_tmpStartMeasureDate,_tmpEndMeasureDate,_tmpOperatorName,_tmpSimOperatorName,_tmpAccessPointName,_tmpPingCount,_tmpThreadCount,_tmpDownloadWarmUpMode,_tmpDownloadMinBps,_tmpDownloadMaxBps,_tmpDownloadStreamCount,_tmpUploadWarmUpMode,_tmpUploadMinBps,_tmpUploadMaxBps,_tmpUploadStreamCount,_tmpDownloadResult,_tmpDownloadRttMinMillis,_tmpDownloadRttMaxMillis,_tmpDownloadJitterMillis,_tmpDownloadSampleCount,_tmpDownloadErrorCount,_tmpDownloadTimeMillis,_tmpDownloadBytes,_tmpUploadBytes,_tmpUploadTimeMillis,_tmpUploadResult,_tmpUploadRttMinMillis,_tmpUploadRttMaxMillis,_tmpUploadJitterMillis,_tmpUploadSampleCount,_tmpUploadErrorCount,_tmpUploadMaxBytes,_tmpUploadTotalBytes,_tmpUploadRttMillis,_tmpUploadMed,_tmpLocationProvider,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpLocationAccuracy,_tmpLocationSpeed,_tmpLocationBearing,_tmpRatOccupancy,_tmpModuleVersion,_tmpAppPackageName,_tmpAppVersionCode,_tmpOsVersion,_tmpModelName,_tmpSessionLabel,_tmpShareState_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws, and the pooled query stays
          // bound for later subscriptions.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected. Until then,
      // every subscription reuses the same bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<ThroughputUploadResultSubEntity> findSummaryById(String throughputId) {
    // Reads only two columns of the result row, so it is lighter than findThroughputById when only
    // the upload outcome is needed.
    final String _sql = "SELECT uploadResult, uploadAvg FROM  ThroughputResult WHERE throughputId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    return Maybe.fromCallable(new Callable<ThroughputUploadResultSubEntity>() {
      @Override
      public ThroughputUploadResultSubEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
          final int _cursorIndexOfUploadAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAvg");
          final ThroughputUploadResultSubEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpTaskStatus;
            _tmpTaskStatus = _cursor.getInt(_cursorIndexOfUploadResult);
            final ResultCode _tmpUploadResult;
            _tmpUploadResult = __converters.lookupTaskStatusByCode(_tmpTaskStatus);
            final Long _tmpUploadAvg;
            if (_cursor.isNull(_cursorIndexOfUploadAvg)) {
              _tmpUploadAvg = null;
            } else {
              // uploadAvg is read as a whole number with getLong. Null stays null, and the Maybe
              // completes empty when no row matches.
              _tmpUploadAvg = _cursor.getLong(_cursorIndexOfUploadAvg);
            }
            _result = new ThroughputUploadResultSubEntity(_tmpUploadResult,_tmpUploadAvg);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the download-stats UPDATE on an existing ThroughputResult row and inserts nothing. The
   * Integer emitted is the number of rows changed, which is 0 when no row has this throughputId.
   */
  @Override
  public Single<Integer> insertThroughput(final String throughputId, final ResultCode result,
      final Long measureTraffic, final Long measureTime, final Integer dataNum, final Long max,
      final Long min, final Long avg, final Long med, final Double ratOccupancy) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement when it is free and a fresh one
        // otherwise. The release in finally is what makes the shared one reusable.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadStats.acquire();
        int _argIndex = 1;
        // The result is never bound NULL. Its code from codeOfTaskStatus is written as a long.
        _stmt.bindLong(_argIndex, __converters.codeOfTaskStatus(result));
        _argIndex = 2;
        if (measureTraffic == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, measureTraffic);
        }
        _argIndex = 3;
        if (measureTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, measureTime);
        }
        _argIndex = 4;
        if (dataNum == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, dataNum);
        }
        _argIndex = 5;
        if (max == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, max);
        }
        _argIndex = 6;
        if (min == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, min);
        }
        _argIndex = 7;
        if (avg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, avg);
        }
        _argIndex = 8;
        if (med == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, med);
        }
        _argIndex = 9;
        if (ratOccupancy == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, ratOccupancy);
        }
        // The key goes last because the WHERE placeholder is the tenth in the statement text.
        _argIndex = 10;
        if (throughputId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, throughputId);
        }
        // Running the single UPDATE inside a transaction means a failure rolls it back. It also
        // joins any transaction already open on this thread instead of committing on its own.
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDownloadStats.release(_stmt);
        }
      }
    });
  }

  /**
   * Sets endMeasureDate for one throughputId right away on the calling thread and returns how many
   * rows changed, 0 or more. The name describes no counting beyond that update count.
   */
  @Override
  protected int countThroughput(final String throughputId, final long endDate) {
    // Room check that stops this blocking call from running inside a transaction started by a
    // suspending call.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateEndDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, endDate);
    _argIndex = 2;
    if (throughputId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, throughputId);
    }
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateEndDate.release(_stmt);
    }
  }

  /**
   * Wraps the inherited computeCounts in one transaction. If anything it does throws,
   * setTransactionSuccessful is skipped and all of its writes on this database roll back together.
   */
  @Override
  protected Pair<Integer, Integer> computeCounts(final String throughputId, final long endMeasureDate,
      final int state, final long updatedAt) {
    this.__db.beginTransaction();
    try {
      // Any beginTransaction made inside the base method nests within this one, so nothing commits
      // until this outer transaction ends successfully.
      Pair<Integer, Integer> _result = super.computeCounts(throughputId, endMeasureDate, state, updatedAt);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Updates the location columns of an existing result row and inserts nothing. It emits the
   * number of rows changed, which is 0 when no row matches or the id is null.
   */
  @Override
  public Single<Integer> insertSignal(final String throughputId, final ProviderType locationProvider,
      final Double latitude, final Double longitude, final Double altitude,
      final Float locationAccuracy, final Float locationSpeed, final Float locationBearing) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocation.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, __converters.codeOfOtherKind(locationProvider));
        _argIndex = 2;
        if (latitude == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, latitude);
        }
        _argIndex = 3;
        if (longitude == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, longitude);
        }
        _argIndex = 4;
        if (altitude == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, altitude);
        }
        _argIndex = 5;
        if (locationAccuracy == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // The Float values are widened to double for binding. Reading them back as Float narrows
          // them again.
          _stmt.bindDouble(_argIndex, locationAccuracy);
        }
        _argIndex = 6;
        if (locationSpeed == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, locationSpeed);
        }
        _argIndex = 7;
        if (locationBearing == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, locationBearing);
        }
        _argIndex = 8;
        if (throughputId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, throughputId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLocation.release(_stmt);
        }
      }
    });
  }

  /**
   * ORs the state bits into every relation row for throughputId and stamps updatedAt, then returns
   * the number of rows touched. For example, state 2 on a row holding 1 leaves 3, which makes the
   * row eligible for the state = 1 | 2 queries.
   */
  @Override
  protected int countSamples(final String throughputId, final int state,
      final long updatedAt) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateRelationState.acquire();
    int _argIndex = 1;
    // The bits are bound as given, so passing 0 changes only updatedAt.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, updatedAt);
    _argIndex = 3;
    if (throughputId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, throughputId);
    }
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateRelationState.release(_stmt);
    }
  }

  /**
   * Changes only the share state of one result row. It emits the number of rows changed, which is
   * 0 when no row has this throughputId.
   */
  @Override
  public Single<Integer> updateFilter(final String throughputId, final ShareState shareState) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShareState.acquire();
        int _argIndex = 1;
        // The share state is stored with the same codeOfShareState encoding that the insert
        // adapter uses, and reads decode it with lookupShareStateByCode.
        _stmt.bindLong(_argIndex, __converters.codeOfShareState(shareState));
        _argIndex = 2;
        if (throughputId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, throughputId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateShareState.release(_stmt);
        }
      }
    });
  }

  /**
   * Runs the upload-stats UPDATE with the same ten-argument layout as insertThroughput. Because
   * ratOccupancy is written by both statements, the later call decides its value.
   */
  @Override
  public Single<Integer> updateThroughput(final String throughputId, final ResultCode result,
      final Long measureTraffic, final Long measureTime, final Integer dataNum, final Long max,
      final Long min, final Long avg, final Long med, final Double ratOccupancy) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadStats.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, __converters.codeOfTaskStatus(result));
        _argIndex = 2;
        if (measureTraffic == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, measureTraffic);
        }
        _argIndex = 3;
        if (measureTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, measureTime);
        }
        _argIndex = 4;
        if (dataNum == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, dataNum);
        }
        _argIndex = 5;
        if (max == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, max);
        }
        _argIndex = 6;
        if (min == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, min);
        }
        _argIndex = 7;
        if (avg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, avg);
        }
        _argIndex = 8;
        if (med == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, med);
        }
        _argIndex = 9;
        if (ratOccupancy == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, ratOccupancy);
        }
        _argIndex = 10;
        if (throughputId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, throughputId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateUploadStats.release(_stmt);
        }
      }
    });
  }

  /**
   * Averages bps over all ThroughputMapping rows for one id, direction and measure mode. AVG over
   * no rows yields NULL, which this method turns into an empty Maybe.
   */
  @Override
  public Maybe<Double> averageSpeed(String throughputId, final Direction direction,
      final MeasureMode measureMode) {
    final String _sql = "SELECT AVG(bps)\n"
            + "            FROM ThroughputMapping \n"
            + "            WHERE throughputId = ?\n"
            + "            AND transferType = ?\n"
            + "            AND sectionType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    _argIndex = 2;
    // Direction and MeasureMode are matched by their integer codes from codeOfMode and
    // codeOfStage. These must be the same encodings that were used when the samples were stored.
    _statement.bindLong(_argIndex, __converters.codeOfMode(direction));
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.codeOfStage(measureMode));
    return Maybe.fromCallable(new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          // The aggregate always yields one row, so the empty branch is a fallback. In practice an
          // empty result arrives as a NULL in column 0.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * SQLite reads LIMIT a, b as offset a and count b, so this sorts bps descending, skips the top
   * skip values and averages the next take values. For example, with 50, 40, 30, 20 and 10, skip 1
   * and take 3 keep 40, 30 and 20, giving 30.
   */
  @Override
  public Maybe<Double> averageSpeedRange(String throughputId, final Direction direction,
      final MeasureMode measureMode, final int skip, final int take) {
    final String _sql = "SELECT AVG(bps)\n"
            + "            FROM (\n"
            + "                SELECT bps FROM ThroughputMapping\n"
            + "                WHERE throughputId = ?\n"
            + "                AND transferType = ?\n"
            + "                AND sectionType = ?\n"
            + "                ORDER BY bps DESC LIMIT ?, ?\n"
            + "            )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, __converters.codeOfMode(direction));
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.codeOfStage(measureMode));
    _argIndex = 4;
    // A take of 0 or a skip beyond the row count leaves the subquery empty, and the Maybe then
    // completes empty.
    _statement.bindLong(_argIndex, skip);
    _argIndex = 5;
    _statement.bindLong(_argIndex, take);
    return Maybe.fromCallable(new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the finished-relation DELETE with rowsLimit as the updatedAt cut-off, not as a row cap,
   * so every qualifying row older than that value is removed. It emits the number of rows deleted.
   */
  @Override
  public Single<Integer> countPending(final long rowsLimit) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFinishedRelations.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, rowsLimit);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFinishedRelations.release(_stmt);
        }
      }
    });
  }

  /**
   * Counts the matching samples. RxRoom.createSingle turns an EmptyResultSetException into an
   * error on the Single.
   */
  @Override
  public Single<Integer> countByRange(String throughputId, final Direction direction,
      final MeasureMode measureMode) {
    final String _sql = "SELECT COUNT(*)\n"
            + "            FROM ThroughputMapping\n"
            + "            WHERE throughputId = ?\n"
            + "            AND transferType = ?\n"
            + "            AND sectionType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, __converters.codeOfMode(direction));
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.codeOfStage(measureMode));
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // COUNT(*) always yields one non-null row, including 0 when nothing matches, so these
            // throws are defensive and a normal count always succeeds.
            if (_tmp == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            } else {
              _result = _tmp;
            }
          } else {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns how many relation rows have state 3 and are older than updatedBefore, as a Long, not a
   * timestamp. It is the same filter deleteBefore and listRecentThroughput use, so it can size a
   * purge before running it.
   */
  @Override
  public Single<Long> latestTimestamp(final long updatedBefore) {
    final String _sql = "SELECT COUNT(*) FROM ThroughputRelation\n"
            + "            WHERE state = 1 | 2 AND updatedAt < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, updatedBefore);
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            if (_tmp == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            } else {
              _result = _tmp;
            }
          } else {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Purges up to limit throughputIds, taking the oldest qualifying ids first, from
   * ThroughputRelation. The emitted count is of rows deleted, which can exceed limit when several
   * rows share an id.
   */
  @Override
  public Single<Integer> deleteBefore(final long updatedBefore, final int limit) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldRelations.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updatedBefore);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, limit);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOldRelations.release(_stmt);
        }
      }
    });
  }

  /**
   * Inserts one sample row and emits its new row id. An id of 0 on the entity auto-generates, and
   * a clash on an existing id makes the Single fail.
   */
  @Override
  public Single<Long> insertRecord(final ThroughputDetailEntity entity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the SQLite row id of the insert, which is the generated id
          // when nullif turned 0 into NULL.
          final Long _result = __insertAdapterOfThroughputDetailEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Blocking insert of a relation row that returns its row id. It runs in its own transaction, or
   * inside the caller's when one is open on this thread.
   */
  @Override
  protected long insertState(final ThroughputRelationEntity entity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      final long _result = this.__insertAdapterOfThroughputRelationEntity.insertAndReturnId(entity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Blocking insert of a full result row that returns its row id. An existing nonzero id throws
   * because of OR ABORT, and nothing is kept.
   */
  @Override
  protected long insertThroughputRecord(final ThroughputEntity entity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      final long _result = this.__insertAdapterOfThroughputEntity.insertAndReturnId(entity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Runs the inherited doInsertWithState in one transaction, so the writes it makes on this
   * database either all commit or all roll back. The Pair it returns is passed through unchanged.
   */
  @Override
  protected Pair<Long, Long> doInsertWithState(final ThroughputEntity result,
      final int state, final long updatedAt) {
    this.__db.beginTransaction();
    try {
      Pair<Long, Long> _result = super.doInsertWithState(result, state, updatedAt);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns the largest bps for the given id, direction and mode, taken with MAX. If no samples
   * match, MAX is NULL and the Maybe completes empty.
   */
  @Override
  public Maybe<Double> sumSpeeds(String throughputId, final Direction direction,
      final MeasureMode measureMode) {
    final String _sql = "SELECT MAX(bps)\n"
            + "            FROM ThroughputMapping\n"
            + "            WHERE throughputId = ?\n"
            + "            AND transferType = ?\n"
            + "            AND sectionType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, __converters.codeOfMode(direction));
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.codeOfStage(measureMode));
    return Maybe.fromCallable(new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Takes the maximum of the same window as averageSpeedRange. With 50, 40, 30, 20 and 10, skip 1
   * and take 3, the window is 40, 30 and 20, so the result is 40. Because the window is sorted
   * descending, this is the first value after the skipped ones.
   */
  @Override
  public Maybe<Double> sumSpeedsRange(String throughputId, final Direction direction,
      final MeasureMode measureMode, final int skip, final int take) {
    final String _sql = "SELECT MAX(bps)\n"
            + "            FROM (\n"
            + "                SELECT bps FROM ThroughputMapping\n"
            + "                WHERE throughputId = ?\n"
            + "                AND transferType = ?\n"
            + "                AND sectionType = ?\n"
            + "                ORDER BY bps DESC LIMIT ?, ?\n"
            + "            )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, __converters.codeOfMode(direction));
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.codeOfStage(measureMode));
    _argIndex = 4;
    _statement.bindLong(_argIndex, skip);
    _argIndex = 5;
    _statement.bindLong(_argIndex, take);
    return Maybe.fromCallable(new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The SQL is LIMIT count OFFSET offset, and skip is bound to the count while take is bound to
   * the offset. For example, with bps 10 to 100 in tens, skip 3 and take 2 return 30, 40 and 50,
   * in ascending order.
   */
  @Override
  public Single<List<Double>> listSpeeds(String throughputId, final Direction direction,
      final MeasureMode measureMode, final int skip, final int take) {
    final String _sql = "SELECT bps\n"
            + "            FROM ThroughputMapping\n"
            + "            WHERE throughputId = ?\n"
            + "            AND transferType = ?\n"
            + "            AND sectionType = ?\n"
            + "            ORDER BY bps LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, __converters.codeOfMode(direction));
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.codeOfStage(measureMode));
    _argIndex = 4;
    _statement.bindLong(_argIndex, skip);
    _argIndex = 5;
    _statement.bindLong(_argIndex, take);
    return RxRoom.createSingle(new Callable<List<Double>>() {
      @Override
      public List<Double> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count up front. A NULL bps is added as a null
          // element, not skipped, so the size equals the number of rows.
          final List<Double> _result = new ArrayList<Double>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Double _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getDouble(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The inner query sorts bps descending, skips skiplower and keeps takelower. The outer query
   * re-sorts those ascending and returns takeupper values after skipping skipupper. For example,
   * with bps 1 to 10, skiplower 1 and takelower 8 keep 9 down to 2, and then takeupper 3 with
   * skipupper 2 yields 4, 5 and 6.
   */
  @Override
  public Single<List<Double>> listSpeedsWindowed(String throughputId, final Direction direction,
      final MeasureMode measureMode, final int skiplower, final int takelower, final int takeupper,
      final int skipupper) {
    final String _sql = "SELECT bps\n"
            + "            FROM (\n"
            + "                SELECT bps\n"
            + "                FROM ThroughputMapping\n"
            + "                WHERE throughputId = ?\n"
            + "                AND transferType = ? \n"
            + "                AND sectionType = ?\n"
            + "                ORDER BY bps DESC LIMIT ?, ?\n"
            + "            )\n"
            + "            ORDER BY bps LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, __converters.codeOfMode(direction));
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.codeOfStage(measureMode));
    _argIndex = 4;
    _statement.bindLong(_argIndex, skiplower);
    _argIndex = 5;
    _statement.bindLong(_argIndex, takelower);
    _argIndex = 6;
    _statement.bindLong(_argIndex, takeupper);
    _argIndex = 7;
    // Placeholders six and seven belong to the outer LIMIT ? OFFSET ?, so takeupper is the count
    // and skipupper is the offset.
    _statement.bindLong(_argIndex, skipupper);
    return RxRoom.createSingle(new Callable<List<Double>>() {
      @Override
      public List<Double> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Double> _result = new ArrayList<Double>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Double _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getDouble(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the smallest bps for the filter, taken with MIN. No matching samples gives NULL and an
   * empty Maybe.
   */
  @Override
  public Maybe<Double> medianSpeed(String throughputId, final Direction direction,
      final MeasureMode measureMode) {
    final String _sql = "SELECT MIN(bps)\n"
            + "            FROM ThroughputMapping\n"
            + "            WHERE throughputId = ?\n"
            + "            AND transferType = ?\n"
            + "            AND sectionType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, __converters.codeOfMode(direction));
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.codeOfStage(measureMode));
    return Maybe.fromCallable(new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Takes the minimum of the descending window. With 50, 40, 30, 20 and 10, skip 1 and take 3, the
   * window is 40, 30 and 20, giving 20, which is the last value kept.
   */
  @Override
  public Maybe<Double> medianSpeedRange(String throughputId, final Direction direction,
      final MeasureMode measureMode, final int skip, final int take) {
    final String _sql = "SELECT MIN(bps)\n"
            + "            FROM (\n"
            + "                SELECT bps FROM ThroughputMapping\n"
            + "                WHERE throughputId = ?\n"
            + "                AND transferType = ?\n"
            + "                AND sectionType = ?\n"
            + "                ORDER BY bps DESC LIMIT ?, ?\n"
            + "            )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, __converters.codeOfMode(direction));
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.codeOfStage(measureMode));
    _argIndex = 4;
    _statement.bindLong(_argIndex, skip);
    _argIndex = 5;
    _statement.bindLong(_argIndex, take);
    return Maybe.fromCallable(new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts all samples for one id, whatever the direction or mode. COUNT(id) ignores rows whose id
   * is NULL, and a missing throughputId yields 0, not an error.
   */
  @Override
  public Single<Integer> countByThroughputId(String throughputId) {
    final String _sql = "SELECT COUNT(id)\n"
            + "            FROM ThroughputMapping\n"
            + "            WHERE throughputId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            } else {
              _result = _tmp;
            }
          } else {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts samples for one id whose networkType code matches. The code comes from codeOfType, the
   * same encoding the detail insert uses for that column.
   */
  @Override
  public Single<Integer> countByProbe(String throughputId, final NetworkType networkType) {
    final String _sql = "SELECT COUNT(id)\n"
            + "            FROM ThroughputMapping\n"
            + "            WHERE throughputId = ?\n"
            + "            AND networkType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, __converters.codeOfType(networkType));
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            } else {
              _result = _tmp;
            }
          } else {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The first placeholder is the updatedAt cut-off and receives the parameter named state. The
   * second is the LIMIT and receives the parameter named updatedAt. The result holds result rows
   * whose relation state is 3 and that are older than the cut-off, oldest id first.
   */
  @Override
  public Single<List<ThroughputEntity>> listRecentThroughput(long state, final int updatedAt) {
    final String _sql = "SELECT * FROM  ThroughputResult\n"
            + "            WHERE throughputId IN (\n"
            + "                SELECT throughputId FROM ThroughputRelation\n"
            + "                WHERE state = 1 | 2 AND updatedAt < ?\n"
            + "            )\n"
            + "            ORDER BY id ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // For example, state 1000 and updatedAt 20 return at most 20 result rows whose relation rows
    // have state 3 and updatedAt below 1000.
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    _statement.bindLong(_argIndex, updatedAt);
    return RxRoom.createSingle(new Callable<List<ThroughputEntity>>() {
      @Override
      public List<ThroughputEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfStartMeasureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startMeasureDate");
          final int _cursorIndexOfEndMeasureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endMeasureDate");
          final int _cursorIndexOfOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorName");
          final int _cursorIndexOfSimOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "simOperatorName");
          final int _cursorIndexOfAccessPointName = CursorUtil.getColumnIndexOrThrow(_cursor, "accessPointName");
          final int _cursorIndexOfThresholdType = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdType");
          final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
          final int _cursorIndexOfDownloadWarmUpMode = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadWarmUpMode");
          final int _cursorIndexOfDownloadWarmUpThresholdTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadWarmUpThresholdTraffic");
          final int _cursorIndexOfDownloadWarmUpThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadWarmUpThresholdTime");
          final int _cursorIndexOfDownloadSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSessionCount");
          final int _cursorIndexOfUploadWarmUpMode = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadWarmUpMode");
          final int _cursorIndexOfUploadWarmUpThresholdTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadWarmUpThresholdTraffic");
          final int _cursorIndexOfUploadWarmUpThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadWarmUpThresholdTime");
          final int _cursorIndexOfUploadSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSessionCount");
          final int _cursorIndexOfDownloadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadResult");
          final int _cursorIndexOfDownloadThresholdTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadThresholdTraffic");
          final int _cursorIndexOfDownloadThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadThresholdTime");
          final int _cursorIndexOfDownloadMeasureTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMeasureTraffic");
          final int _cursorIndexOfDownloadMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMeasureTime");
          final int _cursorIndexOfDownloadDataNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDataNum");
          final int _cursorIndexOfDownloadMax = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMax");
          final int _cursorIndexOfDownloadMin = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMin");
          final int _cursorIndexOfDownloadAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAvg");
          final int _cursorIndexOfDownloadMed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMed");
          final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
          final int _cursorIndexOfUploadThresholdTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadThresholdTraffic");
          final int _cursorIndexOfUploadThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadThresholdTime");
          final int _cursorIndexOfUploadMeasureTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMeasureTraffic");
          final int _cursorIndexOfUploadMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMeasureTime");
          final int _cursorIndexOfUploadDataNum = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDataNum");
          final int _cursorIndexOfUploadMax = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMax");
          final int _cursorIndexOfUploadMin = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMin");
          final int _cursorIndexOfUploadAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAvg");
          final int _cursorIndexOfUploadMed = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMed");
          final int _cursorIndexOfLocationProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "locationProvider");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAccuracy");
          final int _cursorIndexOfLocationSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSpeed");
          final int _cursorIndexOfLocationBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "locationBearing");
          final int _cursorIndexOfRatOccupancy = CursorUtil.getColumnIndexOrThrow(_cursor, "ratOccupancy");
          final int _cursorIndexOfModuleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleVersion");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
          final int _cursorIndexOfApkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "apkVersion");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
          // Each row is mapped exactly as in findThroughputById, with the same positional
          // column-to-slot rules. An empty match yields an empty list, not an error.
          final List<ThroughputEntity> _result = new ArrayList<ThroughputEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ThroughputEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpThroughputId;
            if (_cursor.isNull(_cursorIndexOfThroughputId)) {
              _tmpThroughputId = null;
            } else {
              _tmpThroughputId = _cursor.getString(_cursorIndexOfThroughputId);
            }
            final long _tmpStartMeasureDate;
            _tmpStartMeasureDate = _cursor.getLong(_cursorIndexOfStartMeasureDate);
            final long _tmpEndMeasureDate;
            _tmpEndMeasureDate = _cursor.getLong(_cursorIndexOfEndMeasureDate);
            final String _tmpOperatorName;
            if (_cursor.isNull(_cursorIndexOfOperatorName)) {
              _tmpOperatorName = null;
            } else {
              _tmpOperatorName = _cursor.getString(_cursorIndexOfOperatorName);
            }
            final String _tmpSimOperatorName;
            if (_cursor.isNull(_cursorIndexOfSimOperatorName)) {
              _tmpSimOperatorName = null;
            } else {
              _tmpSimOperatorName = _cursor.getString(_cursorIndexOfSimOperatorName);
            }
            final String _tmpAccessPointName;
            if (_cursor.isNull(_cursorIndexOfAccessPointName)) {
              _tmpAccessPointName = null;
            } else {
              _tmpAccessPointName = _cursor.getString(_cursorIndexOfAccessPointName);
            }
            final int _tmpPingCount;
            _tmpPingCount = _cursor.getInt(_cursorIndexOfThresholdType);
            final int _tmpThreadCount;
            _tmpThreadCount = _cursor.getInt(_cursorIndexOfMeasureType);
            final int _tmpFlux;
            _tmpFlux = _cursor.getInt(_cursorIndexOfDownloadWarmUpMode);
            final UpdateMode _tmpDownloadWarmUpMode;
            _tmpDownloadWarmUpMode = __converters.lookupFluxByCode(_tmpFlux);
            final Long _tmpDownloadMinBps;
            if (_cursor.isNull(_cursorIndexOfDownloadWarmUpThresholdTraffic)) {
              _tmpDownloadMinBps = null;
            } else {
              _tmpDownloadMinBps = _cursor.getLong(_cursorIndexOfDownloadWarmUpThresholdTraffic);
            }
            final Long _tmpDownloadMaxBps;
            if (_cursor.isNull(_cursorIndexOfDownloadWarmUpThresholdTime)) {
              _tmpDownloadMaxBps = null;
            } else {
              _tmpDownloadMaxBps = _cursor.getLong(_cursorIndexOfDownloadWarmUpThresholdTime);
            }
            final Integer _tmpDownloadStreamCount;
            if (_cursor.isNull(_cursorIndexOfDownloadSessionCount)) {
              _tmpDownloadStreamCount = null;
            } else {
              _tmpDownloadStreamCount = _cursor.getInt(_cursorIndexOfDownloadSessionCount);
            }
            final int _tmpFlux_1;
            _tmpFlux_1 = _cursor.getInt(_cursorIndexOfUploadWarmUpMode);
            final UpdateMode _tmpUploadWarmUpMode;
            _tmpUploadWarmUpMode = __converters.lookupFluxByCode(_tmpFlux_1);
            final Long _tmpUploadMinBps;
            if (_cursor.isNull(_cursorIndexOfUploadWarmUpThresholdTraffic)) {
              _tmpUploadMinBps = null;
            } else {
              _tmpUploadMinBps = _cursor.getLong(_cursorIndexOfUploadWarmUpThresholdTraffic);
            }
            final Long _tmpUploadMaxBps;
            if (_cursor.isNull(_cursorIndexOfUploadWarmUpThresholdTime)) {
              _tmpUploadMaxBps = null;
            } else {
              _tmpUploadMaxBps = _cursor.getLong(_cursorIndexOfUploadWarmUpThresholdTime);
            }
            final Integer _tmpUploadStreamCount;
            if (_cursor.isNull(_cursorIndexOfUploadSessionCount)) {
              _tmpUploadStreamCount = null;
            } else {
              _tmpUploadStreamCount = _cursor.getInt(_cursorIndexOfUploadSessionCount);
            }
            final int _tmpTaskStatus;
            _tmpTaskStatus = _cursor.getInt(_cursorIndexOfDownloadResult);
            final ResultCode _tmpDownloadResult;
            _tmpDownloadResult = __converters.lookupTaskStatusByCode(_tmpTaskStatus);
            final Long _tmpDownloadRttMinMillis;
            if (_cursor.isNull(_cursorIndexOfDownloadThresholdTraffic)) {
              _tmpDownloadRttMinMillis = null;
            } else {
              _tmpDownloadRttMinMillis = _cursor.getLong(_cursorIndexOfDownloadThresholdTraffic);
            }
            final Long _tmpDownloadRttMaxMillis;
            if (_cursor.isNull(_cursorIndexOfDownloadThresholdTime)) {
              _tmpDownloadRttMaxMillis = null;
            } else {
              _tmpDownloadRttMaxMillis = _cursor.getLong(_cursorIndexOfDownloadThresholdTime);
            }
            final Long _tmpDownloadJitterMillis;
            if (_cursor.isNull(_cursorIndexOfDownloadMeasureTraffic)) {
              _tmpDownloadJitterMillis = null;
            } else {
              _tmpDownloadJitterMillis = _cursor.getLong(_cursorIndexOfDownloadMeasureTraffic);
            }
            final Long _tmpDownloadSampleCount;
            if (_cursor.isNull(_cursorIndexOfDownloadMeasureTime)) {
              _tmpDownloadSampleCount = null;
            } else {
              _tmpDownloadSampleCount = _cursor.getLong(_cursorIndexOfDownloadMeasureTime);
            }
            final Integer _tmpDownloadErrorCount;
            if (_cursor.isNull(_cursorIndexOfDownloadDataNum)) {
              _tmpDownloadErrorCount = null;
            } else {
              _tmpDownloadErrorCount = _cursor.getInt(_cursorIndexOfDownloadDataNum);
            }
            final Long _tmpDownloadTimeMillis;
            if (_cursor.isNull(_cursorIndexOfDownloadMax)) {
              _tmpDownloadTimeMillis = null;
            } else {
              _tmpDownloadTimeMillis = _cursor.getLong(_cursorIndexOfDownloadMax);
            }
            final Long _tmpDownloadBytes;
            if (_cursor.isNull(_cursorIndexOfDownloadMin)) {
              _tmpDownloadBytes = null;
            } else {
              _tmpDownloadBytes = _cursor.getLong(_cursorIndexOfDownloadMin);
            }
            final Long _tmpUploadBytes;
            if (_cursor.isNull(_cursorIndexOfDownloadAvg)) {
              _tmpUploadBytes = null;
            } else {
              _tmpUploadBytes = _cursor.getLong(_cursorIndexOfDownloadAvg);
            }
            final Long _tmpUploadTimeMillis;
            if (_cursor.isNull(_cursorIndexOfDownloadMed)) {
              _tmpUploadTimeMillis = null;
            } else {
              _tmpUploadTimeMillis = _cursor.getLong(_cursorIndexOfDownloadMed);
            }
            final int _tmpTaskStatus_1;
            _tmpTaskStatus_1 = _cursor.getInt(_cursorIndexOfUploadResult);
            final ResultCode _tmpUploadResult;
            _tmpUploadResult = __converters.lookupTaskStatusByCode(_tmpTaskStatus_1);
            final Long _tmpUploadRttMinMillis;
            if (_cursor.isNull(_cursorIndexOfUploadThresholdTraffic)) {
              _tmpUploadRttMinMillis = null;
            } else {
              _tmpUploadRttMinMillis = _cursor.getLong(_cursorIndexOfUploadThresholdTraffic);
            }
            final Long _tmpUploadRttMaxMillis;
            if (_cursor.isNull(_cursorIndexOfUploadThresholdTime)) {
              _tmpUploadRttMaxMillis = null;
            } else {
              _tmpUploadRttMaxMillis = _cursor.getLong(_cursorIndexOfUploadThresholdTime);
            }
            final Long _tmpUploadJitterMillis;
            if (_cursor.isNull(_cursorIndexOfUploadMeasureTraffic)) {
              _tmpUploadJitterMillis = null;
            } else {
              _tmpUploadJitterMillis = _cursor.getLong(_cursorIndexOfUploadMeasureTraffic);
            }
            final Long _tmpUploadSampleCount;
            if (_cursor.isNull(_cursorIndexOfUploadMeasureTime)) {
              _tmpUploadSampleCount = null;
            } else {
              _tmpUploadSampleCount = _cursor.getLong(_cursorIndexOfUploadMeasureTime);
            }
            final Integer _tmpUploadErrorCount;
            if (_cursor.isNull(_cursorIndexOfUploadDataNum)) {
              _tmpUploadErrorCount = null;
            } else {
              _tmpUploadErrorCount = _cursor.getInt(_cursorIndexOfUploadDataNum);
            }
            final Long _tmpUploadMaxBytes;
            if (_cursor.isNull(_cursorIndexOfUploadMax)) {
              _tmpUploadMaxBytes = null;
            } else {
              _tmpUploadMaxBytes = _cursor.getLong(_cursorIndexOfUploadMax);
            }
            final Long _tmpUploadTotalBytes;
            if (_cursor.isNull(_cursorIndexOfUploadMin)) {
              _tmpUploadTotalBytes = null;
            } else {
              _tmpUploadTotalBytes = _cursor.getLong(_cursorIndexOfUploadMin);
            }
            final Long _tmpUploadRttMillis;
            if (_cursor.isNull(_cursorIndexOfUploadAvg)) {
              _tmpUploadRttMillis = null;
            } else {
              _tmpUploadRttMillis = _cursor.getLong(_cursorIndexOfUploadAvg);
            }
            final Long _tmpUploadMed;
            if (_cursor.isNull(_cursorIndexOfUploadMed)) {
              _tmpUploadMed = null;
            } else {
              _tmpUploadMed = _cursor.getLong(_cursorIndexOfUploadMed);
            }
            final int _tmpProviderType;
            _tmpProviderType = _cursor.getInt(_cursorIndexOfLocationProvider);
            final ProviderType _tmpLocationProvider;
            _tmpLocationProvider = __converters.lookupKindByCode(_tmpProviderType);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final Double _tmpAltitude;
            if (_cursor.isNull(_cursorIndexOfAltitude)) {
              _tmpAltitude = null;
            } else {
              _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
            }
            final Float _tmpLocationAccuracy;
            if (_cursor.isNull(_cursorIndexOfLocationAccuracy)) {
              _tmpLocationAccuracy = null;
            } else {
              _tmpLocationAccuracy = _cursor.getFloat(_cursorIndexOfLocationAccuracy);
            }
            final Float _tmpLocationSpeed;
            if (_cursor.isNull(_cursorIndexOfLocationSpeed)) {
              _tmpLocationSpeed = null;
            } else {
              _tmpLocationSpeed = _cursor.getFloat(_cursorIndexOfLocationSpeed);
            }
            final Float _tmpLocationBearing;
            if (_cursor.isNull(_cursorIndexOfLocationBearing)) {
              _tmpLocationBearing = null;
            } else {
              _tmpLocationBearing = _cursor.getFloat(_cursorIndexOfLocationBearing);
            }
            final double _tmpRatOccupancy;
            _tmpRatOccupancy = _cursor.getDouble(_cursorIndexOfRatOccupancy);
            final int _tmpModuleVersion;
            _tmpModuleVersion = _cursor.getInt(_cursorIndexOfModuleVersion);
            final String _tmpAppPackageName;
            if (_cursor.isNull(_cursorIndexOfAppPackageName)) {
              _tmpAppPackageName = null;
            } else {
              _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
            }
            final int _tmpAppVersionCode;
            _tmpAppVersionCode = _cursor.getInt(_cursorIndexOfApkVersion);
            final String _tmpOsVersion;
            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
              _tmpOsVersion = null;
            } else {
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            }
            final String _tmpModelName;
            if (_cursor.isNull(_cursorIndexOfModelName)) {
              _tmpModelName = null;
            } else {
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            }
            final String _tmpSessionLabel;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpSessionLabel = null;
            } else {
              _tmpSessionLabel = _cursor.getString(_cursorIndexOfImei);
            }
            final int _tmpShareState;
            _tmpShareState = _cursor.getInt(_cursorIndexOfShareState);
            final ShareState _tmpShareState_1;
            _tmpShareState_1 = __converters.lookupShareStateByCode(_tmpShareState);
            _item = new ThroughputEntity(_tmpId,_tmpThroughputId,_tmpStartMeasureDate,_tmpEndMeasureDate,_tmpOperatorName,_tmpSimOperatorName,_tmpAccessPointName,_tmpPingCount,_tmpThreadCount,_tmpDownloadWarmUpMode,_tmpDownloadMinBps,_tmpDownloadMaxBps,_tmpDownloadStreamCount,_tmpUploadWarmUpMode,_tmpUploadMinBps,_tmpUploadMaxBps,_tmpUploadStreamCount,_tmpDownloadResult,_tmpDownloadRttMinMillis,_tmpDownloadRttMaxMillis,_tmpDownloadJitterMillis,_tmpDownloadSampleCount,_tmpDownloadErrorCount,_tmpDownloadTimeMillis,_tmpDownloadBytes,_tmpUploadBytes,_tmpUploadTimeMillis,_tmpUploadResult,_tmpUploadRttMinMillis,_tmpUploadRttMaxMillis,_tmpUploadJitterMillis,_tmpUploadSampleCount,_tmpUploadErrorCount,_tmpUploadMaxBytes,_tmpUploadTotalBytes,_tmpUploadRttMillis,_tmpUploadMed,_tmpLocationProvider,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpLocationAccuracy,_tmpLocationSpeed,_tmpLocationBearing,_tmpRatOccupancy,_tmpModuleVersion,_tmpAppPackageName,_tmpAppVersionCode,_tmpOsVersion,_tmpModelName,_tmpSessionLabel,_tmpShareState_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The three placeholders are filled in order: transferType gets the code of the Direction
   * argument named sectionType, the relation cut-off gets the value named transferType, and the
   * inner LIMIT gets the value named state. It returns every sample of those transfer type codes
   * that belongs to the selected oldest results.
   */
  @Override
  public Single<List<ThroughputMappingEntity>> listStates(long transferType,
      final Direction sectionType, final int state) {
    final String _sql = "SELECT * FROM ThroughputMapping\n"
            + "            WHERE transferType = ?\n"
            + "            AND throughputId IN (\n"
            + "                SELECT throughputId FROM ThroughputResult\n"
            + "                WHERE throughputId IN (\n"
            + "                    SELECT throughputId FROM ThroughputRelation\n"
            + "                    WHERE state = 1 | 2 AND updatedAt < ?\n"
            + "                )\n"
            + "                ORDER BY id ASC LIMIT ?\n"
            + "            )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // codeOfMode is the same Direction encoding the detail insert and the speed queries use, so
    // the filter lines up with stored transferType values.
    _statement.bindLong(_argIndex, __converters.codeOfMode(sectionType));
    _argIndex = 2;
    _statement.bindLong(_argIndex, transferType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, state);
    return RxRoom.createSingle(new Callable<List<ThroughputMappingEntity>>() {
      @Override
      public List<ThroughputMappingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transferType");
          final int _cursorIndexOfSectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionType");
          final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
          final int _cursorIndexOfTrafficByte = CursorUtil.getColumnIndexOrThrow(_cursor, "trafficByte");
          final int _cursorIndexOfTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMillis");
          final int _cursorIndexOfBps = CursorUtil.getColumnIndexOrThrow(_cursor, "bps");
          final List<ThroughputMappingEntity> _result = new ArrayList<ThroughputMappingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ThroughputMappingEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpThroughputId;
            if (_cursor.isNull(_cursorIndexOfThroughputId)) {
              _tmpThroughputId = null;
            } else {
              _tmpThroughputId = _cursor.getString(_cursorIndexOfThroughputId);
            }
            final Direction _tmpTransferType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTransferType);
            // Each enum column is decoded with the lookup that matches its writer:
            // lookupModeByCode for codeOfMode, lookupStageByCode for codeOfStage, and
            // lookupTypeByCode for codeOfType.
            _tmpTransferType = __converters.lookupModeByCode(_tmp);
            final MeasureMode _tmpSectionType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSectionType);
            _tmpSectionType = __converters.lookupStageByCode(_tmp_1);
            final NetworkType _tmpNetworkType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNetworkType);
            _tmpNetworkType = __converters.lookupTypeByCode(_tmp_2);
            final long _tmpTrafficByte;
            _tmpTrafficByte = _cursor.getLong(_cursorIndexOfTrafficByte);
            final long _tmpTimeMillis;
            _tmpTimeMillis = _cursor.getLong(_cursorIndexOfTimeMillis);
            final long _tmpBps;
            // bps, trafficByte and timeMillis are read as primitive longs without a null check,
            // unlike the nullable columns of the result table.
            _tmpBps = _cursor.getLong(_cursorIndexOfBps);
            _item = new ThroughputMappingEntity(_tmpId,_tmpThroughputId,_tmpTransferType,_tmpSectionType,_tmpNetworkType,_tmpTrafficByte,_tmpTimeMillis,_tmpBps);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Download counterpart of findSummaryById: it reads the result code and downloadAvg for one id,
   * and completes empty when the id is null or unknown.
   */
  @Override
  public Maybe<ThroughputDownloadResultSubEntity> findDetailById(String throughputId) {
    final String _sql = "SELECT downloadResult, downloadAvg FROM  ThroughputResult WHERE throughputId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    return Maybe.fromCallable(new Callable<ThroughputDownloadResultSubEntity>() {
      @Override
      public ThroughputDownloadResultSubEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDownloadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadResult");
          final int _cursorIndexOfDownloadAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAvg");
          final ThroughputDownloadResultSubEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpTaskStatus;
            _tmpTaskStatus = _cursor.getInt(_cursorIndexOfDownloadResult);
            final ResultCode _tmpDownloadResult;
            _tmpDownloadResult = __converters.lookupTaskStatusByCode(_tmpTaskStatus);
            final Long _tmpDownloadAvg;
            if (_cursor.isNull(_cursorIndexOfDownloadAvg)) {
              _tmpDownloadAvg = null;
            } else {
              _tmpDownloadAvg = _cursor.getLong(_cursorIndexOfDownloadAvg);
            }
            _result = new ThroughputDownloadResultSubEntity(_tmpDownloadResult,_tmpDownloadAvg);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the id together with both result codes, enough to tell whether each direction has an
   * outcome recorded without loading the full 52-column row.
   */
  @Override
  public Maybe<ThroughputResultSubEntity> findSnapshotById(String throughputId) {
    final String _sql = "SELECT throughputId, downloadResult, uploadResult FROM ThroughputResult WHERE throughputId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (throughputId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, throughputId);
    }
    return Maybe.fromCallable(new Callable<ThroughputResultSubEntity>() {
      @Override
      public ThroughputResultSubEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfDownloadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadResult");
          final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
          final ThroughputResultSubEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpThroughputId;
            if (_cursor.isNull(_cursorIndexOfThroughputId)) {
              _tmpThroughputId = null;
            } else {
              _tmpThroughputId = _cursor.getString(_cursorIndexOfThroughputId);
            }
            final ResultCode _tmpDownloadResult;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloadResult);
            _tmpDownloadResult = __converters.lookupTaskStatusByCode(_tmp);
            final ResultCode _tmpUploadResult;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploadResult);
            // Both codes go through lookupTaskStatusByCode, the inverse of the codeOfTaskStatus
            // used by the insert and by both stats updates.
            _tmpUploadResult = __converters.lookupTaskStatusByCode(_tmp_1);
            _result = new ThroughputResultSubEntity(_tmpThroughputId,_tmpDownloadResult,_tmpUploadResult);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
