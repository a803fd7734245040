/*
 * Stores rank color entities in the RankColor table through Room and returns each operation as an
 * RxJava Single. The constructor prepares an insertion adapter and a shared delete statement on
 * the given database. deleteAll and insertAll each run one of these inside a transaction. getAll
 * takes a pooled query and maps every cursor row back into an entity, turning the stored integer
 * carrier code into a Carrier with the same EnumConverter used when writing. No SQL runs until a
 * returned Single is subscribed.
 */
package app.location.dao;

import app.areainfo.convert.EnumConverter;
import app.areainfo.convert.RankingMapper.Carrier;
import app.rank.model.RankColorEntity;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RankColorDaoImpl implements RankColorDao {
  private final RoomDatabase database;

  // Writes entities with the INSERT below; its bind method fills the three placeholders in column
  // order.
  private final EntityInsertionAdapter<RankColorEntity> insertionAdapter;

  // Writes and reads share this converter, so the code written by codeOf is the one that
  // flagFromCode turns back into a Carrier.
  private final EnumConverter converter = new EnumConverter();

  private final SharedSQLiteStatement deleteAllStatement;

  public RankColorDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RankColorEntity>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so that SQLite assigns a fresh row id: an entity with
        // id 0 gets the next id, while id 7 is stored as 7. OR ABORT makes a clash on an existing
        // id fail the statement.
        return "INSERT OR ABORT INTO `RankColor` (`id`,`carrier`,`color`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RankColorEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, converter.codeOf(entity.getCarrier()));
        statement.bindLong(3, entity.getColor());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RankColor";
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
          // Only this mark makes endTransaction commit; an exception before it rolls the delete
          // back.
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
  public Single<List<Long>> insertAll(final List<RankColorEntity> entities) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          // Every entity goes in within one transaction, so a failure on any row keeps none of
          // them; the ids come back in list order.
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(entities);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<RankColorEntity>> getAll() {
    // Rows are sorted by the stored integer carrier code, not by the Carrier's name.
    final String _sql = "SELECT `RankColor`.`id` AS `id`, `RankColor`.`carrier` AS `carrier`, `RankColor`.`color` AS `color` FROM RankColor ORDER BY carrier ASC";
    // The query is taken from a pool at call time and released only when the callable is
    // finalized, so repeated subscriptions reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<RankColorEntity>>() {
      @Override
      public List<RankColorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "carrier");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final List<RankColorEntity> _result = new ArrayList<RankColorEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RankColorEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Carrier _tmpCarrier;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCarrier);
            _tmpCarrier = converter.flagFromCode(_tmp);
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _item = new RankColorEntity(_tmpId,_tmpCarrier,_tmpColor);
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

  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
