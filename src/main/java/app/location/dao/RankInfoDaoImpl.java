/*
 * Keeps rank info entities in the RankInfo table through Room, with writes returned as RxJava
 * Singles and lookups as Singles or Maybes. The constructor prepares an insertion adapter plus
 * shared delete statements, one for a single location and one for the whole table. Each write
 * method runs inside a transaction and returns either ids or a row count. The read methods bind
 * their arguments when called, run their SQL on subscription and map rows back to entities. They
 * decode the stored integer carrier code with the same EnumConverter used on insert.
 */
package app.location.dao;

import app.areainfo.convert.EnumConverter;
import app.areainfo.convert.RankingMapper.Carrier;
import app.rank.model.RankInfoEntity;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RankInfoDaoImpl implements RankInfoDao {
  private final RoomDatabase database;

  private final androidx.room.EntityInsertionAdapter<RankInfoEntity> insertionAdapter;

  private final EnumConverter converter = new EnumConverter();

  private final SharedSQLiteStatement deleteByLocationStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public RankInfoDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<RankInfoEntity>(database) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL so that SQLite assigns the row id; a nonzero id is
        // kept, and OR ABORT fails the insert if that id already exists.
        return "INSERT OR ABORT INTO `RankInfo` (`id`,`rank`,`throughputId`,`speed`,`carrier`,`locationId`,`lastModified`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RankInfoEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRank());
        if (entity.getThroughputId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThroughputId());
        }
        statement.bindLong(4, entity.getSpeed());
        // The Carrier is written as its integer code, and flagFromCode in the readers maps it
        // back.
        statement.bindLong(5, converter.codeOf(entity.getCarrier()));
        statement.bindLong(6, entity.getLocationId());
        statement.bindLong(7, entity.getLastModified());
      }
    };
    // This statement is bound with a location id on each call and released afterwards, so the next
    // call can reuse it.
    this.deleteByLocationStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RankInfo WHERE locationId = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RankInfo";
        return _query;
      }
    };
  }

  @Override
  public Single<Integer> deleteAll() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction and released in finally, so it goes
        // back for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertAll(final List<RankInfoEntity> infoList) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          // All rows go in within one transaction: if any insert fails, for example on a duplicate
          // id, none are kept. The ids list follows infoList order, one id per entity.
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(infoList);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteByLocation(final int locationId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByLocationStatement.acquire();
        // The location id is bound before the transaction starts; the result counts deleted rows,
        // which is 0 for a location with no rows.
        _stmt.bindLong(1, locationId);
        database.beginTransaction();
        try {
          Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteByLocationStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<RankInfoEntity>> getByLocationUpToRank(final int locationId,
      final int maxRank) {
    // rank <= ? is inclusive, so maxRank 3 returns ranks 1, 2 and 3 as well as any lower ones;
    // there is no ORDER BY, so the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM RankInfo WHERE locationId = ? AND rank <= ?";
    // The pooled statement is bound now, at call time, and released only in finalize, so every
    // subscription reruns the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, locationId);
    _statement.bindLong(2, maxRank);
    // The list is built fresh on each subscription and is never null, so a location with no
    // matching rows gives an empty list.
    return RxRoom.createSingle(new Callable<List<RankInfoEntity>>() {
      @Override
      public List<RankInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final List<RankInfoEntity> _result = new ArrayList<RankInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RankInfoEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final String _tmpThroughputId;
            if (_cursor.isNull(_cursorIndexOfThroughputId)) {
              _tmpThroughputId = null;
            } else {
              _tmpThroughputId = _cursor.getString(_cursorIndexOfThroughputId);
            }
            final long _tmpSpeed;
            _tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
            final Carrier _tmpCarrier;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCarrier);
            // flagFromCode turns the stored integer back into the Carrier that codeOf wrote.
            _tmpCarrier = converter.flagFromCode(_tmp);
            final int _tmpLocationId;
            _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _item = new RankInfoEntity(_tmpId,_tmpRank,_tmpThroughputId,_tmpSpeed,_tmpCarrier,_tmpLocationId,_tmpLastModified);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when a column lookup throws.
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
  public Maybe<Long> getLastModifiedByLocation(final int locationId) {
    // Sorting by lastModified DESC makes the first row hold the newest value; for example, stored
    // values 100, 300 and 200 give 300.
    final String _sql = "SELECT lastModified FROM RankInfo\n" +
    "            WHERE locationId = ? ORDER BY lastModified DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, locationId);
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // No rows, or a NULL in the first row, both yield null, which the Maybe reports by
          // completing empty.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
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

  @Override
  public Maybe<Long> getLastModifiedByLocationAndRank(final int locationId, final int rank) {
    // There is no ORDER BY here, so when several rows share the location and rank, SQLite decides
    // which lastModified comes first.
    final String _sql = "SELECT lastModified FROM RankInfo\n" +
    "            WHERE locationId = ? AND rank = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, locationId);
    _statement.bindLong(2, rank);
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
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

  @Override
  public Maybe<RankInfoEntity> getByThroughputId(final String throughputId) {
    // When several rows share the throughput id, ORDER BY rank ASC LIMIT 1 returns the
    // lowest-ranked one; for example, ranks 4 and 2 give the rank 2 row.
    final String _sql = "SELECT *\n" +
    "            FROM RankInfo\n" +
    "            WHERE throughputId IS NOT NULL AND throughputId = ?\n" +
    "            ORDER BY rank ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null argument is bound as NULL, and since throughputId = NULL is never true, the Maybe
    // then completes empty.
    if (throughputId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, throughputId);
    }
    return Maybe.fromCallable(new Callable<RankInfoEntity>() {
      @Override
      public RankInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name because SELECT * fixes no order; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final RankInfoEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final String _tmpThroughputId;
            if (_cursor.isNull(_cursorIndexOfThroughputId)) {
              _tmpThroughputId = null;
            } else {
              _tmpThroughputId = _cursor.getString(_cursorIndexOfThroughputId);
            }
            final long _tmpSpeed;
            _tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
            final Carrier _tmpCarrier;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCarrier);
            _tmpCarrier = converter.flagFromCode(_tmp);
            final int _tmpLocationId;
            _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _result = new RankInfoEntity(_tmpId,_tmpRank,_tmpThroughputId,_tmpSpeed,_tmpCarrier,_tmpLocationId,_tmpLastModified);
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
        // Returns the pooled query once the callable is garbage collected, so the query stays
        // bound for every subscription until then.
        _statement.release();
      }
    });
  }

  // Returns an empty list, so no type converter classes are declared for this DAO; the carrier
  // mapping uses its own EnumConverter field.
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
