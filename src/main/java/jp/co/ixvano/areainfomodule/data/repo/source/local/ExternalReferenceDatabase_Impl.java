/*
 * Implements the Room database for the single telvevo table. createOpenHelper wires a schema
 * delegate into a RoomOpenHelper. On a fresh file the delegate creates the table and records the
 * schema identity hash, and on each open it stores the database handle and starts invalidation
 * tracking. It also checks the live table against the expected columns. The invalidation tracker,
 * clearAllTables and the lazily built DAO all refer to the same telvevo table.
 */
package jp.co.ixvano.areainfomodule.data.repo.source.local;

import android.annotation.SuppressLint;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.CursorSource;
import app.data.TelveVoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExternalReferenceDatabase_Impl extends ExternalReferenceDatabase {
  // Holds the single DAO for this database instance, shared by all callers once telveVoDao() has
  // built it.
  private volatile CursorSource _telveVoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's schema version is 1; RoomOpenHelper calls its methods to create, validate
    // and, around a migration, check the schema.
    @SuppressLint("RestrictedApi") final RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column names, types and NOT NULL flags here must match the TableInfo built in
        // onValidateSchema, or validation fails on a later open; id is the only primary key and is
        // autoincremented.
        db.execSQL("CREATE TABLE IF NOT EXISTS `telvevo` (`telveVoId` TEXT NOT NULL, `measureDate` INTEGER NOT NULL, `operatorName` TEXT NOT NULL, `accessPointName` TEXT NOT NULL, `executeResult` INTEGER NOT NULL, `foregroundApp` TEXT, `sendPacketNum` INTEGER NOT NULL, `receivePacketNum` INTEGER NOT NULL, `sendPacketDataSize` INTEGER NOT NULL, `rttAvg` REAL, `locationProvider` INTEGER NOT NULL, `locationLat` REAL, `locationLon` REAL, `locationAltitude` REAL, `locationAccuracy` REAL, `locationSpeed` REAL, `locationBearing` REAL, `networkType` INTEGER NOT NULL, `networkTypeDetail` INTEGER NOT NULL, `ssid` TEXT, `gsmLac` INTEGER, `gsmCid` INTEGER, `gsmPsc` INTEGER, `cdmaNetworkId` INTEGER, `cdmaSystemId` INTEGER, `tac` INTEGER, `earfcn` INTEGER, `tadv` INTEGER, `rsrp` INTEGER, `rsrq` INTEGER, `rssi` INTEGER, `rssnr` INTEGER, `cqi` INTEGER, `moduleVersion` INTEGER, `appPackageName` TEXT, `apkVersion` INTEGER, `osVersion` TEXT, `modelName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table keeps the identity hash, which RoomOpenHelper compares on
        // later opens to detect a schema that no longer matches.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'add9569b3337f75ee6476bbec846e741')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only telvevo is dropped. Registered callbacks are told afterwards so they can react to
        // the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `telvevo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs only when the database file is first created, after createAllTables, so callbacks
        // see the new empty table.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored first so the invalidation tracker and the callbacks that follow act
        // on this open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing has to be prepared before a migration for this schema.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // After a migration, drops the triggers Room uses to keep FTS tables in sync; this schema
        // declares no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Capacity 39 equals the number of columns put below. In each Column the third argument is
        // the NOT NULL flag and the fourth is the primary-key position, where 0 means not part of
        // the key.
        final HashMap<String, TableInfo.Column> _columnsTelveVo = new HashMap<String, TableInfo.Column>(39);
        _columnsTelveVo.put("telveVoId", new TableInfo.Column("telveVoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("measureDate", new TableInfo.Column("measureDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("operatorName", new TableInfo.Column("operatorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("accessPointName", new TableInfo.Column("accessPointName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("executeResult", new TableInfo.Column("executeResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("foregroundApp", new TableInfo.Column("foregroundApp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("sendPacketNum", new TableInfo.Column("sendPacketNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("receivePacketNum", new TableInfo.Column("receivePacketNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("sendPacketDataSize", new TableInfo.Column("sendPacketDataSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("rttAvg", new TableInfo.Column("rttAvg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("locationProvider", new TableInfo.Column("locationProvider", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("locationLat", new TableInfo.Column("locationLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("locationLon", new TableInfo.Column("locationLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("locationAltitude", new TableInfo.Column("locationAltitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("locationAccuracy", new TableInfo.Column("locationAccuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("locationSpeed", new TableInfo.Column("locationSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("locationBearing", new TableInfo.Column("locationBearing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("networkType", new TableInfo.Column("networkType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("networkTypeDetail", new TableInfo.Column("networkTypeDetail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("gsmLac", new TableInfo.Column("gsmLac", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("gsmCid", new TableInfo.Column("gsmCid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("gsmPsc", new TableInfo.Column("gsmPsc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("cdmaNetworkId", new TableInfo.Column("cdmaNetworkId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("cdmaSystemId", new TableInfo.Column("cdmaSystemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("tac", new TableInfo.Column("tac", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("earfcn", new TableInfo.Column("earfcn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("tadv", new TableInfo.Column("tadv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("rsrp", new TableInfo.Column("rsrp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("rsrq", new TableInfo.Column("rsrq", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("rssi", new TableInfo.Column("rssi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("rssnr", new TableInfo.Column("rssnr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("cqi", new TableInfo.Column("cqi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("moduleVersion", new TableInfo.Column("moduleVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("appPackageName", new TableInfo.Column("appPackageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("apkVersion", new TableInfo.Column("apkVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelveVo.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only id has primary-key position 1, matching INTEGER PRIMARY KEY in createAllTables.
        _columnsTelveVo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices, so an existing table that has
        // either fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelveVo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelveVo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTelveVo = new TableInfo("telvevo", _columnsTelveVo, _foreignKeysTelveVo, _indicesTelveVo);
        // Reads the columns, foreign keys and indices of the table as it exists in the file.
        final TableInfo _existingTelveVo = TableInfo.read(db, "telvevo");
        // Any difference fails validation. For example, a file where rttAvg was created NOT NULL
        // reports notNull true against the expected false, and the message prints both
        // descriptions side by side.
        if (! _infoTelveVo.equals(_existingTelveVo)) {
          return new RoomOpenHelper.ValidationResult(false, "telvevo(jp.co.ixvano.areainfomodule.data.entity.ExternalTelveVoEntity).\n"
                  + " Expected:\n" + _infoTelveVo + "\n"
                  + " Found:\n" + _existingTelveVo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The two strings are the identity hash and the legacy hash that RoomOpenHelper uses to
    // recognise this schema in an existing file.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, _openCallback, "add9569b3337f75ee6476bbec846e741", "48016cbb7f307231ce981ad7b2d8b09b");
    // RoomOpenHelper becomes the SQLite callback, so the create, upgrade and open events reach the
    // delegate above; config.name is the file name given to Room.databaseBuilder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build();
    // The factory comes from the Room configuration, so the builder decides which SQLite helper
    // implementation opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only telvevo is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "telvevo");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row of telvevo. Passing false tells performClear that the schema has no
    // foreign keys, so no deferred foreign-key checks are needed.
    super.performClear(false, "telvevo");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // CursorSource is registered with the class list from TelveVoDaoImpl.emptyClassList(); Room
    // checks that every listed converter class was supplied to the builder.
    _typeConvertersMap.put(CursorSource.class, TelveVoDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public CursorSource telveVoDao() {
    // Double-checked lazy creation. Because _telveVoDao is volatile, the unlocked read sees either
    // null or a fully built DAO.
    if (_telveVoDao != null) {
      return _telveVoDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock because another thread may have built the DAO between the
        // unlocked read and entering synchronized.
        if(_telveVoDao == null) {
          _telveVoDao = new TelveVoDaoImpl(this);
        }
        return _telveVoDao;
      }
    }
  }
}
