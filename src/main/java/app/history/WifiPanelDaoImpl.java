/*
 * Runs each WifiPanelDao query and write against Room. Queries are built as RoomSQLiteQuery
 * statements, bound with the area, zoom and type codes, and read inside Rx sources that run only
 * on subscription. The area queries share bindArea for their first five arguments and selectIds
 * for reading the wifiId column, and the 5G queries append the FIVE_G_TYPES codes through
 * bindFiveGTypes. Whole-panel reads go through readPanel, which maps columns by name and turns
 * availableType back into a type with EnumConverter. The inserts and deleteAll run inside a
 * database transaction.
 */
package app.history;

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

import app.areainfo.convert.EnumConverter;
import app.areainfo.convert.WifiTypes;
import app.entity.WifiPanelEntity;
import app.entity.WifiPanelExist;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of {@link WifiPanelDao}, in the style of DocomoShopDaoImpl. availableType is
 * stored as the code EnumConverter gives the WifiType.
 */
@SuppressWarnings("unchecked")
public final class WifiPanelDaoImpl implements WifiPanelDao {
  /**
   * The panel types that carry 5G.
   */
  private static final List<WifiTypes.WifiType> FIVE_G_TYPES = Arrays.asList(WifiTypes.WifiType.WIFI_5G,
      WifiTypes.WifiType.WIFI_5G_MM, WifiTypes.WifiType.FIVEG, WifiTypes.WifiType.FIVEG_MM);

  /**
   * All queries and transactions run on this database. No scheduler is chosen here, so the
   * subscriber decides which thread does the work.
   */
  private final RoomDatabase database;

  /**
   * Maps a WifiType to its stored code with codeOf and back with unitFromCode. Reads and writes
   * must both use it so the stored integers stay consistent.
   */
  private final EnumConverter converters = new EnumConverter();

  private final EntityInsertionAdapter<WifiPanelEntity> panelInsertionAdapter;

  private final EntityInsertionAdapter<WifiPanelExist> existInsertionAdapter;

  private final SharedSQLiteStatement deletePanelsStatement;

  private final SharedSQLiteStatement deleteExistStatement;

  /**
   * The two insert adapters and the two delete statements are built once here and reused by every
   * call.
   */
  public WifiPanelDaoImpl(RoomDatabase database) {
    this.database = database;
    this.panelInsertionAdapter = new EntityInsertionAdapter<WifiPanelEntity>(database) {
      @Override
      public String createQuery() {
        // wifiId is unique, so a panel downloaded again replaces the stored one.
        return "INSERT OR REPLACE INTO `WifiPanel` (`id`,`wifiId`,`name`,`type`,`latitude`,`longitude`,`zoom`,`availableType`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiPanelEntity value) {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new row id; any other id is
        // written as given.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWifiId());
        stmt.bindString(3, value.getName());
        stmt.bindLong(4, value.getType());
        stmt.bindDouble(5, value.getLatitude());
        stmt.bindDouble(6, value.getLongitude());
        stmt.bindLong(7, value.getZoom());
        // Stored as the integer code from the converter; readPanel turns it back with
        // unitFromCode.
        stmt.bindLong(8, converters.codeOf(value.getAvailableType()));
        // url is the only nullable value bound here, and bindString does not accept null, so a
        // missing url gets bindNull.
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
      }
    };
    this.existInsertionAdapter = new EntityInsertionAdapter<WifiPanelExist>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row that breaks a constraint fail the insert, unlike the panel table,
        // where the old row is replaced.
        return "INSERT OR ABORT INTO `WifiPanelExist` (`id`,`x`,`y`,`zoom`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiPanelExist value) {
        // As with panels, an id of 0 lets SQLite pick the row id.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getX());
        stmt.bindLong(3, value.getY());
        stmt.bindLong(4, value.getZoom());
      }
    };
    this.deletePanelsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM WifiPanel";
      }
    };
    this.deleteExistStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM WifiPanelExist";
      }
    };
  }

  /**
   * This DAO needs no Room type converters, because availableType is converted by hand through the
   * converters field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Maybe<WifiPanelEntity> selectPanelByWifiId(int wifiId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WifiPanel WHERE wifiId = ?", 1);
    _statement.bindLong(1, wifiId);
    return selectFirst(_statement);
  }

  @Override
  public Maybe<WifiPanelEntity> select5GPanel(int wifiId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per FIVE_G_TYPES entry, four here, so the query takes 1 + 4
    // = 5 arguments: wifiId at index 1, then the type codes from index 2.
    _stringBuilder.append("SELECT * FROM WifiPanel WHERE wifiId = ? AND availableType IN (");
    StringUtil.appendPlaceholders(_stringBuilder, FIVE_G_TYPES.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + FIVE_G_TYPES.size());
    _statement.bindLong(1, wifiId);
    bindFiveGTypes(_statement, 2);
    return selectFirst(_statement);
  }

  @Override
  public Single<List<Integer>> selectWifiIds(double latStart, double latEnd, double lonStart,
      double lonEnd, int zoom) {
    // Both bounds are inclusive. Because the test is zoom <= ?, a map zoom of 14 lists panels of
    // zoom 10 and 14 but not 15.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT wifiId FROM WifiPanel\n"
            + "        WHERE latitude >= ? AND latitude <= ?\n"
            + "        AND longitude >= ? AND longitude <= ?\n"
            + "        AND zoom <= ?", 5);
    bindArea(_statement, latStart, latEnd, lonStart, lonEnd, zoom);
    return selectIds(_statement);
  }

  @Override
  public Single<List<Integer>> selectWifiIdsByTypeDefault(double latStart, double latEnd,
      double lonStart, double lonEnd, int zoom, List<Integer> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT wifiId FROM WifiPanel\n"
            + "        WHERE latitude >= ? AND latitude <= ?\n"
            + "        AND longitude >= ? AND longitude <= ?\n"
            + "        AND zoom <= ?\n"
            + "        AND type IN (");
    // The codes in types fill the IN list from index 6, after the five area arguments. For
    // example, two types use indexes 6 and 7, for 7 arguments in all. A null entry binds NULL,
    // which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, types.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 5 + types.size());
    bindArea(_statement, latStart, latEnd, lonStart, lonEnd, zoom);
    int _argIndex = 6;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return selectIds(_statement);
  }

  @Override
  public Single<List<Integer>> selectFiveGWifiIds(double latStart, double latEnd, double lonStart,
      double lonEnd, int zoom) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT wifiId FROM WifiPanel\n"
            + "        WHERE latitude >= ? AND latitude <= ?\n"
            + "        AND longitude >= ? AND longitude <= ?\n"
            + "        AND zoom <= ?\n"
            + "        AND availableType IN (");
    StringUtil.appendPlaceholders(_stringBuilder, FIVE_G_TYPES.size());
    _stringBuilder.append(")");
    // With the four 5G types, the statement has 5 + 4 = 9 arguments, and the type codes start at
    // index 6.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 5 + FIVE_G_TYPES.size());
    bindArea(_statement, latStart, latEnd, lonStart, lonEnd, zoom);
    bindFiveGTypes(_statement, 6);
    return selectIds(_statement);
  }

  @Override
  public Single<List<WifiPanelEntity>> selectPanelsByWifiIds(Integer[] wifiIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM WifiPanel WHERE wifiId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, wifiIds.length);
    _stringBuilder.append(")");
    // There is no other condition, so the ids alone fill the arguments, starting at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), wifiIds.length);
    int _argIndex = 1;
    for (Integer _item : wifiIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<List<WifiPanelEntity>>() {
      @Override
      public List<WifiPanelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Rows come back in SQLite's order, not necessarily the order of wifiIds, and an id with
          // no stored panel is simply absent from the result.
          final List<WifiPanelEntity> _result = new ArrayList<WifiPanelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(readPanel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to Room's pool only when this callable is garbage-collected, so
      // each subscription reruns the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> countExist(int x, int y) {
    // The match uses only x and y; zoom is not part of it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM WifiPanelExist WHERE x = ? AND y = ?", 2);
    _statement.bindLong(1, x);
    _statement.bindLong(2, y);
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // COUNT(*) always yields one row, so a tile that is not yet stored gives 0 rather than
          // reaching this error.
          if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
            throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _cursor.getLong(0);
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
  public Single<List<Long>> insertPanels(WifiPanelEntity... panels) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // All panels of one call share a transaction: if any insert throws, endTransaction runs
        // without setTransactionSuccessful and rolls back every panel of that call.
        database.beginTransaction();
        try {
          // The ids come back in the order of panels. For a wifiId that already existed, the id is
          // that of the new, replacing row.
          List<Long> result = panelInsertionAdapter.insertAndReturnIdsList(panels);
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> insertExist(WifiPanelExist exist) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Under OR ABORT, a tile row that breaks a constraint throws here, the transaction rolls
          // back and the Single errors.
          long result = existInsertionAdapter.insertAndReturnId(exist);
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Empties both tables in one transaction, so every tile is downloaded again.
   */
  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Both statements are acquired before the transaction and released in finally, so they
        // return to their shared statements even when a delete fails.
        final SupportSQLiteStatement _panels = deletePanelsStatement.acquire();
        final SupportSQLiteStatement _exist = deleteExistStatement.acquire();
        database.beginTransaction();
        try {
          // Because both deletes share one transaction, a failure in either leaves both tables as
          // they were.
          _panels.executeUpdateDelete();
          _exist.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deletePanelsStatement.release(_panels);
          deleteExistStatement.release(_exist);
        }
      }
    });
  }

  private void bindArea(RoomSQLiteQuery statement, double latStart, double latEnd,
      double lonStart, double lonEnd, int zoom) {
    // The order of indexes 1 to 5 must match the WHERE text shared by the three area queries:
    // latitude bounds, longitude bounds, then zoom.
    statement.bindDouble(1, latStart);
    statement.bindDouble(2, latEnd);
    statement.bindDouble(3, lonStart);
    statement.bindDouble(4, lonEnd);
    statement.bindLong(5, zoom);
  }

  private void bindFiveGTypes(RoomSQLiteQuery statement, int firstIndex) {
    int _argIndex = firstIndex;
    for (WifiTypes.WifiType type : FIVE_G_TYPES) {
      // Order does not matter to IN; only the count must equal the number of placeholders appended
      // for FIVE_G_TYPES.
      statement.bindLong(_argIndex, converters.codeOf(type));
      _argIndex++;
    }
  }

  private Maybe<WifiPanelEntity> selectFirst(final RoomSQLiteQuery _statement) {
    return Maybe.fromCallable(new Callable<WifiPanelEntity>() {
      @Override
      public WifiPanelEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Only the first row is read. With no rows the Maybe completes empty.
          return _cursor.moveToFirst() ? readPanel(_cursor) : null;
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

  private Single<List<Integer>> selectIds(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The list is sized to the row count up front, and column 0 of each row is the selected
          // wifiId.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(_cursor.getInt(0));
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
   * Columns are looked up by name, so the column order of SELECT * does not matter; a missing
   * column makes getColumnIndexOrThrow throw IllegalArgumentException.
   */
  private WifiPanelEntity readPanel(Cursor _cursor) {
    // url is tested for NULL first, so a panel without a link gets null explicitly.
    final String _tmpUrl = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "url"))
        ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url"));
    return new WifiPanelEntity(
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "wifiId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type")),
        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "latitude")),
        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "longitude")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "zoom")),
        converters.unitFromCode(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "availableType"))),
        _tmpUrl);
  }
}
