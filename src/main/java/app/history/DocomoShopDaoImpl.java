/*
 * Room-style data access for the DocomoShop table over one RoomDatabase. Writes share a cached
 * insertion adapter and a reusable delete statement, and each runs inside a transaction that
 * commits only when the statement completes. Reads build a pooled query, bind the arguments at
 * call time and map cursor rows into ShopEntity objects. Every DAO method returns a lazy RxJava
 * type, so nothing touches the database until subscription, and each subscription runs the work
 * again. getInRange yields bare ids that getByIds or getById can then load as full entities.
 */
package app.history;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import app.entity.ShopEntity;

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

@SuppressWarnings("unchecked")
public final class DocomoShopDaoImpl implements DocomoShopDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ShopEntity> insertionAdapter;

  /**
   * Compiled once and reused by each deleteAll call through acquire and release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public DocomoShopDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ShopEntity>(database) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so a shop with id 0 does not insert 0 itself, while id
        // 12 binds 12. OR ABORT throws on a constraint conflict, and insertAll then ends its
        // transaction without committing any of the batch.
        return "INSERT OR ABORT INTO `DocomoShop` (`id`,`name`,`latitude`,`longitude`,`url`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopEntity value) {
        stmt.bindLong(1, value.getId());
        // name and url may be null and are written as SQL NULL; latitude and longitude are
        // primitives and are always bound.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM DocomoShop";
      }
    };
  }

  /**
   * Returns an empty list, so this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Single<Integer> deleteAll() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is taken before the transaction and handed back in finally after
        // endTransaction, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          // Returns the number of rows removed, so an empty table gives 0.
          final Integer _result = _stmt.executeUpdateDelete();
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
  public Single<List<Long>> insertAll(List<ShopEntity> docomoShopEntity) {
    // Single.fromCallable defers the insert until subscription; the ids come back in the order of
    // docomoShopEntity.
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          List<Long> result = insertionAdapter.insertAndReturnIdsList(docomoShopEntity);
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<ShopEntity>> getByIds(Long[] ids) {
    // Builds one placeholder per id, so three ids give IN (?,?,?) with three bound arguments. A
    // null array fails at ids.length, and an empty array appends no placeholders.
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DocomoShop WHERE id IN (");
    final int _inputSize = ids.length;
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds SQL NULL, which an IN test never matches, so it adds no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Rows come back in the database's order, not the order of ids, and a repeated id still yields
    // its row only once.
    return RxRoom.createSingle(new Callable<List<ShopEntity>>() {
      @Override
      public List<ShopEntity> call() throws Exception {
        // false skips copying the cursor and null passes no cancellation signal; a missing column
        // makes getColumnIndexOrThrow fail the Single.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // Sized from the cursor count so the list does not regrow while filling.
          final List<ShopEntity> _result = new ArrayList<ShopEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShopEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item_1 = new ShopEntity(_tmpId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpUrl);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back only when this Callable is garbage-collected, so it stays bound
      // for repeated subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Maybe<ShopEntity> getById(long id) {
    final String _sql = "SELECT * FROM DocomoShop WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Maybe.fromCallable completes empty when call returns null, so a missing id gives an empty
    // Maybe rather than an error.
    return io.reactivex.Maybe.fromCallable(new Callable<ShopEntity>() {
      @Override
      public ShopEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final ShopEntity _result;
          // Only the first row is read, and any later row is ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result = new ShopEntity(_tmpId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpUrl);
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
  public Single<List<Long>> getInRange(double latStart, double latEnd, double lonStart,
      double lonEnd) {
    // Bounds are inclusive on both axes, so latitudes 35.0 to 36.0 include rows at exactly 35.0
    // and 36.0. A start above its end matches nothing, so a box that crosses 180 degrees
    // longitude, such as 179 to -179, returns no ids.
    final String _sql = "SELECT id FROM DocomoShop\n"
            + "        WHERE latitude >= ?\n"
            + "        AND latitude <= ?\n"
            + "        AND longitude >= ?\n"
            + "        AND longitude <= ?";
    // Four arguments in SQL order: latStart, latEnd, lonStart, lonEnd. Swapping them changes which
    // values act as minimum and maximum.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, latStart);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, latEnd);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, lonStart);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, lonEnd);
    return RxRoom.createSingle(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // An empty box gives an empty list, not an error.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // Column 0 is id, the only selected column; a NULL id is kept as a null entry.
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

  @Override
  public Single<Long> getCount() {
    // COUNT(*) yields one row even for an empty table, so an empty table gives 0. The null check
    // below raises EmptyResultSetException only if no value comes back.
    final String _sql = "SELECT COUNT(*) FROM DocomoShop";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // moveToFirst fails only when no row exists, which leaves the result null.
          if(_cursor.moveToFirst()) {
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
          if (_result == null) {
            throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
