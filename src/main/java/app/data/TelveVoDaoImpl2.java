/*
 * Stores and reads measurement results and their per-row RTT details in two Room tables. Most
 * queries are exposed as RxJava Singles that do nothing until subscribed. Inserts go through two
 * insertion adapters that bind an entity's fields to positional placeholders, and reads map each
 * cursor row back through the same EnumMapper instance, so column order and enum codes must agree
 * in both directions. The deletes and the location update are pooled statements run inside a
 * transaction that commits only when execution returns normally. Details are tied to results only
 * through the telveVoId string, so the detail delete must run before any result delete that would
 * empty its subquery.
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
import app.areainfo.convert2.NetworkResult;
import app.measure.result.TelveVoDetailEntity;
import app.measure.result.TelveVoResultEntity;
import app.signal.ProviderType;
import kotlin.Pair;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the TelveVoResult and TelveVoDetail tables. The shared statements are built
 * once here and reused: each call acquires one, binds it, runs it and releases it.
 */
@SuppressWarnings("unchecked")
public final class TelveVoDaoImpl2 extends TestResultRepository {
    /**
     * Room database shared by every adapter and statement below; it opens the transaction around
     * each write and runs each read query.
     */
    private final RoomDatabase database;

    /**
     * Inserts one TelveVoResult row per entity, binding all 25 columns in the order the insert
     * lists them.
     */
    private final EntityInsertionAdapter<TelveVoResultEntity> resultInsertAdapter;

    /**
     * Inserts TelveVoDetail rows, each linked to a result only by its telveVoId string, with no
     * other key between the tables.
     */
    private final EntityInsertionAdapter<TelveVoDetailEntity> detailInsertAdapter;

    /**
     * Rewrites the seven location columns of the result rows matching one telveVoId; run only by
     * insertSignalResult.
     */
    private final SharedSQLiteStatement updateLocationStatement;

    /**
     * Deletes every result row before a cutoff; run by countDetails.
     */
    private final SharedSQLiteStatement deleteResultsBeforeStatement;

    /**
     * Deletes result rows in whole telveVoId groups, bounded by a limit; run by deleteOlderThan.
     */
    private final SharedSQLiteStatement deleteOldestResultsStatement;

    /**
     * Deletes details whose telveVoId belongs to any result before a cutoff; run by countResults.
     */
    private final SharedSQLiteStatement deleteDetailsStatement;

    /**
     * Maps NetworkResult and ProviderType values to stored integer codes and back; the write and
     * the read paths both use this single instance.
     */
    private final EnumMapper converters = new EnumMapper();

    /**
     * Builds every adapter and statement up front against the given database; Room calls each
     * createQuery only when it first needs the compiled statement.
     */
    public TelveVoDaoImpl2(RoomDatabase __db) {
        this.database = __db;
        this.resultInsertAdapter = new EntityInsertionAdapter<TelveVoResultEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a constraint conflict undo this statement and fail the
                // insert with an exception. nullif turns a bound id of 0 into NULL, so an entity
                // with id 0 is inserted without an explicit id, while any other id is written
                // exactly as given.
                return "INSERT OR ABORT INTO `TelveVoResult` (`id`,`telveVoId`,`measureDate`,`operatorName`,`simOperatorName`,`accessPointName`,`executeResult`,`foregroundApp`,`sendPacketCount`,`receivePacketCount`,`sendPacketDataSize`,`rttAvg`,`locationProvider`,`latitude`,`longitude`,`altitude`,`locationAccuracy`,`locationSpeed`,`locationBearing`,`moduleVersion`,`appPackageName`,`apkVersion`,`osVersion`,`modelName`,`imei`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TelveVoResultEntity value) {
                // Placeholder indexes are 1-based and follow the column list of the insert; adding
                // or moving a column means renumbering every bind after it.
                statement.bindLong(1, value.getId());
                // Each nullable field is checked first and bound as SQL NULL when absent;
                // primitive fields such as measureDate are bound directly with no check.
                if (value.getTelveVoId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTelveVoId());
                }
                statement.bindLong(3, value.getMeasureDate());
                if (value.getOperatorName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getOperatorName());
                }
                if (value.getSimOperatorName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getSimOperatorName());
                }
                if (value.getAccessPointName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAccessPointName());
                }
                // The result enum is stored as the integer codeOfResult returns; listResults
                // decodes it with lookupResultByCode, so the two mappings must stay inverse.
                statement.bindLong(7, converters.codeOfResult(value.getExecuteResult()));
                if (value.getForegroundApp() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getForegroundApp());
                }
                statement.bindLong(9, value.getSendPacketCount());
                statement.bindLong(10, value.getReceivePacketCount());
                // A null size is stored as NULL; otherwise the boxed value unboxes to a long.
                if (value.getSendPacketDataSize() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getSendPacketDataSize());
                }
                if (value.getRttAvg() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, value.getRttAvg());
                }
                // The location provider is stored as the code from codeOfOtherKind and decoded by
                // lookupKindByCode in listResults.
                statement.bindLong(13, converters.codeOfOtherKind(value.getLocationProvider()));
                if (value.getLatitude() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, value.getLongitude());
                }
                if (value.getAltitude() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, value.getAltitude());
                }
                if (value.getLocationAccuracy() == null) {
                    statement.bindNull(17);
                } else {
                    // Float fields are widened to double for binding and read back with getFloat,
                    // so a value such as 2.5f round-trips unchanged.
                    statement.bindDouble(17, value.getLocationAccuracy().floatValue());
                }
                if (value.getLocationSpeed() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, value.getLocationSpeed().floatValue());
                }
                if (value.getLocationBearing() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, value.getLocationBearing().floatValue());
                }
                // moduleVersion and apkVersion are primitive ints, so they are bound without a
                // null check.
                statement.bindLong(20, value.getModuleVersion());
                if (value.getAppPackageName() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getAppPackageName());
                }
                statement.bindLong(22, value.getApkVersion());
                if (value.getOsVersion() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getOsVersion());
                }
                if (value.getModelName() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getModelName());
                }
                if (value.getImei() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getImei());
                }
            }
        };
        this.detailInsertAdapter = new EntityInsertionAdapter<TelveVoDetailEntity>(__db) {
            @Override
            public String createQuery() {
                // Same nullif rule as the result insert: a detail with id 0 is inserted with NULL
                // for id, any other id as given.
                return "INSERT OR ABORT INTO `TelveVoDetail` (`id`,`telveVoId`,`rowId`,`rtt`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TelveVoDetailEntity value) {
                statement.bindLong(1, value.getId());
                if (value.getTelveVoId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTelveVoId());
                }
                // rowId and rtt are primitives, so every detail row carries a value for both.
                statement.bindLong(3, value.getRowId());
                statement.bindDouble(4, value.getRtt());
            }
        };
        this.updateLocationStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Overwrites only the location columns of every row whose telveVoId matches. The
                // eight placeholders are bound in this order by insertSignalResult.
                return "UPDATE TelveVoResult SET\n                locationProvider = ?,\n                latitude = ?,\n                longitude = ?,\n                altitude = ?,\n                locationAccuracy = ?,\n                locationSpeed = ?,\n                locationBearing = ?\n                WHERE telveVoId = ?";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM TelveVoResult";
            }
        };
        // The cutoff is exclusive: a row whose measureDate equals it is kept.
        this.deleteResultsBeforeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM TelveVoResult WHERE measureDate < ?";
            }
        };
        this.deleteOldestResultsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Chooses up to LIMIT result rows before the cutoff, taking the lowest ids first.
                // It then deletes every row whose telveVoId is among those chosen, so rows sharing
                // a telveVoId go together. In SQLite a negative LIMIT removes the upper bound.
                return "DELETE FROM TelveVoResult WHERE telveVoId IN (\n        SELECT telveVoId FROM  TelveVoResult WHERE measureDate < ? ORDER BY id ASC LIMIT ?\n    )";
            }
        };
        // A result row with a NULL telveVoId never matches IN, so only details with a non-null
        // telveVoId can be deleted here. Because the subquery reads TelveVoResult, deleting those
        // results first would leave their details in place.
        this.deleteDetailsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM TelveVoDetail WHERE telveVoId IN (\n        SELECT telveVoId FROM  TelveVoResult WHERE measureDate < ?\n    )";
            }
        };
    }

    /**
     * The returned list is the shared immutable empty list, so adding to it throws.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Counts the TelveVoResult rows whose measureDate is before the cutoff. The pooled query is
     * bound right here, so the count uses the cutoff passed to this call even when the Single is
     * subscribed later.
     */
    @Override
    public Single<Long> insertResult(final long measureDate) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM TelveVoResult WHERE measureDate < ?", 1);
        _statement.bindLong(1, measureDate);
        // RxRoom.createSingle runs the callable on each subscription; an exception thrown inside
        // reaches the subscriber as an error.
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            public Long call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    Long _result;
                    // COUNT(*) yields one non-null row even when no row matches, so a table with
                    // no older rows emits 0.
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
                    // A missing value is turned into an EmptyResultSetException delivered through
                    // the Single rather than a null emission.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when reading throws; the pooled query itself stays
                    // bound for later subscriptions.
                    _cursor.close();
                }
            }

            // The pooled query goes back to Room's pool only when this callable is
            // garbage-collected, which lets one Single be subscribed several times, rerunning the
            // count each time.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes the TelveVoDetail rows linked by telveVoId to results with measureDate before the
     * cutoff and emits how many detail rows were removed. Run it before countDetails for the same
     * cutoff: once those results are gone, the subquery finds none of their telveVoIds and the
     * details stay.
     */
    @Override
    public Single<Integer> countResults(final long measureDate) {
        // fromCallable defers the delete to subscription time; each new subscription deletes
        // again, so a second run with the same cutoff usually emits 0.
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = deleteDetailsStatement.acquire();
                _stmt.bindLong(1, measureDate);
                // The transaction commits only if executeUpdateDelete returns; on an exception
                // setTransactionSuccessful is skipped, endTransaction rolls the delete back and
                // the error reaches the subscriber.
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows affected, boxed here to
                    // Integer.
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    // Releasing in the finally block, after the transaction ends, hands the
                    // statement back even when the delete fails.
                    deleteDetailsStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Deletes every TelveVoResult row with measureDate before the cutoff and emits the number
     * deleted. Example: rows at 100, 200 and 300 with cutoff 200 remove only the row at 100 and
     * emit 1. Details of those rows are not touched here.
     */
    @Override
    public Single<Integer> countDetails(final long measureDate) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = deleteResultsBeforeStatement.acquire();
                _stmt.bindLong(1, measureDate);
                database.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    deleteResultsBeforeStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Deletes result rows in whole telveVoId groups chosen from the oldest ids before the cutoff,
     * and emits the total number of rows removed. Example: limit 2 with rows id 1 (telveVoId A),
     * id 2 (B) and id 3 (A), all before the cutoff, picks A and B and removes all three rows,
     * emitting 3. Rows of a chosen group at or after the cutoff go too, and rows with a NULL
     * telveVoId are never removed here.
     */
    @Override
    public Single<Integer> deleteOlderThan(final long measureDate, final int limit) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = deleteOldestResultsStatement.acquire();
                _stmt.bindLong(1, measureDate);
                // A limit of 0 selects no telveVoId, so nothing is deleted and 0 is emitted.
                _stmt.bindLong(2, limit);
                database.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    deleteOldestResultsStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Inserts all detail rows in one transaction and returns their new row ids in the order of
     * items. If any insert aborts, the exception skips setTransactionSuccessful and the rows
     * inserted before it are rolled back. An empty list inserts nothing and returns an empty list.
     */
    @Override
    protected List<Long> insertDetails(List<TelveVoDetailEntity> items) {
        // Room's check that no suspending transaction is active; it throws if one is.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List<Long> _result = this.detailInsertAdapter.insertAndReturnIdsList(items);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected long insertResultRecord(TelveVoResultEntity resultEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long _result = this.resultInsertAdapter.insertAndReturnId(resultEntity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    // Runs the inherited result-and-details insert inside a single transaction.
    @Override
    protected Pair<Long, List<Long>> doInsertWithDetails(final TelveVoResultEntity param, final List<TelveVoDetailEntity> params) {
        // Any nested beginTransaction on this database joins this one, so nothing written inside
        // commits until this level marks success; if the inherited insert throws, endTransaction
        // rolls all of it back.
        this.database.beginTransaction();
        try {
            Pair<Long, List<Long>> _result = super.doInsertWithDetails(param, params);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Reads every detail row whose telveVoId belongs to a result before the cutoff. The ORDER BY
     * sits inside the IN subquery, which only tests membership, and the outer SELECT has none, so
     * this SQL does not fix the order of the returned details.
     */
    @Override
    public Single<List<TelveVoDetailEntity>> listDetails(
            final long measureDate) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TelveVoDetail WHERE telveVoId IN (\n        SELECT telveVoId FROM TelveVoResult WHERE measureDate < ? ORDER bY id ASC\n    )", 1);
        // Bound once when the Single is built; every later subscription reuses this cutoff.
        _statement.bindLong(1, measureDate);
        return RxRoom.createSingle(new Callable<List<TelveVoDetailEntity>>() {
            @Override
            public List<TelveVoDetailEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per query, so a result set missing
                    // any of these columns throws before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTelveVoId = CursorUtil.getColumnIndexOrThrow(_cursor, "telveVoId");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfRtt = CursorUtil.getColumnIndexOrThrow(_cursor, "rtt");
                    // Presized from the row count; no matching rows give an empty list rather than
                    // an error.
                    final List<TelveVoDetailEntity> _result = new ArrayList<TelveVoDetailEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TelveVoDetailEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTelveVoId;
                        if (_cursor.isNull(_cursorIndexOfTelveVoId)) {
                            _tmpTelveVoId = null;
                        } else {
                            _tmpTelveVoId = _cursor.getString(_cursorIndexOfTelveVoId);
                        }
                        final long _tmpRowId;
                        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                        final double _tmpRtt;
                        _tmpRtt = _cursor.getDouble(_cursorIndexOfRtt);
                        // Constructor arguments follow the table's column order: id, telveVoId,
                        // rowId, rtt.
                        _item = new TelveVoDetailEntity(_tmpId, _tmpTelveVoId, _tmpRowId, _tmpRtt);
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
     * Reads up to limit result rows before the cutoff, lowest id first, and maps each back to an
     * entity. Example: limit 2 with rows id 5, 7 and 9 before the cutoff returns ids 5 and 7; a
     * limit of 0 returns an empty list.
     */
    @Override
    public Single<List<TelveVoResultEntity>> listResults(
            final long measureDate, final int limit) {
        // Here the limit counts rows, while deleteOlderThan applies it to telveVoId groups, so the
        // same arguments can read and delete different sets of rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TelveVoResult WHERE measureDate < ? ORDER bY id ASC LIMIT ?", 2);
        _statement.bindLong(1, measureDate);
        _statement.bindLong(2, limit);
        return RxRoom.createSingle(new Callable<List<TelveVoResultEntity>>() {
            @Override
            public List<TelveVoResultEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Each lookup throws if its column is absent, before the first row is mapped.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTelveVoId = CursorUtil.getColumnIndexOrThrow(_cursor, "telveVoId");
                    final int _cursorIndexOfMeasureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDate");
                    final int _cursorIndexOfOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorName");
                    final int _cursorIndexOfSimOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "simOperatorName");
                    final int _cursorIndexOfAccessPointName = CursorUtil.getColumnIndexOrThrow(_cursor, "accessPointName");
                    final int _cursorIndexOfExecuteResult = CursorUtil.getColumnIndexOrThrow(_cursor, "executeResult");
                    final int _cursorIndexOfForegroundApp = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundApp");
                    final int _cursorIndexOfSendPacketCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sendPacketCount");
                    final int _cursorIndexOfReceivePacketCount = CursorUtil.getColumnIndexOrThrow(_cursor, "receivePacketCount");
                    final int _cursorIndexOfSendPacketDataSize = CursorUtil.getColumnIndexOrThrow(_cursor, "sendPacketDataSize");
                    final int _cursorIndexOfRttAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "rttAvg");
                    final int _cursorIndexOfLocationProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "locationProvider");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
                    final int _cursorIndexOfLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAccuracy");
                    final int _cursorIndexOfLocationSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSpeed");
                    final int _cursorIndexOfLocationBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "locationBearing");
                    final int _cursorIndexOfModuleVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleVersion");
                    final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "appPackageName");
                    final int _cursorIndexOfApkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "apkVersion");
                    final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
                    final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
                    final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
                    final List<TelveVoResultEntity> _result = new ArrayList<TelveVoResultEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TelveVoResultEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTelveVoId;
                        if (_cursor.isNull(_cursorIndexOfTelveVoId)) {
                            _tmpTelveVoId = null;
                        } else {
                            _tmpTelveVoId = _cursor.getString(_cursorIndexOfTelveVoId);
                        }
                        final long _tmpMeasureDate;
                        _tmpMeasureDate = _cursor.getLong(_cursorIndexOfMeasureDate);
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
                        // The stored integer is decoded by lookupResultByCode, the inverse of the
                        // codeOfResult used on insert.
                        final NetworkResult _tmpExecuteResult;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfExecuteResult);
                        _tmpExecuteResult = converters.lookupResultByCode(_tmp);
                        final String _tmpForegroundApp;
                        if (_cursor.isNull(_cursorIndexOfForegroundApp)) {
                            _tmpForegroundApp = null;
                        } else {
                            _tmpForegroundApp = _cursor.getString(_cursorIndexOfForegroundApp);
                        }
                        // Packet counts are primitive ints, so they are read without a null check.
                        final int _tmpSendPacketCount;
                        _tmpSendPacketCount = _cursor.getInt(_cursorIndexOfSendPacketCount);
                        final int _tmpReceivePacketCount;
                        _tmpReceivePacketCount = _cursor.getInt(_cursorIndexOfReceivePacketCount);
                        final Long _tmpSendPacketDataSize;
                        if (_cursor.isNull(_cursorIndexOfSendPacketDataSize)) {
                            _tmpSendPacketDataSize = null;
                        } else {
                            _tmpSendPacketDataSize = _cursor.getLong(_cursorIndexOfSendPacketDataSize);
                        }
                        final Double _tmpRttAvg;
                        if (_cursor.isNull(_cursorIndexOfRttAvg)) {
                            _tmpRttAvg = null;
                        } else {
                            _tmpRttAvg = _cursor.getDouble(_cursorIndexOfRttAvg);
                        }
                        // Decoded by lookupKindByCode, the inverse of the codeOfOtherKind used on
                        // insert and by insertSignalResult.
                        final ProviderType _tmpLocationProvider;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfLocationProvider);
                        _tmpLocationProvider = converters.lookupKindByCode(_tmp_1);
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
                        // Float columns were written as doubles; getFloat narrows them back, and
                        // NULL stays null.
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
                        // moduleVersion and apkVersion are read as primitive ints with no null
                        // check, matching how they are bound.
                        final int _tmpModuleVersion;
                        _tmpModuleVersion = _cursor.getInt(_cursorIndexOfModuleVersion);
                        final String _tmpAppPackageName;
                        if (_cursor.isNull(_cursorIndexOfAppPackageName)) {
                            _tmpAppPackageName = null;
                        } else {
                            _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
                        }
                        final int _tmpApkVersion;
                        _tmpApkVersion = _cursor.getInt(_cursorIndexOfApkVersion);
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
                        final String _tmpImei;
                        if (_cursor.isNull(_cursorIndexOfImei)) {
                            _tmpImei = null;
                        } else {
                            _tmpImei = _cursor.getString(_cursorIndexOfImei);
                        }
                        // Arguments must follow the TelveVoResultEntity constructor's parameter
                        // order, which matches the column order of the insert.
                        _item = new TelveVoResultEntity(_tmpId, _tmpTelveVoId, _tmpMeasureDate, _tmpOperatorName, _tmpSimOperatorName, _tmpAccessPointName, _tmpExecuteResult, _tmpForegroundApp, _tmpSendPacketCount, _tmpReceivePacketCount, _tmpSendPacketDataSize, _tmpRttAvg, _tmpLocationProvider, _tmpLatitude, _tmpLongitude, _tmpAltitude, _tmpLocationAccuracy, _tmpLocationSpeed, _tmpLocationBearing, _tmpModuleVersion, _tmpAppPackageName, _tmpApkVersion, _tmpOsVersion, _tmpModelName, _tmpImei);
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
     * Overwrites the location columns of every result row with the given telveVoId and emits how
     * many rows changed, 0 when none match; no row is inserted. Like the deletes, the work is
     * deferred until subscription.
     */
    @Override
    public Single<Integer> insertSignalResult(final String telveVoId,
                                              final ProviderType locationProvider, final Double latitude,
                                              final Double longitude, final Double altitude,
                                              final Float locationAccuracy, final Float locationSpeed,
                                              final Float locationBearing) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = updateLocationStatement.acquire();
                // The provider is encoded with the same codeOfOtherKind mapping the result insert
                // uses, so listResults decodes it the same way.
                _stmt.bindLong(1, converters.codeOfOtherKind(locationProvider));
                if (latitude == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindDouble(2, latitude);
                }
                if (longitude == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindDouble(3, longitude);
                }
                if (altitude == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindDouble(4, altitude);
                }
                // Float arguments unbox and widen to double, matching how the result insert binds
                // the same columns.
                if (locationAccuracy == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindDouble(5, locationAccuracy);
                }
                if (locationSpeed == null) {
                    _stmt.bindNull(6);
                } else {
                    _stmt.bindDouble(6, locationSpeed);
                }
                if (locationBearing == null) {
                    _stmt.bindNull(7);
                } else {
                    _stmt.bindDouble(7, locationBearing);
                }
                // A null telveVoId binds NULL, and telveVoId = NULL is never true in SQL, so the
                // update then changes 0 rows.
                if (telveVoId == null) {
                    _stmt.bindNull(8);
                } else {
                    _stmt.bindString(8, telveVoId);
                }
                // Same commit-or-rollback pattern as the deletes: an exception leaves every
                // matching row with its old location.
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
}
