/*
 * Room data access for the telvevo table, built on one RoomDatabase. An insertion adapter maps
 * every ExternalTelveVoEntity field to a positional parameter. Shared statements delete all rows
 * or the rows with a given id. Two queries return raw cursors over all rows or one id. Each write
 * runs in its own transaction, which is marked successful only after the statement returns, and
 * shared statements are released in finally blocks so they can be reused.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.measure.result.ExternalTelveVoEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Data access for the telvevo table: one insert, two deletes and two queries. All SQL text lives in
 * the anonymous statement classes built in the constructor.
 */
public final class TelveVoDaoImpl implements CursorSource {
    /**
     * Database that every statement, query and transaction in this class goes through.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT for one entity; insert calls it inside a transaction.
     */
    private final EntityInsertionAdapter<ExternalTelveVoEntity> __insertionAdapterOfExternalTelveVoEntity;

    /**
     * Deletes by the id column; readValueAt binds its argument and runs it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Unfiltered delete of the whole table; getCount runs it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TelveVoDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Insert adapter for ExternalTelveVoEntity. The column list and the bindings below must
        // stay in step: 39 columns and 39 placeholders, bound by 1-based position in the same
        // order.
        this.__insertionAdapterOfExternalTelveVoEntity = new EntityInsertionAdapter<ExternalTelveVoEntity>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the insert. The last placeholder goes
                // through nullif, so an id bound as 0 is stored as NULL and any other value is
                // stored as given.
                return "INSERT OR ABORT INTO `telvevo` (`telveVoId`,`measureDate`,`operatorName`,`accessPointName`,`executeResult`,`foregroundApp`,`sendPacketNum`,`receivePacketNum`,`sendPacketDataSize`,`rttAvg`,`locationProvider`,`locationLat`,`locationLon`,`locationAltitude`,`locationAccuracy`,`locationSpeed`,`locationBearing`,`networkType`,`networkTypeDetail`,`ssid`,`gsmLac`,`gsmCid`,`gsmPsc`,`cdmaNetworkId`,`cdmaSystemId`,`tac`,`earfcn`,`tadv`,`rsrp`,`rsrq`,`rssi`,`rssnr`,`cqi`,`moduleVersion`,`appPackageName`,`apkVersion`,`osVersion`,`modelName`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            // The adapter calls this once per insert. String and boxed fields bind NULL when their
            // getter returns null, and a value otherwise.
            @Override
            public void bind(SupportSQLiteStatement statement, ExternalTelveVoEntity entity) {
                // Position 1 is the telveVoId column, filled from getTelveVoId.
                if (entity.getTelveVoId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTelveVoId());
                }
                // measureDate is bound with no null branch, unlike the string on either side of
                // it.
                statement.bindLong(2, entity.getMeasureDate());
                if (entity.getOperatorName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getOperatorName());
                }
                if (entity.getAccessPointName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAccessPointName());
                }
                // executeResult, and the fields at parameter positions 7 to 9, 11, 18 and 19, are
                // bound with no null branch, so they are never written as NULL by this code.
                statement.bindLong(5, entity.getExecuteResult());
                if (entity.getForegroundApp() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getForegroundApp());
                }
                statement.bindLong(7, entity.getSendPacketNum());
                statement.bindLong(8, entity.getReceivePacketNum());
                statement.bindLong(9, entity.getSendPacketDataSize());
                // Nullable Double fields such as rttAvg and the coordinates bind NULL when absent,
                // or else their double value.
                if (entity.getRttAvg() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.getRttAvg());
                }
                statement.bindLong(11, entity.getLocationProvider());
                if (entity.getLocationLat() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, entity.getLocationLat());
                }
                if (entity.getLocationLon() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, entity.getLocationLon());
                }
                if (entity.getLocationAltitude() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.getLocationAltitude());
                }
                // Accuracy, speed and bearing are Float values. floatValue feeds bindDouble, which
                // widens them to double; for example, 12.5f binds as 12.5.
                if (entity.getLocationAccuracy() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, entity.getLocationAccuracy().floatValue());
                }
                if (entity.getLocationSpeed() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, entity.getLocationSpeed().floatValue());
                }
                if (entity.getLocationBearing() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindDouble(17, entity.getLocationBearing().floatValue());
                }
                statement.bindLong(18, entity.getNetworkType());
                statement.bindLong(19, entity.getNetworkTypeDetail());
                if (entity.getSsid() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getSsid());
                }
                // The cell identifiers from here through position 34, and apkVersion at 36, are
                // nullable numbers bound through intValue and widened to long; for example, a
                // gsmLac of 4096 binds as 4096L.
                if (entity.getGsmLac() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getGsmLac().intValue());
                }
                if (entity.getGsmCid() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, entity.getGsmCid().intValue());
                }
                if (entity.getGsmPsc() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.getGsmPsc().intValue());
                }
                if (entity.getCdmaNetworkId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, entity.getCdmaNetworkId().intValue());
                }
                if (entity.getCdmaSystemId() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, entity.getCdmaSystemId().intValue());
                }
                if (entity.getTac() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, entity.getTac().intValue());
                }
                if (entity.getEarfcn() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, entity.getEarfcn().intValue());
                }
                if (entity.getTadv() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, entity.getTadv().intValue());
                }
                if (entity.getRsrp() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, entity.getRsrp().intValue());
                }
                if (entity.getRsrq() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, entity.getRsrq().intValue());
                }
                if (entity.getRssi() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, entity.getRssi().intValue());
                }
                if (entity.getRssnr() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, entity.getRssnr().intValue());
                }
                if (entity.getCqi() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, entity.getCqi().intValue());
                }
                if (entity.getModuleVersion() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, entity.getModuleVersion().intValue());
                }
                if (entity.getAppPackageName() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, entity.getAppPackageName());
                }
                if (entity.getApkVersion() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindLong(36, entity.getApkVersion().intValue());
                }
                if (entity.getOsVersion() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, entity.getOsVersion());
                }
                if (entity.getModelName() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, entity.getModelName());
                }
                // Position 39 feeds the nullif(?, 0) placeholder for the id column, so a
                // getRawTimestamp of 0 inserts NULL there while 17 inserts 17.
                statement.bindLong(39, entity.getRawTimestamp());
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM telvevo WHERE telveVoId = ?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM telvevo WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM telvevo";
            }
        };
    }

    /**
     * Always returns the same immutable empty list.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Deletes every row of telvevo and returns how many were removed; for example, 12 stored rows
     * give 12 and an empty table gives 0.
     */
    @Override
    public int getCount() {
        // Room guard run before this blocking transaction is opened.
        this.__db.assertNotSuspendingTransaction();
        // Acquires the shared compiled DELETE. It must be released after use, which the finally
        // block does even when execution throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            int i = statement.executeUpdateDelete();
            // Marked successful only after the delete returns; if executeUpdateDelete throws,
            // endTransaction rolls the delete back.
            this.__db.setTransactionSuccessful();
            return i;
        } finally {
            // endTransaction commits when the transaction was marked successful and rolls back
            // otherwise; only then is the statement released for the next caller.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    /**
     * Opens a cursor over every telvevo row with no bound arguments and no transaction; the caller
     * owns the cursor and must close it.
     */
    @Override
    public Cursor query() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM telvevo", 0);
        return this.__db.query(query);
    }

    /**
     * Cursor over the rows whose id equals the argument; an id with no rows gives an empty cursor
     * that the caller still closes.
     */
    @Override
    public Cursor query(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM telvevo WHERE id = ?", 1);
        query.bindLong(1, id);
        return this.__db.query(query);
    }

    /**
     * Deletes the rows whose id column equals id and returns the count removed, 0 when none match.
     * The int is widened to long when bound.
     */
    @Override
    public int readValueAt(int id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteById.acquire();
        statement.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            int i = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return i;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(statement);
        }
    }

    /**
     * Inserts one entity in its own transaction and returns the SQLite row id from
     * insertAndReturnId. A conflicting insert aborts and throws, so setTransactionSuccessful is
     * skipped and endTransaction rolls the transaction back.
     */
    @Override
    public long insert(ExternalTelveVoEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long rowId = this.__insertionAdapterOfExternalTelveVoEntity.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }
}
