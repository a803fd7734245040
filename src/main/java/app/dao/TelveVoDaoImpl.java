/*
 * Reads and writes TelveVoResult rows and the TelveVoDetail rows that share their telveVoId, using
 * Room statements built once in the constructor. Entity fields map to columns by fixed placeholder
 * positions, and the result code and location provider pass through EnumMapper as integer codes
 * when written and read. Purging by a cutoff epoch is split across several methods: the detail
 * delete and detail listing find their rows through TelveVoResult, so they must run while the
 * parent results still exist, and only then are the results removed. Write sources bind their
 * arguments and open a transaction each time they are subscribed, while query sources bind their
 * arguments once, when the method is called, and rerun the query on each subscription.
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
import app.areainfo.convert2.NetworkResult;
import app.entity.TelveVoResultSubEntity;
import app.measure.result.TelveVoDetailEntity;
import app.measure.result.TelveVoResultEntity;
import app.signal.ProviderType;

import kotlin.Pair;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the TelveVoResult and TelveVoDetail tables. The two tables are linked only through the
 * telveVoId text column, and the delete statements below use that column. Inserts run at once
 * inside a transaction. Queries, deletes and the location update return Rx sources, which do their
 * work only when subscribed.
 */
public final class TelveVoDaoImpl extends LogHistoryDao {
    /**
     * Every query, statement and transaction below goes through this database, so all of them
     * share its connection and transaction state.
     */
    private final RoomDatabase database;

    /**
     * Turns NetworkResult and ProviderType values into the integer codes stored in the
     * executeResult and locationProvider columns, and turns those codes back into values when rows
     * are read.
     */
    private final EnumMapper converters = new EnumMapper();

    /**
     * Writes one TelveVoResult row per call, binding the 25 entity fields to the columns in the
     * order listed in its INSERT statement.
     */
    private final EntityInsertionAdapter<TelveVoResultEntity> resultInsertAdapter;

    /**
     * Writes TelveVoDetail rows. insertDetails uses it for a whole list in one transaction.
     */
    private final EntityInsertionAdapter<TelveVoDetailEntity> detailInsertAdapter;

    /**
     * Holds one compiled UPDATE that insertSignalResult acquires, binds, runs and releases on each
     * subscription.
     */
    private final SharedSQLiteStatement updateLocationStatement;

    /**
     * Deletes every result whose measureDate is before the bound epoch. Used by countDetails, and
     * it leaves the matching detail rows in place.
     */
    private final SharedSQLiteStatement deleteResultsStatement;

    /**
     * Bounded delete of the oldest results before an epoch, used by deleteOlderThan.
     */
    private final SharedSQLiteStatement deleteOldestResultsStatement;

    /**
     * Deletes the details of results before an epoch. Used by countResults, which must run before
     * the results for that epoch are deleted.
     */
    private final SharedSQLiteStatement deleteDetailsStatement;

    /**
     * Only builds the adapters and statement holders. No SQL runs here; each statement is compiled
     * and run when a method below acquires it.
     */
    public TelveVoDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        // The anonymous adapter reads the converters field, so converters must be set before any
        // insert runs. Field initialisers run before this constructor body, so that holds.
        this.resultInsertAdapter = new EntityInsertionAdapter<TelveVoResultEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends NULL for an id of 0, so the table's own key rule picks the
                // id, while any other id is inserted as given. With OR ABORT, a constraint clash
                // fails this statement and the insert method throws.
                return "INSERT OR ABORT INTO `TelveVoResult` (`id`,`telveVoId`,`measureDate`,`operatorName`,`simOperatorName`,`accessPointName`,`executeResult`,`foregroundApp`,`sendPacketCount`,`receivePacketCount`,`sendPacketDataSize`,`rttAvg`,`locationProvider`,`latitude`,`longitude`,`altitude`,`locationAccuracy`,`locationSpeed`,`locationBearing`,`moduleVersion`,`appPackageName`,`apkVersion`,`osVersion`,`modelName`,`imei`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final TelveVoResultEntity entity) {
                // Placeholder numbers follow the column list above, starting with id at 1 and
                // ending with imei at 25. Adding or moving a column means renumbering every bind
                // after it.
                statement.bindLong(1, entity.getId());
                // Each nullable String is bound as NULL when absent, because bindString does not
                // take null. The same check repeats for every nullable text column below.
                if (entity.getTelveVoId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTelveVoId());
                }
                // measureDate is bound as a plain long with no null check. Every cutoff comparison
                // in this DAO uses this column.
                statement.bindLong(3, entity.getMeasureDate());
                if (entity.getOperatorName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getOperatorName());
                }
                if (entity.getSimOperatorName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSimOperatorName());
                }
                if (entity.getAccessPointName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getAccessPointName());
                }
                // The result is stored as its integer code. listResults and getExecuteSummary
                // decode it with lookupResultByCode, so both directions must use the same code
                // table.
                final int executeResultTmp = converters.codeOfResult(entity.getExecuteResult());
                statement.bindLong(7, executeResultTmp);
                if (entity.getForegroundApp() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getForegroundApp());
                }
                // Both packet counts are bound with no null check, unlike sendPacketDataSize
                // below, which may be NULL.
                statement.bindLong(9, entity.getSendPacketCount());
                statement.bindLong(10, entity.getReceivePacketCount());
                if (entity.getSendPacketDataSize() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getSendPacketDataSize());
                }
                // rttAvg stays NULL when there is no average. getExecuteSummary reads it back as a
                // nullable Double.
                if (entity.getRttAvg() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, entity.getRttAvg());
                }
                // The location provider is always bound as a code, even when all the coordinates
                // below are NULL.
                final int locationProviderTmp = converters.codeOfOtherKind(entity.getLocationProvider());
                statement.bindLong(13, locationProviderTmp);
                // Latitude, longitude and altitude are nullable doubles. Each is bound as NULL on
                // its own, so a row can hold some coordinates without others.
                if (entity.getLatitude() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.getLatitude());
                }
                if (entity.getLongitude() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, entity.getLongitude());
                }
                if (entity.getAltitude() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, entity.getAltitude());
                }
                // Accuracy, speed and bearing are Float values widened to double for bindDouble,
                // and listResults reads them back with getFloat.
                if (entity.getLocationAccuracy() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindDouble(17, entity.getLocationAccuracy());
                }
                if (entity.getLocationSpeed() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, entity.getLocationSpeed());
                }
                if (entity.getLocationBearing() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, entity.getLocationBearing());
                }
                // moduleVersion and apkVersion, bound below, are plain numbers with no null
                // handling.
                statement.bindLong(20, entity.getModuleVersion());
                if (entity.getAppPackageName() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getAppPackageName());
                }
                statement.bindLong(22, entity.getApkVersion());
                if (entity.getOsVersion() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getOsVersion());
                }
                if (entity.getModelName() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getModelName());
                }
                // imei is the last placeholder, 25, matching the last column in the list.
                if (entity.getImei() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getImei());
                }
            }
        };
        // Inserts one detail row per entity. All four values are positional, as in the column
        // list.
        this.detailInsertAdapter = new EntityInsertionAdapter<TelveVoDetailEntity>(__db) {
            @Override
            public String createQuery() {
                // The same nullif rule as the result insert applies: an id of 0 lets the table
                // choose the id.
                return "INSERT OR ABORT INTO `TelveVoDetail` (`id`,`telveVoId`,`rowId`,`rtt`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final TelveVoDetailEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getTelveVoId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTelveVoId());
                }
                // rowId and rtt are plain values, so a detail row always has both. Only telveVoId
                // may be NULL.
                statement.bindLong(3, entity.getRowId());
                statement.bindDouble(4, entity.getRtt());
            }
        };
        // The seven location values take placeholders 1 to 7 in this order, and telveVoId is
        // placeholder 8. updateLocation binds by these positions.
        this.updateLocationStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The newlines and spaces only lay out the SQL text and do not change what the
                // statement does.
                final StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("UPDATE TelveVoResult SET");
                _stringBuilder.append("\n");
                _stringBuilder.append("                locationProvider = ?,");
                _stringBuilder.append("\n");
                _stringBuilder.append("                latitude = ?,");
                _stringBuilder.append("\n");
                _stringBuilder.append("                longitude = ?,");
                _stringBuilder.append("\n");
                _stringBuilder.append("                altitude = ?,");
                _stringBuilder.append("\n");
                _stringBuilder.append("                locationAccuracy = ?,");
                _stringBuilder.append("\n");
                _stringBuilder.append("                locationSpeed = ?,");
                _stringBuilder.append("\n");
                _stringBuilder.append("                locationBearing = ?");
                _stringBuilder.append("\n");
                _stringBuilder.append("                WHERE telveVoId = ?");
                return _stringBuilder.toString();
            }
        };
        // Created but not kept: no method clears the whole table.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TelveVoResult";
                return _query;
            }
        };
        // Removes results without touching TelveVoDetail. Run the detail delete for the same epoch
        // first, or those details can no longer be found through their parents.
        this.deleteResultsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The strict less-than keeps rows dated exactly at the epoch. With epoch 1000, a
                // row with measureDate 999 is deleted and one with 1000 stays.
                final String _query = "DELETE FROM TelveVoResult WHERE measureDate < ?";
                return _query;
            }
        };
        // Removes at most limit results with measureDate before epoch, lowest id first. The outer
        // delete matches on telveVoId, so if several rows share one telveVoId, all of them go and
        // the count can exceed limit. A limit of 0 removes nothing, and in SQLite a negative LIMIT
        // means no limit. Details of the removed results are left in place.
        this.deleteOldestResultsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the epoch and placeholder 2 is the limit, matching the binding
                // order in deleteOlderThan.
                final StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("DELETE FROM TelveVoResult WHERE telveVoId IN (");
                _stringBuilder.append("\n");
                _stringBuilder.append("        SELECT telveVoId FROM  TelveVoResult WHERE measureDate < ? ORDER BY id ASC LIMIT ?");
                _stringBuilder.append("\n");
                _stringBuilder.append("    )");
                return _stringBuilder.toString();
            }
        };
        // Finds its targets through TelveVoResult, so it must run before the matching results are
        // deleted. If the parents are gone first, the subquery finds nothing and their details
        // stay in TelveVoDetail.
        this.deleteDetailsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery has no limit, so every detail whose telveVoId belongs to any result
                // before the epoch is removed, however many results that is.
                final StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("DELETE FROM TelveVoDetail WHERE telveVoId IN (");
                _stringBuilder.append("\n");
                _stringBuilder.append("        SELECT telveVoId FROM  TelveVoResult WHERE measureDate < ?");
                _stringBuilder.append("\n");
                _stringBuilder.append("    )");
                return _stringBuilder.toString();
            }
        };
    }

    /**
     * Returns an empty list because the EnumMapper in this class is created directly as a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Emits how many results have measureDate before epoch, without changing anything. The epoch
     * is bound once here, so every subscription to the returned Single counts against that same
     * cutoff, reading the table as it is at that moment.
     */
    @Override
    public Single<Long> insertResult(final long epoch) {
        // COUNT(*) with no GROUP BY yields exactly one non-null row, even on an empty table, where
        // it gives 0.
        final String _sql = "SELECT COUNT(*) FROM TelveVoResult WHERE measureDate < ?";
        // The query object comes from Room's pool with room for one argument. It is returned to
        // the pool only by the finalize method below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, epoch);
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            public Long call() {
                // The query runs at subscription time, on whatever scheduler the caller subscribes
                // on, and not when this method is called.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Long _result;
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
                    // For this COUNT query the empty branch is not reached. If it were, the
                    // exception would end the Single with an error.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is released even when reading it throws.
                    _cursor.close();
                }
            }

            // Returns the pooled query when the callable is garbage collected, and not after each
            // run, so the Single can be subscribed more than once.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes the TelveVoDetail rows whose telveVoId belongs to a result dated before epoch, and
     * emits how many detail rows went. Example: with epoch 1000, results "a" at 900 and "b" at
     * 1200, only the details of "a" are removed. Run this before countDetails with the same epoch,
     * while result "a" still exists.
     */
    @Override
    public Single<Integer> countResults(final long epoch) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                // The shared statement is acquired and bound on each subscription, so each run
                // deletes against the current tables.
                final SupportSQLiteStatement _stmt = deleteDetailsStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, epoch);
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back.
                database.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    // The statement is released after the transaction ends, whether or not the
                    // delete succeeded, so later calls can reuse it.
                    deleteDetailsStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Deletes every result with measureDate before epoch and emits the number of results deleted.
     * Their details are left in place, so the detail delete in countResults for the same epoch
     * must run first.
     */
    @Override
    public Single<Integer> countDetails(final long epoch) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement _stmt = deleteResultsStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, epoch);
                database.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    deleteResultsStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Emits the number of rows deleted, which counts every row sharing a selected telveVoId. If
     * telveVoIds are unique and nothing is written in between, the rows removed are the ones
     * getResultsBefore returns for the same epoch and limit.
     */
    @Override
    public Single<Integer> deleteOlderThan(final long epoch, final int limit) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                // Binds the epoch and then the limit, matching the two placeholders. Example:
                // results with ids 1, 2 and 3, dated 900, 950 and 980, with telveVoIds a, b and c.
                // With epoch 1000 and limit 2, "a" and "b" are chosen and 2 is emitted. A fourth
                // row also holding "a" and dated 2000 would be removed too, giving 3.
                final SupportSQLiteStatement _stmt = deleteOldestResultsStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, epoch);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, limit);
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
     * Inserts every detail in one transaction and returns the new row ids in list order. If any
     * row fails, the exception skips setTransactionSuccessful and none of the list is kept. An
     * empty list returns an empty id list.
     */
    @Override
    protected List<Long> insertDetails(final List<TelveVoDetailEntity> details) {
        // Room's check that this blocking call is not running inside a coroutine-based transaction
        // on this thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final List<Long> _result = detailInsertAdapter.insertAndReturnIdsList(details);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts one result in its own transaction and returns the row id SQLite assigned, or the id
     * given when it was not 0.
     */
    @Override
    protected long insertResultRecord(final TelveVoResultEntity result) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = resultInsertAdapter.insertAndReturnId(result);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the superclass logic inside one transaction, so what it writes through this database is
     * committed together. An exception skips setTransactionSuccessful and rolls all of it back.
     * Transactions begun inside the superclass call nest in this one, and on Android a nested one
     * ending without success also fails this outer one.
     */
    @Override
    protected Pair<Long, List<Long>> doInsertWithDetails(final TelveVoResultEntity result,
            final List<TelveVoDetailEntity> details) {
        database.beginTransaction();
        try {
            final Pair<Long, List<Long>> _result = super.doInsertWithDetails(result, details);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Emits every detail row whose telveVoId belongs to a result dated before epoch, with no
     * limit. This is the same set that countResults deletes for the same epoch. The outer select
     * has no ORDER BY, so rows come in whatever order SQLite reads TelveVoDetail.
     */
    @Override
    public Single<List<TelveVoDetailEntity>> listDetails(final long epoch) {
        final String _sql = "SELECT * FROM TelveVoDetail WHERE telveVoId IN (\n        SELECT telveVoId FROM TelveVoResult WHERE measureDate < ? ORDER bY id ASC\n    )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, epoch);
        return RxRoom.createSingle(new Callable<List<TelveVoDetailEntity>>() {
            @Override
            public List<TelveVoDetailEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column makes getColumnIndexOrThrow throw, and the Single then errors.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTelveVoId = CursorUtil.getColumnIndexOrThrow(_cursor, "telveVoId");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfRtt = CursorUtil.getColumnIndexOrThrow(_cursor, "rtt");
                    // The list is sized to the row count, and an empty match gives an empty list
                    // rather than an error.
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
                        // The constructor arguments follow the column order id, telveVoId, rowId
                        // and rtt, the same order the detail insert binds.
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

    @Override
    public Single<List<TelveVoResultEntity>> listResults(final long epoch, final int limit) {
        // Same filter, order and limit as the subquery in deleteOldestResults. Reading with this
        // first, then deleting with the same arguments, covers the same rows when telveVoIds are
        // unique.
        final String _sql = "SELECT * FROM TelveVoResult WHERE measureDate < ? ORDER bY id ASC LIMIT ?";
        // Two arguments: the epoch and then the limit. They are bound once, so every subscription
        // reads with the same cutoff and row count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, epoch);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        return RxRoom.createSingle(new Callable<List<TelveVoResultEntity>>() {
            @Override
            public List<TelveVoResultEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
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
                    // Each row becomes one entity, in ascending id order. No matching rows gives
                    // an empty list.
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
                        final int _tmpExecuteResult;
                        // The stored code is read as an int and turned back into a NetworkResult
                        // by the same mapper the insert used.
                        _tmpExecuteResult = _cursor.getInt(_cursorIndexOfExecuteResult);
                        final NetworkResult _tmpExecuteResult_1;
                        _tmpExecuteResult_1 = converters.lookupResultByCode(_tmpExecuteResult);
                        final String _tmpForegroundApp;
                        if (_cursor.isNull(_cursorIndexOfForegroundApp)) {
                            _tmpForegroundApp = null;
                        } else {
                            _tmpForegroundApp = _cursor.getString(_cursorIndexOfForegroundApp);
                        }
                        final int _tmpSendPacketCount;
                        // The packet counts are read as ints with no null check, mirroring the
                        // non-null binds in the insert adapter.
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
                        final ProviderType _tmpLocationProvider;
                        final int _tmp;
                        // locationProvider is read with no null check, since every insert and
                        // location update binds a code there.
                        _tmp = _cursor.getInt(_cursorIndexOfLocationProvider);
                        _tmpLocationProvider = converters.lookupKindByCode(_tmp);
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
                        // Accuracy, speed and bearing were stored as widened doubles and are read
                        // back as floats, returning to the precision they had when written.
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
                        // The arguments follow the same order as the insert's column list, from id
                        // through imei. Any change to the entity constructor has to keep the two
                        // in step.
                        _item = new TelveVoResultEntity(_tmpId,_tmpTelveVoId,_tmpMeasureDate,_tmpOperatorName,_tmpSimOperatorName,_tmpAccessPointName,_tmpExecuteResult_1,_tmpForegroundApp,_tmpSendPacketCount,_tmpReceivePacketCount,_tmpSendPacketDataSize,_tmpRttAvg,_tmpLocationProvider,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpLocationAccuracy,_tmpLocationSpeed,_tmpLocationBearing,_tmpModuleVersion,_tmpAppPackageName,_tmpApkVersion,_tmpOsVersion,_tmpModelName,_tmpImei);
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
     * Emits the number of rows changed. A null telveVoId is bound as NULL, and `telveVoId = NULL`
     * never matches, so it emits 0. An unknown id also emits 0.
     */
    @Override
    public Single<Integer> insertSignalResult(final String telveVoId, final ProviderType provider,
            final Double latitude, final Double longitude, final Double altitude,
            final Float locationAccuracy, final Float locationSpeed, final Float locationBearing) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                // Acquires the shared UPDATE on each subscription. It is released in the finally
                // below, after the transaction ends.
                final SupportSQLiteStatement _stmt = updateLocationStatement.acquire();
                int _argIndex = 1;
                // The provider is always bound as a code, so the update overwrites
                // locationProvider even when every coordinate is null.
                final int _tmp = converters.codeOfOtherKind(provider);
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                // A null coordinate is bound as NULL and clears that column, so passing all nulls
                // wipes the stored location while keeping the provider code.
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
                    // Accuracy, speed and bearing are Float values widened to double, as in the
                    // insert adapter.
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
                // telveVoId is the WHERE value and takes the last placeholder, 8, after the seven
                // SET values.
                _argIndex = 8;
                if (telveVoId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, telveVoId);
                }
                // The update runs in its own transaction. Every row sharing the telveVoId is
                // changed, and the emitted count includes each of them.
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

    /**
     * Reads only the result code and average RTT for one telveVoId.
     */
    @Override
    public Maybe<TelveVoResultSubEntity> getExecuteSummary(final String telveVoId) {
        // Only these two columns are selected, so the cursor lookups below find just executeResult
        // and rttAvg.
        final String _sql = "SELECT executeResult, rttAvg FROM TelveVoResult WHERE telveVoId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (telveVoId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, telveVoId);
        }
        // Maybe.fromCallable runs the query on each subscription with the telveVoId bound once
        // above. It emits the summary, completes empty, or errors if the read throws.
        return Maybe.fromCallable(new Callable<TelveVoResultSubEntity>() {
            @Override
            public TelveVoResultSubEntity call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfExecuteResult = CursorUtil.getColumnIndexOrThrow(_cursor, "executeResult");
                    final int _cursorIndexOfRttAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "rttAvg");
                    final TelveVoResultSubEntity _result;
                    // Only the first matching row is used. If several rows share the telveVoId, the
                    // others are ignored.
                    if (_cursor.moveToFirst()) {
                        final NetworkResult _tmpExecuteResult;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfExecuteResult);
                        // The code is decoded with the same mapper the insert used to encode it.
                        _tmpExecuteResult = converters.lookupResultByCode(_tmp);
                        final Double _tmpRttAvg;
                        if (_cursor.isNull(_cursorIndexOfRttAvg)) {
                            _tmpRttAvg = null;
                        } else {
                            _tmpRttAvg = _cursor.getDouble(_cursorIndexOfRttAvg);
                        }
                        _result = new TelveVoResultSubEntity(_tmpExecuteResult, _tmpRttAvg);
                    } else {
                        // Returning null makes Maybe.fromCallable complete empty, with no value or
                        // error. This happens for an unknown or null telveVoId.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query when the callable is collected, as in the other query
            // methods, so repeated subscriptions reuse one bound query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
