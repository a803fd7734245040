/*
 * Stores and reads RankLocation rows through Room and exposes each operation as an RxJava Single
 * or Maybe, so no database work happens until something subscribes. The bulk insert and the
 * delete-all each run inside one explicit transaction, so a failure rolls back everything that
 * statement touched. The reads work differently: each one binds its arguments into a pooled
 * RoomSQLiteQuery at the moment the method is called, then turns every cursor row into a
 * RankLocationEntity by looking up columns by name. All methods share the RoomDatabase passed to
 * the constructor, along with an insert adapter and a delete statement that are built once there.
 */
package app.location.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.rank.model.RankLocationEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements RankGeoDao over the RankLocation table. Beyond the database handle and two reusable
 * statements it holds no state of its own.
 */
@SuppressWarnings("unchecked")
public final class RankLocationDaoImpl implements RankGeoDao {
  /**
   * Every query and transaction below runs against this database, and the insert adapter and
   * shared delete statement are bound to it as well.
   */
  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused for each element of a list. It holds the compiled
   * INSERT and binds one entity per row.
   */
  private final EntityInsertionAdapter<RankLocationEntity> insertionAdapter;

  /**
   * Borrowed with acquire and handed back with release after each use, so the one compiled DELETE
   * can be reused across calls.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public RankLocationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RankLocationEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id, while any other
        // id is inserted as given. OR ABORT makes a constraint clash fail the statement instead of
        // replacing the existing row.
        return "INSERT OR ABORT INTO `RankLocation` (`id`,`locationId`,`name`,`latitude`,`longitude`,`latitudeMax`,`latitudeMin`,`longitudeMax`,`longitudeMin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RankLocationEntity value) {
        // Binding order 1 to 9 must follow the column list in createQuery exactly. Shifting a
        // single index would store values in the wrong columns without any error.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLocationId());
        // Of the values bound here, only name is a reference type, so a null name is stored as SQL
        // NULL instead of being handed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The six coordinate and bound values are primitive doubles and are always bound directly.
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindDouble(6, value.getLatitudeMax());
        stmt.bindDouble(7, value.getLatitudeMin());
        stmt.bindDouble(8, value.getLongitudeMax());
        stmt.bindDouble(9, value.getLongitudeMin());
      }
    };
    // The statement text has no placeholders, so the same compiled form serves every deleteAll
    // call.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RankLocation";
        return _query;
      }
    };
  }

  /**
   * An empty list means no type converters are needed, because every column maps to a long, int,
   * double or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Emits the number of rows removed. The delete runs only at subscription, on whatever scheduler
   * the caller subscribes on.
   */
  @Override
  public Single<Integer> deleteAll() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // Release sits in the finally block after endTransaction, so the statement is handed
          // back even when the delete fails.
          deleteAllStatement.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits the new row ids in the same order as the input list. An empty list inserts nothing and
   * emits an empty list.
   */
  @Override
  public Single<List<Long>> insertAll(List<RankLocationEntity> rankLocationList) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        // One transaction wraps the whole list. If any insert aborts, the exception skips
        // setTransactionSuccessful and endTransaction undoes the rows already written, so the
        // batch is all or nothing.
        database.beginTransaction();
        try {
          final List<Long> _result = insertionAdapter.insertAndReturnIdsList(rankLocationList);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Returns the rows whose locationId appears in the array, sorted ascending. The SQL is built and
   * bound when this method is called, not when the Single is subscribed.
   */
  @Override
  public Single<List<RankLocationEntity>> getByIds(Long[] locationIdList) {
    StringBuilder stringBuilder = StringUtil.newStringBuilder();
    stringBuilder.append("SELECT * FROM RankLocation WHERE locationId IN (");
    final int _inputSize = locationIdList.length;
    // Adds one placeholder per array element; for example, three ids give IN (?,?,?). This count
    // must equal _argCount below for the binding loop to line up.
    StringUtil.appendPlaceholders(stringBuilder, _inputSize);
    stringBuilder.append(") ORDER BY locationId ASC");
    final String _sql = stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Borrows a pooled query sized for _argCount arguments. It goes back to the pool only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : locationIdList) {
      // A null element is bound as SQL NULL, which under IN equals no locationId, so it matches
      // nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The callable runs on subscription and builds a fresh list each time. No matching rows gives
    // an empty list, not null.
    return RxRoom.createSingle(new Callable<List<RankLocationEntity>>() {
      @Override
      public List<RankLocationEntity> call() {
        // The false and null arguments request no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name rather than position. A column missing from the result
          // throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitudeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeMax");
          final int _cursorIndexOfLatitudeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeMin");
          final int _cursorIndexOfLongitudeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeMax");
          final int _cursorIndexOfLongitudeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeMin");
          // Presized to the row count so the list does not grow while rows are read.
          final List<RankLocationEntity> _result = new ArrayList<RankLocationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RankLocationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpLocationId;
            _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
            final String _tmpName;
            // name is the only value checked for NULL because it is the only reference-typed field
            // of the entity.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpLatitudeMax;
            _tmpLatitudeMax = _cursor.getDouble(_cursorIndexOfLatitudeMax);
            final double _tmpLatitudeMin;
            _tmpLatitudeMin = _cursor.getDouble(_cursorIndexOfLatitudeMin);
            final double _tmpLongitudeMax;
            _tmpLongitudeMax = _cursor.getDouble(_cursorIndexOfLongitudeMax);
            final double _tmpLongitudeMin;
            _tmpLongitudeMin = _cursor.getDouble(_cursorIndexOfLongitudeMin);
            // The constructor argument order mirrors the reads above. Since six arguments are
            // doubles, swapping two of them would still compile while storing them in the wrong
            // fields.
            _item = new RankLocationEntity(_tmpId,_tmpLocationId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpLatitudeMax,_tmpLatitudeMin,_tmpLongitudeMax,_tmpLongitudeMin);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor on every path, including when mapping throws.
          _cursor.close();
        }
      }

      // Returns the pooled query only when this callable is garbage-collected. Until then the
      // bound statement stays usable for every resubscription to the same Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Matches the argument against the locationId column, not the id column. It emits the first
   * matching row, or completes empty when no row matches.
   */
  @Override
  public Maybe<RankLocationEntity> getById(long id) {
    final String _sql = "SELECT * FROM RankLocation WHERE locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Maybe.fromCallable treats the null returned for "no row" as an empty completion rather than
    // an error.
    return Maybe.fromCallable(new Callable<RankLocationEntity>() {
      @Override
      public RankLocationEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitudeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeMax");
          final int _cursorIndexOfLatitudeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeMin");
          final int _cursorIndexOfLongitudeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeMax");
          final int _cursorIndexOfLongitudeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeMin");
          final RankLocationEntity _result;
          // Only the first row is read. The query has no ORDER BY, so if several rows share a
          // locationId, which one comes first is not fixed.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpLocationId;
            _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpLatitudeMax;
            _tmpLatitudeMax = _cursor.getDouble(_cursorIndexOfLatitudeMax);
            final double _tmpLatitudeMin;
            _tmpLatitudeMin = _cursor.getDouble(_cursorIndexOfLatitudeMin);
            final double _tmpLongitudeMax;
            _tmpLongitudeMax = _cursor.getDouble(_cursorIndexOfLongitudeMax);
            final double _tmpLongitudeMin;
            _tmpLongitudeMin = _cursor.getDouble(_cursorIndexOfLongitudeMin);
            _result = new RankLocationEntity(_tmpId,_tmpLocationId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpLatitudeMax,_tmpLatitudeMin,_tmpLongitudeMax,_tmpLongitudeMin);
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
   * Returns the locationIds of rows whose point lies inside the box, in ascending order. Both ends
   * of each range count; for example, bounds 35..36 and 139..140 include a row at 35.0, 139.5.
   */
  @Override
  public Single<List<Long>> getIdsWithinBounds(double minLatitude, double maxLatitude,
      double minLongitude, double maxLongitude) {
    final String _sql = "SELECT locationId FROM RankLocation\n"
            + "        WHERE latitude >= ?\n"
            + "        AND latitude <= ?\n"
            + "        AND longitude >= ?\n"
            + "        AND longitude <= ?\n"
            + "        ORDER BY locationId ASC";
    // The four values are bound in the order the ? marks appear. Passing a minimum above its
    // maximum makes that range empty, and the result is an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, minLatitude);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, maxLatitude);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, minLongitude);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, maxLongitude);
    return RxRoom.createSingle(new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Reads column 0 by position because the query selects only locationId.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // A NULL locationId is kept as a null element, so the list length always equals the
            // number of matching rows.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Finds rows whose stored box contains the point, edges included, and emits the one with the
   * highest locationId. No distance is computed.
   */
  @Override
  public Maybe<RankLocationEntity> getNearest(double latitude, double longitude) {
    final String _sql = "SELECT * FROM RankLocation\n"
            + "        WHERE latitudeMax >= ?\n"
            + "        AND latitudeMin <= ?\n"
            + "        AND longitudeMax >= ?\n"
            + "        AND longitudeMin <= ?\n"
            + "        ORDER BY locationId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The latitude fills both latitude placeholders and the longitude fills both longitude ones.
    // For example, a row with latitudeMin 35 and latitudeMax 36 matches latitude 35.5, because 36
    // >= 35.5 and 35 <= 35.5.
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, longitude);
    return Maybe.fromCallable(new Callable<RankLocationEntity>() {
      @Override
      public RankLocationEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitudeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeMax");
          final int _cursorIndexOfLatitudeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeMin");
          final int _cursorIndexOfLongitudeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeMax");
          final int _cursorIndexOfLongitudeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeMin");
          final RankLocationEntity _result;
          // DESC order plus moveToFirst picks the largest locationId among the boxes that contain
          // the point. When no box contains it, the Maybe completes empty.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpLocationId;
            _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpLatitudeMax;
            _tmpLatitudeMax = _cursor.getDouble(_cursorIndexOfLatitudeMax);
            final double _tmpLatitudeMin;
            _tmpLatitudeMin = _cursor.getDouble(_cursorIndexOfLatitudeMin);
            final double _tmpLongitudeMax;
            _tmpLongitudeMax = _cursor.getDouble(_cursorIndexOfLongitudeMax);
            final double _tmpLongitudeMin;
            _tmpLongitudeMin = _cursor.getDouble(_cursorIndexOfLongitudeMin);
            _result = new RankLocationEntity(_tmpId,_tmpLocationId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpLatitudeMax,_tmpLatitudeMin,_tmpLongitudeMax,_tmpLongitudeMin);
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
