/*
 * Stores and reads the records of a measurement session across six Room tables keyed by a
 * serviceId string, with a throughputId that further ties relation, result, rat and location rows
 * together. The constructor builds one insertion adapter per table and several shared UPDATE and
 * DELETE statements; the methods below bind values to them, and one EnumConverter turns enum
 * fields into integer codes on the way in and back on the way out. Public methods return RxJava
 * Single or Maybe sources that touch the database only when subscribed, while the protected
 * overrides of LogDataStore run at once on the caller's thread. Each write sits in its own
 * beginTransaction/setTransactionSuccessful/endTransaction bracket.
 */
package app.recorder.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import kotlin.Pair;
import kotlin.Triple;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.ixvano.areainfo.server.dmodule.logdata.v1.DModuleThroughputResult;

import app.config.NetworkType;
import entity.MeasureResult;
import entity.RecorderRatEntity;
import entity.ServiceRecord;
import entity.SignalSample;
import entity.StateRecord;
import entity.TestLogEntity;
import app.model2.DataKind;
import app.model2.EnumConverter;
import app.model2.ResultCode;
import app.model2.RunState;
import app.model2.StopReason;
import app.model2.TransferMode;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Data access for the recorder tables RecorderService, RecorderDetail, RecorderRelation,
 * RecorderResult, RecorderRat and RecorderLocation.
 */
public final class RecorderDao_Impl extends LogDataStore {
  /**
   * The Room database that every statement, cursor query and transaction bracket in this class
   * goes through; the adapters and shared statements built in the constructor are bound to it as
   * well.
   */
  private final RoomDatabase database;

  /**
   * One converter instance shared by all binders and readers, so each enum column is written and
   * read with the same code mapping, for example toTypeCode on insert and fromTypeCode in
   * findDetails and findCollections.
   */
  private final EnumConverter converters = new EnumConverter();

  /**
   * Writes TestLogEntity rows into RecorderService; insertSession is the method here that uses it,
   * and it returns the row id the insert yields.
   */
  private final EntityInsertionAdapter<TestLogEntity> serviceInsertion;

  /**
   * Writes ServiceRecord rows into RecorderDetail in batches from insertDetails; it is the one
   * adapter in this class built on OR IGNORE.
   */
  private final EntityInsertionAdapter<ServiceRecord> detailInsertion;

  /**
   * Writes a StateRecord into RecorderRelation for insertThroughputData; the serviceId and
   * throughputId it stores are the pair that updateRelationState matches on.
   */
  private final EntityInsertionAdapter<StateRecord> relationInsertion;

  /**
   * Writes a MeasureResult into RecorderResult for insertResultBase; findThroughputResults reads
   * these rows back ordered by id.
   */
  private final EntityInsertionAdapter<MeasureResult> resultInsertion;

  /**
   * Writes RecorderRatEntity rows into RecorderRat as one batch for insertCollections;
   * findCollections reads them back ordered by rowId.
   */
  private final EntityInsertionAdapter<RecorderRatEntity> ratInsertion;

  /**
   * Writes a SignalSample into RecorderLocation for insertLocationEntity; findThroughputResults
   * joins these rows to RecorderResult by serviceId and throughputId.
   */
  private final EntityInsertionAdapter<SignalSample> locationInsertion;

  /**
   * Sets state and updatedAt on RecorderRelation rows matched by both serviceId and throughputId;
   * updateRelationState runs it.
   */
  private final SharedSQLiteStatement relationStateUpdate;

  /**
   * Sets endMeasureDate and completeType on the RecorderService rows of one serviceId;
   * completeSession runs it.
   */
  private final SharedSQLiteStatement serviceCompletionUpdate;

  /**
   * Removes the RecorderService rows of one serviceId; deleteSession runs it and leaves the other
   * five tables as they are.
   */
  private final SharedSQLiteStatement serviceDelete;

  /**
   * Removes RecorderService rows whose createdAt is strictly below a cutoff; deleteOlderThan runs
   * it.
   */
  private final SharedSQLiteStatement serviceExpiryDelete;

  /**
   * Builds all adapters and statements against one database up front, but nothing is compiled
   * here: Room compiles the SQL from createQuery when a statement is first acquired, and hands the
   * cached compiled statement out again on later acquires while it is not in use.
   */
  public RecorderDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.serviceInsertion = new EntityInsertionAdapter<TestLogEntity>(__db) {
      @Override
      public String createQuery(

          ) {
        // Thirty-five placeholders match the thirty-five listed columns by position, so bind must
        // fill indexes 1 to 35 in this order; nullif(?, 0) writes NULL into id when the bound id
        // is 0 and the bound value otherwise, so an entity with id 0 gets NULL and one with id 42
        // gets 42.
        return "INSERT OR ABORT INTO `RecorderService` (`id`,`serviceId`,`createdAt`,`logType`,`logVersion`,`downloadFileSize`,`coopApkPackage`,`coopApkVersion`,`coopAppContents`,`startMeasureDate`,`endMeasureDate`,`completeType`,`bulkDLIsRun`,`bulkDLMeasurementTime`,`streamFirstIsRun`,`streamRatIsRun`,`streamLowIsRun`,`streamFirstMeasurementTime`,`streamRatMeasurementTime`,`streamLowMeasurementTime`,`streamJudgeThreshold`,`streamJudgeThresholdSection`,`streamLowTrafficThreshold`,`streamThresholdPercentage`,`streamConnectSection`,`streamLocationAdoptTime`,`lifeTime`,`lowLifeTime`,`lifeTimeJudgeThreshold`,`lifeTimeJudgeThresholdSection`,`moduleVersion`,`apkPackageName`,`apkVersion`,`osVersion`,`model`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement statement, TestLogEntity entity) {
        // The id is bound as a plain long and the SQL's nullif chooses between it and NULL, so a
        // session built with id 0 goes in with a NULL id.
        statement.bindLong(1, entity.getId());
        // Nullable strings are bound with bindNull when absent; a session stored with a NULL
        // serviceId can not be found again by observeSession, deleteSession or completeSession,
        // since serviceId = NULL matches no row in SQL.
        if (entity.getServiceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServiceId());
        }
        // Column names and getter names differ here and below: createdAt takes getTimestamp,
        // logVersion takes getStatus and downloadFileSize takes getConnectionId. observeSession
        // reads these columns back into the TestLogEntity constructor in the same positions, so a
        // change on one side needs the same change on the other.
        statement.bindLong(3, entity.getTimestamp());
        // logType is stored as the integer from toTransferCode and decoded with fromTransferCode
        // in observeSession.
        statement.bindLong(4, converters.toTransferCode(entity.getLogType()));
        statement.bindLong(5, entity.getStatus());
        // downloadFileSize stays NULL when getConnectionId is null; observeSession keeps that NULL
        // as a null Long rather than 0.
        if (entity.getConnectionId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getConnectionId());
        }
        if (entity.getCoopApkPackage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCoopApkPackage());
        }
        if (entity.getCoopApkVersion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCoopApkVersion());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDeviceId());
        }
        // startMeasureDate and endMeasureDate take getStartTime and getEndTime; completeSession
        // can later overwrite endMeasureDate for the same serviceId.
        statement.bindLong(10, entity.getStartTime());
        statement.bindLong(11, entity.getEndTime());
        // completeType and the four run-state columns below are non-null integer codes;
        // completeSession writes completeType with the same toStopCode, so a row keeps one
        // encoding whether the value came from this insert or from that update.
        statement.bindLong(12, converters.toStopCode(entity.getCompleteType()));
        statement.bindLong(13, converters.toRunStateCode(entity.getBulkDLIsRun()));
        // Column 14 and columns 18 to 30 are plain longs filled by getDurationMs, getRxBytes,
        // getTxBytes and the following getters in listed order; for example getPingMs fills
        // streamLowMeasurementTime and getCooldownMs fills streamLocationAdoptTime.
        statement.bindLong(14, entity.getDurationMs());
        statement.bindLong(15, converters.toRunStateCode(entity.getStreamFirstIsRun()));
        statement.bindLong(16, converters.toRunStateCode(entity.getStreamRatIsRun()));
        statement.bindLong(17, converters.toRunStateCode(entity.getStreamLowIsRun()));
        statement.bindLong(18, entity.getRxBytes());
        statement.bindLong(19, entity.getTxBytes());
        statement.bindLong(20, entity.getPingMs());
        statement.bindLong(21, entity.getJitterMs());
        statement.bindLong(22, entity.getPacketLossPct());
        statement.bindLong(23, entity.getThroughputKbps());
        statement.bindLong(24, entity.getThreadCount());
        statement.bindLong(25, entity.getTickMs());
        statement.bindLong(26, entity.getCooldownMs());
        // lifeTime, lowLifeTime, lifeTimeJudgeThreshold and lifeTimeJudgeThresholdSection take
        // getLastSeenAt, getFirstSeenAt, getLastRunAt and getFirstRunAt, an order observeSession
        // mirrors when it fills the constructor.
        statement.bindLong(27, entity.getLastSeenAt());
        statement.bindLong(28, entity.getFirstSeenAt());
        statement.bindLong(29, entity.getLastRunAt());
        statement.bindLong(30, entity.getFirstRunAt());
        // moduleVersion takes getApkVersionCode and is read back with getInt in observeSession.
        statement.bindLong(31, entity.getApkVersionCode());
        if (entity.getApkPackageName() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getApkPackageName());
        }
        // The apkVersion column takes getRetryCount, and observeSession reads it back as an
        // int into the apkVersionCode slot.
        statement.bindLong(33, entity.getRetryCount());
        if (entity.getOsVersion() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getOsVersion());
        }
        if (entity.getModel() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getModel());
        }
      }
    };
    this.detailInsertion = new EntityInsertionAdapter<ServiceRecord>(__db) {
      @Override
      public String createQuery(

          ) {
        // OR IGNORE lets a batch from insertDetails skip a row that breaks a constraint instead of
        // failing the statement. The other five tables use OR ABORT, which fails the statement on
        // such a conflict.
        return "INSERT OR IGNORE INTO `RecorderDetail` (`id`,`serviceId`,`rowId`,`trafficByte`,`timeMillis`,`bps`,`networkType`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement statement, ServiceRecord entity) {
        // RecorderDetail ids use the same nullif rule as the other tables, so a ServiceRecord with
        // id 0 gets a NULL id.
        statement.bindLong(1, entity.getId());
        if (entity.getServiceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServiceId());
        }
        // rowId, trafficByte, timeMillis and bps take getStartTime, getEndTime, getDurationMs and
        // getDataSize in that order. findDetails hands those columns back to the ServiceRecord
        // constructor in the same order.
        statement.bindLong(3, entity.getStartTime());
        statement.bindLong(4, entity.getEndTime());
        statement.bindLong(5, entity.getDurationMs());
        statement.bindLong(6, entity.getDataSize());
        // networkType is written with toTypeCode; findDetails turns it back with fromTypeCode, and
        // findCollections decodes RecorderRat's networkType the same way.
        statement.bindLong(7, converters.toTypeCode(entity.getNetworkType()));
      }
    };
    this.relationInsertion = new EntityInsertionAdapter<StateRecord>(__db) {
      @Override
      public String createQuery(

          ) {
        // Each relation row pairs a serviceId with a throughputId, and updateRelationState later
        // finds it by that same pair.
        return "INSERT OR ABORT INTO `RecorderRelation` (`id`,`serviceId`,`throughputId`,`state`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement statement, StateRecord entity) {
        // The id goes through nullif like the other tables; the row id SQLite reports for the
        // insert is what insertThroughputData hands back.
        statement.bindLong(1, entity.getId());
        if (entity.getServiceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServiceId());
        }
        // A null throughputId is stored as NULL, and such a row can not be reached by
        // updateRelationState, whose throughputId = ? comparison is never true against NULL.
        if (entity.getThroughputId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThroughputId());
        }
        // The state uses the same toDataKindCode as updateRelationState, so inserted and updated
        // rows share one encoding.
        statement.bindLong(4, converters.toDataKindCode(entity.getState()));
        // updatedAt starts as the entity's value; in this class it is replaced only by the
        // updatedAt passed to updateRelationState.
        statement.bindLong(5, entity.getUpdatedAt());
      }
    };
    this.resultInsertion = new EntityInsertionAdapter<MeasureResult>(__db) {
      @Override
      public String createQuery(

          ) {
        // Sixteen columns in listed order; findThroughputResults selects every one except id,
        // aliasing measureType to measurementType and downloadResult to downloadExecuteResult.
        return "INSERT OR ABORT INTO `RecorderResult` (`id`,`serviceId`,`throughputId`,`measureType`,`measureDate`,`operatorName`,`simOperatorName`,`accessPointName`,`downloadResult`,`downloadMeasureTraffic`,`downloadMeasureTime`,`downloadDataNum`,`downloadMax`,`downloadMin`,`downloadAvg`,`downloadMed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement statement, MeasureResult entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getServiceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServiceId());
        }
        if (entity.getThroughputId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThroughputId());
        }
        // measureType is stored as the toPriorityCode integer; findThroughputResults returns that
        // integer as it is, without decoding it back to an enum.
        statement.bindLong(4, converters.toPriorityCode(entity.getMeasureType()));
        // measureDate takes getStartedAt, and operatorName, simOperatorName and accessPointName
        // below take getServer, getClientIp and getServerIp in that order.
        statement.bindLong(5, entity.getStartedAt());
        if (entity.getServer() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getServer());
        }
        if (entity.getClientIp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getClientIp());
        }
        if (entity.getServerIp() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getServerIp());
        }
        // downloadResult is the non-null toCode integer, which findThroughputResults passes out
        // raw as downloadExecuteResult.
        statement.bindLong(9, converters.toCode(entity.getDownloadResult()));
        // Columns 10 to 16 are nullable and take getBytesSent, getBytesReceived, getThreadCount,
        // getLatencyMs, getJitterMs, getMinLatencyMs and getMaxLatencyMs; a null becomes a SQL
        // NULL, which findThroughputResults reads back as null instead of 0.
        if (entity.getBytesSent() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getBytesSent());
        }
        if (entity.getBytesReceived() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getBytesReceived());
        }
        if (entity.getThreadCount() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getThreadCount());
        }
        if (entity.getLatencyMs() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getLatencyMs());
        }
        if (entity.getJitterMs() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getJitterMs());
        }
        if (entity.getMinLatencyMs() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getMinLatencyMs());
        }
        if (entity.getMaxLatencyMs() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getMaxLatencyMs());
        }
      }
    };
    this.ratInsertion = new EntityInsertionAdapter<RecorderRatEntity>(__db) {
      @Override
      public String createQuery(

          ) {
        // Thirty columns; findCollections reads them with SELECT * and passes them to the
        // RecorderRatEntity constructor in this same order.
        return "INSERT OR ABORT INTO `RecorderRat` (`id`,`serviceId`,`throughputId`,`rowId`,`date`,`requiredFrom`,`timing`,`cellNumber`,`networkType`,`networkTypeDetail`,`ssid`,`gsmLac`,`cdmaNetworkId`,`cdmaSystemId`,`cid`,`psc`,`tac`,`arfcn`,`rsrp`,`rsrq`,`sinr`,`rssi`,`rssnr`,`cqi`,`tadv`,`bands`,`bandWidth`,`rsrpCsi`,`rsrqCsi`,`sinrCsi`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement statement, RecorderRatEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getServiceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServiceId());
        }
        if (entity.getThroughputId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThroughputId());
        }
        // rowId is the column findCollections sorts on, so the values stored here decide the order
        // of that method's list.
        statement.bindLong(4, entity.getRowId());
        statement.bindLong(5, entity.getDate());
        statement.bindLong(6, entity.getRequiredFrom());
        // timing is stored as toResultCode and decoded with fromResultCode in findCollections;
        // networkType uses toTypeCode like RecorderDetail.
        statement.bindLong(7, converters.toResultCode(entity.getTiming()));
        statement.bindLong(8, entity.getCellNumber());
        statement.bindLong(9, converters.toTypeCode(entity.getNetworkType()));
        statement.bindLong(10, entity.getNetworkTypeDetail());
        // From here on each field may be null and is then bound as NULL, so findCollections reads
        // it back as a null Integer or String rather than 0 or an empty value.
        if (entity.getSsid() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSsid());
        }
        if (entity.getGsmLac() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getGsmLac());
        }
        if (entity.getCdmaNetworkId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCdmaNetworkId());
        }
        if (entity.getCdmaSystemId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getCdmaSystemId());
        }
        if (entity.getCid() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getCid());
        }
        if (entity.getPsc() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getPsc());
        }
        if (entity.getTac() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getTac());
        }
        if (entity.getArfcn() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getArfcn());
        }
        if (entity.getRsrp() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getRsrp());
        }
        if (entity.getRsrq() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getRsrq());
        }
        if (entity.getSinr() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getSinr());
        }
        if (entity.getRssi() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getRssi());
        }
        if (entity.getRssnr() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getRssnr());
        }
        if (entity.getCqi() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getCqi());
        }
        if (entity.getTadv() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getTadv());
        }
        if (entity.getBands() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getBands());
        }
        if (entity.getBandWidth() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getBandWidth());
        }
        if (entity.getRsrpCsi() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getRsrpCsi());
        }
        if (entity.getRsrqCsi() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getRsrqCsi());
        }
        if (entity.getSinrCsi() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.getSinrCsi());
        }
      }
    };
    this.locationInsertion = new EntityInsertionAdapter<SignalSample>(__db) {
      @Override
      public String createQuery(

          ) {
        // Ten columns; findThroughputResults joins these rows on serviceId and throughputId and
        // selects the seven remaining value columns.
        return "INSERT OR ABORT INTO `RecorderLocation` (`id`,`serviceId`,`throughputId`,`locationProvider`,`latitude`,`longitude`,`altitude`,`locationAccuracy`,`locationSpeed`,`locationBearing`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(
          SupportSQLiteStatement statement, SignalSample entity) {
        // Same nullif id rule as the other tables; insertLocationEntity returns the row id SQLite
        // reports.
        statement.bindLong(1, entity.getId());
        if (entity.getServiceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServiceId());
        }
        if (entity.getThroughputId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThroughputId());
        }
        // Unlike the other enum columns, the provider code can be null: toNullableCode's result is
        // checked, and a null becomes a NULL column that findThroughputResults reads back as a
        // null locationProvider.
        final Integer _tmp = converters.toNullableCode(entity.getLocationProvider());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // Coordinates and the accuracy, speed and bearing values are bound as doubles;
        // findThroughputResults reads the first three with getDouble and the last three with
        // getFloat.
        if (entity.getLatitude() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLongitude());
        }
        if (entity.getAltitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getAltitude());
        }
        if (entity.getAccuracy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getAccuracy());
        }
        if (entity.getSpeed() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getSpeed());
        }
        if (entity.getBearing() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getBearing());
        }
      }
    };
    // One shared UPDATE; updateRelationState binds state, updatedAt, serviceId and throughputId to
    // placeholders 1 to 4 in that order.
    this.relationStateUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery(

          ) {
        // Both equality tests must hold, so a relation row is updated only when serviceId and
        // throughputId both match; with either bound as NULL no row matches and the count is 0.
        return "UPDATE RecorderRelation SET state = ?, updatedAt = ? WHERE serviceId = ? AND throughputId = ?";
      }
    };
    this.serviceCompletionUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery(

          ) {
        // Changes every row with the given serviceId, not just one; completeSession's return value
        // is that row count.
        return "UPDATE RecorderService SET endMeasureDate = ?, completeType = ? WHERE serviceId = ?";
      }
    };
    this.serviceDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery(

          ) {
        // With a NULL serviceId bound, serviceId = NULL is never true, so deleteSession then
        // reports 0 rows.
        return "DELETE FROM RecorderService WHERE serviceId = ?";
      }
    };
    // Built against the database but not kept; this class never runs it.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery(

          ) {
        return "DELETE FROM RecorderRelation WHERE serviceId = ?";
      }
    };
    this.serviceExpiryDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery(

          ) {
        // The comparison is strict: with a cutoff of 1000, a row with createdAt 999 is removed and
        // one with createdAt 1000 stays.
        return "DELETE FROM RecorderService WHERE createdAt < ?";
      }
    };
    // Built against the database but not kept; this class never runs these.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery(

          ) {
        return "DELETE FROM RecorderRelation WHERE updatedAt < ?";
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery(

          ) {
        return "DELETE FROM RecorderRat WHERE date < ?";
      }
    };
  }

  /**
   * Room asks a DAO for converter classes that must be handed to it; the empty list means none is
   * supplied from outside, since this class builds its own EnumConverter in the converters field.
   */
  public static List<Class<?>> getRequiredConverters(

      ) {
    return Collections.<Class<?>>emptyList();
  }

  /**
   * Deletes RecorderService rows with createdAt below the cutoff and returns the int from
   * executeUpdateDelete. The statement is taken inside call(), so each run of call() takes a fresh
   * one from acquire and hands it to release on every exit from the try.
   */
  @Override
  public Single<Integer> deleteOlderThan(final long createdAt) {
    // Single.fromCallable defers everything inside call() until subscription, and each
    // subscription runs the delete again with the same cutoff.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = serviceExpiryDelete.acquire();
        _stmt.bindLong(1, createdAt);
        // endTransaction runs in finally on every exit. setTransactionSuccessful is reached only
        // when executeUpdateDelete returns without throwing.
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, boxed here as an Integer; two
          // rows older than the cutoff give 2, and none gives 0.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          serviceExpiryDelete.release(_stmt);
        }
      }
    });
  }

  /**
   * Deletes the RecorderService rows of one serviceId and returns the int from
   * executeUpdateDelete. Rows in the other tables with that serviceId are not removed here.
   */
  @Override
  public Single<Integer> deleteSession(final String serviceId) {
    // Nothing runs until subscription; a second subscription deletes again and reports 0 if the
    // rows are already gone.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired per run of call() and released in finally after
        // endTransaction, so a failed delete still returns it to serviceDelete.
        final SupportSQLiteStatement _stmt = serviceDelete.acquire();
        if (serviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, serviceId);
        }
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          serviceDelete.release(_stmt);
        }
      }
    });
  }

  /**
   * Counts the RecorderRelation rows of one serviceId. The query is built and bound when the
   * method is called, and each subscription runs that same bound query again through createSingle.
   */
  @Override
  public Single<Long> countRelations(final String serviceId) {
    // COUNT(*) yields one row even when nothing matches, so a serviceId with no relations, or a
    // null one, gives 0 rather than an empty result.
    final String _sql = "SELECT COUNT(*) FROM RecorderRelation WHERE serviceId = ? ORDER BY id ASC";
    // The 1 tells Room how many arguments the pooled query must hold; it matches the single
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (serviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serviceId);
    }
    // createSingle runs call() on each subscription and reports an exception from it, such as the
    // EmptyResultSetException below, as the Single's error.
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // DBUtil.query runs the bound query on database; false asks for no copied cursor and null
        // passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // moveToFirst is false only on an empty cursor; the isNull check then covers a NULL
          // value in that first row.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // A missing or NULL count ends the Single with EmptyResultSetException carrying the SQL
          // text instead of emitting a null value.
          if (_result == null) {
            throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every exit from the try, including the exception above.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // _statement is reused by every call(), so it reaches release only when this callable is
        // finalized, never after a single run.
        _statement.release();
      }
    });
  }

  /**
   * Inserts the records into RecorderDetail through the OR IGNORE binder, with the whole list
   * inside one beginTransaction/setTransactionSuccessful/endTransaction bracket. It returns the
   * List<Long> from insertAndReturnIdsList.
   */
  @Override
  public Single<List<Long>> insertDetails(final List<ServiceRecord> records) {
    // Deferred until subscription. All inserts of the batch share one transaction, so if
    // insertAndReturnIdsList throws, nothing from the batch is committed.
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          // Row ids come back in the list's order; a record skipped by OR IGNORE gets -1 from
          // Android's executeInsert, so three records whose second conflicts give a list such as
          // [10, -1, 11], and an empty list gives an empty list.
          final List<Long> _result = detailInsertion.insertAndReturnIdsList(records);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * assertNotSuspendingTransaction runs before the bracket and outside the try, so if it throws,
   * neither beginTransaction nor endTransaction runs.
   */
  @Override
  protected long insertLocationEntity(final SignalSample entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new RecorderLocation row id; an OR ABORT conflict throws out of the try, and
      // the finally ends the transaction without the success mark.
      final long _result = locationInsertion.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Whatever super.insertLocationRow writes runs inside one transaction bracket, and
   * setTransactionSuccessful is reached only if all of it returns normally. Unlike the single-row
   * inserts, there is no assertNotSuspendingTransaction call first.
   */
  @Override
  protected Pair<Long, Integer> insertLocationRow(final SignalSample item, final long serviceKey) {
    database.beginTransaction();
    try {
      // Calls LogDataStore's own insertLocationRow with the same arguments; if any bracket opened
      // inside it ends without setTransactionSuccessful, Android's nested transaction handling
      // makes this outer endTransaction roll back everything as well.
      final Pair<Long, Integer> _result = super.insertLocationRow(item, serviceKey);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * All RecorderRat rows go through one OR ABORT batch. If any row conflicts,
   * insertAndReturnIdsList throws, setTransactionSuccessful is skipped, and endTransaction still
   * runs.
   */
  @Override
  protected List<Long> insertCollections(final List<RecorderRatEntity> collections) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // An empty list leaves RecorderRat unchanged and returns an empty id list; otherwise the ids
      // follow the list's order.
      final List<Long> _result = ratInsertion.insertAndReturnIdsList(collections);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * One RecorderRelation row through OR ABORT. The row keeps the state and updatedAt it is given
   * until updateRelationState changes them.
   */
  @Override
  protected long insertThroughputData(final StateRecord entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id SQLite reports for the new RecorderRelation row from the OR ABORT
      // insert.
      final long _result = relationInsertion.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * One RecorderResult row through OR ABORT, with assertNotSuspendingTransaction called before the
   * bracket as in the other single-row inserts.
   */
  @Override
  protected long insertResultBase(final MeasureResult result) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The returned long is the new RecorderResult row id; on a conflict the exception leaves the
      // method and nothing from this call is committed.
      final long _result = resultInsertion.insertAndReturnId(result);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * super.insertResultRow and every write it makes share one transaction bracket, so
   * setTransactionSuccessful is reached only if the whole call returns without throwing.
   */
  @Override
  protected Triple<Long, Long, List<Long>> insertResultRow(final MeasureResult result,
      final List<RecorderRatEntity> collections, final long serviceKey) {
    database.beginTransaction();
    try {
      // The Triple comes straight from LogDataStore.insertResultRow; this override adds only the
      // enclosing transaction around it.
      final Triple<Long, Long, List<Long>> _result = super.insertResultRow(result, collections, serviceKey);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts one RecorderService row. On a constraint conflict the OR ABORT insert fails,
   * setTransactionSuccessful is skipped, and endTransaction still runs in finally.
   */
  @Override
  public Single<Long> insertSession(final TestLogEntity session) {
    // Deferred until subscription; each subscription inserts the session again, so subscribing
    // twice can add two rows or fail on a constraint the second time.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // insertAndReturnId returns the row id SQLite reports for the inserted row, boxed as the
          // Single's Long.
          final Long _result = serviceInsertion.insertAndReturnId(session);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Returns one DModuleThroughputResult per RecorderResult row of serviceId, combined with any
   * matching RecorderLocation row. The query is bound at call time and rerun on each subscription;
   * its statement is released in finalize as in countRelations.
   */
  @Override
  public Single<List<DModuleThroughputResult>> findThroughputResults(final String serviceId) {
    // LEFT OUTER JOIN keeps a result row that has no location match, with every location column
    // NULL, and a result row matching two location rows appears twice. The network and cell
    // columns are NULL literals, so those fields are null in every returned item.
    final String _sql = "SELECT\n            RecorderResult.serviceId AS serviceId,\n            RecorderResult.throughputId AS throughputId,\n            RecorderResult.measureType AS measurementType,\n            RecorderResult.measureDate AS measureDate,\n            RecorderResult.operatorName AS operatorName,\n            RecorderResult.simOperatorName AS simOperatorName,\n            RecorderResult.accessPointName AS accessPointName,\n            RecorderResult.downloadResult AS downloadExecuteResult,\n            RecorderResult.downloadMeasureTraffic AS downloadMeasureTraffic,\n            RecorderResult.downloadMeasureTime AS downloadMeasureTime,\n            RecorderResult.downloadDataNum AS downloadDataNum,\n            RecorderResult.downloadMax AS downloadMax,\n            RecorderResult.downloadMin AS downloadMin,\n            RecorderResult.downloadAvg AS downloadAvg,\n            RecorderResult.downloadMed AS downloadMed,\n            RecorderLocation.locationProvider AS locationProvider,\n            RecorderLocation.latitude AS locationLat,\n            RecorderLocation.longitude AS locationLon,\n            RecorderLocation.altitude AS locationAltitude,\n            RecorderLocation.locationAccuracy AS locationAccuracy,\n            RecorderLocation.locationSpeed AS locationSpeed,\n            RecorderLocation.locationBearing AS locationBearing,\n            NULL AS networkType,\n            NULL AS networkDetail,\n            NULL AS ssid,\n            NULL AS lac,\n            NULL AS cid,\n            NULL AS psc,\n            NULL AS pci,\n            NULL AS cdmaNetworkId,\n            NULL AS cdmaSystemId,\n            NULL AS tac,\n            NULL AS rsrp,\n            NULL AS rsrq,\n            NULL AS rssi,\n            NULL AS rssnr,\n            NULL AS cqi\n        FROM RecorderResult LEFT OUTER JOIN RecorderLocation\n        ON RecorderResult.serviceId = RecorderLocation.serviceId\n        AND RecorderResult.throughputId = RecorderLocation.throughputId\n        WHERE RecorderResult.serviceId = ?\n        ORDER BY RecorderResult.id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (serviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serviceId);
    }
    return RxRoom.createSingle(new Callable<List<DModuleThroughputResult>>() {
      @Override
      public List<DModuleThroughputResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by alias once per run; getColumnIndexOrThrow throws if an
          // alias in the SQL and a name in this list stop agreeing.
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfMeasurementType = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementType");
          final int _cursorIndexOfMeasureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDate");
          final int _cursorIndexOfOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorName");
          final int _cursorIndexOfSimOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "simOperatorName");
          final int _cursorIndexOfAccessPointName = CursorUtil.getColumnIndexOrThrow(_cursor, "accessPointName");
          final int _cursorIndexOfDownloadExecuteResult = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadExecuteResult");
          final int _cursorIndexOfDownloadMeasureTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMeasureTraffic");
          final int _cursorIndexOfDownloadMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMeasureTime");
          final int _cursorIndexOfDownloadDataNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDataNum");
          final int _cursorIndexOfDownloadMax = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMax");
          final int _cursorIndexOfDownloadMin = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMin");
          final int _cursorIndexOfDownloadAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAvg");
          final int _cursorIndexOfDownloadMed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMed");
          final int _cursorIndexOfLocationProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "locationProvider");
          final int _cursorIndexOfLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLat");
          final int _cursorIndexOfLocationLon = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLon");
          final int _cursorIndexOfLocationAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAltitude");
          final int _cursorIndexOfLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAccuracy");
          final int _cursorIndexOfLocationSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSpeed");
          final int _cursorIndexOfLocationBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "locationBearing");
          final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
          final int _cursorIndexOfNetworkDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "networkDetail");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfLac = CursorUtil.getColumnIndexOrThrow(_cursor, "lac");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfPsc = CursorUtil.getColumnIndexOrThrow(_cursor, "psc");
          final int _cursorIndexOfPci = CursorUtil.getColumnIndexOrThrow(_cursor, "pci");
          final int _cursorIndexOfCdmaNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaNetworkId");
          final int _cursorIndexOfCdmaSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaSystemId");
          final int _cursorIndexOfTac = CursorUtil.getColumnIndexOrThrow(_cursor, "tac");
          final int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrp");
          final int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrq");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfRssnr = CursorUtil.getColumnIndexOrThrow(_cursor, "rssnr");
          final int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(_cursor, "cqi");
          // getCount sizes the list up front; a serviceId with no result rows gives an empty list,
          // not an error.
          final List<DModuleThroughputResult> _result = new ArrayList<DModuleThroughputResult>(_cursor.getCount());
          // Each cursor row becomes one item in cursor order, which follows RecorderResult.id
          // because of the ORDER BY.
          while (_cursor.moveToNext()) {
            final DModuleThroughputResult _item;
            // Fields are assigned directly on a new object rather than passed to a constructor, so
            // a field not set below keeps the object's default.
            _item = new DModuleThroughputResult();
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _item.serviceId = null;
            } else {
              _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            if (_cursor.isNull(_cursorIndexOfThroughputId)) {
              _item.throughputId = null;
            } else {
              _item.throughputId = _cursor.getString(_cursorIndexOfThroughputId);
            }
            // measurementType and downloadExecuteResult stay the integer codes written by
            // toPriorityCode and toCode; no converter is applied on this path.
            if (_cursor.isNull(_cursorIndexOfMeasurementType)) {
              _item.measurementType = null;
            } else {
              _item.measurementType = _cursor.getInt(_cursorIndexOfMeasurementType);
            }
            if (_cursor.isNull(_cursorIndexOfMeasureDate)) {
              _item.measureDate = null;
            } else {
              _item.measureDate = _cursor.getLong(_cursorIndexOfMeasureDate);
            }
            if (_cursor.isNull(_cursorIndexOfOperatorName)) {
              _item.operatorName = null;
            } else {
              _item.operatorName = _cursor.getString(_cursorIndexOfOperatorName);
            }
            if (_cursor.isNull(_cursorIndexOfSimOperatorName)) {
              _item.simOperatorName = null;
            } else {
              _item.simOperatorName = _cursor.getString(_cursorIndexOfSimOperatorName);
            }
            if (_cursor.isNull(_cursorIndexOfAccessPointName)) {
              _item.accessPointName = null;
            } else {
              _item.accessPointName = _cursor.getString(_cursorIndexOfAccessPointName);
            }
            if (_cursor.isNull(_cursorIndexOfDownloadExecuteResult)) {
              _item.downloadExecuteResult = null;
            } else {
              _item.downloadExecuteResult = _cursor.getInt(_cursorIndexOfDownloadExecuteResult);
            }
            if (_cursor.isNull(_cursorIndexOfDownloadMeasureTraffic)) {
              _item.downloadMeasureTraffic = null;
            } else {
              _item.downloadMeasureTraffic = _cursor.getLong(_cursorIndexOfDownloadMeasureTraffic);
            }
            if (_cursor.isNull(_cursorIndexOfDownloadMeasureTime)) {
              _item.downloadMeasureTime = null;
            } else {
              _item.downloadMeasureTime = _cursor.getLong(_cursorIndexOfDownloadMeasureTime);
            }
            if (_cursor.isNull(_cursorIndexOfDownloadDataNum)) {
              _item.downloadDataNum = null;
            } else {
              _item.downloadDataNum = _cursor.getInt(_cursorIndexOfDownloadDataNum);
            }
            if (_cursor.isNull(_cursorIndexOfDownloadMax)) {
              _item.downloadMax = null;
            } else {
              _item.downloadMax = _cursor.getLong(_cursorIndexOfDownloadMax);
            }
            if (_cursor.isNull(_cursorIndexOfDownloadMin)) {
              _item.downloadMin = null;
            } else {
              _item.downloadMin = _cursor.getLong(_cursorIndexOfDownloadMin);
            }
            if (_cursor.isNull(_cursorIndexOfDownloadAvg)) {
              _item.downloadAvg = null;
            } else {
              _item.downloadAvg = _cursor.getLong(_cursorIndexOfDownloadAvg);
            }
            if (_cursor.isNull(_cursorIndexOfDownloadMed)) {
              _item.downloadMed = null;
            } else {
              _item.downloadMed = _cursor.getLong(_cursorIndexOfDownloadMed);
            }
            // locationProvider is the raw nullable code from toNullableCode; it is null both when
            // no location row joined and when the stored code was null.
            if (_cursor.isNull(_cursorIndexOfLocationProvider)) {
              _item.locationProvider = null;
            } else {
              _item.locationProvider = _cursor.getInt(_cursorIndexOfLocationProvider);
            }
            // Latitude, longitude and altitude come back as null Doubles when the join found no
            // location row or the stored value was NULL.
            if (_cursor.isNull(_cursorIndexOfLocationLat)) {
              _item.locationLat = null;
            } else {
              _item.locationLat = _cursor.getDouble(_cursorIndexOfLocationLat);
            }
            if (_cursor.isNull(_cursorIndexOfLocationLon)) {
              _item.locationLon = null;
            } else {
              _item.locationLon = _cursor.getDouble(_cursorIndexOfLocationLon);
            }
            if (_cursor.isNull(_cursorIndexOfLocationAltitude)) {
              _item.locationAltitude = null;
            } else {
              _item.locationAltitude = _cursor.getDouble(_cursorIndexOfLocationAltitude);
            }
            if (_cursor.isNull(_cursorIndexOfLocationAccuracy)) {
              _item.locationAccuracy = null;
            } else {
              // Accuracy, speed and bearing were stored from doubles and are read here as floats,
              // so the returned values carry float precision.
              _item.locationAccuracy = _cursor.getFloat(_cursorIndexOfLocationAccuracy);
            }
            if (_cursor.isNull(_cursorIndexOfLocationSpeed)) {
              _item.locationSpeed = null;
            } else {
              _item.locationSpeed = _cursor.getFloat(_cursorIndexOfLocationSpeed);
            }
            if (_cursor.isNull(_cursorIndexOfLocationBearing)) {
              _item.locationBearing = null;
            } else {
              _item.locationBearing = _cursor.getFloat(_cursorIndexOfLocationBearing);
            }
            // Each network and cell column from here on comes from a NULL literal, so isNull is
            // true on every row and each of these fields is set to null.
            if (_cursor.isNull(_cursorIndexOfNetworkType)) {
              _item.networkType = null;
            } else {
              _item.networkType = _cursor.getInt(_cursorIndexOfNetworkType);
            }
            if (_cursor.isNull(_cursorIndexOfNetworkDetail)) {
              _item.networkDetail = null;
            } else {
              _item.networkDetail = _cursor.getInt(_cursorIndexOfNetworkDetail);
            }
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _item.ssid = null;
            } else {
              _item.ssid = _cursor.getString(_cursorIndexOfSsid);
            }
            if (_cursor.isNull(_cursorIndexOfLac)) {
              _item.lac = null;
            } else {
              _item.lac = _cursor.getInt(_cursorIndexOfLac);
            }
            if (_cursor.isNull(_cursorIndexOfCid)) {
              _item.cid = null;
            } else {
              _item.cid = _cursor.getInt(_cursorIndexOfCid);
            }
            if (_cursor.isNull(_cursorIndexOfPsc)) {
              _item.psc = null;
            } else {
              _item.psc = _cursor.getInt(_cursorIndexOfPsc);
            }
            if (_cursor.isNull(_cursorIndexOfPci)) {
              _item.pci = null;
            } else {
              _item.pci = _cursor.getInt(_cursorIndexOfPci);
            }
            if (_cursor.isNull(_cursorIndexOfCdmaNetworkId)) {
              _item.cdmaNetworkId = null;
            } else {
              _item.cdmaNetworkId = _cursor.getInt(_cursorIndexOfCdmaNetworkId);
            }
            if (_cursor.isNull(_cursorIndexOfCdmaSystemId)) {
              _item.cdmaSystemId = null;
            } else {
              _item.cdmaSystemId = _cursor.getInt(_cursorIndexOfCdmaSystemId);
            }
            if (_cursor.isNull(_cursorIndexOfTac)) {
              _item.tac = null;
            } else {
              _item.tac = _cursor.getInt(_cursorIndexOfTac);
            }
            if (_cursor.isNull(_cursorIndexOfRsrp)) {
              _item.rsrp = null;
            } else {
              _item.rsrp = _cursor.getInt(_cursorIndexOfRsrp);
            }
            if (_cursor.isNull(_cursorIndexOfRsrq)) {
              _item.rsrq = null;
            } else {
              _item.rsrq = _cursor.getInt(_cursorIndexOfRsrq);
            }
            if (_cursor.isNull(_cursorIndexOfRssi)) {
              _item.rssi = null;
            } else {
              _item.rssi = _cursor.getInt(_cursorIndexOfRssi);
            }
            if (_cursor.isNull(_cursorIndexOfRssnr)) {
              _item.rssnr = null;
            } else {
              _item.rssnr = _cursor.getInt(_cursorIndexOfRssnr);
            }
            if (_cursor.isNull(_cursorIndexOfCqi)) {
              _item.cqi = null;
            } else {
              _item.cqi = _cursor.getInt(_cursorIndexOfCqi);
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
   * Returns the RecorderDetail rows of serviceId as ServiceRecord objects in ascending rowId; a
   * null or unknown serviceId gives an empty list, and each subscription reruns the bound query.
   */
  @Override
  public Single<List<ServiceRecord>> findDetails(final String serviceId) {
    // SELECT * ties the reading to the table's column names through getColumnIndexOrThrow, not to
    // column positions.
    final String _sql = "SELECT * FROM RecorderDetail WHERE serviceId = ? ORDER BY rowId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (serviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serviceId);
    }
    return RxRoom.createSingle(new Callable<List<ServiceRecord>>() {
      @Override
      public List<ServiceRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfTrafficByte = CursorUtil.getColumnIndexOrThrow(_cursor, "trafficByte");
          final int _cursorIndexOfTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMillis");
          final int _cursorIndexOfBps = CursorUtil.getColumnIndexOrThrow(_cursor, "bps");
          final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
          final List<ServiceRecord> _result = new ArrayList<ServiceRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServiceRecord _item;
            final long _tmpId;
            // id, rowId, trafficByte, timeMillis and bps are read as plain longs with no null
            // check.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
            final long _tmpTrafficByte;
            _tmpTrafficByte = _cursor.getLong(_cursorIndexOfTrafficByte);
            final long _tmpTimeMillis;
            _tmpTimeMillis = _cursor.getLong(_cursorIndexOfTimeMillis);
            final long _tmpBps;
            _tmpBps = _cursor.getLong(_cursorIndexOfBps);
            final NetworkType _tmpNetworkType;
            final int _tmp;
            // networkType is read as a non-null int and decoded with fromTypeCode, the reverse of
            // the toTypeCode used on insert.
            _tmp = _cursor.getInt(_cursorIndexOfNetworkType);
            _tmpNetworkType = converters.fromTypeCode(_tmp);
            _item = new ServiceRecord(_tmpId,_tmpServiceId,_tmpRowId,_tmpTrafficByte,_tmpTimeMillis,_tmpBps,_tmpNetworkType);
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
   * Returns the RecorderRat rows of serviceId in ascending rowId as RecorderRatEntity objects;
   * rows of every throughputId under that serviceId are included, and an unknown or null serviceId
   * gives an empty list.
   */
  @Override
  public Single<List<RecorderRatEntity>> findCollections(final String serviceId) {
    // Sorted by rowId rather than id, so rows with equal rowId come back in an order SQLite
    // chooses.
    final String _sql = "SELECT * FROM RecorderRat WHERE serviceId = ? ORDER BY rowId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (serviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serviceId);
    }
    return RxRoom.createSingle(new Callable<List<RecorderRatEntity>>() {
      @Override
      public List<RecorderRatEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfRequiredFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredFrom");
          final int _cursorIndexOfTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "timing");
          final int _cursorIndexOfCellNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cellNumber");
          final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
          final int _cursorIndexOfNetworkTypeDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "networkTypeDetail");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfGsmLac = CursorUtil.getColumnIndexOrThrow(_cursor, "gsmLac");
          final int _cursorIndexOfCdmaNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaNetworkId");
          final int _cursorIndexOfCdmaSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaSystemId");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfPsc = CursorUtil.getColumnIndexOrThrow(_cursor, "psc");
          final int _cursorIndexOfTac = CursorUtil.getColumnIndexOrThrow(_cursor, "tac");
          final int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(_cursor, "arfcn");
          final int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrp");
          final int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrq");
          final int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(_cursor, "sinr");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfRssnr = CursorUtil.getColumnIndexOrThrow(_cursor, "rssnr");
          final int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(_cursor, "cqi");
          final int _cursorIndexOfTadv = CursorUtil.getColumnIndexOrThrow(_cursor, "tadv");
          final int _cursorIndexOfBands = CursorUtil.getColumnIndexOrThrow(_cursor, "bands");
          final int _cursorIndexOfBandWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "bandWidth");
          final int _cursorIndexOfRsrpCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrpCsi");
          final int _cursorIndexOfRsrqCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrqCsi");
          final int _cursorIndexOfSinrCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "sinrCsi");
          final List<RecorderRatEntity> _result = new ArrayList<RecorderRatEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecorderRatEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final String _tmpThroughputId;
            if (_cursor.isNull(_cursorIndexOfThroughputId)) {
              _tmpThroughputId = null;
            } else {
              _tmpThroughputId = _cursor.getString(_cursorIndexOfThroughputId);
            }
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final int _tmpRequiredFrom;
            _tmpRequiredFrom = _cursor.getInt(_cursorIndexOfRequiredFrom);
            final ResultCode _tmpTiming;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTiming);
            // timing is decoded with fromResultCode, the reverse of the toResultCode used by
            // ratInsertion.
            _tmpTiming = converters.fromResultCode(_tmp);
            final int _tmpCellNumber;
            _tmpCellNumber = _cursor.getInt(_cursorIndexOfCellNumber);
            final NetworkType _tmpNetworkType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNetworkType);
            _tmpNetworkType = converters.fromTypeCode(_tmp_1);
            final int _tmpNetworkTypeDetail;
            _tmpNetworkTypeDetail = _cursor.getInt(_cursorIndexOfNetworkTypeDetail);
            final String _tmpSsid;
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null;
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            }
            // Each nullable column becomes a null boxed Integer or String when NULL, keeping
            // absent readings distinct from a stored 0.
            final Integer _tmpGsmLac;
            if (_cursor.isNull(_cursorIndexOfGsmLac)) {
              _tmpGsmLac = null;
            } else {
              _tmpGsmLac = _cursor.getInt(_cursorIndexOfGsmLac);
            }
            final Integer _tmpCdmaNetworkId;
            if (_cursor.isNull(_cursorIndexOfCdmaNetworkId)) {
              _tmpCdmaNetworkId = null;
            } else {
              _tmpCdmaNetworkId = _cursor.getInt(_cursorIndexOfCdmaNetworkId);
            }
            final Integer _tmpCdmaSystemId;
            if (_cursor.isNull(_cursorIndexOfCdmaSystemId)) {
              _tmpCdmaSystemId = null;
            } else {
              _tmpCdmaSystemId = _cursor.getInt(_cursorIndexOfCdmaSystemId);
            }
            final Integer _tmpCid;
            if (_cursor.isNull(_cursorIndexOfCid)) {
              _tmpCid = null;
            } else {
              _tmpCid = _cursor.getInt(_cursorIndexOfCid);
            }
            final Integer _tmpPsc;
            if (_cursor.isNull(_cursorIndexOfPsc)) {
              _tmpPsc = null;
            } else {
              _tmpPsc = _cursor.getInt(_cursorIndexOfPsc);
            }
            final Integer _tmpTac;
            if (_cursor.isNull(_cursorIndexOfTac)) {
              _tmpTac = null;
            } else {
              _tmpTac = _cursor.getInt(_cursorIndexOfTac);
            }
            final Integer _tmpArfcn;
            if (_cursor.isNull(_cursorIndexOfArfcn)) {
              _tmpArfcn = null;
            } else {
              _tmpArfcn = _cursor.getInt(_cursorIndexOfArfcn);
            }
            final Integer _tmpRsrp;
            if (_cursor.isNull(_cursorIndexOfRsrp)) {
              _tmpRsrp = null;
            } else {
              _tmpRsrp = _cursor.getInt(_cursorIndexOfRsrp);
            }
            final Integer _tmpRsrq;
            if (_cursor.isNull(_cursorIndexOfRsrq)) {
              _tmpRsrq = null;
            } else {
              _tmpRsrq = _cursor.getInt(_cursorIndexOfRsrq);
            }
            final Integer _tmpSinr;
            if (_cursor.isNull(_cursorIndexOfSinr)) {
              _tmpSinr = null;
            } else {
              _tmpSinr = _cursor.getInt(_cursorIndexOfSinr);
            }
            final Integer _tmpRssi;
            if (_cursor.isNull(_cursorIndexOfRssi)) {
              _tmpRssi = null;
            } else {
              _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            }
            final Integer _tmpRssnr;
            if (_cursor.isNull(_cursorIndexOfRssnr)) {
              _tmpRssnr = null;
            } else {
              _tmpRssnr = _cursor.getInt(_cursorIndexOfRssnr);
            }
            final Integer _tmpCqi;
            if (_cursor.isNull(_cursorIndexOfCqi)) {
              _tmpCqi = null;
            } else {
              _tmpCqi = _cursor.getInt(_cursorIndexOfCqi);
            }
            final Integer _tmpTadv;
            if (_cursor.isNull(_cursorIndexOfTadv)) {
              _tmpTadv = null;
            } else {
              _tmpTadv = _cursor.getInt(_cursorIndexOfTadv);
            }
            final String _tmpBands;
            if (_cursor.isNull(_cursorIndexOfBands)) {
              _tmpBands = null;
            } else {
              _tmpBands = _cursor.getString(_cursorIndexOfBands);
            }
            final Integer _tmpBandWidth;
            if (_cursor.isNull(_cursorIndexOfBandWidth)) {
              _tmpBandWidth = null;
            } else {
              _tmpBandWidth = _cursor.getInt(_cursorIndexOfBandWidth);
            }
            final Integer _tmpRsrpCsi;
            if (_cursor.isNull(_cursorIndexOfRsrpCsi)) {
              _tmpRsrpCsi = null;
            } else {
              _tmpRsrpCsi = _cursor.getInt(_cursorIndexOfRsrpCsi);
            }
            final Integer _tmpRsrqCsi;
            if (_cursor.isNull(_cursorIndexOfRsrqCsi)) {
              _tmpRsrqCsi = null;
            } else {
              _tmpRsrqCsi = _cursor.getInt(_cursorIndexOfRsrqCsi);
            }
            final Integer _tmpSinrCsi;
            if (_cursor.isNull(_cursorIndexOfSinrCsi)) {
              _tmpSinrCsi = null;
            } else {
              _tmpSinrCsi = _cursor.getInt(_cursorIndexOfSinrCsi);
            }
            // Arguments follow the RecorderRat column order that ratInsertion binds, so a round
            // trip keeps each value in the same field.
            _item = new RecorderRatEntity(_tmpId,_tmpServiceId,_tmpThroughputId,_tmpRowId,_tmpDate,_tmpRequiredFrom,_tmpTiming,_tmpCellNumber,_tmpNetworkType,_tmpNetworkTypeDetail,_tmpSsid,_tmpGsmLac,_tmpCdmaNetworkId,_tmpCdmaSystemId,_tmpCid,_tmpPsc,_tmpTac,_tmpArfcn,_tmpRsrp,_tmpRsrq,_tmpSinr,_tmpRssi,_tmpRssnr,_tmpCqi,_tmpTadv,_tmpBands,_tmpBandWidth,_tmpRsrpCsi,_tmpRsrqCsi,_tmpSinrCsi);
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
   * Looks up one RecorderService row by serviceId and emits it as a TestLogEntity, or completes
   * without a value when no row matches. The query is bound when the method is called and rerun on
   * each subscription.
   */
  @Override
  public io.reactivex.Maybe<TestLogEntity> observeSession(final String serviceId) {
    // The query has no LIMIT, so every row sharing the serviceId is fetched even though only one
    // is turned into an entity.
    final String _sql = "SELECT * FROM RecorderService WHERE serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (serviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serviceId);
    }
    // Maybe.fromCallable completes empty when call() returns null, which is how a missing session
    // is reported instead of an error.
    return io.reactivex.Maybe.fromCallable(new Callable<TestLogEntity>() {
      @Override
      public TestLogEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "logType");
          final int _cursorIndexOfLogVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "logVersion");
          final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFileSize");
          final int _cursorIndexOfCoopApkPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "coopApkPackage");
          final int _cursorIndexOfCoopApkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "coopApkVersion");
          // The coopAppContents column is read into the value passed as deviceId, the same column
          // insertSession fills from getDeviceId.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "coopAppContents");
          final int _cursorIndexOfStartMeasureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startMeasureDate");
          final int _cursorIndexOfEndMeasureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endMeasureDate");
          final int _cursorIndexOfCompleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "completeType");
          final int _cursorIndexOfBulkDLIsRun = CursorUtil.getColumnIndexOrThrow(_cursor, "bulkDLIsRun");
          final int _cursorIndexOfBulkDLMeasurementTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bulkDLMeasurementTime");
          final int _cursorIndexOfStreamFirstIsRun = CursorUtil.getColumnIndexOrThrow(_cursor, "streamFirstIsRun");
          final int _cursorIndexOfStreamRatIsRun = CursorUtil.getColumnIndexOrThrow(_cursor, "streamRatIsRun");
          final int _cursorIndexOfStreamLowIsRun = CursorUtil.getColumnIndexOrThrow(_cursor, "streamLowIsRun");
          final int _cursorIndexOfStreamFirstMeasurementTime = CursorUtil.getColumnIndexOrThrow(_cursor, "streamFirstMeasurementTime");
          final int _cursorIndexOfStreamRatMeasurementTime = CursorUtil.getColumnIndexOrThrow(_cursor, "streamRatMeasurementTime");
          final int _cursorIndexOfStreamLowMeasurementTime = CursorUtil.getColumnIndexOrThrow(_cursor, "streamLowMeasurementTime");
          final int _cursorIndexOfStreamJudgeThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "streamJudgeThreshold");
          final int _cursorIndexOfStreamJudgeThresholdSection = CursorUtil.getColumnIndexOrThrow(_cursor, "streamJudgeThresholdSection");
          final int _cursorIndexOfStreamLowTrafficThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "streamLowTrafficThreshold");
          final int _cursorIndexOfStreamThresholdPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "streamThresholdPercentage");
          final int _cursorIndexOfStreamConnectSection = CursorUtil.getColumnIndexOrThrow(_cursor, "streamConnectSection");
          final int _cursorIndexOfStreamLocationAdoptTime = CursorUtil.getColumnIndexOrThrow(_cursor, "streamLocationAdoptTime");
          final int _cursorIndexOfLifeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeTime");
          final int _cursorIndexOfLowLifeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lowLifeTime");
          final int _cursorIndexOfLifeTimeJudgeThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeTimeJudgeThreshold");
          final int _cursorIndexOfLifeTimeJudgeThresholdSection = CursorUtil.getColumnIndexOrThrow(_cursor, "lifeTimeJudgeThresholdSection");
          final int _cursorIndexOfModuleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleVersion");
          final int _cursorIndexOfApkPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "apkPackageName");
          final int _cursorIndexOfApkVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "apkVersion");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final TestLogEntity _result;
          // Only the first matching row is read; with no ORDER BY, SQLite decides which row comes
          // first when several share the serviceId.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final TransferMode _tmpLogType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLogType);
            // logType, completeType and the run-state columns are read as non-null ints and
            // decoded with the from-code counterparts of the converters insertSession used.
            _tmpLogType = converters.fromTransferCode(_tmp);
            final int _tmpLogVersion;
            _tmpLogVersion = _cursor.getInt(_cursorIndexOfLogVersion);
            final Long _tmpDownloadFileSize;
            // downloadFileSize is the one numeric column here read with a null check, matching the
            // nullable getConnectionId that fills it.
            if (_cursor.isNull(_cursorIndexOfDownloadFileSize)) {
              _tmpDownloadFileSize = null;
            } else {
              _tmpDownloadFileSize = _cursor.getLong(_cursorIndexOfDownloadFileSize);
            }
            final String _tmpCoopApkPackage;
            if (_cursor.isNull(_cursorIndexOfCoopApkPackage)) {
              _tmpCoopApkPackage = null;
            } else {
              _tmpCoopApkPackage = _cursor.getString(_cursorIndexOfCoopApkPackage);
            }
            final String _tmpCoopApkVersion;
            if (_cursor.isNull(_cursorIndexOfCoopApkVersion)) {
              _tmpCoopApkVersion = null;
            } else {
              _tmpCoopApkVersion = _cursor.getString(_cursorIndexOfCoopApkVersion);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final long _tmpStartMeasureDate;
            _tmpStartMeasureDate = _cursor.getLong(_cursorIndexOfStartMeasureDate);
            final long _tmpEndMeasureDate;
            _tmpEndMeasureDate = _cursor.getLong(_cursorIndexOfEndMeasureDate);
            final StopReason _tmpCompleteType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompleteType);
            _tmpCompleteType = converters.fromStopCode(_tmp_1);
            final RunState _tmpBulkDLIsRun;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBulkDLIsRun);
            _tmpBulkDLIsRun = converters.fromRunStateCode(_tmp_2);
            final long _tmpBulkDLMeasurementTime;
            _tmpBulkDLMeasurementTime = _cursor.getLong(_cursorIndexOfBulkDLMeasurementTime);
            final RunState _tmpStreamFirstIsRun;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStreamFirstIsRun);
            _tmpStreamFirstIsRun = converters.fromRunStateCode(_tmp_3);
            final RunState _tmpStreamRatIsRun;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfStreamRatIsRun);
            _tmpStreamRatIsRun = converters.fromRunStateCode(_tmp_4);
            final RunState _tmpStreamLowIsRun;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfStreamLowIsRun);
            _tmpStreamLowIsRun = converters.fromRunStateCode(_tmp_5);
            final long _tmpStreamFirstMeasurementTime;
            _tmpStreamFirstMeasurementTime = _cursor.getLong(_cursorIndexOfStreamFirstMeasurementTime);
            final long _tmpStreamRatMeasurementTime;
            _tmpStreamRatMeasurementTime = _cursor.getLong(_cursorIndexOfStreamRatMeasurementTime);
            final long _tmpStreamLowMeasurementTime;
            _tmpStreamLowMeasurementTime = _cursor.getLong(_cursorIndexOfStreamLowMeasurementTime);
            final long _tmpStreamJudgeThreshold;
            _tmpStreamJudgeThreshold = _cursor.getLong(_cursorIndexOfStreamJudgeThreshold);
            final long _tmpStreamJudgeThresholdSection;
            _tmpStreamJudgeThresholdSection = _cursor.getLong(_cursorIndexOfStreamJudgeThresholdSection);
            final long _tmpStreamLowTrafficThreshold;
            _tmpStreamLowTrafficThreshold = _cursor.getLong(_cursorIndexOfStreamLowTrafficThreshold);
            final int _tmpStreamThresholdPercentage;
            _tmpStreamThresholdPercentage = _cursor.getInt(_cursorIndexOfStreamThresholdPercentage);
            final long _tmpStreamConnectSection;
            _tmpStreamConnectSection = _cursor.getLong(_cursorIndexOfStreamConnectSection);
            final long _tmpStreamLocationAdoptTime;
            _tmpStreamLocationAdoptTime = _cursor.getLong(_cursorIndexOfStreamLocationAdoptTime);
            final long _tmpLifeTime;
            _tmpLifeTime = _cursor.getLong(_cursorIndexOfLifeTime);
            final long _tmpLowLifeTime;
            _tmpLowLifeTime = _cursor.getLong(_cursorIndexOfLowLifeTime);
            final long _tmpLifeTimeJudgeThreshold;
            _tmpLifeTimeJudgeThreshold = _cursor.getLong(_cursorIndexOfLifeTimeJudgeThreshold);
            final long _tmpLifeTimeJudgeThresholdSection;
            _tmpLifeTimeJudgeThresholdSection = _cursor.getLong(_cursorIndexOfLifeTimeJudgeThresholdSection);
            final int _tmpModuleVersion;
            _tmpModuleVersion = _cursor.getInt(_cursorIndexOfModuleVersion);
            final String _tmpApkPackageName;
            if (_cursor.isNull(_cursorIndexOfApkPackageName)) {
              _tmpApkPackageName = null;
            } else {
              _tmpApkPackageName = _cursor.getString(_cursorIndexOfApkPackageName);
            }
            final int _tmpApkVersionCode;
            _tmpApkVersionCode = _cursor.getInt(_cursorIndexOfApkVersionCode);
            final String _tmpOsVersion;
            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
              _tmpOsVersion = null;
            } else {
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            // The thirty-five values go to the constructor in column order, which is how the
            // insert side's getters line up with the fields built here.
            _result = new TestLogEntity(_tmpId,_tmpServiceId,_tmpCreatedAt,_tmpLogType,_tmpLogVersion,_tmpDownloadFileSize,_tmpCoopApkPackage,_tmpCoopApkVersion,_tmpDeviceId,_tmpStartMeasureDate,_tmpEndMeasureDate,_tmpCompleteType,_tmpBulkDLIsRun,_tmpBulkDLMeasurementTime,_tmpStreamFirstIsRun,_tmpStreamRatIsRun,_tmpStreamLowIsRun,_tmpStreamFirstMeasurementTime,_tmpStreamRatMeasurementTime,_tmpStreamLowMeasurementTime,_tmpStreamJudgeThreshold,_tmpStreamJudgeThresholdSection,_tmpStreamLowTrafficThreshold,_tmpStreamThresholdPercentage,_tmpStreamConnectSection,_tmpStreamLocationAdoptTime,_tmpLifeTime,_tmpLowLifeTime,_tmpLifeTimeJudgeThreshold,_tmpLifeTimeJudgeThresholdSection,_tmpModuleVersion,_tmpApkPackageName,_tmpApkVersionCode,_tmpOsVersion,_tmpModel);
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
   * Returns every serviceId in RecorderService in ascending id order. Duplicates are kept, a NULL
   * serviceId comes back as a null entry, and an empty table gives an empty list.
   */
  @Override
  public Single<List<String>> listNames() {
    final String _sql = "SELECT serviceId FROM RecorderService ORDER BY id ASC";
    // Zero arguments, matching the query's lack of placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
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
   * Updates state and updatedAt on the RecorderRelation rows matched by serviceId and
   * throughputId, and returns the int from executeUpdateDelete.
   */
  @Override
  protected int updateRelationState(final String serviceId, final String throughputId, final DataKind state,
      final long updatedAt) {
    // assertNotSuspendingTransaction, acquire and all bindings run before beginTransaction; only
    // executeUpdateDelete sits inside the bracket.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = relationStateUpdate.acquire();
    // state uses toDataKindCode, the encoding relationInsertion also uses; updatedAt replaces the
    // stored value whatever it was, even if the new one is older.
    _stmt.bindLong(1, converters.toDataKindCode(state));
    _stmt.bindLong(2, updatedAt);
    if (serviceId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, serviceId);
    }
    if (throughputId == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, throughputId);
    }
    database.beginTransaction();
    try {
      // Returns the number of rows changed: 1 for a single matching pair, 0 when no row has that
      // serviceId and throughputId, more if several rows share the pair.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // release pairs with the earlier acquire and runs after endTransaction on every exit from
      // the try.
      relationStateUpdate.release(_stmt);
    }
  }

  /**
   * Updates endMeasureDate and completeType on the RecorderService rows of serviceId, and returns
   * the int from executeUpdateDelete. completeType is encoded with toStopCode, which
   * observeSession decodes with fromStopCode.
   */
  @Override
  public Single<Integer> completeSession(final String serviceId, final long endMeasureDate,
      final StopReason completeType) {
    // Deferred until subscription; a rerun writes the same endMeasureDate and completeType again
    // and reports the row count once more.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = serviceCompletionUpdate.acquire();
        _stmt.bindLong(1, endMeasureDate);
        _stmt.bindLong(2, converters.toStopCode(completeType));
        if (serviceId == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, serviceId);
        }
        database.beginTransaction();
        try {
          // The count covers every RecorderService row with this serviceId; 0 means no row
          // matched, which is also the result for a null serviceId.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          serviceCompletionUpdate.release(_stmt);
        }
      }
    });
  }
}
