/*
 * Stores and reads throughput measurement data in SQLite through Room. It keeps one
 * ThroughputResult row per measurement, ThroughputDetail sample rows and ThroughputRelation rows
 * whose bitmask state tracks progress, and it queries ThroughputMapping for bps statistics. Write
 * paths acquire a shared compiled statement or insertion adapter, bind positional arguments,
 * execute inside a database transaction and release the statement in finally. Read paths bind a
 * pooled RoomSQLiteQuery when the method is called, run it only when the returned Maybe or Single
 * is subscribed, and give it back from finalize. Relation rows accumulate state bits through an OR
 * update, and rows with both bits set and an old updatedAt are counted, listed and deleted in
 * batches.
 */
package app.data;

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
import app.util.Pair2;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of ThroughputRepository. All adapters and statements are built once
 * in the constructor against the same RoomDatabase, so every method shares that database's
 * connections and transaction state. The warning suppression covers the anonymous generic adapters
 * and raw Cursor handling below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ThroughputDaoImpl extends ThroughputRepository {
    // Database that every adapter, shared statement and query in this class runs against. Each
    // write method pairs beginTransaction and endTransaction in try/finally. An exception
    // therefore skips setTransactionSuccessful, and endTransaction rolls the change back instead
    // of leaving the transaction open.
    private final RoomDatabase database;

    // Inserts one ThroughputEntity as a ThroughputResult row; only insertThroughputRecord uses it.
    private final EntityInsertionAdapter<ThroughputEntity> resultInsertionAdapter;

    // Inserts one ThroughputDetailEntity as a ThroughputDetail row; only insertRecord uses it.
    private final EntityInsertionAdapter<ThroughputDetailEntity> detailInsertionAdapter;

    // Inserts one ThroughputRelationEntity as a ThroughputRelation row; only insertState uses it.
    private final EntityInsertionAdapter<ThroughputRelationEntity> relationInsertionAdapter;

    // Compiled UPDATE for the download result columns and ratOccupancy, keyed by throughputId;
    // insertThroughput binds and runs it.
    private final SharedSQLiteStatement updateDownloadResultStatement;

    // Compiled UPDATE for the upload result columns and ratOccupancy, keyed by throughputId;
    // updateThroughput binds and runs it.
    private final SharedSQLiteStatement updateUploadResultStatement;

    // Compiled UPDATE that sets endMeasureDate for one throughputId; countThroughput runs it.
    private final SharedSQLiteStatement updateResultEndDateStatement;

    // Compiled UPDATE that sets the shareState code for one throughputId; updateFilter runs it.
    private final SharedSQLiteStatement updateShareStateStatement;

    // Compiled UPDATE that overwrites the seven location columns for one throughputId;
    // insertSignal runs it.
    private final SharedSQLiteStatement updateLocationStatement;

    // Compiled UPDATE that ORs bits into ThroughputRelation.state and stamps updatedAt;
    // countSamples runs it.
    private final SharedSQLiteStatement updateRelationStateStatement;

    // Compiled batch DELETE of relation rows whose state has both bits set and whose updatedAt is
    // older than a cutoff; deleteBefore runs it.
    private final SharedSQLiteStatement deleteExpiredRelationsStatement;

    // Compiled DELETE of old relation rows that still lack bit 1 or bit 2; countPending runs it.
    private final SharedSQLiteStatement deleteRelationsBeforeStatement;

    // Converts enum values to the integer codes stored in columns (the codeOf methods) and back
    // (the lookup…ByCode methods). Every enum column in this class passes through it in both
    // directions. A stored code is therefore only meaningful to the lookup that matches the codeOf
    // call used to write it, for example codeOfTaskStatus with lookupTaskStatusByCode.
    private final EnumMapper converters = new EnumMapper();

    // Creates every adapter and shared statement. SharedSQLiteStatement and EntityInsertionAdapter
    // compile their SQL only on first acquire, so construction itself does not touch the database.
    // __db must be the Room database whose schema holds the ThroughputResult, ThroughputDetail,
    // ThroughputRelation and ThroughputMapping tables named in the SQL below.
    public ThroughputDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Relation rows pair a throughputId with a bitmask state and an updatedAt stamp. The
        // UPDATE, COUNT, SELECT and DELETE statements further down compare these two columns
        // against bits and cutoffs.
        this.relationInsertionAdapter = new EntityInsertionAdapter<ThroughputRelationEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid; any
                // other id is inserted exactly as given. Example: id 0 may become rowid 5, while
                // id 7 stays 7. A duplicate id makes INSERT OR ABORT fail this statement with a
                // constraint exception rather than replacing the existing row.
                return "INSERT OR ABORT INTO `ThroughputRelation` (`id`,`throughputId`,`state`,`updatedAt`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ThroughputRelationEntity value) {
                // Placeholder numbers must follow the column list in createQuery: 1 is id, 2
                // throughputId, 3 state and 4 updatedAt.
                statement.bindLong(1, value.getId());
                // A null throughputId is stored as SQL NULL. Such a row is never matched by the
                // WHERE throughputId = ? statements in this class, because NULL = x is not true in
                // SQL.
                if (value.getThroughputId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getThroughputId());
                }
                // state and updatedAt are bound without null checks, so the entity has to supply
                // values for both.
                statement.bindLong(3, value.getState());
                statement.bindLong(4, value.getUpdatedAt());
            }
        };

        // Binds every ThroughputEntity getter to one of 52 positional placeholders.
        // listRecentThroughput reads the same columns back and passes them to the constructor in
        // the same pairing, so values round-trip even where the column name and the getter name
        // differ.
        this.resultInsertionAdapter = new EntityInsertionAdapter<ThroughputEntity>(__db) {
            @Override
            public String createQuery() {
                // The order of this column list is the contract for bind(): the nth column listed
                // takes placeholder n. Adding or moving a column means changing it here, in bind()
                // and in listRecentThroughput's reader together.
                return "INSERT OR ABORT INTO `ThroughputResult` (`id`,`throughputId`,`startMeasureDate`,`endMeasureDate`,`operatorName`,`simOperatorName`,`accessPointName`,`thresholdType`,`measureType`,`downloadWarmUpMode`,`downloadWarmUpThresholdTraffic`,`downloadWarmUpThresholdTime`,`downloadSessionCount`,`uploadWarmUpMode`,`uploadWarmUpThresholdTraffic`,`uploadWarmUpThresholdTime`,`uploadSessionCount`,`downloadResult`,`downloadThresholdTraffic`,`downloadThresholdTime`,`downloadMeasureTraffic`,`downloadMeasureTime`,`downloadDataNum`,`downloadMax`,`downloadMin`,`downloadAvg`,`downloadMed`,`uploadResult`,`uploadThresholdTraffic`,`uploadThresholdTime`,`uploadMeasureTraffic`,`uploadMeasureTime`,`uploadDataNum`,`uploadMax`,`uploadMin`,`uploadAvg`,`uploadMed`,`locationProvider`,`latitude`,`longitude`,`altitude`,`locationAccuracy`,`locationSpeed`,`locationBearing`,`ratOccupancy`,`moduleVersion`,`appPackageName`,`apkVersion`,`osVersion`,`modelName`,`imei`,`shareState`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ThroughputEntity value) {
                // An id of 0 lets the database assign the rowid through nullif;
                // insertThroughputRecord returns that rowid.
                statement.bindLong(1, value.getId());
                if (value.getThroughputId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getThroughputId());
                }
                // Column startMeasureDate receives getElapsedRealtime() and column endMeasureDate
                // receives getTrafficByte(). listRecentThroughput passes these two columns back as
                // the third and fourth constructor arguments. Later, countThroughput overwrites
                // endMeasureDate on its own.
                statement.bindLong(3, value.getElapsedRealtime());
                statement.bindLong(4, value.getTrafficByte());
                // Nullable text is stored as SQL NULL, and the reader turns NULL back into null.
                // The three name columns are read the same way.
                if (value.getOperatorName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getOperatorName());
                }
                if (value.getSimOperatorName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSimOperatorName());
                }
                if (value.getAccessPointName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getAccessPointName());
                }
                // Column thresholdType takes getPingCount() and column measureType takes
                // getThreadCount(). Both are bound without a null check and are read back with
                // getInt as the eighth and ninth constructor arguments.
                statement.bindLong(8, value.getPingCount());
                statement.bindLong(9, value.getThreadCount());
                // The warm-up mode is stored as its codeOfFlux code without a null check. Reads
                // decode it with lookupFluxByCode, and upload warm-up mode at placeholder 14
                // follows the same path.
                statement.bindLong(10, converters.codeOfFlux(value.getDownloadWarmUpMode()));
                // Optional numeric settings bind SQL NULL when absent. Reads keep that distinction
                // by checking isNull before getLong or getInt, so a null here comes back as null,
                // not 0.
                if (value.getDownloadWarmUpThresholdTraffic() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getDownloadWarmUpThresholdTraffic());
                }
                if (value.getDownloadWarmUpThresholdTime() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getDownloadWarmUpThresholdTime());
                }
                if (value.getDownloadStreamCount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getDownloadStreamCount());
                }
                statement.bindLong(14, converters.codeOfFlux(value.getUploadWarmUpMode()));
                if (value.getUploadWarmUpThresholdTraffic() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getUploadWarmUpThresholdTraffic());
                }
                if (value.getUploadWarmUpThresholdTime() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getUploadWarmUpThresholdTime());
                }
                if (value.getUploadStreamCount() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, value.getUploadStreamCount());
                }
                // Result codes go through codeOfTaskStatus. findDetailById, findSummaryById,
                // findSnapshotById and listRecentThroughput decode them with
                // lookupTaskStatusByCode. insertThroughput and updateThroughput later overwrite
                // them with the same encoding.
                statement.bindLong(18, converters.codeOfTaskStatus(value.getDownloadResult()));
                if (value.getDownloadThresholdTraffic() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, value.getDownloadThresholdTraffic());
                }
                if (value.getDownloadThresholdTime() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.getDownloadThresholdTime());
                }
                if (value.getDownloadMeasureTraffic() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, value.getDownloadMeasureTraffic());
                }
                if (value.getDownloadMeasureTime() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, value.getDownloadMeasureTime());
                }
                if (value.getDownloadSampleCount() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.getDownloadSampleCount());
                }
                // Max, min, average and median are bound with bindLong, so these columns hold
                // integers. The download update statement and the upload update statement
                // (placeholders 34 to 37 here) overwrite them later.
                if (value.getDownloadMaxBps() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, value.getDownloadMaxBps());
                }
                if (value.getDownloadMinBps() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, value.getDownloadMinBps());
                }
                if (value.getDownloadAverageMbps() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, value.getDownloadAverageMbps());
                }
                if (value.getDownloadMedMbps() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, value.getDownloadMedMbps());
                }
                statement.bindLong(28, converters.codeOfTaskStatus(value.getUploadResult()));
                if (value.getUploadThresholdTraffic() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, value.getUploadThresholdTraffic());
                }
                if (value.getUploadThresholdTime() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, value.getUploadThresholdTime());
                }
                if (value.getUploadMeasureTraffic() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, value.getUploadMeasureTraffic());
                }
                if (value.getUploadMeasureTime() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, value.getUploadMeasureTime());
                }
                if (value.getUploadSampleCount() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, value.getUploadSampleCount());
                }
                if (value.getUploadMaxBps() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, value.getUploadMaxBps());
                }
                if (value.getUploadMinBps() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, value.getUploadMinBps());
                }
                if (value.getUploadAverageMbps() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindLong(36, value.getUploadAverageMbps());
                }
                if (value.getUploadMed() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindLong(37, value.getUploadMed());
                }
                // The location provider is stored as its codeOfOtherKind code; insertSignal later
                // overwrites it with the same encoding, and reads decode it with lookupKindByCode.
                statement.bindLong(38, converters.codeOfOtherKind(value.getLocationProvider()));
                // Latitude, longitude and altitude are bound as doubles. Accuracy, speed and
                // bearing are bound with bindDouble too, but listRecentThroughput reads those
                // three back with getFloat.
                if (value.getLatitude() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindDouble(39, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindDouble(40, value.getLongitude());
                }
                if (value.getAltitude() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindDouble(41, value.getAltitude());
                }
                if (value.getLocationAccuracy() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindDouble(42, value.getLocationAccuracy());
                }
                if (value.getLocationSpeed() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindDouble(43, value.getLocationSpeed());
                }
                if (value.getLocationBearing() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindDouble(44, value.getLocationBearing());
                }
                // ratOccupancy, moduleVersion and the value for apkVersion are bound without null
                // branches. Later download or upload updates may store NULL in ratOccupancy, and
                // the reader then gets 0.0 from getDouble.
                statement.bindDouble(45, value.getRatOccupancy());
                statement.bindLong(46, value.getModuleVersion());
                if (value.getAppPackageName() == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindString(47, value.getAppPackageName());
                }
                statement.bindLong(48, value.getAppVersionCode());
                if (value.getOsVersion() == null) {
                    statement.bindNull(49);
                } else {
                    statement.bindString(49, value.getOsVersion());
                }
                if (value.getModelName() == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindString(50, value.getModelName());
                }
                // Column imei takes getSessionLabel(). listRecentThroughput reads imei back into
                // the same constructor position.
                if (value.getSessionLabel() == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindString(51, value.getSessionLabel());
                }
                // The share state is stored as its codeOfShareState code; updateFilter replaces it
                // later for the same throughputId.
                statement.bindLong(52, converters.codeOfShareState(value.getShareState()));
            }
        };

        // Inserts sample rows that record the elapsed time, transferred bytes and three enum codes
        // for one measurement.
        this.detailInsertionAdapter = new EntityInsertionAdapter<ThroughputDetailEntity>(__db) {
            @Override
            public String createQuery() {
                // As with the other adapters, an id of 0 becomes NULL through nullif, so SQLite
                // assigns the rowid; a duplicate nonzero id aborts the insert.
                return "INSERT OR ABORT INTO `ThroughputDetail` (`id`,`throughputId`,`elapsedRealtime`,`transferType`,`trafficByte`,`sectionType`,`networkType`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ThroughputDetailEntity value) {
                statement.bindLong(1, value.getId());
                if (value.getThroughputId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getThroughputId());
                }
                // elapsedRealtime and trafficByte are bound without null checks. transferType,
                // sectionType and networkType are stored through codeOfMode, codeOfStage and
                // codeOfType. The ThroughputMapping queries below use those same converters to
                // build their filter arguments.
                statement.bindLong(3, value.getElapsedRealtime());
                statement.bindLong(4, converters.codeOfMode(value.getTransferType()));
                statement.bindLong(5, value.getTrafficByte());
                statement.bindLong(6, converters.codeOfStage(value.getSectionType()));
                statement.bindLong(7, converters.codeOfType(value.getNetworkType()));
            }
        };

        // Ten placeholders: nine SET values in the listed order, then throughputId in the WHERE.
        // insertThroughput binds them in exactly that order. Every row carrying the id is updated,
        // not only the first one.
        this.updateDownloadResultStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE  ThroughputResult SET\n" +
                        "        downloadResult = ?,\n" +
                        "        downloadMeasureTraffic = ?,\n" +
                        "        downloadMeasureTime = ?,\n" +
                        "        downloadDataNum = ?,\n" +
                        "        downloadMax = ?,\n" +
                        "        downloadMin = ?,\n" +
                        "        downloadAvg = ?,\n" +
                        "        downloadMed = ?,\n" +
                        "        ratOccupancy = ?\n" +
                        "        WHERE throughputId = ?\n" +
                        "    ";
                return _query;
            }
        };
        // Upload counterpart of the download update, with the same ten-placeholder layout. Both
        // statements write ratOccupancy, so the value left in the row comes from whichever of the
        // two ran last.
        this.updateUploadResultStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE  ThroughputResult SET\n" +
                        "        uploadResult = ?,\n" +
                        "        uploadMeasureTraffic = ?,\n" +
                        "        uploadMeasureTime = ?,\n" +
                        "        uploadDataNum = ?,\n" +
                        "        uploadMax = ?,\n" +
                        "        uploadMin = ?,\n" +
                        "        uploadAvg = ?,\n" +
                        "        uploadMed = ?,\n" +
                        "        ratOccupancy = ?\n" +
                        "        WHERE throughputId = ?\n" +
                        "    ";
                return _query;
            }
        };
        // Two placeholders: the new endMeasureDate first, then throughputId.
        this.updateResultEndDateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE  ThroughputResult SET\n" +
                        "        endMeasureDate = ?\n" +
                        "        WHERE throughputId = ?\n" +
                        "    ";
                return _query;
            }
        };
        // Two placeholders: the shareState code first, then throughputId.
        this.updateShareStateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE  ThroughputResult SET shareState = ? WHERE throughputId = ?";
                return _query;
            }
        };
        // Eight placeholders: the provider code, six location values in the listed column order,
        // then throughputId. Any of the six may be bound as NULL, which clears that column.
        this.updateLocationStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE  ThroughputResult SET\n" +
                        "        locationProvider = ?,\n" +
                        "        latitude = ?,\n" +
                        "        longitude = ?,\n" +
                        "        altitude = ?,\n" +
                        "        locationAccuracy = ?,\n" +
                        "        locationSpeed = ?,\n" +
                        "        locationBearing = ?\n" +
                        "        WHERE throughputId = ?\n" +
                        "    ";
                return _query;
            }
        };

        // state | ? sets bits without clearing any bit already set. Calls with 1 and then 2 leave
        // state 3 in either order, which is the value the cleanup queries test through state = 1 |
        // 2. updatedAt is overwritten by every call, so it records the latest change.
        this.updateRelationStateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE ThroughputRelation\n" +
                        "        SET state = state | ?, updatedAt = ?\n" +
                        "        WHERE throughputId = ?";
                return _query;
            }
        };

        // Created but never kept or used
        new SharedSQLiteStatement(__db) {
            // Sets 49 columns, which is every ThroughputResult column except id, throughputId and
            // ratOccupancy, then takes one more placeholder for the WHERE throughputId.
            @Override
            public String createQuery() {
                final String _query = "UPDATE  ThroughputResult SET\n" +
                        "        startMeasureDate = ?,\n" +
                        "        endMeasureDate = ?,\n" +
                        "        operatorName = ?,\n" +
                        "        simOperatorName = ?,\n" +
                        "        accessPointName = ?,\n" +
                        "        thresholdType = ?,\n" +
                        "        measureType = ?,\n" +
                        "        downloadWarmUpMode = ?,\n" +
                        "        downloadWarmUpThresholdTraffic = ?,\n" +
                        "        downloadWarmUpThresholdTime = ?,\n" +
                        "        downloadSessionCount = ?,\n" +
                        "        uploadWarmUpMode = ?,\n" +
                        "        uploadWarmUpThresholdTraffic = ?,\n" +
                        "        uploadWarmUpThresholdTime = ?,\n" +
                        "        uploadSessionCount = ?,\n" +
                        "        downloadResult = ?,\n" +
                        "        downloadThresholdTraffic = ?,\n" +
                        "        downloadThresholdTime = ?,\n" +
                        "        downloadMeasureTraffic = ?,\n" +
                        "        downloadMeasureTime = ?,\n" +
                        "        downloadDataNum = ?,\n" +
                        "        downloadMax = ?,\n" +
                        "        downloadMin = ?,\n" +
                        "        downloadAvg = ?,\n" +
                        "        downloadMed = ?,\n" +
                        "        uploadResult = ?,\n" +
                        "        uploadThresholdTraffic = ?,\n" +
                        "        uploadThresholdTime = ?,\n" +
                        "        uploadMeasureTraffic = ?,\n" +
                        "        uploadMeasureTime = ?,\n" +
                        "        uploadDataNum = ?,\n" +
                        "        uploadMax = ?,\n" +
                        "        uploadMin = ?,\n" +
                        "        uploadAvg = ?,\n" +
                        "        uploadMed = ?,\n" +
                        "        locationProvider = ?,\n" +
                        "        latitude = ?,\n" +
                        "        longitude = ?,\n" +
                        "        altitude = ?,\n" +
                        "        locationAccuracy = ?,\n" +
                        "        locationSpeed = ?,\n" +
                        "        locationBearing = ?,\n" +
                        "        moduleVersion = ?,\n" +
                        "        appPackageName = ?,\n" +
                        "        apkVersion = ?,\n" +
                        "        osVersion = ?,\n" +
                        "        modelName = ?,\n" +
                        "        imei = ?,\n" +
                        "        shareState = ?\n" +
                        "        WHERE throughputId = ?\n" +
                        "    ";
                return _query;
            }
        };

        // SQLite evaluates 1 | 2 before =, so the inner test is state = 3. The inner query picks
        // up to limit relation rows in ascending id order, and the outer DELETE removes every
        // relation row that shares their throughputIds. Example: limit 2 with rows (1, A, 3, old),
        // (2, B, 1, old), (3, C, 3, old), (4, A, 1, new) selects A and C and deletes rows 1, 3 and
        // 4.
        this.deleteExpiredRelationsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ThroughputRelation\n" +
                        "            WHERE throughputId IN (\n" +
                        "                SELECT throughputId FROM ThroughputRelation\n" +
                        "                WHERE state = 1 | 2\n" +
                        "                AND updatedAt < ?\n" +
                        "                ORDER bY id ASC LIMIT ?\n" +
                        "            )";
                return _query;
            }
        };

        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Targets every ThroughputRelation row for one throughputId; a NULL id matches
                // none.
                final String _query = "DELETE FROM ThroughputRelation WHERE throughputId = ?";
                return _query;
            }
        };

        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Targets ThroughputDetail rows that have one throughputId and one transferType
                // code.
                final String _query = "DELETE FROM ThroughputDetail WHERE throughputId = ? AND transferType = ?";
                return _query;
            }
        };
        // & binds tighter than =, so state & 1 = 0 means bit 1 is clear. A row is deleted when it
        // was updated before the cutoff and bit 1 or bit 2 is clear. Example with cutoff 100:
        // (state 1, updatedAt 50) is deleted, (state 3, updatedAt 50) stays, and (state 0,
        // updatedAt 150) stays.
        this.deleteRelationsBeforeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ThroughputRelation\n" +
                        "            WHERE (updatedAt < ?)\n" +
                        "            AND ((state & 1 = 0) OR (state & 2 = 0))";
                return _query;
            }
        };
    }

    // Returns an immutable empty list, so this implementation reports no classes.
    public static List<Class<?>> getEmptyClasses() {
        return Collections.emptyList();
    }

    // Reads uploadResult and uploadAvg from the ThroughputResult row with this id. The query is
    // acquired and bound immediately, but it runs only when the Maybe is subscribed, on the
    // subscribing thread. When no row exists the callable returns null, and the Maybe completes
    // without a value.
    @Override
    public Maybe<ThroughputUploadResultSubEntity> findSummaryById(final String throughputId) {
        final String _sql = "SELECT uploadResult, uploadAvg FROM  ThroughputResult WHERE throughputId = ?";
        // acquire takes a pooled query object sized for one argument. It goes back to the pool
        // only in finalize, so this same bound query serves every subscription to the returned
        // Maybe.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the Maybe completes empty.
        if (throughputId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, throughputId);
        }
        return Maybe.fromCallable(new Callable<ThroughputUploadResultSubEntity>() {
            @Override
            public ThroughputUploadResultSubEntity call() {
                // DBUtil.query runs without copying the cursor and without a cancellation signal.
                // The finally block closes the cursor even when a column lookup throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow resolves columns by name and throws
                    // IllegalArgumentException if the query ever stops returning one of them.
                    final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
                    final int _cursorIndexOfUploadAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAvg");
                    final ThroughputUploadResultSubEntity _result;
                    // Only the first row is read; if several rows share the id, the rest are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final ResultCode _tmpUploadResult;
                        final int _tmp;
                        // getInt returns 0 for a NULL uploadResult, so lookupTaskStatusByCode
                        // receives 0 in that case.
                        _tmp = _cursor.getInt(_cursorIndexOfUploadResult);
                        _tmpUploadResult = converters.lookupTaskStatusByCode(_tmp);
                        final Long _tmpUploadAvg;
                        // The average stays null when the column is NULL, which is how the entity
                        // tells "no upload average" apart from 0.
                        if (_cursor.isNull(_cursorIndexOfUploadAvg)) {
                            _tmpUploadAvg = null;
                        } else {
                            _tmpUploadAvg = _cursor.getLong(_cursorIndexOfUploadAvg);
                        }
                        _result = new ThroughputUploadResultSubEntity(_tmpUploadResult, _tmpUploadAvg);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query when this callable is garbage collected. No release happens
            // on completion, so the query stays out of the pool while the Maybe is reachable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Updates the download result, the download statistics and ratOccupancy on every
    // ThroughputResult row with this throughputId, and emits the number of rows changed. A result
    // of 0 means no row has the id, or the id was null. Nothing runs until subscription, and each
    // subscription repeats the update.
    @Override
    public Single<Integer> insertThroughput(final String throughputId, final ResultCode downloadResult,
                                            final Long downloadMeasureTraffic,
                                            final Long downloadMeasureTime,
                                            final Integer downloadSampleCount,
                                            final Long downloadMaxBps, final Long downloadMinBps,
                                            final Long downloadAverageMbps,
                                            final Long downloadMedMbps,
                                            final Double ratOccupancy) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                // acquire hands out the shared compiled statement, or a fresh one if another
                // caller holds it. The finally block below must release it, or later acquires keep
                // compiling new statements.
                final SupportSQLiteStatement _stmt = updateDownloadResultStatement.acquire();
                int _argIndex = 1;
                // The result code has no null branch; whatever codeOfTaskStatus returns for
                // downloadResult is stored.
                _stmt.bindLong(_argIndex, converters.codeOfTaskStatus(downloadResult));
                _argIndex = 2;
                // Each nullable statistic binds SQL NULL when absent, which clears the column
                // instead of leaving its old value.
                if (downloadMeasureTraffic == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, downloadMeasureTraffic);
                }
                _argIndex = 3;
                if (downloadMeasureTime == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, downloadMeasureTime);
                }
                _argIndex = 4;
                if (downloadSampleCount == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, downloadSampleCount);
                }
                _argIndex = 5;
                if (downloadMaxBps == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, downloadMaxBps);
                }
                _argIndex = 6;
                if (downloadMinBps == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, downloadMinBps);
                }
                _argIndex = 7;
                if (downloadAverageMbps == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, downloadAverageMbps);
                }
                _argIndex = 8;
                if (downloadMedMbps == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, downloadMedMbps);
                }
                _argIndex = 9;
                // ratOccupancy is a boxed Double here, so unlike the insert adapter this statement
                // can store NULL in the column.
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
                // The single UPDATE runs in a transaction, so it commits only if
                // executeUpdateDelete returns normally. If this call runs inside an outer
                // transaction, it joins that one.
                database.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    // The statement is released after endTransaction, so it stays held for the
                    // whole transaction.
                    updateDownloadResultStatement.release(_stmt);
                }
            }
        });
    }


    // Sets endMeasureDate on the rows with this throughputId and returns how many changed. Unlike
    // the Rx methods, it runs synchronously on the caller's thread.
    @Override
    protected int countThroughput(final String throughputId, final long endDate) {
        // Room guard against running this blocking method from inside a suspending (coroutine)
        // transaction.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateResultEndDateStatement.acquire();
        int _argIndex = 1;
        // endDate fills the first placeholder and throughputId the second, matching the order in
        // the SQL.
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 2;
        if (throughputId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, throughputId);
        }
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            updateResultEndDateStatement.release(_stmt);
        }
    }

    // Runs the base class's computeCounts inside one transaction, so whatever it writes commits
    // together or not at all. Room transactions nest: methods of this class that begin their own
    // transaction join this one. If any of them fails without marking success, the whole
    // transaction rolls back when it ends. The result is returned only after the commit.
    @Override
    protected Pair2<Integer, Integer> computeCounts(final String throughputId,
                                                    final long mode, final int type, final long miniature) {
        database.beginTransaction();
        try {
            final Pair2<Integer, Integer> _result = super.computeCounts(throughputId, mode, type, miniature);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    // Overwrites the location provider and the six location values on rows with this throughputId,
    // and emits rows changed. Null arguments store NULL in their columns rather than keeping the
    // previous values. Nothing runs until subscription.
    @Override
    public Single<Integer> insertSignal(final String throughputId, final ProviderType kind,
                                        final Double longitude, final Double latitude, final Double altitude,
                                        final Float accuracy, final Float speed, final Float bearing) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = updateLocationStatement.acquire();
                int _argIndex = 1;
                // The provider is stored through codeOfOtherKind, the same converter the insert
                // adapter uses for locationProvider.
                _stmt.bindLong(_argIndex, converters.codeOfOtherKind(kind));
                _argIndex = 2;
                if (longitude == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindDouble(_argIndex, longitude);
                }
                _argIndex = 3;
                if (latitude == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindDouble(_argIndex, latitude);
                }
                _argIndex = 4;
                if (altitude == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindDouble(_argIndex, altitude);
                }
                _argIndex = 5;
                // The Float arguments are widened to double by bindDouble. listRecentThroughput
                // narrows them back with getFloat.
                if (accuracy == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindDouble(_argIndex, accuracy);
                }
                _argIndex = 6;
                if (speed == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindDouble(_argIndex, speed);
                }
                _argIndex = 7;
                if (bearing == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindDouble(_argIndex, bearing);
                }
                _argIndex = 8;
                if (throughputId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, throughputId);
                }
                // A failure inside the UPDATE skips setTransactionSuccessful, so endTransaction
                // rolls back and the error reaches the Single's subscriber.
                database.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    updateLocationStatement.release(_stmt);
                }
            }
        });
    }


    // ORs sampleCount1 into the state of every relation row with this throughputId and sets
    // updatedAt, returning rows changed. It runs synchronously. Example: a row at state 2 with
    // sampleCount1 = 1 ends at state 3, so it becomes visible to latestTimestamp,
    // listRecentThroughput and deleteBefore once updateAt is older than their cutoff.
    @Override
    protected int countSamples(final String throughputId, final int sampleCount1,
                               final long updateAt) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateRelationStateStatement.acquire();
        int _argIndex = 1;
        // The bits to OR in come first, then the timestamp, then the id, following the placeholder
        // order of the SQL.
        _stmt.bindLong(_argIndex, sampleCount1);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updateAt);
        _argIndex = 3;
        if (throughputId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, throughputId);
        }
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            updateRelationStateStatement.release(_stmt);
        }
    }


    // Replaces the shareState code on rows with this throughputId and emits rows changed; nothing
    // runs until subscription.
    @Override
    public Single<Integer> updateFilter(final String throughputId, final ShareState state) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = updateShareStateStatement.acquire();
                int _argIndex = 1;
                // The state is stored through codeOfShareState, the same converter used on insert,
                // so listRecentThroughput decodes it with lookupShareStateByCode.
                _stmt.bindLong(_argIndex, converters.codeOfShareState(state));
                _argIndex = 2;
                if (throughputId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, throughputId);
                }
                database.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    updateShareStateStatement.release(_stmt);
                }
            }
        });
    }

    // Upload counterpart of insertThroughput: it updates the upload result, the upload statistics
    // and ratOccupancy on rows with this throughputId, and emits rows changed. Because it writes
    // ratOccupancy too, it replaces whatever the download update stored there.
    @Override
    public Single<Integer> updateThroughput(final String throughputId, final ResultCode uploadResult,
                                            final Long uploadMeasureTraffic,
                                            final Long uploadMeasureTime,
                                            final Integer uploadSampleCount,
                                            final Long uploadMaxBps, final Long uploadMinBps,
                                            final Long uploadAverageMbps,
                                            final Long uploadMedMbps,
                                            final Double ratOccupancy) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = updateUploadResultStatement.acquire();
                int _argIndex = 1;
                // The result code has no null branch; whatever codeOfTaskStatus returns for
                // uploadResult is stored.
                _stmt.bindLong(_argIndex, converters.codeOfTaskStatus(uploadResult));
                _argIndex = 2;
                if (uploadMeasureTraffic == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, uploadMeasureTraffic);
                }
                _argIndex = 3;
                if (uploadMeasureTime == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, uploadMeasureTime);
                }
                _argIndex = 4;
                if (uploadSampleCount == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, uploadSampleCount);
                }
                _argIndex = 5;
                if (uploadMaxBps == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, uploadMaxBps);
                }
                _argIndex = 6;
                if (uploadMinBps == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, uploadMinBps);
                }
                _argIndex = 7;
                if (uploadAverageMbps == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, uploadAverageMbps);
                }
                _argIndex = 8;
                if (uploadMedMbps == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, uploadMedMbps);
                }
                _argIndex = 9;
                // A null ratOccupancy clears the column; listRecentThroughput then reads it as 0.0
                // because that field is read with getDouble.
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
                database.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    updateUploadResultStatement.release(_stmt);
                }
            }
        });
    }

    // Averages bps over every ThroughputMapping row for this id, transfer direction and section
    // code. AVG over zero rows yields one NULL row, so the Maybe completes empty. Example: bps 10,
    // 20 and 60 give 30.0.
    @Override
    public io.reactivex.Maybe<Double> averageSpeed(final String throughputId, final Direction mode1,
                                                   final MeasureMode mode2) {
        final String _sql = "SELECT AVG(bps)\n" +
                "            FROM ThroughputMapping \n" +
                "            WHERE throughputId = ?\n" +
                "            AND transferType = ?\n" +
                "            AND sectionType = ?";
        // Three arguments, bound in SQL order: the id, the codeOfMode value, then the codeOfStage
        // value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (throughputId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, throughputId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, converters.codeOfMode(mode1));
        _argIndex = 3;
        _statement.bindLong(_argIndex, converters.codeOfStage(mode2));
        return Maybe.fromCallable(new Callable<Double>() {
            @Override
            public Double call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Double _result;
                    // An aggregate without GROUP BY returns exactly one row, so the NULL check
                    // below is what separates "no samples" from a real average.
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


    // Averages only a slice of the samples: rows sorted by bps from highest to lowest, skipping
    // argOffset rows and keeping argLimit rows. In SQLite, LIMIT a, b means offset a and count b,
    // which matches the binding order below. Example: bps 90, 80, 70, 60, 50 with offset 1 and
    // limit 3 average 80, 70, 60 to 70.0. A negative argLimit means no upper bound.
    @Override
    public io.reactivex.Maybe<Double> averageSpeedRange(final String throughputId, final Direction argMode,
                                                        final MeasureMode argStage, final int argOffset, final int argLimit) {
        final String _sql = "SELECT AVG(bps)\n" +
                "            FROM (\n" +
                "                SELECT bps FROM ThroughputMapping\n" +
                "                WHERE throughputId = ?\n" +
                "                AND transferType = ?\n" +
                "                AND sectionType = ?\n" +
                "                ORDER BY bps DESC LIMIT ?, ?\n" +
                "            )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (throughputId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, throughputId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, converters.codeOfMode(argMode));
        _argIndex = 3;
        _statement.bindLong(_argIndex, converters.codeOfStage(argStage));
        _argIndex = 4;
        // argOffset fills the first number of the comma form (the rows to skip) and argLimit the
        // second (the rows to keep).
        _statement.bindLong(_argIndex, argOffset);
        _argIndex = 5;
        _statement.bindLong(_argIndex, argLimit);
        return Maybe.fromCallable(new Callable<Double>() {
            @Override
            public Double call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Double _result;
                    // An offset past the last sample leaves the subquery empty, so AVG yields NULL
                    // and the Maybe completes without a value.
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

    // Deletes relation rows updated before deadline that still lack bit 1 or bit 2, using the rule
    // of deleteRelationsBeforeStatement, and emits how many rows were removed. Rows with state 3
    // are left for deleteBefore.
    @Override
    public Single<Integer> countPending(final long deadline) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = deleteRelationsBeforeStatement.acquire();
                int _argIndex = 1;
                // deadline is compared against updatedAt with <, so a row stamped exactly at
                // deadline is kept.
                _stmt.bindLong(_argIndex, deadline);
                database.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    deleteRelationsBeforeStatement.release(_stmt);
                }
            }
        });
    }


    // Counts ThroughputMapping rows for this id, direction and section. RxRoom.createSingle turns
    // a null result into an error. COUNT(*) without GROUP BY always yields one non-null row, so an
    // unknown id gives 0 rather than an error.
    @Override
    public Single<Integer> countByRange(final String throughputId, final Direction argMode,
                                        final MeasureMode argStage) {
        final String _sql = "SELECT COUNT(*)\n" +
                "            FROM ThroughputMapping\n" +
                "            WHERE throughputId = ?\n" +
                "            AND transferType = ?\n" +
                "            AND sectionType = ?";
        // Three arguments, bound in SQL order: id, direction code, section code.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (throughputId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, throughputId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, converters.codeOfMode(argMode));
        _argIndex = 3;
        _statement.bindLong(_argIndex, converters.codeOfStage(argStage));
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    // This EmptyResultSetException path is what the Single would deliver as an
                    // error if the count came back NULL or no row were returned.
                    if (_result == null) {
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


    // Emits the number of relation rows with state exactly 3 (1 | 2 binds before =) and updatedAt
    // before deadline. These are the rows deleteBefore and listRecentThroughput draw from, counted
    // here without a limit. The value is a count, not a timestamp.
    @Override
    public Single<Long> latestTimestamp(final long deadline) {
        final String _sql = "SELECT COUNT(*) FROM ThroughputRelation\n" +
                "            WHERE state = 1 | 2 AND updatedAt < ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The deadline is bound once at call time; every subscription to the Single reruns the
        // count with it.
        _statement.bindLong(_argIndex, deadline);
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            public Long call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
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


    // Deletes, in one transaction, every relation row whose throughputId is among the first limit
    // rows (by ThroughputRelation.id) with state 3 and updatedAt before upperBound, and emits rows
    // removed. That count can exceed limit when several relation rows share an id.
    // listRecentThroughput orders by ThroughputResult.id instead.
    @Override
    public Single<Integer> deleteBefore(final long upperBound, final int limit) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = deleteExpiredRelationsStatement.acquire();
                int _argIndex = 1;
                // upperBound fills the updatedAt cutoff and limit the LIMIT, in the order they
                // appear in the SQL.
                _stmt.bindLong(_argIndex, upperBound);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, limit);
                database.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    deleteExpiredRelationsStatement.release(_stmt);
                }
            }
        });
    }


    // Inserts one ThroughputDetail row and emits its rowid. An entity with id 0 gets a rowid
    // assigned by the database. A duplicate nonzero id fails the insert, and the Single reports
    // that as its error.
    @Override
    public Single<Long> insertRecord(final ThroughputDetailEntity details) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    // insertAndReturnId acquires the adapter's shared statement, binds it through
                    // bind() and releases it. It returns the rowid of the new row.
                    long _result = detailInsertionAdapter.insertAndReturnId(details);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }


    // Inserts one relation row synchronously and returns its rowid. Because Room transactions
    // nest, a call from inside computeCounts or doInsertWithState joins that outer transaction.
    @Override
    protected long insertState(final ThroughputRelationEntity arg) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = relationInsertionAdapter.insertAndReturnId(arg);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    // Inserts one ThroughputResult row synchronously and returns its rowid. A duplicate nonzero id
    // aborts with a constraint exception, and that exception propagates to the caller after the
    // rollback.
    @Override
    protected long insertThroughputRecord(final ThroughputEntity throughput) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = resultInsertionAdapter.insertAndReturnId(throughput);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    // Runs the base class's doInsertWithState inside one transaction, so the rows it inserts (for
    // example through insertThroughputRecord and insertState) commit together. Its pair of results
    // is returned only after the commit. If anything inside throws, nothing from this call is
    // kept.
    @Override
    protected Pair2<Long, Long> doInsertWithState(final ThroughputEntity throughput, final int state,
                                                  final long stamp) {
        database.beginTransaction();
        try {
            final Pair2<Long, Long> _result = super.doInsertWithState(throughput, state, stamp);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    // Returns the largest bps among the ThroughputMapping rows for this id, direction and section.
    // Example: bps 10, 20 and 60 give 60.0. With no matching rows, MAX yields NULL and the Maybe
    // completes empty.
    @Override
    public io.reactivex.Maybe<Double> sumSpeeds(final String throughputId, final Direction mode1,
                                                final MeasureMode mode2) {
        final String _sql = "SELECT MAX(bps)\n" +
                "            FROM ThroughputMapping\n" +
                "            WHERE throughputId = ?\n" +
                "            AND transferType = ?\n" +
                "            AND sectionType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (throughputId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, throughputId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, converters.codeOfMode(mode1));
        _argIndex = 3;
        _statement.bindLong(_argIndex, converters.codeOfStage(mode2));
        return Maybe.fromCallable(new Callable<Double>() {
            @Override
            public Double call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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

    // MAX over the same descending slice as averageSpeedRange. Because the slice is sorted from
    // highest to lowest, the result is the value at position argOffset. Example: bps 90, 80, 70,
    // 60, 50 with offset 1 and limit 3 give 80.0. An offset past the end gives an empty Maybe.
    @Override
    public io.reactivex.Maybe<Double> sumSpeedsRange(final String throughputId, final Direction argMode,
                                                     final MeasureMode argStage, final int argOffset, final int argLimit) {
        final String _sql = "SELECT MAX(bps)\n" +
                "            FROM (\n" +
                "                SELECT bps FROM ThroughputMapping\n" +
                "                WHERE throughputId = ?\n" +
                "                AND transferType = ?\n" +
                "                AND sectionType = ?\n" +
                "                ORDER BY bps DESC LIMIT ?, ?\n" +
                "            )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (throughputId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, throughputId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, converters.codeOfMode(argMode));
        _argIndex = 3;
        _statement.bindLong(_argIndex, converters.codeOfStage(argStage));
        _argIndex = 4;
        // argOffset fills the skip count of the comma form and argLimit the row count, as in
        // averageSpeedRange.
        _statement.bindLong(_argIndex, argOffset);
        _argIndex = 5;
        _statement.bindLong(_argIndex, argLimit);
        return Maybe.fromCallable(new Callable<Double>() {
            @Override
            public Double call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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


    // Lists bps values from lowest to highest for this id, direction and section, keeping argLimit
    // rows after skipping argOffset. No matching rows give an empty list, which is non-null, so
    // the Single succeeds rather than erroring. Example: bps 50, 60, 70, 80 with limit 2 and
    // offset 1 give [60.0, 70.0].
    @Override
    public Single<List<Double>> listSpeeds(final String throughputId,
                                           final Direction argMode, final MeasureMode argStage,
                                           final int argLimit, final int argOffset) {
        final String _sql = "SELECT bps\n" +
                "            FROM ThroughputMapping\n" +
                "            WHERE throughputId = ?\n" +
                "            AND transferType = ?\n" +
                "            AND sectionType = ?\n" +
                "            ORDER BY bps LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (throughputId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, throughputId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, converters.codeOfMode(argMode));
        _argIndex = 3;
        _statement.bindLong(_argIndex, converters.codeOfStage(argStage));
        _argIndex = 4;
        // This query uses the LIMIT n OFFSET m form, so the limit is bound before the offset, the
        // reverse of the comma form used by the range methods.
        _statement.bindLong(_argIndex, argLimit);
        _argIndex = 5;
        _statement.bindLong(_argIndex, argOffset);
        return RxRoom.createSingle(new Callable<List<Double>>() {
            @Override
            public List<Double> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getCount presizes the list; the loop then walks the cursor once from the
                    // start.
                    final List<Double> _result = new ArrayList<Double>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Double _item;
                        // A NULL bps becomes a null element rather than 0.0, so callers may see
                        // nulls in the list.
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


    // Takes a descending bps slice, re-sorts it ascending, then pages through that result. The
    // inner comma-form LIMIT selects the slice, and the outer LIMIT/OFFSET pages it. An empty
    // selection emits an empty list rather than an error.
    @Override
    public Single<List<Double>> listSpeedsWindowed(
            final String throughputId, final Direction argMode, final MeasureMode argStage,
            final int argLimit1, final int argOffset1,
            final int argLimit, final int argOffset) {
        final String _sql = "SELECT bps\n" +
                "            FROM (\n" +
                "                SELECT bps\n" +
                "                FROM ThroughputMapping\n" +
                "                WHERE throughputId = ?\n" +
                "                AND transferType = ? \n" +
                "                AND sectionType = ?\n" +
                "                ORDER BY bps DESC LIMIT ?, ?\n" +
                "            )\n" +
                "            ORDER BY bps LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        if (throughputId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, throughputId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, converters.codeOfMode(argMode));
        _argIndex = 3;
        _statement.bindLong(_argIndex, converters.codeOfStage(argStage));
        _argIndex = 4;
        // argLimit1 fills the first number of the inner comma form, which SQLite treats as the
        // rows to skip, and argOffset1 fills the second, the rows to keep. Example: bps 90, 80,
        // 70, 60, 50 with argLimit1 1 and argOffset1 3 give 80, 70, 60; the outer sort turns that
        // into 60, 70, 80, and argLimit 2 with argOffset 0 return [60.0, 70.0].
        _statement.bindLong(_argIndex, argLimit1);
        _argIndex = 5;
        _statement.bindLong(_argIndex, argOffset1);
        _argIndex = 6;
        // The outer query uses the LIMIT n OFFSET m form, so argLimit is bound before argOffset.
        _statement.bindLong(_argIndex, argLimit);
        _argIndex = 7;
        _statement.bindLong(_argIndex, argOffset);
        return RxRoom.createSingle(new Callable<List<Double>>() {
            @Override
            public List<Double> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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

    // Returns the smallest bps among the rows for this id, direction and section. Example: bps 10,
    // 20 and 60 give 10.0. With no rows, MIN yields NULL and the Maybe completes empty.
    @Override
    public io.reactivex.Maybe<Double> medianSpeed(final String throughputId, final Direction mode1,
                                                  final MeasureMode mode2) {
        final String _sql = "SELECT MIN(bps)\n" +
                "            FROM ThroughputMapping\n" +
                "            WHERE throughputId = ?\n" +
                "            AND transferType = ?\n" +
                "            AND sectionType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (throughputId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, throughputId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, converters.codeOfMode(mode1));
        _argIndex = 3;
        _statement.bindLong(_argIndex, converters.codeOfStage(mode2));
        return Maybe.fromCallable(new Callable<Double>() {
            @Override
            public Double call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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


    // MIN over the descending slice used by the other range methods, which is the last value kept
    // in the slice. Example: bps 90, 80, 70, 60, 50 with offset 1 and limit 3 give 60.0. Fewer
    // rows than offset + limit just shorten the slice.
    @Override
    public io.reactivex.Maybe<Double> medianSpeedRange(final String throughputId, final Direction argMode,
                                                       final MeasureMode argStage, final int argOffset, final int argLimit) {
        final String _sql = "SELECT MIN(bps)\n" +
                "            FROM (\n" +
                "                SELECT bps FROM ThroughputMapping\n" +
                "                WHERE throughputId = ?\n" +
                "                AND transferType = ?\n" +
                "                AND sectionType = ?\n" +
                "                ORDER BY bps DESC LIMIT ?, ?\n" +
                "            )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (throughputId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, throughputId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, converters.codeOfMode(argMode));
        _argIndex = 3;
        _statement.bindLong(_argIndex, converters.codeOfStage(argStage));
        _argIndex = 4;
        // As in the other range methods, argOffset is the skip count and argLimit the row count of
        // the comma form.
        _statement.bindLong(_argIndex, argOffset);
        _argIndex = 5;
        _statement.bindLong(_argIndex, argLimit);
        return Maybe.fromCallable(new Callable<Double>() {
            @Override
            public Double call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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

    // Counts ThroughputMapping rows with this throughputId. COUNT(id) skips rows whose id is NULL.
    // An unknown or null throughputId yields 0, not an error.
    @Override
    public Single<Integer> countByThroughputId(final String throughputId) {
        final String _sql = "SELECT COUNT(id)\n" +
                "            FROM ThroughputMapping\n" +
                "            WHERE throughputId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (throughputId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, throughputId);
        }
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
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


    // Counts ThroughputMapping rows with this throughputId and this networkType, encoded through
    // codeOfType, the converter the detail adapter also uses for networkType.
    @Override
    public Single<Integer> countByProbe(final String throughputId, final NetworkType kind) {
        final String _sql = "SELECT COUNT(id)\n" +
                "            FROM ThroughputMapping\n" +
                "            WHERE throughputId = ?\n" +
                "            AND networkType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (throughputId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, throughputId);
        }
        _argIndex = 2;
        // The network type code is bound as the second argument, matching the order of the SQL.
        _statement.bindLong(_argIndex, converters.codeOfType(kind));
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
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


    // Loads full ThroughputResult rows whose throughputId has a relation row with state 3 and
    // updatedAt before upperBound. It keeps the first limit of them by ThroughputResult.id
    // ascending. No matches give an empty list, which the Single emits normally.
    @Override
    public Single<List<ThroughputEntity>> listRecentThroughput(final long upperBound, final int limit) {
        final String _sql = "SELECT * FROM  ThroughputResult\n" +
                "            WHERE throughputId IN (\n" +
                "                SELECT throughputId FROM ThroughputRelation\n" +
                "                WHERE state = 1 | 2 AND updatedAt < ?\n" +
                "            )\n" +
                "            ORDER BY id ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // upperBound feeds the relation subquery and limit the outer LIMIT, following the order of
        // the placeholders.
        _statement.bindLong(_argIndex, upperBound);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        return RxRoom.createSingle(new Callable<List<ThroughputEntity>>() {
            @Override
            public List<ThroughputEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per cursor, so the column order
                    // of SELECT * does not matter. A missing column throws before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
                    final int _cursorIndexOfStartMeasureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startMeasureDate");
                    final int _cursorIndexOfEndMeasureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endMeasureDate");
                    final int _cursorIndexOfOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorName");
                    final int _cursorIndexOfSimOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "simOperatorName");
                    final int _cursorIndexOfAccessPointName = CursorUtil.getColumnIndexOrThrow(_cursor, "accessPointName");
                    // thresholdType and measureType are read into the ping-count and thread-count
                    // slots, mirroring how the insert adapter wrote them.
                    final int _cursorIndexOfPingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdType");
                    final int _cursorIndexOfThreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
                    final int _cursorIndexOfDownloadWarmUpMode = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadWarmUpMode");
                    final int _cursorIndexOfDownloadWarmUpThresholdTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadWarmUpThresholdTraffic");
                    final int _cursorIndexOfDownloadWarmUpThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadWarmUpThresholdTime");
                    final int _cursorIndexOfDownloadStreamCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSessionCount");
                    final int _cursorIndexOfUploadWarmUpMode = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadWarmUpMode");
                    final int _cursorIndexOfUploadWarmUpThresholdTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadWarmUpThresholdTraffic");
                    final int _cursorIndexOfUploadWarmUpThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadWarmUpThresholdTime");
                    final int _cursorIndexOfUploadStreamCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSessionCount");
                    final int _cursorIndexOfDownloadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadResult");
                    final int _cursorIndexOfDownloadThresholdTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadThresholdTraffic");
                    final int _cursorIndexOfDownloadThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadThresholdTime");
                    final int _cursorIndexOfDownloadMeasureTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMeasureTraffic");
                    final int _cursorIndexOfDownloadMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMeasureTime");
                    final int _cursorIndexOfDownloadSampleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDataNum");
                    final int _cursorIndexOfDownloadMaxBps = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMax");
                    final int _cursorIndexOfDownloadMinBps = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMin");
                    final int _cursorIndexOfDownloadAverageMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAvg");
                    final int _cursorIndexOfDownloadMedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMed");
                    final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
                    final int _cursorIndexOfUploadThresholdTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadThresholdTraffic");
                    final int _cursorIndexOfUploadThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadThresholdTime");
                    final int _cursorIndexOfUploadMeasureTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMeasureTraffic");
                    final int _cursorIndexOfUploadMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMeasureTime");
                    final int _cursorIndexOfUploadSampleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDataNum");
                    final int _cursorIndexOfUploadMaxBps = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMax");
                    final int _cursorIndexOfUploadMinBps = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMin");
                    final int _cursorIndexOfUploadAverageMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadAvg");
                    final int _cursorIndexOfUploadMedMbps = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadMed");
                    final int _cursorIndexOfLocationProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "locationProvider");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
                    final int _cursorIndexOfLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAccuracy");
                    final int _cursorIndexOfLocationSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSpeed");
                    final int _cursorIndexOfLocationBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "locationBearing");
                    final int _cursorIndexOfRatOccupancy = CursorUtil.getColumnIndexOrThrow(_cursor, "ratOccupancy");
                    final int _cursorIndexOfMeasureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleVersion");
                    final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
                    final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "apkVersion");
                    final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
                    final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
                    final int _cursorIndexOfSessionLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
                    final int _cursorIndexOfShareState = CursorUtil.getColumnIndexOrThrow(_cursor, "shareState");
                    // getCount presizes the list before the single pass over the cursor.
                    final List<ThroughputEntity> _result = new ArrayList<ThroughputEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ThroughputEntity _item;
                        final long _tmpId;
                        // Primitive columns (id, the two measure dates, the counts and the version
                        // numbers) read NULL as 0 because getLong and getInt do so.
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
                        _tmpPingCount = _cursor.getInt(_cursorIndexOfPingCount);
                        final int _tmpThreadCount;
                        _tmpThreadCount = _cursor.getInt(_cursorIndexOfThreadCount);
                        final UpdateMode _tmpDownloadWarmUpMode;
                        final int _tmp;
                        // Enum columns are read with getInt, so a NULL code reaches the lookup as
                        // 0; each lookup is the counterpart of the codeOf method the insert
                        // adapter used.
                        _tmp = _cursor.getInt(_cursorIndexOfDownloadWarmUpMode);
                        _tmpDownloadWarmUpMode = converters.lookupFluxByCode(_tmp);
                        final Long _tmpDownloadWarmUpThresholdTraffic;
                        if (_cursor.isNull(_cursorIndexOfDownloadWarmUpThresholdTraffic)) {
                            _tmpDownloadWarmUpThresholdTraffic = null;
                        } else {
                            _tmpDownloadWarmUpThresholdTraffic = _cursor.getLong(_cursorIndexOfDownloadWarmUpThresholdTraffic);
                        }
                        final Long _tmpDownloadWarmUpThresholdTime;
                        if (_cursor.isNull(_cursorIndexOfDownloadWarmUpThresholdTime)) {
                            _tmpDownloadWarmUpThresholdTime = null;
                        } else {
                            _tmpDownloadWarmUpThresholdTime = _cursor.getLong(_cursorIndexOfDownloadWarmUpThresholdTime);
                        }
                        final Integer _tmpDownloadStreamCount;
                        if (_cursor.isNull(_cursorIndexOfDownloadStreamCount)) {
                            _tmpDownloadStreamCount = null;
                        } else {
                            _tmpDownloadStreamCount = _cursor.getInt(_cursorIndexOfDownloadStreamCount);
                        }
                        final UpdateMode _tmpUploadWarmUpMode;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadWarmUpMode);
                        _tmpUploadWarmUpMode = converters.lookupFluxByCode(_tmp_1);
                        final Long _tmpUploadWarmUpThresholdTraffic;
                        if (_cursor.isNull(_cursorIndexOfUploadWarmUpThresholdTraffic)) {
                            _tmpUploadWarmUpThresholdTraffic = null;
                        } else {
                            _tmpUploadWarmUpThresholdTraffic = _cursor.getLong(_cursorIndexOfUploadWarmUpThresholdTraffic);
                        }
                        final Long _tmpUploadWarmUpThresholdTime;
                        if (_cursor.isNull(_cursorIndexOfUploadWarmUpThresholdTime)) {
                            _tmpUploadWarmUpThresholdTime = null;
                        } else {
                            _tmpUploadWarmUpThresholdTime = _cursor.getLong(_cursorIndexOfUploadWarmUpThresholdTime);
                        }
                        final Integer _tmpUploadStreamCount;
                        if (_cursor.isNull(_cursorIndexOfUploadStreamCount)) {
                            _tmpUploadStreamCount = null;
                        } else {
                            _tmpUploadStreamCount = _cursor.getInt(_cursorIndexOfUploadStreamCount);
                        }
                        final ResultCode _tmpDownloadResult;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadResult);
                        _tmpDownloadResult = converters.lookupTaskStatusByCode(_tmp_2);
                        final Long _tmpDownloadThresholdTraffic;
                        if (_cursor.isNull(_cursorIndexOfDownloadThresholdTraffic)) {
                            _tmpDownloadThresholdTraffic = null;
                        } else {
                            _tmpDownloadThresholdTraffic = _cursor.getLong(_cursorIndexOfDownloadThresholdTraffic);
                        }
                        final Long _tmpDownloadThresholdTime;
                        if (_cursor.isNull(_cursorIndexOfDownloadThresholdTime)) {
                            _tmpDownloadThresholdTime = null;
                        } else {
                            _tmpDownloadThresholdTime = _cursor.getLong(_cursorIndexOfDownloadThresholdTime);
                        }
                        final Long _tmpDownloadMeasureTraffic;
                        if (_cursor.isNull(_cursorIndexOfDownloadMeasureTraffic)) {
                            _tmpDownloadMeasureTraffic = null;
                        } else {
                            _tmpDownloadMeasureTraffic = _cursor.getLong(_cursorIndexOfDownloadMeasureTraffic);
                        }
                        final Long _tmpDownloadMeasureTime;
                        if (_cursor.isNull(_cursorIndexOfDownloadMeasureTime)) {
                            _tmpDownloadMeasureTime = null;
                        } else {
                            _tmpDownloadMeasureTime = _cursor.getLong(_cursorIndexOfDownloadMeasureTime);
                        }
                        final Integer _tmpDownloadSampleCount;
                        if (_cursor.isNull(_cursorIndexOfDownloadSampleCount)) {
                            _tmpDownloadSampleCount = null;
                        } else {
                            _tmpDownloadSampleCount = _cursor.getInt(_cursorIndexOfDownloadSampleCount);
                        }
                        final Long _tmpDownloadMaxBps;
                        if (_cursor.isNull(_cursorIndexOfDownloadMaxBps)) {
                            _tmpDownloadMaxBps = null;
                        } else {
                            _tmpDownloadMaxBps = _cursor.getLong(_cursorIndexOfDownloadMaxBps);
                        }
                        final Long _tmpDownloadMinBps;
                        if (_cursor.isNull(_cursorIndexOfDownloadMinBps)) {
                            _tmpDownloadMinBps = null;
                        } else {
                            _tmpDownloadMinBps = _cursor.getLong(_cursorIndexOfDownloadMinBps);
                        }
                        final Long _tmpDownloadAverageMbps;
                        if (_cursor.isNull(_cursorIndexOfDownloadAverageMbps)) {
                            _tmpDownloadAverageMbps = null;
                        } else {
                            _tmpDownloadAverageMbps = _cursor.getLong(_cursorIndexOfDownloadAverageMbps);
                        }
                        final Long _tmpDownloadMedMbps;
                        if (_cursor.isNull(_cursorIndexOfDownloadMedMbps)) {
                            _tmpDownloadMedMbps = null;
                        } else {
                            _tmpDownloadMedMbps = _cursor.getLong(_cursorIndexOfDownloadMedMbps);
                        }
                        final ResultCode _tmpUploadResult;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfUploadResult);
                        _tmpUploadResult = converters.lookupTaskStatusByCode(_tmp_3);
                        final Long _tmpUploadThresholdTraffic;
                        if (_cursor.isNull(_cursorIndexOfUploadThresholdTraffic)) {
                            _tmpUploadThresholdTraffic = null;
                        } else {
                            _tmpUploadThresholdTraffic = _cursor.getLong(_cursorIndexOfUploadThresholdTraffic);
                        }
                        final Long _tmpUploadThresholdTime;
                        if (_cursor.isNull(_cursorIndexOfUploadThresholdTime)) {
                            _tmpUploadThresholdTime = null;
                        } else {
                            _tmpUploadThresholdTime = _cursor.getLong(_cursorIndexOfUploadThresholdTime);
                        }
                        final Long _tmpUploadMeasureTraffic;
                        if (_cursor.isNull(_cursorIndexOfUploadMeasureTraffic)) {
                            _tmpUploadMeasureTraffic = null;
                        } else {
                            _tmpUploadMeasureTraffic = _cursor.getLong(_cursorIndexOfUploadMeasureTraffic);
                        }
                        final Long _tmpUploadMeasureTime;
                        if (_cursor.isNull(_cursorIndexOfUploadMeasureTime)) {
                            _tmpUploadMeasureTime = null;
                        } else {
                            _tmpUploadMeasureTime = _cursor.getLong(_cursorIndexOfUploadMeasureTime);
                        }
                        final Integer _tmpUploadSampleCount;
                        if (_cursor.isNull(_cursorIndexOfUploadSampleCount)) {
                            _tmpUploadSampleCount = null;
                        } else {
                            _tmpUploadSampleCount = _cursor.getInt(_cursorIndexOfUploadSampleCount);
                        }
                        final Long _tmpUploadMaxBps;
                        if (_cursor.isNull(_cursorIndexOfUploadMaxBps)) {
                            _tmpUploadMaxBps = null;
                        } else {
                            _tmpUploadMaxBps = _cursor.getLong(_cursorIndexOfUploadMaxBps);
                        }
                        final Long _tmpUploadMinBps;
                        if (_cursor.isNull(_cursorIndexOfUploadMinBps)) {
                            _tmpUploadMinBps = null;
                        } else {
                            _tmpUploadMinBps = _cursor.getLong(_cursorIndexOfUploadMinBps);
                        }
                        final Long _tmpUploadAverageMbps;
                        if (_cursor.isNull(_cursorIndexOfUploadAverageMbps)) {
                            _tmpUploadAverageMbps = null;
                        } else {
                            _tmpUploadAverageMbps = _cursor.getLong(_cursorIndexOfUploadAverageMbps);
                        }
                        final Long _tmpUploadMedMbps;
                        if (_cursor.isNull(_cursorIndexOfUploadMedMbps)) {
                            _tmpUploadMedMbps = null;
                        } else {
                            _tmpUploadMedMbps = _cursor.getLong(_cursorIndexOfUploadMedMbps);
                        }
                        // The location provider code is decoded with lookupKindByCode, the
                        // counterpart of codeOfOtherKind used by the insert adapter and
                        // insertSignal.
                        final ProviderType _tmpLocationProvider;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfLocationProvider);
                        _tmpLocationProvider = converters.lookupKindByCode(_tmp_4);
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
                        // Accuracy, speed and bearing were written as doubles and are read back as
                        // floats, so very precise values come back rounded to float precision.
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
                        // ratOccupancy is read as a primitive, so a NULL left by a download or
                        // upload update becomes 0.0 here.
                        final double _tmpRatOccupancy;
                        _tmpRatOccupancy = _cursor.getDouble(_cursorIndexOfRatOccupancy);
                        final int _tmpMeasureVersion;
                        _tmpMeasureVersion = _cursor.getInt(_cursorIndexOfMeasureVersion);
                        final String _tmpAppPackageName;
                        if (_cursor.isNull(_cursorIndexOfAppPackageName)) {
                            _tmpAppPackageName = null;
                        } else {
                            _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
                        }
                        final int _tmpAppVersionCode;
                        _tmpAppVersionCode = _cursor.getInt(_cursorIndexOfAppVersionCode);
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
                        if (_cursor.isNull(_cursorIndexOfSessionLabel)) {
                            _tmpSessionLabel = null;
                        } else {
                            _tmpSessionLabel = _cursor.getString(_cursorIndexOfSessionLabel);
                        }
                        final ShareState _tmpShareState;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfShareState);
                        _tmpShareState = converters.lookupShareStateByCode(_tmp_5);
                        // The constructor is positional: the argument order has to match
                        // ThroughputEntity's parameter order, which mirrors the column order of
                        // the insert adapter.
                        _item = new ThroughputEntity(_tmpId, _tmpThroughputId, _tmpStartMeasureDate, _tmpEndMeasureDate, _tmpOperatorName, _tmpSimOperatorName, _tmpAccessPointName, _tmpPingCount, _tmpThreadCount, _tmpDownloadWarmUpMode, _tmpDownloadWarmUpThresholdTraffic, _tmpDownloadWarmUpThresholdTime, _tmpDownloadStreamCount, _tmpUploadWarmUpMode, _tmpUploadWarmUpThresholdTraffic, _tmpUploadWarmUpThresholdTime, _tmpUploadStreamCount, _tmpDownloadResult, _tmpDownloadThresholdTraffic, _tmpDownloadThresholdTime, _tmpDownloadMeasureTraffic, _tmpDownloadMeasureTime, _tmpDownloadSampleCount, _tmpDownloadMaxBps, _tmpDownloadMinBps, _tmpDownloadAverageMbps, _tmpDownloadMedMbps, _tmpUploadResult, _tmpUploadThresholdTraffic, _tmpUploadThresholdTime, _tmpUploadMeasureTraffic, _tmpUploadMeasureTime, _tmpUploadSampleCount, _tmpUploadMaxBps, _tmpUploadMinBps, _tmpUploadAverageMbps, _tmpUploadMedMbps, _tmpLocationProvider, _tmpLatitude, _tmpLongitude, _tmpAltitude, _tmpLocationAccuracy, _tmpLocationSpeed, _tmpLocationBearing, _tmpRatOccupancy, _tmpMeasureVersion, _tmpAppPackageName, _tmpAppVersionCode, _tmpOsVersion, _tmpModelName, _tmpSessionLabel, _tmpShareState);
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


    // Lists ThroughputMapping rows of one transfer direction for up to limit ThroughputResult ids,
    // picked by ascending ThroughputResult.id among those whose relation has state 3 and updatedAt
    // before upperBound. Every mapping row of a picked id is returned, so the list can be longer
    // than limit.
    @Override
    public Single<List<ThroughputMappingEntity>> listStates(final long upperBound, final Direction arg2,
                                                            final int limit) {
        final String _sql = "SELECT * FROM ThroughputMapping\n" +
                "            WHERE transferType = ?\n" +
                "            AND throughputId IN (\n" +
                "                SELECT throughputId FROM ThroughputResult\n" +
                "                WHERE throughputId IN (\n" +
                "                    SELECT throughputId FROM ThroughputRelation\n" +
                "                    WHERE state = 1 | 2 AND updatedAt < ?\n" +
                "                )\n" +
                "                ORDER BY id ASC LIMIT ?\n" +
                "            )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The binding order follows the placeholders in the SQL, not the parameter list: the
        // direction code first, then upperBound, then limit.
        _statement.bindLong(_argIndex, converters.codeOfMode(arg2));
        _argIndex = 2;
        _statement.bindLong(_argIndex, upperBound);
        _argIndex = 3;
        _statement.bindLong(_argIndex, limit);
        return RxRoom.createSingle(new Callable<List<ThroughputMappingEntity>>() {
            @Override
            public List<ThroughputMappingEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name; timeMillis and bps appear only in this
                    // ThroughputMapping reader.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
                    final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transferType");
                    final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionType");
                    final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
                    final int _cursorIndexOfTraffic = CursorUtil.getColumnIndexOrThrow(_cursor, "trafficByte");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMillis");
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
                        // Direction, section and network type are decoded with the lookup
                        // counterparts of codeOfMode, codeOfStage and codeOfType; a NULL code is
                        // read as 0 first.
                        _tmpTransferType = converters.lookupModeByCode(_tmp);
                        final MeasureMode _tmpSection;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSection);
                        _tmpSection = converters.lookupStageByCode(_tmp_1);
                        final NetworkType _tmpKind;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfKind);
                        _tmpKind = converters.lookupTypeByCode(_tmp_2);
                        final long _tmpTraffic;
                        // Traffic, time and bps are primitive longs, so NULL values are read as 0.
                        _tmpTraffic = _cursor.getLong(_cursorIndexOfTraffic);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final long _tmpBps;
                        _tmpBps = _cursor.getLong(_cursorIndexOfBps);
                        // Positional constructor; the argument order has to match
                        // ThroughputMappingEntity's parameter order.
                        _item = new ThroughputMappingEntity(_tmpId, _tmpThroughputId, _tmpTransferType, _tmpSection, _tmpKind, _tmpTraffic, _tmpTime, _tmpBps);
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

    // Download counterpart of findSummaryById: it reads downloadResult and downloadAvg from the
    // first row with this id. The Maybe completes empty when no row matches or the id is null.
    @Override
    public Maybe<ThroughputDownloadResultSubEntity> findDetailById(final String throughputId) {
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
            public ThroughputDownloadResultSubEntity call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfDownloadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadResult");
                    final int _cursorIndexOfDownloadAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAvg");
                    final ThroughputDownloadResultSubEntity _result;
                    if (_cursor.moveToFirst()) {
                        final ResultCode _tmpDownloadResult;
                        final int _tmp;
                        // getInt yields 0 for a NULL downloadResult before it is decoded with
                        // lookupTaskStatusByCode.
                        _tmp = _cursor.getInt(_cursorIndexOfDownloadResult);
                        _tmpDownloadResult = converters.lookupTaskStatusByCode(_tmp);
                        final Long _tmpDownloadAvg;
                        // A NULL downloadAvg stays null, so callers can tell a missing average
                        // from 0.
                        if (_cursor.isNull(_cursorIndexOfDownloadAvg)) {
                            _tmpDownloadAvg = null;
                        } else {
                            _tmpDownloadAvg = _cursor.getLong(_cursorIndexOfDownloadAvg);
                        }
                        _result = new ThroughputDownloadResultSubEntity(_tmpDownloadResult, _tmpDownloadAvg);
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

    // Reads the throughputId and both result codes from the first ThroughputResult row with this
    // id. The Maybe completes without a value when no row matches.
    @Override
    public Maybe<ThroughputResultSubEntity> findSnapshotById(final String throughputId) {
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
            public ThroughputResultSubEntity call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
                    final int _cursorIndexOfDownloadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadResult");
                    final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
                    final ThroughputResultSubEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpThroughputId;
                        // The stored id is read back from the row; since the WHERE matched on it,
                        // it equals the argument whenever a row is found.
                        if (_cursor.isNull(_cursorIndexOfThroughputId)) {
                            _tmpThroughputId = null;
                        } else {
                            _tmpThroughputId = _cursor.getString(_cursorIndexOfThroughputId);
                        }
                        final ResultCode _tmpDownloadResult;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDownloadResult);
                        // Both result codes are read with getInt, where NULL becomes 0, and then
                        // decoded with lookupTaskStatusByCode.
                        _tmpDownloadResult = converters.lookupTaskStatusByCode(_tmp);
                        final ResultCode _tmpUploadResult;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadResult);
                        _tmpUploadResult = converters.lookupTaskStatusByCode(_tmp_1);
                        _result = new ThroughputResultSubEntity(_tmpThroughputId, _tmpDownloadResult, _tmpUploadResult);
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
