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
 * Data access for the telvevo table: one insert, two deletes and a raw query. All SQL text lives in
 * the anonymous statement classes built in the constructor.
 */
public final class TelveVoDaoImpl implements TelveVoDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ExternalTelveVoEntity> __insertionAdapterOfExternalTelveVoEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TelveVoDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Insert adapter for ExternalTelveVoEntity. The column list and the bindings below must
        // stay in step: 39 columns and 39 placeholders, bound by 1-based position in the same
        // order.
        this.__insertionAdapterOfExternalTelveVoEntity = new EntityInsertionAdapter<ExternalTelveVoEntity>(database) {
            @Override
            public String d() {
                // INSERT OR ABORT makes a constraint conflict fail the statement instead of
                // replacing or skipping the row. The last placeholder is wrapped in nullif, so an
                // id of 0 is written as NULL.
                return "INSERT OR ABORT INTO `telvevo` (`telveVoId`,`measureDate`,`operatorName`,`accessPointName`,`executeResult`,`foregroundApp`,`sendPacketNum`,`receivePacketNum`,`sendPacketDataSize`,`rttAvg`,`locationProvider`,`locationLat`,`locationLon`,`locationAltitude`,`locationAccuracy`,`locationSpeed`,`locationBearing`,`networkType`,`networkTypeDetail`,`ssid`,`gsmLac`,`gsmCid`,`gsmPsc`,`cdmaNetworkId`,`cdmaSystemId`,`tac`,`earfcn`,`tadv`,`rsrp`,`rsrq`,`rssi`,`rssnr`,`cqi`,`moduleVersion`,`appPackageName`,`apkVersion`,`osVersion`,`modelName`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void g(SupportSQLiteStatement statement, ExternalTelveVoEntity entity) {
                // Position 1 is the telveVoId column, filled from getRawTimestamp.
                if (entity.getRawTimestamp() == null) {
                    statement.u(1);
                } else {
                    statement.o(1, entity.getRawTimestamp());
                }
                statement.O(2, entity.getMeasureDate());
                if (entity.getOperatorName() == null) {
                    statement.u(3);
                } else {
                    statement.o(3, entity.getOperatorName());
                }
                if (entity.getAccessPointName() == null) {
                    statement.u(4);
                } else {
                    statement.o(4, entity.getAccessPointName());
                }
                statement.O(5, entity.getExecuteResult());
                if (entity.getForegroundApp() == null) {
                    statement.u(6);
                } else {
                    statement.o(6, entity.getForegroundApp());
                }
                statement.O(7, entity.getSendPacketNum());
                statement.O(8, entity.getReceivePacketNum());
                statement.O(9, entity.getSendPacketDataSize());
                if (entity.getRttAvg() == null) {
                    statement.u(10);
                } else {
                    statement.y(10, entity.getRttAvg());
                }
                statement.O(11, entity.getLocationProvider());
                if (entity.getLocationLat() == null) {
                    statement.u(12);
                } else {
                    statement.y(12, entity.getLocationLat());
                }
                if (entity.getLocationLon() == null) {
                    statement.u(13);
                } else {
                    statement.y(13, entity.getLocationLon());
                }
                if (entity.getLocationAltitude() == null) {
                    statement.u(14);
                } else {
                    statement.y(14, entity.getLocationAltitude());
                }
                if (entity.getLocationAccuracy() == null) {
                    // Accuracy, speed and bearing are narrowed with floatValue before binding;
                    // latitude, longitude and altitude are passed as returned.
                    statement.u(15);
                } else {
                    statement.y(15, entity.getLocationAccuracy().floatValue());
                }
                if (entity.getLocationSpeed() == null) {
                    statement.u(16);
                } else {
                    statement.y(16, entity.getLocationSpeed().floatValue());
                }
                if (entity.getLocationBearing() == null) {
                    statement.u(17);
                } else {
                    statement.y(17, entity.getLocationBearing().floatValue());
                }
                statement.O(18, entity.getNetworkType());
                statement.O(19, entity.getNetworkTypeDetail());
                if (entity.getSsid() == null) {
                    statement.u(20);
                } else {
                    statement.o(20, entity.getSsid());
                }
                if (entity.getGsmLac() == null) {
                    statement.u(21);
                } else {
                    statement.O(21, entity.getGsmLac().intValue());
                }
                if (entity.getGsmCid() == null) {
                    statement.u(22);
                } else {
                    statement.O(22, entity.getGsmCid().intValue());
                }
                if (entity.getGsmPsc() == null) {
                    statement.u(23);
                } else {
                    statement.O(23, entity.getGsmPsc().intValue());
                }
                if (entity.getCdmaNetworkId() == null) {
                    statement.u(24);
                } else {
                    statement.O(24, entity.getCdmaNetworkId().intValue());
                }
                if (entity.getCdmaSystemId() == null) {
                    statement.u(25);
                } else {
                    statement.O(25, entity.getCdmaSystemId().intValue());
                }
                if (entity.getTac() == null) {
                    statement.u(26);
                } else {
                    statement.O(26, entity.getTac().intValue());
                }
                if (entity.getEarfcn() == null) {
                    statement.u(27);
                } else {
                    statement.O(27, entity.getEarfcn().intValue());
                }
                if (entity.getTadv() == null) {
                    statement.u(28);
                } else {
                    statement.O(28, entity.getTadv().intValue());
                }
                if (entity.getRsrp() == null) {
                    statement.u(29);
                } else {
                    statement.O(29, entity.getRsrp().intValue());
                }
                if (entity.getRsrq() == null) {
                    statement.u(30);
                } else {
                    statement.O(30, entity.getRsrq().intValue());
                }
                if (entity.getRssi() == null) {
                    statement.u(31);
                } else {
                    statement.O(31, entity.getRssi().intValue());
                }
                if (entity.getRssnr() == null) {
                    statement.u(32);
                } else {
                    statement.O(32, entity.getRssnr().intValue());
                }
                if (entity.getCqi() == null) {
                    statement.u(33);
                } else {
                    statement.O(33, entity.getCqi().intValue());
                }
                if (entity.getModuleVersion() == null) {
                    statement.u(34);
                } else {
                    statement.O(34, entity.getModuleVersion().intValue());
                }
                if (entity.getAppPackageName() == null) {
                    statement.u(35);
                } else {
                    statement.o(35, entity.getAppPackageName());
                }
                if (entity.getApkVersion() == null) {
                    statement.u(36);
                } else {
                    statement.O(36, entity.getApkVersion().intValue());
                }
                if (entity.getOsVersion() == null) {
                    statement.u(37);
                } else {
                    statement.o(37, entity.getOsVersion());
                }
                if (entity.getModelName() == null) {
                    statement.u(38);
                } else {
                    statement.o(38, entity.getModelName());
                }
                // id is bound last, matching the nullif placeholder at the end of the column list.
                statement.O(39, entity.getId());
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM telvevo WHERE telveVoId = ?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM telvevo WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM telvevo";
            }
        };
    }

    /**
     * Returns the shared immutable empty list; callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public int getCount() {
        this.__db.d();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.a();
        this.__db.e();
        try {
            int i = statement.r();
            this.__db.A();
            return i;
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeleteAll.f(statement);
        }
    }

    @Override
    public Cursor query() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM telvevo", 0);
        return this.__db.y(query);
    }

    @Override
    public int readValueAt(int id) {
        this.__db.d();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteById.a();
        statement.O(1, id);
        this.__db.e();
        try {
            int i = statement.r();
            this.__db.A();
            return i;
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeleteById.f(statement);
        }
    }

    @Override
    public long getTimestamp(ExternalTelveVoEntity entity) {
        this.__db.d();
        this.__db.e();
        try {
            long rowId = this.__insertionAdapterOfExternalTelveVoEntity.i(entity);
            this.__db.A();
            return rowId;
        } finally {
            this.__db.i();
        }
    }
}
