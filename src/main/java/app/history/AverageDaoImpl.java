/*
 * Room-style data access for the Average table, built on one RoomDatabase. Inserts go through a
 * cached insertion adapter inside a transaction. The read binds x, y and an encoded carrier, then
 * maps each cursor row back into an AverageEntity. The carrier, rat and os enums are stored as
 * integer codes through one shared EnumConverter, so writes and reads must use matching
 * conversions. Both interface methods return lazy RxJava Singles that touch the database only when
 * subscribed.
 */
package app.history;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import app.areainfo.convert.EntityMapper;
import app.areainfo.convert.EnumConverter;

import app.entity.AverageEntity;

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
public final class AverageDaoImpl implements AverageDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AverageEntity> insertionAdapter;

  private final EnumConverter converters = new EnumConverter();

  public AverageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<AverageEntity>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 does not insert 0 itself,
        // while id 7 binds 7. OR ABORT makes a constraint conflict throw, and in insertAll that
        // rolls back the whole batch.
        return "INSERT OR ABORT INTO `Average` (`id`,`download`,`upload`,`carrier`,`rat`,`os`,`x`,`y`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AverageEntity value) {
        // Indexes are 1-based and follow the column list in createQuery. Reordering one without the
        // other shifts values into the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getDownload() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getDownload());
        }
        if (value.getUpload() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getUpload());
        }
        // Enum fields are written as integer codes from converters.codeOf, and getAverages turns
        // them back with kindFromCode, levelFromCode and statusFromCode. Changing one side alone
        // makes rows read back as other values.
        stmt.bindLong(4, converters.codeOf(value.getCarrier()));
        stmt.bindLong(5, converters.codeOf(value.getRat()));
        stmt.bindLong(6, converters.codeOf(value.getOs()));
        stmt.bindLong(7, value.getX());
        stmt.bindLong(8, value.getY());
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM Average";
      }
    };
  }

  /**
   * Returns an empty list, so no type converters need supplying from outside; the converters field
   * is created here directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Single<List<AverageEntity>> getAverages(int x, int y, EntityMapper.Carrier carrier) {
    // The statement is bound now, at call time, but runs only when the Single is subscribed, and
    // each subscription runs the same bound query again.
    final String _sql = "SELECT * FROM Average WHERE x = ? AND y = ? AND carrier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, x);
    _argIndex = 2;
    _statement.bindLong(_argIndex, y);
    _argIndex = 3;
    // Carrier is compared by its converter code, so it must go through the same codeOf as the
    // insert for rows to match.
    _statement.bindLong(_argIndex, converters.codeOf(carrier));
    return RxRoom.createSingle(new Callable<List<AverageEntity>>() {
      @Override
      public List<AverageEntity> call() throws Exception {
        // false skips copying the cursor and null passes no cancellation signal;
        // getColumnIndexOrThrow below fails the Single if a column is missing.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
          final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final int _cursorIndexOfCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier");
          final int _cursorIndexOfRat = CursorUtil.getColumnIndexOrThrow(_cursor, "rat");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
          final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
          final List<AverageEntity> _result = new ArrayList<AverageEntity>(_cursor.getCount());
          // No matching row gives an empty list, not an error.
          while(_cursor.moveToNext()) {
            final AverageEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Double _tmpDownload;
            // SQL NULL in download or upload stays null in the entity instead of becoming 0.0.
            if (_cursor.isNull(_cursorIndexOfDownload)) {
              _tmpDownload = null;
            } else {
              _tmpDownload = _cursor.getDouble(_cursorIndexOfDownload);
            }
            final Double _tmpUpload;
            if (_cursor.isNull(_cursorIndexOfUpload)) {
              _tmpUpload = null;
            } else {
              _tmpUpload = _cursor.getDouble(_cursorIndexOfUpload);
            }
            final EntityMapper.Carrier _tmpCarrier;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCarrier);
            _tmpCarrier = converters.kindFromCode(_tmp);
            final EntityMapper.RatType _tmpRat;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRat);
            _tmpRat = converters.levelFromCode(_tmp_1);
            final EntityMapper.OsType _tmpOs;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOs);
            _tmpOs = converters.statusFromCode(_tmp_2);
            final int _tmpX;
            _tmpX = _cursor.getInt(_cursorIndexOfX);
            final int _tmpY;
            _tmpY = _cursor.getInt(_cursorIndexOfY);
            _item = new AverageEntity(_tmpId,_tmpDownload,_tmpUpload,_tmpCarrier,_tmpRat,_tmpOs,_tmpX,_tmpY);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is given back only when this Callable is garbage-collected, not after
      // each run, so it stays bound for repeated subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Long>> insertAll(List<AverageEntity> averageEntities) {
    // Single.fromCallable defers the insert until subscription; the returned ids follow the order
    // of averageEntities.
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // setTransactionSuccessful is reached only when insertAndReturnIdsList returns without
        // throwing. endTransaction runs on every path.
        database.beginTransaction();
        try {
          List<Long> result = insertionAdapter.insertAndReturnIdsList(averageEntities);
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }
}
