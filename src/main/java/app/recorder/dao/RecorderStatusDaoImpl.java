/*
 * Implements the recorder status DAO with Room over two tables: RecorderLocationJobStatus, which
 * holds JobRecord rows, and RecorderLibraryStatus, which holds ActionRecord rows looked up by
 * packageName. The constructor builds three insertion adapters and nine shared statements once
 * against the given database, and each method borrows them per call. Every method returns an
 * RxJava Single, Maybe or Flowable whose callable does the work, so no SQL runs until something
 * subscribes. Writes run inside a transaction that commits only when the statement completes, and
 * enum fields are stored as integer codes through one EnumConverter in both directions.
 */
package app.recorder.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.model2.EnumConverter;
import app.model2.ErrorCode;
import app.model2.PauseMode;

import entity.ActionRecord;
import entity.ElapsedRemainTime;
import entity.JobRecord;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class RecorderStatusDaoImpl extends LogCounterDao {
  /**
   * This single converter maps PauseMode and ErrorCode values to integer codes on writes and back
   * on reads, so stored codes only make sense through it.
   */
  private final EnumConverter __enumConverter = new EnumConverter();

  private final RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<JobRecord> __insertionAdapterOfJobRecord;

  private final androidx.room.EntityInsertionAdapter<ActionRecord> __insertionAdapterOfActionRecord;

  /**
   * Same column binding as the adapter above, but its REPLACE conflict rule makes updateDevice
   * overwrite a conflicting row instead of failing.
   */
  private final androidx.room.EntityInsertionAdapter<ActionRecord> __insertionAdapterOfActionRecord_1;

  /**
   * Each shared statement compiles its SQL once and is handed out by acquire and returned by
   * release, so every use below must release it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLogs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteThroughput;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCollections;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocations;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePauseByStartAt;

  private final SharedSQLiteStatement __preparedStmtOfEditPauseInPeriod;

  private final SharedSQLiteStatement __preparedStmtOfEditStartById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceAction;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCountById;

  public RecorderStatusDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJobRecord = new androidx.room.EntityInsertionAdapter<JobRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `RecorderLocationJobStatus` (`id`,`serviceId`,`throughputId`,`locationJobId`,`startAt`,`endAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final JobRecord value) {
        // Bind indexes must follow the column list in the query: getCreatedAt fills startAt and
        // the nullable getFinishedAt fills endAt, where null binds SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceId());
        }
        if (value.getThroughputId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThroughputId());
        }
        // The locationJobId column stores the converter's integer code; observeSession and
        // findAllSchemas read it back through fromErrorCode.
        stmt.bindLong(4, __enumConverter.toErrorCode(value.getLocationJobId()));
        stmt.bindLong(5, value.getCreatedAt());
        if (value.getFinishedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFinishedAt());
        }
      }
    };
    this.__insertionAdapterOfActionRecord = new androidx.room.EntityInsertionAdapter<ActionRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `RecorderLibraryStatus` (`id`,`packageName`,`elapsedTime`,`pausedAndFollowingAction`,`consumedTime`,`remainTime`,`count`,`serviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final ActionRecord value) {
        // Getters map to columns by position, not by name: getStartTime fills elapsedTime,
        // getElapsedMs fills consumedTime, getTotalBytes fills remainTime, getActionCode fills
        // count and getNote fills serviceId. observeDevice reads them back with the same mapping.
        stmt.bindLong(1, value.getId());
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, __enumConverter.toPauseCode(value.getPausedAndFollowingAction()));
        stmt.bindLong(5, value.getElapsedMs());
        stmt.bindLong(6, value.getTotalBytes());
        stmt.bindLong(7, value.getActionCode());
        if (value.getNote() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNote());
        }
      }
    };
    this.__insertionAdapterOfActionRecord_1 = new androidx.room.EntityInsertionAdapter<ActionRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that conflicts on a unique constraint and then inserts this
        // one, so the stored row takes every column from the passed record.
        return "INSERT OR REPLACE INTO `RecorderLibraryStatus` (`id`,`packageName`,`elapsedTime`,`pausedAndFollowingAction`,`consumedTime`,`remainTime`,`count`,`serviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final ActionRecord value) {
        stmt.bindLong(1, value.getId());
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, __enumConverter.toPauseCode(value.getPausedAndFollowingAction()));
        stmt.bindLong(5, value.getElapsedMs());
        stmt.bindLong(6, value.getTotalBytes());
        stmt.bindLong(7, value.getActionCode());
        if (value.getNote() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNote());
        }
      }
    };
    this.__preparedStmtOfDeleteLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every job row that carries the given serviceId, not just one.
        final String _query = "DELETE FROM RecorderLocationJobStatus WHERE serviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteThroughput = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Library rows are removed here by packageName, whereas the next statement removes them by
        // serviceId.
        final String _query = "DELETE FROM RecorderLibraryStatus WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCollections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecorderLibraryStatus WHERE serviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets endAt on every job row of the service at once.
        final String _query = "UPDATE RecorderLocationJobStatus\n        SET \n        endAt = ? \n        WHERE serviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePauseByStartAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement and the four after it select library rows by packageName and change only
        // the columns they list, leaving the rest untouched.
        final String _query = "UPDATE RecorderLibraryStatus\n                SET\n                pausedAndFollowingAction = ?,\n                remainTime = ?,\n                consumedTime = ?\n                WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEditPauseInPeriod = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RecorderLibraryStatus\n                SET\n                pausedAndFollowingAction = ?,\n                elapsedTime = ?\n                WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEditStartById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RecorderLibraryStatus\n                SET\n                remainTime = ?\n                WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeviceAction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RecorderLibraryStatus\n                SET\n                pausedAndFollowingAction = ?\n                WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCountById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RecorderLibraryStatus\n                SET\n                count = ?\n                WHERE packageName = ?";
        return _query;
      }
    };
  }

  /**
   * Room asks for this list; none of the queries here need extra type converters beyond the
   * EnumConverter field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Counts library entries in any of the given modes that belong to a different service.
  @Override
  public Single<Long> insertLogs(final List<? extends PauseMode> list, final String id) {
    // The SQL is built at call time because the IN list needs one placeholder per mode; for two
    // modes the text becomes "IN (?,?)" and the service id binds at index 3.
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(id) FROM RecorderLibraryStatus ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE pausedAndFollowingAction IN (");
    final int _inputSize = list.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND serviceId != ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    // One extra argument slot for the service id that follows the mode placeholders.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (PauseMode _item : list) {
      // Each mode binds as its integer code, in list order, starting at index 1.
      _statement.bindLong(_argIndex, __enumConverter.toPauseCode(_item));
      _argIndex++;
    }
    // Reset explicitly so the id always lands right after the mode placeholders, however many were
    // bound.
    _argIndex = _inputSize + 1;
    if (id == null) {
      // With a null id the condition serviceId != NULL is never true in SQL, so the count comes
      // out 0.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The statement is bound once here, so every subscription to the returned Single reruns the
    // same query with the same arguments.
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // COUNT with no GROUP BY yields exactly one non-null row, so the empty-result exception
          // below is not reached by this query.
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
            throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned to Room only when this callable is garbage collected, because
      // later subscriptions may still run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> deleteLocations(final String id) {
    // fromCallable defers the work: the statement is acquired and bound only when a subscriber
    // runs the callable.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogs.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        // The transaction commits only if setTransactionSuccessful runs; if executeUpdateDelete
        // throws, endTransaction rolls back and the Single reports the error.
        __db.beginTransaction();
        try {
          // The result is the number of deleted rows, 0 when no row matches or the id is null.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Releasing the statement after endTransaction keeps it from being handed out again
          // while it is still in use.
          __preparedStmtOfDeleteLogs.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteThroughput(final String id) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThroughput.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteThroughput.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteCollections(final String id) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCollections.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCollections.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Long> insertSession(final JobRecord recorderJobEntity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the rowid of the new row, which for an id of 0 is the key
          // SQLite generated.
          final Long _result = __insertionAdapterOfJobRecord.insertAndReturnId(recorderJobEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> insertDevice(final ActionRecord watchTimerEntity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the ABORT adapter, so a conflicting record makes this Single fail instead of
          // overwriting.
          final Long _result = __insertionAdapterOfActionRecord.insertAndReturnId(watchTimerEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> updateDevice(final ActionRecord watchTimerEntity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the REPLACE adapter; the returned rowid is that of the freshly inserted row,
          // which replaced any conflicting one.
          final Long _result = __insertionAdapterOfActionRecord_1.insertAndReturnId(watchTimerEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<ErrorCode>> findAllSchemas() {
    // Returns only the stored error codes, in insertion-key order, decoded one per row.
    final String _sql = "SELECT locationJobId FROM RecorderLocationJobStatus ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ErrorCode>>() {
      @Override
      public List<ErrorCode> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count so adding every row never grows it.
          final List<ErrorCode> _result = new ArrayList<ErrorCode>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ErrorCode _item;
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _item = __enumConverter.fromErrorCode(_tmp);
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
  public io.reactivex.Maybe<JobRecord> observeSession(final String serviceId, final String id) {
    // Both keys must match; a null argument binds SQL NULL, which never compares equal, so the
    // Maybe completes empty.
    final String _sql = "SELECT * FROM RecorderLocationJobStatus\n                WHERE serviceId = ? \n                AND throughputId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (serviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serviceId);
    }
    if (id == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, id);
    }
    // Maybe.fromCallable completes without a value when the callable returns null, which is how
    // "no matching row" is reported.
    return io.reactivex.Maybe.fromCallable(new Callable<JobRecord>() {
      @Override
      public JobRecord call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the query's column order does not matter, but a
          // missing column throws.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfThroughputId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfLocationJobId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locationJobId");
          final int _cursorIndexOfStartAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final JobRecord _result;
          // Only the first matching row becomes the result; any further matches are ignored.
          if (_cursor.moveToFirst()) {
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
            // The stored integer code is turned back into an ErrorCode through the shared
            // converter.
            final ErrorCode _tmpLocationJobId;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocationJobId);
            _tmpLocationJobId = __enumConverter.fromErrorCode(_tmp);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfStartAt);
            final Long _tmpFinishedAt;
            // endAt stays null until updateEndAt sets it, so a null here means the job has not
            // been closed.
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmpFinishedAt = null;
            } else {
              _tmpFinishedAt = _cursor.getLong(_cursorIndexOfEndAt);
            }
            _result = new JobRecord(_tmpId,_tmpServiceId,_tmpThroughputId,_tmpLocationJobId,_tmpCreatedAt,_tmpFinishedAt);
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

  @Override
  public io.reactivex.Flowable<List<JobRecord>> observeAllSessions() {
    final String _sql = "SELECT * FROM RecorderLocationJobStatus ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable reruns this query each time Room reports a change to RecorderLocationJobStatus
    // and emits the whole list again, not just the changed rows.
    return RxRoom.createFlowable(__db, false, new String[]{"RecorderLocationJobStatus"}, new Callable<List<JobRecord>>() {
      @Override
      public List<JobRecord> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfThroughputId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfLocationJobId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locationJobId");
          final int _cursorIndexOfStartAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final List<JobRecord> _result = new ArrayList<JobRecord>(_cursor.getCount());
          // Each row is decoded the same way as in observeSession, in ascending id order.
          while (_cursor.moveToNext()) {
            final JobRecord _item;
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
            final ErrorCode _tmpLocationJobId;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocationJobId);
            _tmpLocationJobId = __enumConverter.fromErrorCode(_tmp);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfStartAt);
            final Long _tmpFinishedAt;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmpFinishedAt = null;
            } else {
              _tmpFinishedAt = _cursor.getLong(_cursorIndexOfEndAt);
            }
            _item = new JobRecord(_tmpId,_tmpServiceId,_tmpThroughputId,_tmpLocationJobId,_tmpCreatedAt,_tmpFinishedAt);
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
  public io.reactivex.Maybe<ActionRecord> observeDevice(final String id) {
    // Ordering by id makes the first row, the one returned, the lowest id among rows with that
    // packageName.
    final String _sql = "SELECT * FROM RecorderLibraryStatus WHERE packageName = ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return io.reactivex.Maybe.fromCallable(new Callable<ActionRecord>() {
      @Override
      public ActionRecord call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPackageName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          // Column names map back onto fields by position: elapsedTime becomes the start time,
          // consumedTime the elapsed milliseconds, remainTime the total bytes, count the action
          // code and serviceId the note.
          final int _cursorIndexOfStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedTime");
          final int _cursorIndexOfPausedAndFollowingAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pausedAndFollowingAction");
          final int _cursorIndexOfElapsedMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "consumedTime");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "remainTime");
          final int _cursorIndexOfActionCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final ActionRecord _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final PauseMode _tmpPausedAndFollowingAction;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPausedAndFollowingAction);
            // The pause code goes back through fromPauseCode, matching the toPauseCode used on
            // insert.
            _tmpPausedAndFollowingAction = __enumConverter.fromPauseCode(_tmp);
            final long _tmpElapsedMs;
            _tmpElapsedMs = _cursor.getLong(_cursorIndexOfElapsedMs);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final int _tmpActionCode;
            _tmpActionCode = _cursor.getInt(_cursorIndexOfActionCode);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _result = new ActionRecord(_tmpId,_tmpPackageName,_tmpStartTime,_tmpPausedAndFollowingAction,_tmpElapsedMs,_tmpTotalBytes,_tmpActionCode,_tmpNote);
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

  @Override
  public io.reactivex.Maybe<ElapsedRemainTime> observeInfo(final String id) {
    // Reads just two columns; no ORDER BY is given, so with several rows for one packageName the
    // one returned is not fixed.
    final String _sql = "SELECT elapsedTime, remainTime FROM RecorderLibraryStatus WHERE packageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return io.reactivex.Maybe.fromCallable(new Callable<ElapsedRemainTime>() {
      @Override
      public ElapsedRemainTime call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfElapsedFromBoot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedTime");
          final int _cursorIndexOfConsumedMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "remainTime");
          final ElapsedRemainTime _result;
          if (_cursor.moveToFirst()) {
            final long _tmpElapsedFromBoot;
            _tmpElapsedFromBoot = _cursor.getLong(_cursorIndexOfElapsedFromBoot);
            final long _tmpConsumedMs;
            _tmpConsumedMs = _cursor.getLong(_cursorIndexOfConsumedMs);
            // elapsedTime and remainTime fill the two constructor arguments in that order.
            _result = new ElapsedRemainTime(_tmpElapsedFromBoot,_tmpConsumedMs);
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

  @Override
  public Single<Integer> updatePauseMode(final String id, final PauseMode pausedAndFollowingAction) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceAction.acquire();
        // Placeholder 1 takes the mode's integer code and placeholder 2 the packageName; the
        // Single yields the number of rows changed.
        _stmt.bindLong(1, __enumConverter.toPauseCode(pausedAndFollowingAction));
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDeviceAction.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateEndAt(final String id, final long endAt) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocations.acquire();
        // The end time binds first because the SQL sets endAt before its WHERE clause; every job
        // row with this serviceId gets the same value.
        _stmt.bindLong(1, endAt);
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLocations.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateCount(final String id, final int state) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCountById.acquire();
        // The int argument is written into the count column of each row with this packageName.
        _stmt.bindLong(1, state);
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCountById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateRemainTime(final String id, final long remainTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfEditStartById.acquire();
        // Only remainTime changes; a packageName with no row leaves the table as it was and yields
        // 0.
        _stmt.bindLong(1, remainTime);
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfEditStartById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updatePauseAndTimes(final String id, final PauseMode pausedAndFollowingAction,
      final long remainTime, final long consumedTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePauseByStartAt.acquire();
        // Binding order must match the SET list: pause code, then remainTime, then consumedTime,
        // then packageName at index 4.
        _stmt.bindLong(1, __enumConverter.toPauseCode(pausedAndFollowingAction));
        _stmt.bindLong(2, remainTime);
        _stmt.bindLong(3, consumedTime);
        if (id == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePauseByStartAt.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updatePauseAndElapsed(final String id, final PauseMode pausedAndFollowingAction,
      final long elapsedTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfEditPauseInPeriod.acquire();
        // Writes the pause code and elapsedTime together in one statement, so both change in the
        // same transaction.
        _stmt.bindLong(1, __enumConverter.toPauseCode(pausedAndFollowingAction));
        _stmt.bindLong(2, elapsedTime);
        if (id == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfEditPauseInPeriod.release(_stmt);
        }
      }
    });
  }
}
