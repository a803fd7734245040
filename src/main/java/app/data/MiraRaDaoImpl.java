/*
 * Stores measurement results in the MiraRaResult table through Room and returns each operation as
 * an RxJava Single. The constructor builds the insert adapter and the reusable delete statements
 * once. Each write method then acquires its statement when subscribed, runs it inside its own
 * transaction, and releases it. The two read methods bind their arguments as soon as they are
 * called, and every subscription to the returned Single runs the cursor work again. The
 * oldest-rows delete and the oldest-rows read use the same filter, ordering and limit.
 */
package app.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import app.areainfo.convert2.AuthState;
import app.areainfo.convert2.EnumMapper;
import app.areainfo.convert2.LinkType;
import app.areainfo.convert2.PeerRole;
import app.areainfo.convert2.TaskResult;
import app.measure.result.MiraRaResultEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Reads and writes the MiraRaResult table. Enum fields are stored as integer codes through
 * EnumMapper, and the same mapper decodes them on read.
 */
@SuppressWarnings("unchecked")
public final class MiraRaDaoImpl implements TelveVoRecordDao {
  /**
   * Database that owns every statement here; each write opens and ends its own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every insert; it binds one entity into the twelve placeholders of
   * the INSERT.
   */
  private final EntityInsertionAdapter<MiraRaResultEntity> __insertAdapterOfMiraRaResultEntity;

  /**
   * The same instance encodes the four enum fields in bind and decodes them in getOldestResults,
   * so the two directions must stay in step.
   */
  private final EnumMapper __converters = new EnumMapper();

  /**
   * SharedSQLiteStatement compiles its SQL once and lends it out through acquire and release, so
   * each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteResultsBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldestResults;

  public MiraRaDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMiraRaResultEntity = new EntityInsertionAdapter<MiraRaResultEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL instead of 0 for the id, so an entity whose id is still 0 does
        // not insert a literal 0; OR ABORT makes a conflicting row fail the whole insert.
        return "INSERT OR ABORT INTO `MiraRaResult` (`id`,`uuid`,`rowId`,`startMeasureDate`,`endMeasureDate`,`settingFrom`,`requireAuth`,`executeResult`,`measureType`,`userAgent`,`url`,`loadTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MiraRaResultEntity entity) {
        // Placeholders are numbered in the column order of the INSERT above, so reordering either
        // side shifts every later binding.
        statement.bindLong(1, entity.getId());
        // uuid and url are the only fields checked for null here; a null value is bound as SQL
        // NULL because bindString cannot take it.
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        statement.bindLong(3, entity.getRowId());
        statement.bindLong(4, entity.getStartMeasureDate());
        statement.bindLong(5, entity.getEndMeasureDate());
        // Enum fields are written as the mapper's integer code, while measureType is already an
        // int and is bound as it is.
        statement.bindLong(6, __converters.codeOfPeerRole(entity.getSettingFrom()));
        statement.bindLong(7, __converters.codeOfAuthState(entity.getRequireAuth()));
        statement.bindLong(8, __converters.codeOfTaskResult(entity.getExecuteResult()));
        statement.bindLong(9, entity.getMeasureType());
        statement.bindLong(10, __converters.codeOfLinkType(entity.getUserAgent()));
        if (entity.getUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUrl());
        }
        statement.bindLong(12, entity.getLoadTime());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MiraRaResult";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteResultsBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MiraRaResult WHERE startMeasureDate < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldestResults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the uuids of the `limit` earliest rows that start before `date`, and
        // the outer DELETE removes every row holding one of those uuids. For example, date 5000
        // and limit 2 over rows starting at 1000, 2000 and 3000 with distinct uuids remove the
        // rows at 1000 and 2000.
        final String _query = "DELETE FROM MiraRaResult\n            WHERE uuid IN (\n                SELECT uuid FROM MiraRaResult\n                WHERE  startMeasureDate < ?\n                ORDER BY startMeasureDate ASC LIMIT ?\n            )";
        return _query;
      }
    };
  }

  /**
   * No auto-migrations are registered, so Room gets an empty list.
   */
  public static List<Class<?>> getRequiredAutoMigrations() {
    return Collections.emptyList();
  }

  @Override
  public Single<Integer> deleteResultsBefore(final long date) {
    // Nothing runs until subscription, and each subscription acquires the statement and deletes
    // again.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResultsBefore.acquire();
        _stmt.bindLong(1, date);
        // The transaction wraps one DELETE. If it throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the delete back.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, or 0 when no row starts before
          // date.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteResultsBefore.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteOldestResults(final long date, final int limit) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestResults.acquire();
        _stmt.bindLong(1, date);
        // limit is bound as a long, and SQLite treats a negative LIMIT as no limit.
        _stmt.bindLong(2, limit);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOldestResults.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Long> insert(final MiraRaResultEntity result) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the rowid SQLite gave the new row, and the transaction
          // commits only after that succeeds.
          final Long _result = __insertAdapterOfMiraRaResultEntity.insertAndReturnId(result);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> countResultsBefore(final long date) {
    final String _sql = "SELECT COUNT(*) FROM MiraRaResult WHERE startMeasureDate < ?";
    // The query is acquired and bound when countResultsBefore is called, not at subscription, so
    // date is fixed at call time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() {
        // The false argument asks DBUtil not to copy the cursor, so it stays open until the
        // finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // COUNT(*) with no GROUP BY returns one row. A null value or a missing row would both
            // end in EmptyResultSetException.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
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

      // The pooled query is released only when this callable is finalized, so the same Single can
      // be subscribed more than once with the same bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<MiraRaResultEntity>> getOldestResults(final long date, final int limit) {
    final String _sql = "SELECT *\n            FROM MiraRaResult\n            WHERE startMeasureDate < ?\n            ORDER BY startMeasureDate ASC\n            LIMIT ?";
    // The query takes two arguments: date for the filter first, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<MiraRaResultEntity>>() {
      @Override
      public List<MiraRaResultEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once from the SELECT * result, so a missing column throws
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfStartMeasureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startMeasureDate");
          final int _cursorIndexOfEndMeasureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endMeasureDate");
          final int _cursorIndexOfSettingFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "settingFrom");
          final int _cursorIndexOfRequireAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "requireAuth");
          final int _cursorIndexOfExecuteResult = CursorUtil.getColumnIndexOrThrow(_cursor, "executeResult");
          final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "measureType");
          final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLoadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loadTime");
          // The list is sized to the row count; no matching rows give an empty list, not an error.
          final List<MiraRaResultEntity> _result = new ArrayList<MiraRaResultEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MiraRaResultEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            final long _tmpStartMeasureDate;
            _tmpStartMeasureDate = _cursor.getLong(_cursorIndexOfStartMeasureDate);
            final long _tmpEndMeasureDate;
            _tmpEndMeasureDate = _cursor.getLong(_cursorIndexOfEndMeasureDate);
            final PeerRole _tmpSettingFrom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSettingFrom);
            _tmpSettingFrom = __converters.lookupPeerRoleByCode(_tmp);
            final AuthState _tmpRequireAuth;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRequireAuth);
            _tmpRequireAuth = __converters.lookupAuthStateByCode(_tmp_1);
            final TaskResult _tmpExecuteResult;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExecuteResult);
            _tmpExecuteResult = __converters.lookupTaskResultByCode(_tmp_2);
            final int _tmpMeasureType;
            _tmpMeasureType = _cursor.getInt(_cursorIndexOfMeasureType);
            final LinkType _tmpUserAgent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUserAgent);
            _tmpUserAgent = __converters.lookupLinkTypeByCode(_tmp_3);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final long _tmpLoadTime;
            _tmpLoadTime = _cursor.getLong(_cursorIndexOfLoadTime);
            // Argument order must match the MiraRaResultEntity constructor, which mirrors the
            // table columns.
            _item = new MiraRaResultEntity(_tmpId,_tmpUuid,_tmpRowId,_tmpStartMeasureDate,_tmpEndMeasureDate,_tmpSettingFrom,_tmpRequireAuth,_tmpExecuteResult,_tmpMeasureType,_tmpUserAgent,_tmpUrl,_tmpLoadTime);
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
}
