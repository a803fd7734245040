/*
 * Stores and reads measurement history rows in a Room-backed SQLite table named History, mapping
 * each HistoryEntity to seventeen columns. Writes go through one prepared insert whose bind order
 * must match its column list, with enum-like fields turned into integer codes by two converter
 * objects and read back through their matching lookup methods. Inserts and trimming run
 * synchronously inside database transactions as protected overrides of EntityInserter methods.
 * Reads and the full delete are wrapped in RxJava Maybe, Single or Flowable, so their SQL runs
 * only when a subscriber arrives. Trimming keeps the newest rows by completionTime and deletes the
 * rest.
 */
package app.history;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import app.areainfo.convert.EntityMapper.DataOrigin;
import app.areainfo.convert.EntityMapper.ModeLevel;
import app.areainfo.convert.EnumConverter;
import app.areainfo.convert2.EnumMapper;
import app.config.NetworkType;
import app.entity.HistoryEntity;
import app.measure.ResultCode;
import app.signal.ProviderType;

import kotlin.Pair;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Holds one RoomDatabase and reuses three prepared write statements built in the constructor;
 * query statements are built fresh on each read call.
 */
public final class HistoryDaoImpl extends EntityInserter {
  /**
   * Every transaction, query and prepared statement in this class goes through this one database,
   * so nested calls on the same thread share its transaction.
   */
  private final RoomDatabase database;

  /**
   * Encodes network type, download and upload results and location kind to integers on insert, and
   * decodes them on read; each code written by a codeOf method is read back by its matching lookup
   * method, so the pairs must stay inverse.
   */
  private final EnumMapper typeConverters = new EnumMapper();

  /**
   * Converts the imported and mode fields to and from integers, with codeOf on the write path and
   * modeFromCode or typeFromCode on the read path.
   */
  private final EnumConverter modeConverters = new EnumConverter();

  /**
   * Single insert statement shared by insertEntityRaw and insertEntitiesRaw; its bind method fills
   * all seventeen placeholders for one entity.
   */
  private final androidx.room.EntityInsertionAdapter<HistoryEntity> insertAdapter;

  /**
   * Prepared trimming statement with one LIMIT placeholder, bound per call in resolveReserved.
   */
  private final SharedSQLiteStatement deleteExcessAdapter;

  /**
   * Prepared statement that empties the table, with no placeholders.
   */
  private final SharedSQLiteStatement deleteAllAdapter;

  /**
   * Builds the three reusable write statements once per instance, all bound to the same database.
   */
  public HistoryDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // Defines the SQL and the per-entity binding that the inherited insert helpers run for each
    // entity.
    this.insertAdapter = new androidx.room.EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into SQL NULL, while any other id is inserted as given; under OR
        // ABORT a clash with an existing row aborts the statement instead of replacing that row.
        return "INSERT OR ABORT INTO `History` (`id`,`throughputId`,`completionTime`,`networkType`,`downloadResult`,`downloadSpeed`,`uploadResult`,`uploadSpeed`,`locationType`,`latitude`,`longitude`,`iconColor`,`imported`,`mode`,`liteDownloadMax`,`liteUploadMax`,`bestRank`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final HistoryEntity entity) {
        // Placeholders are numbered from 1 in the order of the column list, so index 1 is id and
        // index 17 is bestRank; reordering either side without the other stores values in the
        // wrong columns.
        statement.bindLong(1, entity.getId());
        // Nullable fields are checked first because bindString and bindLong take non-null values;
        // a null field is stored as SQL NULL.
        if (entity.getThroughputId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getThroughputId());
        }
        statement.bindLong(3, entity.getCompletionTime());
        // The converters turn these typed values into integers, and the read methods decode the
        // same integers with the matching lookup calls.
        statement.bindLong(4, typeConverters.codeOfType(entity.getNetworkType()));
        statement.bindLong(5, typeConverters.codeOfTaskStatus(entity.getDownloadResult()));
        if (entity.getDownloadSpeed() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getDownloadSpeed());
        }
        statement.bindLong(7, typeConverters.codeOfTaskStatus(entity.getUploadResult()));
        if (entity.getUploadSpeed() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getUploadSpeed());
        }
        statement.bindLong(9, typeConverters.codeOfOtherKind(entity.getLocationType()));
        if (entity.getLatitude() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getLongitude());
        }
        statement.bindLong(12, entity.getIconColor());
        // imported and mode both go through the same overloaded codeOf, selected by argument type.
        statement.bindLong(13, modeConverters.codeOf(entity.getImported()));
        statement.bindLong(14, modeConverters.codeOf(entity.getMode()));
        if (entity.getLiteDownloadMax() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getLiteDownloadMax());
        }
        if (entity.getLiteUploadMax() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getLiteUploadMax());
        }
        if (entity.getBestRank() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getBestRank());
        }
      }
    };
    // The subquery picks the ids of the newest LIMIT rows, and every other row is deleted; for
    // example, with 12 rows and a limit of 10 the two oldest go and 2 is returned.
    this.deleteExcessAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only the given number of newest rows by completion time
        final String _query = "DELETE FROM History WHERE id NOT IN (\n"
            + "        SELECT id FROM History ORDER BY completionTime DESC LIMIT ?\n"
            + "        )";
        // A limit of 0 makes the subquery empty, so every row is deleted, while a negative limit
        // means no limit in SQLite, so nothing is deleted; rows that tie on completionTime at the
        // cut-off are kept or dropped in an unspecified order.
        return _query;
      }
    };
    // Used only by deleteAll; the statement has no WHERE clause, so it removes every row.
    this.deleteAllAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM History";
        return _query;
      }
    };
  }

  /**
   * Reports no converter classes that the database must supply, because both converter fields are
   * created directly in this class.
   */
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns a Single that, on each subscription, deletes all rows and emits how many were removed,
   * for example 0 on an empty table.
   */
  @Override
  public Single<Integer> deleteAll() {
    // fromCallable defers the delete until subscription, and each new subscription runs it again.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired per run and released in the finally block, so it goes
        // back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          // setTransactionSuccessful is reached only when the delete did not throw; endTransaction
          // then commits, and otherwise it rolls back.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteAllAdapter.release(_stmt);
        }
      }
    });
  }


  /**
   * Deletes all but the newest reserve rows and returns the number deleted, running synchronously
   * on the caller's thread.
   */
  @Override
  protected int resolveReserved(final int reserve) {
    // Room's guard that throws if this blocking call is made from inside a coroutine-based
    // transaction, where using the connection directly from this thread is not allowed.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteExcessAdapter.acquire();
    // Fills the LIMIT placeholder of the shared statement; the binding is set on every call, so a
    // value left from an earlier call is never used.
    _stmt.bindLong(1, reserve);
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction is ended before the statement is released, and both happen on failure too.
      database.endTransaction();
      deleteExcessAdapter.release(_stmt);
    }
  }

  /**
   * Inserts one entity inside its own transaction and returns the row id produced by the insert.
   */
  @Override
  protected long insertEntityRaw(final HistoryEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If the insert aborts, for example on a duplicate id, the exception skips
      // setTransactionSuccessful and the finally block rolls the transaction back.
      final long _result = insertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts a list of entities in one transaction, so a failure on any entity rolls back the
   * entities already written in that call.
   */
  @Override
  protected List<Long> insertEntitiesRaw(final List<HistoryEntity> entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns one row id per entity, in the order of the input list; an empty list yields an
      // empty id list.
      final List<Long> _result = insertAdapter.insertAndReturnIdsList(entities);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the inherited insert-and-count logic inside a transaction; any statements it runs on this
   * database from the same thread join that transaction and commit or roll back together.
   */
  @Override
  protected Pair<List<Long>, Integer> insertEntitiesAndCount(
      final List<HistoryEntity> entities, final int reserve) {
    database.beginTransaction();
    try {
      // The inherited method returns a Pair whose first value holds the new ids and whose second
      // is an Integer; this override only adds the surrounding transaction.
      final Pair<List<Long>, Integer> _result = super.insertEntitiesAndCount(entities, reserve);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Single-entity form of the method above, with the same transaction wrapping around the
   * inherited logic.
   */
  @Override
  protected Pair<Long, Integer> insertEntityAndCount(final HistoryEntity entity,
      final int reserve) {
    database.beginTransaction();
    try {
      // If the inherited call throws, setTransactionSuccessful is skipped and everything done
      // inside this transaction is rolled back.
      final Pair<Long, Integer> _result = super.insertEntityAndCount(entity, reserve);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns a Maybe that emits the row with the given id, or completes empty when no row matches.
   */
  @Override
  public Maybe<HistoryEntity> getById(final long id) {
    final String _sql = "SELECT * FROM History WHERE id = ?";
    // The query statement is acquired and bound when getById is called, not at subscription, so
    // every subscription to the returned Maybe reuses this bound statement.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Returning null from the callable makes Maybe.fromCallable complete without a value rather
    // than fail.
    return Maybe.fromCallable(new Callable<HistoryEntity>() {
      @Override
      public HistoryEntity call() throws Exception {
        // Runs the query on whichever thread subscribes; the cursor is closed in the finally block
        // even if a column lookup or a conversion throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are found by name, so the order of columns in SELECT * does not
          // matter, but a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfCompletionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completionTime");
          final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
          final int _cursorIndexOfDownloadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadResult");
          final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeed");
          final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
          final int _cursorIndexOfUploadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSpeed");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
          final int _cursorIndexOfImported = CursorUtil.getColumnIndexOrThrow(_cursor, "imported");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfLiteDownloadMax = CursorUtil.getColumnIndexOrThrow(_cursor, "liteDownloadMax");
          final int _cursorIndexOfLiteUploadMax = CursorUtil.getColumnIndexOrThrow(_cursor, "liteUploadMax");
          final int _cursorIndexOfBestRank = CursorUtil.getColumnIndexOrThrow(_cursor, "bestRank");
          final HistoryEntity _result;
          // Only the first row is read; if the cursor is empty, the result is null and the Maybe
          // completes empty.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            // Non-null columns are read directly, while nullable ones are checked with isNull
            // first, because getLong or getDouble on a NULL would return 0 instead of null.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpThroughputId;
            if (_cursor.isNull(_cursorIndexOfThroughputId)) {
              _tmpThroughputId = null;
            } else {
              _tmpThroughputId = _cursor.getString(_cursorIndexOfThroughputId);
            }
            final long _tmpCompletionTime;
            _tmpCompletionTime = _cursor.getLong(_cursorIndexOfCompletionTime);
            final NetworkType _tmpNetworkType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNetworkType);
            // Integer codes are decoded with the lookup matching the codeOf call used in the
            // insert binding.
            _tmpNetworkType = typeConverters.lookupTypeByCode(_tmp);
            final ResultCode _tmpDownloadResult;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadResult);
            _tmpDownloadResult = typeConverters.lookupTaskStatusByCode(_tmp_1);
            final Long _tmpDownloadSpeed;
            if (_cursor.isNull(_cursorIndexOfDownloadSpeed)) {
              _tmpDownloadSpeed = null;
            } else {
              _tmpDownloadSpeed = _cursor.getLong(_cursorIndexOfDownloadSpeed);
            }
            final ResultCode _tmpUploadResult;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUploadResult);
            _tmpUploadResult = typeConverters.lookupTaskStatusByCode(_tmp_2);
            final Long _tmpUploadSpeed;
            if (_cursor.isNull(_cursorIndexOfUploadSpeed)) {
              _tmpUploadSpeed = null;
            } else {
              _tmpUploadSpeed = _cursor.getLong(_cursorIndexOfUploadSpeed);
            }
            final ProviderType _tmpLocationType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocationType);
            _tmpLocationType = typeConverters.lookupKindByCode(_tmp_3);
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
            final int _tmpIconColor;
            _tmpIconColor = _cursor.getInt(_cursorIndexOfIconColor);
            final DataOrigin _tmpImported;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfImported);
            // imported and mode are decoded by two different EnumConverter methods, unlike the
            // single overloaded codeOf used for writing them.
            _tmpImported = modeConverters.modeFromCode(_tmp_4);
            final ModeLevel _tmpMode;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfMode);
            _tmpMode = modeConverters.typeFromCode(_tmp_5);
            final Long _tmpLiteDownloadMax;
            if (_cursor.isNull(_cursorIndexOfLiteDownloadMax)) {
              _tmpLiteDownloadMax = null;
            } else {
              _tmpLiteDownloadMax = _cursor.getLong(_cursorIndexOfLiteDownloadMax);
            }
            final Long _tmpLiteUploadMax;
            if (_cursor.isNull(_cursorIndexOfLiteUploadMax)) {
              _tmpLiteUploadMax = null;
            } else {
              _tmpLiteUploadMax = _cursor.getLong(_cursorIndexOfLiteUploadMax);
            }
            final Integer _tmpBestRank;
            if (_cursor.isNull(_cursorIndexOfBestRank)) {
              _tmpBestRank = null;
            } else {
              _tmpBestRank = _cursor.getInt(_cursorIndexOfBestRank);
            }
            // Constructor arguments follow the same column order as the insert statement, from id
            // through bestRank.
            _result = new HistoryEntity(_tmpId,_tmpThroughputId,_tmpCompletionTime,_tmpNetworkType,_tmpDownloadResult,_tmpDownloadSpeed,_tmpUploadResult,_tmpUploadSpeed,_tmpLocationType,_tmpLatitude,_tmpLongitude,_tmpIconColor,_tmpImported,_tmpMode,_tmpLiteDownloadMax,_tmpLiteUploadMax,_tmpBestRank);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query statement only when the callable is garbage collected, which
      // lets the returned Maybe be subscribed more than once.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a Single that emits the rows whose ids appear in the array, newest completionTime
   * first, whatever order the ids were given in.
   */
  @Override
  public Single<List<HistoryEntity>> getByIds(final Long[] ids) {
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // The SQL is built per call because the number of placeholders depends on the array length.
    _stringBuilder.append("SELECT * FROM History WHERE id IN (");
    final int _inputSize = ids.length;
    // Appends one comma-separated placeholder per id; for example, ids {3, 7} give "IN (?,?)",
    // with 3 bound at index 1 and 7 at index 2.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY completionTime DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length, so an empty array yields "IN ()", which SQLite
    // accepts and which matches no row, so the emitted list is empty; a very large array can
    // exceed SQLite's limit on host parameters.
    final int _argCount = 0 + _inputSize;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element is bound as SQL NULL, and since id = NULL is never true, that element
      // matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // RxRoom.createSingle runs the callable on subscription and emits the built list.
    return RxRoom.createSingle(new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfCompletionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completionTime");
          final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
          final int _cursorIndexOfDownloadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadResult");
          final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeed");
          final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
          final int _cursorIndexOfUploadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSpeed");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
          final int _cursorIndexOfImported = CursorUtil.getColumnIndexOrThrow(_cursor, "imported");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfLiteDownloadMax = CursorUtil.getColumnIndexOrThrow(_cursor, "liteDownloadMax");
          final int _cursorIndexOfLiteUploadMax = CursorUtil.getColumnIndexOrThrow(_cursor, "liteUploadMax");
          final int _cursorIndexOfBestRank = CursorUtil.getColumnIndexOrThrow(_cursor, "bestRank");
          // The list is presized to the cursor's row count; a duplicate id in the input still
          // yields one row, since IN tests membership.
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so every row, including the first, is visited;
          // each one is mapped exactly as in getById.
          while (_cursor.moveToNext()) {
            final HistoryEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpThroughputId;
            if (_cursor.isNull(_cursorIndexOfThroughputId)) {
              _tmpThroughputId = null;
            } else {
              _tmpThroughputId = _cursor.getString(_cursorIndexOfThroughputId);
            }
            final long _tmpCompletionTime;
            _tmpCompletionTime = _cursor.getLong(_cursorIndexOfCompletionTime);
            final NetworkType _tmpNetworkType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNetworkType);
            _tmpNetworkType = typeConverters.lookupTypeByCode(_tmp);
            final ResultCode _tmpDownloadResult;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadResult);
            _tmpDownloadResult = typeConverters.lookupTaskStatusByCode(_tmp_1);
            final Long _tmpDownloadSpeed;
            if (_cursor.isNull(_cursorIndexOfDownloadSpeed)) {
              _tmpDownloadSpeed = null;
            } else {
              _tmpDownloadSpeed = _cursor.getLong(_cursorIndexOfDownloadSpeed);
            }
            final ResultCode _tmpUploadResult;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUploadResult);
            _tmpUploadResult = typeConverters.lookupTaskStatusByCode(_tmp_2);
            final Long _tmpUploadSpeed;
            if (_cursor.isNull(_cursorIndexOfUploadSpeed)) {
              _tmpUploadSpeed = null;
            } else {
              _tmpUploadSpeed = _cursor.getLong(_cursorIndexOfUploadSpeed);
            }
            final ProviderType _tmpLocationType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocationType);
            _tmpLocationType = typeConverters.lookupKindByCode(_tmp_3);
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
            final int _tmpIconColor;
            _tmpIconColor = _cursor.getInt(_cursorIndexOfIconColor);
            final DataOrigin _tmpImported;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfImported);
            _tmpImported = modeConverters.modeFromCode(_tmp_4);
            final ModeLevel _tmpMode;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfMode);
            _tmpMode = modeConverters.typeFromCode(_tmp_5);
            final Long _tmpLiteDownloadMax;
            if (_cursor.isNull(_cursorIndexOfLiteDownloadMax)) {
              _tmpLiteDownloadMax = null;
            } else {
              _tmpLiteDownloadMax = _cursor.getLong(_cursorIndexOfLiteDownloadMax);
            }
            final Long _tmpLiteUploadMax;
            if (_cursor.isNull(_cursorIndexOfLiteUploadMax)) {
              _tmpLiteUploadMax = null;
            } else {
              _tmpLiteUploadMax = _cursor.getLong(_cursorIndexOfLiteUploadMax);
            }
            final Integer _tmpBestRank;
            if (_cursor.isNull(_cursorIndexOfBestRank)) {
              _tmpBestRank = null;
            } else {
              _tmpBestRank = _cursor.getInt(_cursorIndexOfBestRank);
            }
            _item_1 = new HistoryEntity(_tmpId,_tmpThroughputId,_tmpCompletionTime,_tmpNetworkType,_tmpDownloadResult,_tmpDownloadSpeed,_tmpUploadResult,_tmpUploadSpeed,_tmpLocationType,_tmpLatitude,_tmpLongitude,_tmpIconColor,_tmpImported,_tmpMode,_tmpLiteDownloadMax,_tmpLiteUploadMax,_tmpBestRank);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getById, the pooled statement is released only when the callable is collected, not
      // after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a Flowable of all rows, newest completionTime first, that emits again whenever the
   * History table changes.
   */
  @Override
  public Flowable<List<HistoryEntity>> getAllFlowable() {
    // Each column is aliased to its own name, so the name-based index lookups below find the same
    // columns as with SELECT *.
    final String _sql = "SELECT `History`.`id` AS `id`, `History`.`throughputId` AS `throughputId`, `History`.`completionTime` AS `completionTime`, `History`.`networkType` AS `networkType`, `History`.`downloadResult` AS `downloadResult`, `History`.`downloadSpeed` AS `downloadSpeed`, `History`.`uploadResult` AS `uploadResult`, `History`.`uploadSpeed` AS `uploadSpeed`, `History`.`locationType` AS `locationType`, `History`.`latitude` AS `latitude`, `History`.`longitude` AS `longitude`, `History`.`iconColor` AS `iconColor`, `History`.`imported` AS `imported`, `History`.`mode` AS `mode`, `History`.`liteDownloadMax` AS `liteDownloadMax`, `History`.`liteUploadMax` AS `liteUploadMax`, `History`.`bestRank` AS `bestRank` FROM History ORDER BY completionTime DESC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // Listing "History" as the observed table makes Room re-run the callable and emit a fresh list
    // after each change to that table, starting with one emission on subscription; the false
    // argument means the query runs outside a transaction.
    return RxRoom.createFlowable(database, false, new String[] {"History"},
        new Callable<List<HistoryEntity>>() {
          @Override
          public List<HistoryEntity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
              final int _cursorIndexOfCompletionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completionTime");
              final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
              final int _cursorIndexOfDownloadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadResult");
              final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeed");
              final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
              final int _cursorIndexOfUploadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSpeed");
              final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
              final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
              final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
              final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
              final int _cursorIndexOfImported = CursorUtil.getColumnIndexOrThrow(_cursor, "imported");
              final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
              final int _cursorIndexOfLiteDownloadMax = CursorUtil.getColumnIndexOrThrow(_cursor, "liteDownloadMax");
              final int _cursorIndexOfLiteUploadMax = CursorUtil.getColumnIndexOrThrow(_cursor, "liteUploadMax");
              final int _cursorIndexOfBestRank = CursorUtil.getColumnIndexOrThrow(_cursor, "bestRank");
              // Builds a new list on each re-run, so earlier emissions are not changed by later
              // ones.
              final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final HistoryEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpThroughputId;
                if (_cursor.isNull(_cursorIndexOfThroughputId)) {
                  _tmpThroughputId = null;
                } else {
                  _tmpThroughputId = _cursor.getString(_cursorIndexOfThroughputId);
                }
                final long _tmpCompletionTime;
                _tmpCompletionTime = _cursor.getLong(_cursorIndexOfCompletionTime);
                final NetworkType _tmpNetworkType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNetworkType);
                _tmpNetworkType = typeConverters.lookupTypeByCode(_tmp);
                final ResultCode _tmpDownloadResult;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadResult);
                _tmpDownloadResult = typeConverters.lookupTaskStatusByCode(_tmp_1);
                final Long _tmpDownloadSpeed;
                if (_cursor.isNull(_cursorIndexOfDownloadSpeed)) {
                  _tmpDownloadSpeed = null;
                } else {
                  _tmpDownloadSpeed = _cursor.getLong(_cursorIndexOfDownloadSpeed);
                }
                final ResultCode _tmpUploadResult;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfUploadResult);
                _tmpUploadResult = typeConverters.lookupTaskStatusByCode(_tmp_2);
                final Long _tmpUploadSpeed;
                if (_cursor.isNull(_cursorIndexOfUploadSpeed)) {
                  _tmpUploadSpeed = null;
                } else {
                  _tmpUploadSpeed = _cursor.getLong(_cursorIndexOfUploadSpeed);
                }
                final ProviderType _tmpLocationType;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfLocationType);
                _tmpLocationType = typeConverters.lookupKindByCode(_tmp_3);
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
                final int _tmpIconColor;
                _tmpIconColor = _cursor.getInt(_cursorIndexOfIconColor);
                final DataOrigin _tmpImported;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfImported);
                _tmpImported = modeConverters.modeFromCode(_tmp_4);
                final ModeLevel _tmpMode;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfMode);
                _tmpMode = modeConverters.typeFromCode(_tmp_5);
                final Long _tmpLiteDownloadMax;
                if (_cursor.isNull(_cursorIndexOfLiteDownloadMax)) {
                  _tmpLiteDownloadMax = null;
                } else {
                  _tmpLiteDownloadMax = _cursor.getLong(_cursorIndexOfLiteDownloadMax);
                }
                final Long _tmpLiteUploadMax;
                if (_cursor.isNull(_cursorIndexOfLiteUploadMax)) {
                  _tmpLiteUploadMax = null;
                } else {
                  _tmpLiteUploadMax = _cursor.getLong(_cursorIndexOfLiteUploadMax);
                }
                final Integer _tmpBestRank;
                if (_cursor.isNull(_cursorIndexOfBestRank)) {
                  _tmpBestRank = null;
                } else {
                  _tmpBestRank = _cursor.getInt(_cursorIndexOfBestRank);
                }
                _item = new HistoryEntity(_tmpId,_tmpThroughputId,_tmpCompletionTime,_tmpNetworkType,_tmpDownloadResult,_tmpDownloadSpeed,_tmpUploadResult,_tmpUploadSpeed,_tmpLocationType,_tmpLatitude,_tmpLongitude,_tmpIconColor,_tmpImported,_tmpMode,_tmpLiteDownloadMax,_tmpLiteUploadMax,_tmpBestRank);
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
   * Returns a Single of every row ordered by ascending id, unlike getAllFlowable, which orders by
   * completionTime.
   */
  @Override
  public Single<List<HistoryEntity>> getAll() {
    // Same column list as getAllFlowable; only the ORDER BY clause differs.
    final String _sql = "SELECT `History`.`id` AS `id`, `History`.`throughputId` AS `throughputId`, `History`.`completionTime` AS `completionTime`, `History`.`networkType` AS `networkType`, `History`.`downloadResult` AS `downloadResult`, `History`.`downloadSpeed` AS `downloadSpeed`, `History`.`uploadResult` AS `uploadResult`, `History`.`uploadSpeed` AS `uploadSpeed`, `History`.`locationType` AS `locationType`, `History`.`latitude` AS `latitude`, `History`.`longitude` AS `longitude`, `History`.`iconColor` AS `iconColor`, `History`.`imported` AS `imported`, `History`.`mode` AS `mode`, `History`.`liteDownloadMax` AS `liteDownloadMax`, `History`.`liteUploadMax` AS `liteUploadMax`, `History`.`bestRank` AS `bestRank` FROM History ORDER BY id ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // Each row is mapped with the same steps as getById, and an empty table yields an empty list.
    return RxRoom.createSingle(new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfCompletionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completionTime");
          final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
          final int _cursorIndexOfDownloadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadResult");
          final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeed");
          final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
          final int _cursorIndexOfUploadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSpeed");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColor");
          final int _cursorIndexOfImported = CursorUtil.getColumnIndexOrThrow(_cursor, "imported");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfLiteDownloadMax = CursorUtil.getColumnIndexOrThrow(_cursor, "liteDownloadMax");
          final int _cursorIndexOfLiteUploadMax = CursorUtil.getColumnIndexOrThrow(_cursor, "liteUploadMax");
          final int _cursorIndexOfBestRank = CursorUtil.getColumnIndexOrThrow(_cursor, "bestRank");
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpThroughputId;
            if (_cursor.isNull(_cursorIndexOfThroughputId)) {
              _tmpThroughputId = null;
            } else {
              _tmpThroughputId = _cursor.getString(_cursorIndexOfThroughputId);
            }
            final long _tmpCompletionTime;
            _tmpCompletionTime = _cursor.getLong(_cursorIndexOfCompletionTime);
            final NetworkType _tmpNetworkType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNetworkType);
            _tmpNetworkType = typeConverters.lookupTypeByCode(_tmp);
            final ResultCode _tmpDownloadResult;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadResult);
            _tmpDownloadResult = typeConverters.lookupTaskStatusByCode(_tmp_1);
            final Long _tmpDownloadSpeed;
            if (_cursor.isNull(_cursorIndexOfDownloadSpeed)) {
              _tmpDownloadSpeed = null;
            } else {
              _tmpDownloadSpeed = _cursor.getLong(_cursorIndexOfDownloadSpeed);
            }
            final ResultCode _tmpUploadResult;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUploadResult);
            _tmpUploadResult = typeConverters.lookupTaskStatusByCode(_tmp_2);
            final Long _tmpUploadSpeed;
            if (_cursor.isNull(_cursorIndexOfUploadSpeed)) {
              _tmpUploadSpeed = null;
            } else {
              _tmpUploadSpeed = _cursor.getLong(_cursorIndexOfUploadSpeed);
            }
            final ProviderType _tmpLocationType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocationType);
            _tmpLocationType = typeConverters.lookupKindByCode(_tmp_3);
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
            final int _tmpIconColor;
            _tmpIconColor = _cursor.getInt(_cursorIndexOfIconColor);
            final DataOrigin _tmpImported;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfImported);
            _tmpImported = modeConverters.modeFromCode(_tmp_4);
            final ModeLevel _tmpMode;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfMode);
            _tmpMode = modeConverters.typeFromCode(_tmp_5);
            final Long _tmpLiteDownloadMax;
            if (_cursor.isNull(_cursorIndexOfLiteDownloadMax)) {
              _tmpLiteDownloadMax = null;
            } else {
              _tmpLiteDownloadMax = _cursor.getLong(_cursorIndexOfLiteDownloadMax);
            }
            final Long _tmpLiteUploadMax;
            if (_cursor.isNull(_cursorIndexOfLiteUploadMax)) {
              _tmpLiteUploadMax = null;
            } else {
              _tmpLiteUploadMax = _cursor.getLong(_cursorIndexOfLiteUploadMax);
            }
            final Integer _tmpBestRank;
            if (_cursor.isNull(_cursorIndexOfBestRank)) {
              _tmpBestRank = null;
            } else {
              _tmpBestRank = _cursor.getInt(_cursorIndexOfBestRank);
            }
            _item = new HistoryEntity(_tmpId,_tmpThroughputId,_tmpCompletionTime,_tmpNetworkType,_tmpDownloadResult,_tmpDownloadSpeed,_tmpUploadResult,_tmpUploadSpeed,_tmpLocationType,_tmpLatitude,_tmpLongitude,_tmpIconColor,_tmpImported,_tmpMode,_tmpLiteDownloadMax,_tmpLiteUploadMax,_tmpBestRank);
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
   * Returns the ids of rows whose position lies inside the given inclusive latitude and longitude
   * box, newest completionTime first.
   */
  @Override
  public Single<List<Long>> getInRange(final double minLatitude, final double maxLatitude,
      final double minLongitude, final double maxLongitude) {
    // Bounds are inclusive: with latitude 35 to 36, a row at exactly 36.0 is returned; a NULL
    // latitude or longitude fails every comparison, so such rows never match; if minLongitude is
    // greater than maxLongitude, no row can satisfy both tests and the list is empty.
    final String _sql = "SELECT id FROM History\n"
        + "        WHERE latitude >= ?\n"
        + "        AND latitude <= ?\n"
        + "        AND longitude >= ?\n"
        + "        AND longitude <= ?\n"
        + "        AND locationType != -1\n"
        + "        AND downloadResult = 0\n"
        + "        ORDER BY completionTime DESC";
    // The locationType and downloadResult filters compare raw stored integers, so they rely on the
    // codes the typeConverters write at insert time.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Placeholders are bound in the order they appear in the SQL: the latitude minimum and maximum
    // first, then the longitude pair.
    _statement.bindDouble(_argIndex, minLatitude);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, maxLatitude);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, minLongitude);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, maxLongitude);
    // Only ids are read, so no converter or entity mapping is needed on this path.
    return RxRoom.createSingle(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The only selected column is id, so it is read by position 0 rather than by name.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            // id is read as a nullable Long, so a NULL value would appear in the list as null
            // rather than as 0.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the bound query statement once the callable is collected, as in the other read
      // methods.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
