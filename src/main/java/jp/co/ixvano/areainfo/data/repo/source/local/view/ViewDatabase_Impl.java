/*
 * Room database class that opens one SQLite file with five tables, checks the file's schema
 * against the expected layout, and hands out lazily created DAOs. Room calls createOpenHelper,
 * which wraps an anonymous RoomOpenHelper delegate around the configured SQLite helper factory.
 * The open helper then calls back into the delegate. On a fresh file it runs createAllTables and
 * then onCreate. On an upgrade it runs onPreMigrate, validates the schema, then runs
 * onPostMigrate. On every open it runs onOpen. State shared with the inherited base (mDatabase,
 * mCallbacks, the invalidation tracker) is set from these callbacks, and each DAO receives this
 * instance as its database.
 */
package jp.co.ixvano.areainfo.data.repo.source.local.view;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.history.AverageDao;
import app.history.DocomoShopDao;
import app.history.DocomoShopDaoImpl;
import app.history.AverageDaoImpl;
import app.history.EntityInserter;
import app.history.HistoryDaoImpl;
import app.history.WifiPanelDao;
import app.history.WifiPanelDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ViewDatabase_Impl extends ViewDatabase {
  /**
   * Each DAO field is written inside the synchronized block but read outside it, so volatile is
   * what lets an unlocked reader that sees a non-null reference also see a fully constructed DAO.
   */
  private volatile WifiPanelDao _wifiPanelDao;

  private volatile DocomoShopDao _docomoShopDao;

  private volatile AverageDao _averageDao;

  /**
   * Holds the EntityInserter interface, but the object stored here is always a HistoryDaoImpl.
   */
  private volatile EntityInserter _historyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two hash strings passed after the delegate are checked by RoomOpenHelper against
    // room_master_table on open. The first must stay identical to the value that createAllTables
    // inserts, or an existing file is treated as a different schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In WifiPanel, url is the only nullable column, and id is assigned by SQLite because of
        // AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WifiPanel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wifiId` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `zoom` INTEGER NOT NULL, `availableType` INTEGER NOT NULL, `url` TEXT)");
        // Being a unique index, a second row with an existing wifiId violates the constraint
        // rather than creating a duplicate.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WifiPanel_wifiId` ON `WifiPanel` (`wifiId`)");
        // The column order matters. SQLite can use this index only for filters that start with
        // type, then zoom, then the coordinates.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WifiPanel_type_zoom_latitude_longitude` ON `WifiPanel` (`type`, `zoom`, `latitude`, `longitude`)");
        // WifiPanelExist is indexed on x and y only, so lookups that also filter on zoom narrow by
        // x and y through the index and then scan the remaining rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WifiPanelExist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `zoom` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WifiPanelExist_x_y` ON `WifiPanelExist` (`x`, `y`)");
        // In this shop table, url is again the only nullable column, and coordinates are indexed
        // together for area lookups.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocomoShop` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `url` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocomoShop_latitude_longitude` ON `DocomoShop` (`latitude`, `longitude`)");
        // In Average, download and upload are nullable REALs, so a row can exist for a carrier and
        // cell with no measured value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Average` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `download` REAL, `upload` REAL, `carrier` INTEGER NOT NULL, `rat` INTEGER NOT NULL, `os` INTEGER NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Average_carrier_x_y` ON `Average` (`carrier`, `x`, `y`)");
        // In History, the speeds, coordinates, liteDownloadMax, liteUploadMax and bestRank are
        // nullable. Every other column is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `throughputId` TEXT NOT NULL, `completionTime` INTEGER NOT NULL, `networkType` INTEGER NOT NULL, `downloadResult` INTEGER NOT NULL, `downloadSpeed` INTEGER, `uploadResult` INTEGER NOT NULL, `uploadSpeed` INTEGER, `locationType` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `iconColor` INTEGER NOT NULL, `imported` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `liteDownloadMax` INTEGER, `liteUploadMax` INTEGER, `bestRank` INTEGER)");
        // The unique index on throughputId means each measurement id can appear at most once in
        // History.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_History_throughputId` ON `History` (`throughputId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_History_completionTime` ON `History` (`completionTime`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_History_downloadResult_locationType_latitude_longitude` ON `History` (`downloadResult`, `locationType`, `latitude`, `longitude`)");
        // INSERT OR REPLACE on the primary key means re-running creation overwrites the single
        // identity row instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f4d78456c00cdf676b226ecd036264ad')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares foreign keys, so the drop order does not matter. room_master_table is
        // left in place because the next createAllTables overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `WifiPanel`");
        _db.execSQL("DROP TABLE IF EXISTS `WifiPanelExist`");
        _db.execSQL("DROP TABLE IF EXISTS `DocomoShop`");
        _db.execSQL("DROP TABLE IF EXISTS `Average`");
        _db.execSQL("DROP TABLE IF EXISTS `History`");
        // mCallbacks is null when none were registered. Otherwise each callback learns that
        // existing data was discarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // By the time this runs the tables already exist, so callbacks here only react to
        // creation.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks run, so both see the connection
        // that was just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing is needed after migration, because validation has already run by then.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // FTS sync triggers are removed before migration so that migration steps can alter tables
        // without them. This schema itself declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares every table on disk with the schema this database expects.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, type affinity, a not-null flag, and the primary-key
        // position: 1 for id and 0 otherwise. No default is given. The map capacity of 9 equals
        // the column count.
        final HashMap<String, TableInfo.Column> _columnsWifiPanel = new HashMap<String, TableInfo.Column>(9);
        _columnsWifiPanel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWifiPanel.put("wifiId", new TableInfo.Column("wifiId", "INTEGER", true, 0, null, 1));
        _columnsWifiPanel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWifiPanel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsWifiPanel.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsWifiPanel.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsWifiPanel.put("zoom", new TableInfo.Column("zoom", "INTEGER", true, 0, null, 1));
        _columnsWifiPanel.put("availableType", new TableInfo.Column("availableType", "INTEGER", true, 0, null, 1));
        // The false flag here mirrors the nullable url column. Flipping it would make validation
        // fail against files created by createAllTables.
        _columnsWifiPanel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiPanel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWifiPanel = new HashSet<TableInfo.Index>(2);
        _indicesWifiPanel.add(new TableInfo.Index("index_WifiPanel_wifiId", true, Arrays.asList("wifiId")));
        _indicesWifiPanel.add(new TableInfo.Index("index_WifiPanel_type_zoom_latitude_longitude", false, Arrays.asList("type", "zoom", "latitude", "longitude")));
        final TableInfo _infoWifiPanel = new TableInfo("WifiPanel", _columnsWifiPanel, _foreignKeysWifiPanel, _indicesWifiPanel);
        // TableInfo.read inspects the file's actual columns and indexes. The first table that
        // differs returns a failure whose message prints the expected and found layouts, and later
        // tables are not checked. For example, a History table missing bestRank fails only at the
        // History step.
        final TableInfo _existingWifiPanel = TableInfo.read(_db, "WifiPanel");
        if (!_infoWifiPanel.equals(_existingWifiPanel)) {
          return new RoomOpenHelper.ValidationResult(false, "WifiPanel(jp.co.ixvano.areainfo.data.entity.view.WifiPanelEntity).\n"
              + " Expected:\n" + _infoWifiPanel + "\n"
              + " Found:\n" + _existingWifiPanel);
        }
        // WifiPanelExist is checked with four required integer columns and its single non-unique
        // x, y index.
        final HashMap<String, TableInfo.Column> _columnsWifiPanelExist = new HashMap<String, TableInfo.Column>(4);
        _columnsWifiPanelExist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWifiPanelExist.put("x", new TableInfo.Column("x", "INTEGER", true, 0, null, 1));
        _columnsWifiPanelExist.put("y", new TableInfo.Column("y", "INTEGER", true, 0, null, 1));
        _columnsWifiPanelExist.put("zoom", new TableInfo.Column("zoom", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiPanelExist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWifiPanelExist = new HashSet<TableInfo.Index>(1);
        _indicesWifiPanelExist.add(new TableInfo.Index("index_WifiPanelExist_x_y", false, Arrays.asList("x", "y")));
        final TableInfo _infoWifiPanelExist = new TableInfo("WifiPanelExist", _columnsWifiPanelExist, _foreignKeysWifiPanelExist, _indicesWifiPanelExist);
        final TableInfo _existingWifiPanelExist = TableInfo.read(_db, "WifiPanelExist");
        if (!_infoWifiPanelExist.equals(_existingWifiPanelExist)) {
          return new RoomOpenHelper.ValidationResult(false, "WifiPanelExist(jp.co.ixvano.areainfo.data.entity.view.WifiPanelExistenceEntity).\n"
              + " Expected:\n" + _infoWifiPanelExist + "\n"
              + " Found:\n" + _existingWifiPanelExist);
        }
        // The shop table check mirrors its creation SQL: five columns, with url nullable.
        final HashMap<String, TableInfo.Column> _columnsDocomoShop = new HashMap<String, TableInfo.Column>(5);
        _columnsDocomoShop.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDocomoShop.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsDocomoShop.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsDocomoShop.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsDocomoShop.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocomoShop = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocomoShop = new HashSet<TableInfo.Index>(1);
        _indicesDocomoShop.add(new TableInfo.Index("index_DocomoShop_latitude_longitude", false, Arrays.asList("latitude", "longitude")));
        final TableInfo _infoDocomoShop = new TableInfo("DocomoShop", _columnsDocomoShop, _foreignKeysDocomoShop, _indicesDocomoShop);
        final TableInfo _existingDocomoShop = TableInfo.read(_db, "DocomoShop");
        if (!_infoDocomoShop.equals(_existingDocomoShop)) {
          return new RoomOpenHelper.ValidationResult(false, "DocomoShop(jp.co.ixvano.areainfo.data.entity.view.DocomoShopEntity).\n"
              + " Expected:\n" + _infoDocomoShop + "\n"
              + " Found:\n" + _existingDocomoShop);
        }
        // download and upload are declared not-null false, matching their nullable REAL columns in
        // the creation SQL.
        final HashMap<String, TableInfo.Column> _columnsAverage = new HashMap<String, TableInfo.Column>(8);
        _columnsAverage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAverage.put("download", new TableInfo.Column("download", "REAL", false, 0, null, 1));
        _columnsAverage.put("upload", new TableInfo.Column("upload", "REAL", false, 0, null, 1));
        _columnsAverage.put("carrier", new TableInfo.Column("carrier", "INTEGER", true, 0, null, 1));
        _columnsAverage.put("rat", new TableInfo.Column("rat", "INTEGER", true, 0, null, 1));
        _columnsAverage.put("os", new TableInfo.Column("os", "INTEGER", true, 0, null, 1));
        _columnsAverage.put("x", new TableInfo.Column("x", "INTEGER", true, 0, null, 1));
        _columnsAverage.put("y", new TableInfo.Column("y", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAverage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAverage = new HashSet<TableInfo.Index>(1);
        _indicesAverage.add(new TableInfo.Index("index_Average_carrier_x_y", false, Arrays.asList("carrier", "x", "y")));
        final TableInfo _infoAverage = new TableInfo("Average", _columnsAverage, _foreignKeysAverage, _indicesAverage);
        final TableInfo _existingAverage = TableInfo.read(_db, "Average");
        if (!_infoAverage.equals(_existingAverage)) {
          return new RoomOpenHelper.ValidationResult(false, "Average(jp.co.ixvano.areainfo.data.entity.view.AverageEntity).\n"
              + " Expected:\n" + _infoAverage + "\n"
              + " Found:\n" + _existingAverage);
        }
        // 17 columns, matching the History creation statement one for one. Any change to that SQL
        // needs the same change here and a new identity hash.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(17);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("throughputId", new TableInfo.Column("throughputId", "TEXT", true, 0, null, 1));
        _columnsHistory.put("completionTime", new TableInfo.Column("completionTime", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("networkType", new TableInfo.Column("networkType", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("downloadResult", new TableInfo.Column("downloadResult", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("downloadSpeed", new TableInfo.Column("downloadSpeed", "INTEGER", false, 0, null, 1));
        _columnsHistory.put("uploadResult", new TableInfo.Column("uploadResult", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("uploadSpeed", new TableInfo.Column("uploadSpeed", "INTEGER", false, 0, null, 1));
        _columnsHistory.put("locationType", new TableInfo.Column("locationType", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsHistory.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsHistory.put("iconColor", new TableInfo.Column("iconColor", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("imported", new TableInfo.Column("imported", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("liteDownloadMax", new TableInfo.Column("liteDownloadMax", "INTEGER", false, 0, null, 1));
        _columnsHistory.put("liteUploadMax", new TableInfo.Column("liteUploadMax", "INTEGER", false, 0, null, 1));
        _columnsHistory.put("bestRank", new TableInfo.Column("bestRank", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(3);
        // Uniqueness is part of the comparison, so a throughputId index created without UNIQUE
        // would fail validation.
        _indicesHistory.add(new TableInfo.Index("index_History_throughputId", true, Arrays.asList("throughputId")));
        _indicesHistory.add(new TableInfo.Index("index_History_completionTime", false, Arrays.asList("completionTime")));
        _indicesHistory.add(new TableInfo.Index("index_History_downloadResult_locationType_latitude_longitude", false, Arrays.asList("downloadResult", "locationType", "latitude", "longitude")));
        final TableInfo _infoHistory = new TableInfo("History", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "History");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "History(jp.co.ixvano.areainfo.data.entity.view.HistoryEntity).\n"
              + " Expected:\n" + _infoHistory + "\n"
              + " Found:\n" + _existingHistory);
        }
        // Success is reported only after all five tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f4d78456c00cdf676b226ecd036264ad", "a86eff40775fb2794ff16c596e810c7a");
    // The configured SQLite helper factory receives the context, file name and the RoomOpenHelper
    // as its callback. That callback routes create, upgrade and open events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views exist. Only the five named tables
    // are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WifiPanel","WifiPanelExist","DocomoShop","Average","History");
  }

  @Override
  public void clearAllTables() {
    // Empties all five tables. false tells Room that no foreign keys need handling during the
    // delete.
    super.performClear(false, "WifiPanel", "WifiPanelExist", "DocomoShop", "Average", "History");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. EntityInserter is
    // paired with HistoryDaoImpl, whose method is named requiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WifiPanelDao.class, WifiPanelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DocomoShopDao.class, DocomoShopDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AverageDao.class, AverageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntityInserter.class, HistoryDaoImpl.requiredConverters());
    return _typeConvertersMap;
  }

  // Each DAO is created lazily once, guarded by double-checked locking.
  @Override
  public WifiPanelDao getWifiPanelDao() {
    // Fast path: once created, the DAO is returned without taking the lock.
    if (_wifiPanelDao != null) {
      return _wifiPanelDao;
    } else {
      synchronized(this) {
        // Re-checks under the lock because another thread may have created the DAO between the
        // first check and acquiring the monitor.
        if(_wifiPanelDao == null) {
          _wifiPanelDao = new WifiPanelDaoImpl(this);
        }
        // Returning inside the lock guarantees the caller gets the single instance even when it
        // created it itself.
        return _wifiPanelDao;
      }
    }
  }

  @Override
  public DocomoShopDao getShopDao() {
    if (_docomoShopDao != null) {
      return _docomoShopDao;
    } else {
      synchronized(this) {
        if(_docomoShopDao == null) {
          _docomoShopDao = new DocomoShopDaoImpl(this);
        }
        return _docomoShopDao;
      }
    }
  }

  @Override
  public AverageDao getAverageDao() {
    // Same pattern: after the first call, every caller shares one AverageDaoImpl.
    if (_averageDao != null) {
      return _averageDao;
    } else {
      synchronized(this) {
        if(_averageDao == null) {
          _averageDao = new AverageDaoImpl(this);
        }
        return _averageDao;
      }
    }
  }

  @Override
  public EntityInserter getEntityInserter() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        // Only the first thread to get here constructs HistoryDaoImpl. Later callers reuse it.
        if(_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }
}
