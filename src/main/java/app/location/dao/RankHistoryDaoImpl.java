/*
 * Stores rank history entities in the RankHistory table through Room. Writes come back as RxJava
 * Singles and single-row lookups as Maybes. The constructor prepares one insertion adapter and two
 * shared statements: an update keyed on rank and a full delete. The write methods acquire a
 * statement, run it in a transaction and release it. Both lookups pick the lowest-ranked row for a
 * location: one maps the whole row, including the Carrier decoded from its stored integer code,
 * and the other reads only its rank and throughput id. Query arguments are bound when a method is
 * called, while the SQL runs on subscription.
 */
package app.location.dao;

import app.areainfo.convert.EnumConverter;
import app.areainfo.convert.RankingMapper.Carrier;
import app.rank.model.RankHistoryEntity;
import app.rank.model.RankHistorySubEntity;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Each method returns a lazy Rx source over the one database passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RankHistoryDaoImpl implements RankHistoryDao {
  private final RoomDatabase database;

  private final androidx.room.EntityInsertionAdapter<RankHistoryEntity> insertionAdapter;

  private final EnumConverter converter = new EnumConverter();

  private final SharedSQLiteStatement updateStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public RankHistoryDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<RankHistoryEntity>(database) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so that SQLite picks a new row id; any other id is stored
        // as given, and OR ABORT fails the insert on a duplicate.
        return "INSERT OR ABORT INTO `RankHistory` (`id`,`rank`,`throughputId`,`speed`,`carrier`,`locationId`,`lastModified`,`marker`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RankHistoryEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRank());
        // A null throughput id is stored as SQL NULL, and the lookups turn it back into null
        // through isNull.
        if (entity.getThroughputId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThroughputId());
        }
        statement.bindLong(4, entity.getSpeed());
        // The Carrier is stored as the integer returned by codeOf, and flagFromCode reverses it on
        // reads.
        statement.bindLong(5, converter.codeOf(entity.getCarrier()));
        statement.bindLong(6, entity.getLocationId());
        statement.bindLong(7, entity.getLastModified());
        statement.bindLong(8, entity.getMarker());
      }
    };
    this.updateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Only rank appears in the WHERE clause, so every row with that rank is rewritten, and
        // locationId is set rather than matched.
        final String _query = "UPDATE RankHistory SET\n        throughputId = ?,\n        speed = ?,\n        carrier = ?,\n        locationId = ?,\n        lastModified = ?,\n        marker = ?\n        WHERE rank = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RankHistory";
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
          // Without this mark, endTransaction rolls the delete back.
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
  public Single<Integer> updateByRank(final int rank, final String throughputId, final long speed,
      final Carrier carrier, final int locationId, final long lastModified, final int marker) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = updateStatement.acquire();
        if (throughputId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, throughputId);
        }
        // Indexes 1 to 6 follow the SET list and index 7 is the WHERE rank, so any change to the
        // column order in the SQL must be mirrored here.
        _stmt.bindLong(2, speed);
        _stmt.bindLong(3, converter.codeOf(carrier));
        _stmt.bindLong(4, locationId);
        _stmt.bindLong(5, lastModified);
        _stmt.bindLong(6, marker);
        _stmt.bindLong(7, rank);
        database.beginTransaction();
        try {
          // This is the number of rows changed, which is 0 when no row has that rank.
          Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          updateStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Long> insert(final RankHistoryEntity entity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // This is the new row id; for example, when the entity's id was 0 it is the id that
          // SQLite assigned.
          long _result = insertionAdapter.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<RankHistoryEntity> getFirstByLocation(final int locationId) {
    // ORDER BY rank LIMIT 1 picks the lowest rank for the location; for example, rows ranked 3, 1
    // and 2 give the rank 1 row.
    final String _sql = "SELECT * FROM RankHistory WHERE locationId = ? ORDER BY rank LIMIT 1";
    // The pooled statement is bound now, at call time, and finalize releases it once the callable
    // is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, locationId);
    // Maybe.fromCallable completes empty when the callable returns null, and that is how a
    // location with no history is reported.
    return Maybe.fromCallable(new Callable<RankHistoryEntity>() {
      @Override
      public RankHistoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * gives no fixed order; a missing column
          // throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "marker");
          final RankHistoryEntity _result;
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
            final int _tmpMarker;
            _tmpMarker = _cursor.getInt(_cursorIndexOfMarker);
            _result = new RankHistoryEntity(_tmpId,_tmpRank,_tmpThroughputId,_tmpSpeed,_tmpCarrier,_tmpLocationId,_tmpLastModified,_tmpMarker);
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
  public Maybe<RankHistorySubEntity> getRankAndThroughputByLocation(final int locationId) {
    // The row is chosen the same way as in getFirstByLocation, but only rank and throughputId are
    // read, so no carrier decoding is needed.
    final String _sql = "SELECT rank, throughputId FROM RankHistory WHERE locationId = ? ORDER BY rank LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, locationId);
    return Maybe.fromCallable(new Callable<RankHistorySubEntity>() {
      @Override
      public RankHistorySubEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfThroughputId = CursorUtil.getColumnIndexOrThrow(_cursor, "throughputId");
          final RankHistorySubEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final String _tmpThroughputId;
            if (_cursor.isNull(_cursorIndexOfThroughputId)) {
              _tmpThroughputId = null;
            } else {
              _tmpThroughputId = _cursor.getString(_cursorIndexOfThroughputId);
            }
            _result = new RankHistorySubEntity(_tmpRank,_tmpThroughputId);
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

  // Returns an empty list, so no type converter classes are declared for this DAO; the carrier
  // mapping goes through its own EnumConverter field.
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
