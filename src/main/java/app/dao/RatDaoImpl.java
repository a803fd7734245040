/*
 * Reads and writes rows of the Rat table through a Room database. On insert, each RatEntity is
 * turned into 29 bound columns; on read, each row is turned back into a RatEntity. The query
 * methods bind their SQL when called, while insert and deleteBefore do all their work inside the
 * callable. In every case nothing touches the database until the returned RxJava Single or Maybe
 * is subscribed. Reads find columns by name, map the timing and network type codes back through
 * one shared EnumMapper, and turn NULL columns into null boxed values. List and count queries
 * select Rat rows by their uuid appearing in MiraRaResult or ThroughputRelation before a cutoff,
 * while deleteBefore filters on the Rat row's own date.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.areainfo.convert2.EnumMapper;
import app.areainfo.convert2.TransferEvent;
import app.measure.result.RatEntity;
import app.config.NetworkType;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements LogEntryDao for RatEntity rows. Every method goes through the one RoomDatabase passed
 * to the constructor. The insert adapter and the delete statement are built once in the
 * constructor and reused by every later call, so the constructor must finish before any method
 * runs.
 */
public final class RatDaoImpl implements LogEntryDao {
    /**
     * The database that every query, transaction and shared statement uses; the adapter and
     * statement built in the constructor capture this same instance.
     */
    private final RoomDatabase database;
    /**
     * Supplies the INSERT text and binds one RatEntity into it; insert() uses it inside a
     * transaction and reads back the new row id.
     */
    private final EntityInsertionAdapter<RatEntity> insertionAdapter;
    /**
     * Reusable DELETE with two parameters: date first, then requiredFrom. deleteBefore acquires it
     * on each call and must release it afterwards so the next call can reuse it.
     */
    private final SharedSQLiteStatement deleteStatement;
    /**
     * Shared mapper between enum values and stored integers. codeOfEvent and codeOfType produce
     * the integers that get bound, and lookupEventByCode and lookupTypeByCode turn stored integers
     * back. Writes and reads use the same instance, so a code written by insert maps back to the
     * value it came from.
     */
    private final EnumMapper converters = new EnumMapper();

    /**
     * Returns an empty list: no converter class here needs an instance supplied from outside,
     * since the EnumMapper above is created by this class itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Builds the insertion adapter and the parameterised delete statement against the given
     * database; each createQuery supplies the SQL text that its statement compiles when first
     * acquired.
     */
    public RatDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RatEntity>(database) {
            @Override
            public String createQuery() {
                // Lists 29 columns and 29 placeholders in the same order that bind() fills indexes
                // 1 to 29, so adding a column means changing the list, a placeholder and a bind
                // index together. OR ABORT makes a constraint conflict throw and undo this
                // statement. nullif(?, 0) stores NULL instead of a record id of 0, so 0 means no
                // id chosen yet; any other id, say 57, is written as 57.
                return "INSERT OR ABORT INTO `Rat` (`id`,`uuid`,`rowId`,`date`,`requiredFrom`,`timing`,`cellNumber`,`networkType`,`networkTypeDetail`,`ssid`,`gsmLac`,`cdmaNetworkId`,`cdmaSystemId`,`cid`,`psc`,`tac`,`arfcn`,`rsrp`,`rsrq`,`sinr`,`rssi`,`rssnr`,`cqi`,`tadv`,`bands`,`bandWidth`,`rsrpCsi`,`rsrqCsi`,`sinrCsi`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RatEntity value) {
                // Index 1 feeds the nullif in the SQL, so SQLite, not this code, turns a record id
                // of 0 into NULL.
                statement.bindLong(1, value.getRecordId());
                // Strings and boxed numbers get an explicit NULL when absent, because binding a
                // null String or unboxing a null Integer would fail in Java before the value
                // reached SQLite.
                if (value.getUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUuid());
                }
                // rowId, date and requiredFrom are primitives bound as they are, so this path
                // never writes NULL into those columns.
                statement.bindLong(3, value.getRowId());
                statement.bindLong(4, value.getDate());
                statement.bindLong(5, value.getRequiredFrom());
                // Timing is stored as the integer code from the shared mapper, not as a name.
                // findByIdAndFilter binds its timing the same way, and findById sorts on this
                // stored code.
                statement.bindLong(6, RatDaoImpl.this.converters.codeOfEvent(value.getTiming()));
                statement.bindLong(7, value.getCellNumber());
                // Network type is likewise stored as its mapper code; the reads rebuild it with
                // lookupTypeByCode.
                statement.bindLong(8, RatDaoImpl.this.converters.codeOfType(value.getNetworkType()));
                // cellNumber and networkTypeDetail are primitive ints, so they are always bound as
                // numbers, with no null branch.
                statement.bindLong(9, value.getNetworkTypeDetail());
                if (value.getSsid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getSsid());
                }
                // Every nullable Integer from here to index 29 follows one rule: null becomes SQL
                // NULL, otherwise intValue is widened to long for bindLong. For example, a gsmLac
                // of null binds NULL at index 11, while a cid of 12345 binds 12345 at index 14.
                if (value.getGsmLac() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getGsmLac().intValue());
                }
                if (value.getCdmaNetworkId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getCdmaNetworkId().intValue());
                }
                if (value.getCdmaSystemId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getCdmaSystemId().intValue());
                }
                if (value.getCid() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.getCid().intValue());
                }
                if (value.getPsc() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getPsc().intValue());
                }
                if (value.getTac() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getTac().intValue());
                }
                if (value.getArfcn() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, value.getArfcn().intValue());
                }
                if (value.getRsrp() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, value.getRsrp().intValue());
                }
                if (value.getRsrq() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, value.getRsrq().intValue());
                }
                if (value.getSinr() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.getSinr().intValue());
                }
                if (value.getRssi() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, value.getRssi().intValue());
                }
                if (value.getRssnr() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, value.getRssnr().intValue());
                }
                if (value.getCqi() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.getCqi().intValue());
                }
                if (value.getTadv() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, value.getTadv().intValue());
                }
                // bands is the only text column among the radio fields and is bound with
                // bindString at index 25.
                if (value.getBands() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getBands());
                }
                if (value.getBandWidth() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, value.getBandWidth().intValue());
                }
                // The last three indexes, 27 to 29, hold the CSI readings and must stay the final
                // three placeholders in the column list.
                if (value.getRsrpCsi() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, value.getRsrpCsi().intValue());
                }
                if (value.getRsrqCsi() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, value.getRsrqCsi().intValue());
                }
                if (value.getSinrCsi() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, value.getSinrCsi().intValue());
                }
            }
        };
        // Compiled on first acquire and then reused. It deletes by the Rat row's own date column,
        // unlike the list and count queries, which select by dates stored in other tables.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // date < ? is strict: with date 1000 and requiredFrom 2, a row dated 999 with
                // requiredFrom 2 is removed, while a row dated exactly 1000 stays.
                return "DELETE FROM Rat WHERE date < ? AND requiredFrom = ?";
            }
        };
        // Delete-all statement: created but never kept or used.
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Rat";
            }
        };
    }

    /**
     * Returns a Single that inserts the entity on each subscription and emits the new row id.
     * Nothing is written before subscription, and subscribing again runs the insert again.
     */
    @Override
    public Single<Long> insert(final RatEntity logEntry) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                // The insert runs in its own transaction. If insertAndReturnId throws,
                // setTransactionSuccessful is skipped, so endTransaction rolls the insert back and
                // the Single emits the error.
                RatDaoImpl.this.database.beginTransaction();
                try {
                    // insertAndReturnId binds the entity through bind() above and returns the row
                    // id SQLite reports for the new row.
                    long insertResult = RatDaoImpl.this.insertionAdapter.insertAndReturnId(logEntry);
                    RatDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertResult);
                } finally {
                    // endTransaction sits in finally so the transaction is closed on both success
                    // and failure; without it the transaction would stay open for later work on
                    // this thread.
                    RatDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Looks up one row by uuid. The query is bound when the method is called but runs only on
     * subscription. Maybe.fromCallable completes empty when call() returns null, so no matching
     * row gives an empty Maybe rather than an error.
     */
    @Override
    public Maybe<RatEntity> findById(String uuid) {
        // The second argument to acquire is the placeholder count, 1 here. Among rows with the
        // same uuid, ORDER BY timing, rowId with LIMIT 1 picks the smallest stored timing code,
        // and among equal codes the smallest rowId. For example, rows (timing 2, rowId 1) and
        // (timing 1, rowId 5) yield the second row.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Rat WHERE uuid = ? ORDER BY timing, rowId ASC LIMIT 1", 1);
        // A null uuid binds SQL NULL, and uuid = NULL matches no row in SQL, so the Maybe then
        // completes empty.
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        return Maybe.fromCallable(new Callable<RatEntity>() {
            @Override
            public RatEntity call() {
                // These eight locals are declared outside the row block and set in the if/else
                // chains below; the other nullable fields use inline conditionals with the same
                // effect.
                Integer _tmpCdmaSystemId;
                Integer _tmpCid;
                Integer _tmpPsc;
                Integer _tmpTac;
                Integer _tmpArfcn;
                Integer _tmpRsrp;
                Integer _tmpRsrq;
                Integer _tmpSinr;
                // Opens a cursor on the bound query with no cancellation signal; the finally block
                // below closes it whatever happens.
                Cursor c = DBUtil.query(RatDaoImpl.this.database, statement, false, null);
                try {
                    // Column positions are looked up by name, so SELECT * may return columns in
                    // any order. getColumnIndexOrThrow throws if the table lacks a column, and
                    // that exception reaches the subscriber as an error.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(c, "uuid");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(c, "rowId");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(c, "date");
                    int _cursorIndexOfRequiredFrom = CursorUtil.getColumnIndexOrThrow(c, "requiredFrom");
                    int _cursorIndexOfTiming = CursorUtil.getColumnIndexOrThrow(c, "timing");
                    int _cursorIndexOfCellNumber = CursorUtil.getColumnIndexOrThrow(c, "cellNumber");
                    int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(c, "networkType");
                    int _cursorIndexOfNetworkTypeDetail = CursorUtil.getColumnIndexOrThrow(c, "networkTypeDetail");
                    int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(c, "ssid");
                    int _cursorIndexOfGsmLac = CursorUtil.getColumnIndexOrThrow(c, "gsmLac");
                    int _cursorIndexOfCdmaNetworkId = CursorUtil.getColumnIndexOrThrow(c, "cdmaNetworkId");
                    int _cursorIndexOfCdmaSystemId = CursorUtil.getColumnIndexOrThrow(c, "cdmaSystemId");
                    int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(c, "cid");
                    int _cursorIndexOfPsc = CursorUtil.getColumnIndexOrThrow(c, "psc");
                    int _cursorIndexOfTac = CursorUtil.getColumnIndexOrThrow(c, "tac");
                    int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(c, "arfcn");
                    int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(c, "rsrp");
                    int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(c, "rsrq");
                    int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(c, "sinr");
                    int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(c, "rssi");
                    int _cursorIndexOfRssnr = CursorUtil.getColumnIndexOrThrow(c, "rssnr");
                    int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(c, "cqi");
                    int _cursorIndexOfTadv = CursorUtil.getColumnIndexOrThrow(c, "tadv");
                    int _cursorIndexOfBands = CursorUtil.getColumnIndexOrThrow(c, "bands");
                    int _cursorIndexOfBandWidth = CursorUtil.getColumnIndexOrThrow(c, "bandWidth");
                    int _cursorIndexOfRsrpCsi = CursorUtil.getColumnIndexOrThrow(c, "rsrpCsi");
                    int _cursorIndexOfRsrqCsi = CursorUtil.getColumnIndexOrThrow(c, "rsrqCsi");
                    int _cursorIndexOfSinrCsi = CursorUtil.getColumnIndexOrThrow(c, "sinrCsi");
                    // Stays null unless a row is found, and a null result is what makes the Maybe
                    // complete empty.
                    RatEntity _result = null;
                    // Only the first row is read; LIMIT 1 in the SQL means there is at most one
                    // anyway.
                    if (c.moveToFirst()) {
                        long _tmpId = c.getLong(_cursorIndexOfId);
                        // Nullable columns are checked with isNull before reading, so a NULL uuid
                        // or ssid comes back as Java null.
                        String _tmpUuid = c.isNull(_cursorIndexOfUuid) ? null : c.getString(_cursorIndexOfUuid);
                        // Primitive columns such as rowId, date and requiredFrom are read without
                        // isNull checks, matching bind(), which writes them as plain numbers.
                        int _tmpRowId = c.getInt(_cursorIndexOfRowId);
                        long _tmpDate = c.getLong(_cursorIndexOfDate);
                        int _tmpRequiredFrom = c.getInt(_cursorIndexOfRequiredFrom);
                        // The stored timing and networkType integers are mapped back through the
                        // same EnumMapper that bind() used.
                        TransferEvent _tmpTiming = RatDaoImpl.this.converters.lookupEventByCode(c.getInt(_cursorIndexOfTiming));
                        int _tmpCellNumber = c.getInt(_cursorIndexOfCellNumber);
                        NetworkType _tmpNetworkType = RatDaoImpl.this.converters.lookupTypeByCode(c.getInt(_cursorIndexOfNetworkType));
                        int _tmpNetworkTypeDetail = c.getInt(_cursorIndexOfNetworkTypeDetail);
                        String _tmpSsid = c.isNull(_cursorIndexOfSsid) ? null : c.getString(_cursorIndexOfSsid);
                        // Each nullable integer column becomes null when the column is NULL and a
                        // boxed Integer otherwise, mirroring the bindNull branches in bind().
                        Integer _tmpGsmLac = c.isNull(_cursorIndexOfGsmLac) ? null : Integer.valueOf(c.getInt(_cursorIndexOfGsmLac));
                        Integer _tmpCdmaNetworkId = c.isNull(_cursorIndexOfCdmaNetworkId) ? null : Integer.valueOf(c.getInt(_cursorIndexOfCdmaNetworkId));
                        if (c.isNull(_cursorIndexOfCdmaSystemId)) {
                            _tmpCdmaSystemId = null;
                        } else {
                            _tmpCdmaSystemId = Integer.valueOf(c.getInt(_cursorIndexOfCdmaSystemId));
                        }
                        if (c.isNull(_cursorIndexOfCid)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = Integer.valueOf(c.getInt(_cursorIndexOfCid));
                        }
                        if (c.isNull(_cursorIndexOfPsc)) {
                            _tmpPsc = null;
                        } else {
                            _tmpPsc = Integer.valueOf(c.getInt(_cursorIndexOfPsc));
                        }
                        if (c.isNull(_cursorIndexOfTac)) {
                            _tmpTac = null;
                        } else {
                            _tmpTac = Integer.valueOf(c.getInt(_cursorIndexOfTac));
                        }
                        if (c.isNull(_cursorIndexOfArfcn)) {
                            _tmpArfcn = null;
                        } else {
                            _tmpArfcn = Integer.valueOf(c.getInt(_cursorIndexOfArfcn));
                        }
                        if (c.isNull(_cursorIndexOfRsrp)) {
                            _tmpRsrp = null;
                        } else {
                            _tmpRsrp = Integer.valueOf(c.getInt(_cursorIndexOfRsrp));
                        }
                        if (c.isNull(_cursorIndexOfRsrq)) {
                            _tmpRsrq = null;
                        } else {
                            _tmpRsrq = Integer.valueOf(c.getInt(_cursorIndexOfRsrq));
                        }
                        if (c.isNull(_cursorIndexOfSinr)) {
                            _tmpSinr = null;
                        } else {
                            _tmpSinr = Integer.valueOf(c.getInt(_cursorIndexOfSinr));
                        }
                        Integer _tmpRssi = c.isNull(_cursorIndexOfRssi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRssi));
                        Integer _tmpRssnr = c.isNull(_cursorIndexOfRssnr) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRssnr));
                        Integer _tmpCqi = c.isNull(_cursorIndexOfCqi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfCqi));
                        Integer _tmpTadv = c.isNull(_cursorIndexOfTadv) ? null : Integer.valueOf(c.getInt(_cursorIndexOfTadv));
                        String _tmpBands = c.isNull(_cursorIndexOfBands) ? null : c.getString(_cursorIndexOfBands);
                        Integer _tmpBandWidth = c.isNull(_cursorIndexOfBandWidth) ? null : Integer.valueOf(c.getInt(_cursorIndexOfBandWidth));
                        Integer _tmpRsrpCsi = c.isNull(_cursorIndexOfRsrpCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrpCsi));
                        Integer _tmpRsrqCsi = c.isNull(_cursorIndexOfRsrqCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrqCsi));
                        Integer _tmpSinrCsi = c.isNull(_cursorIndexOfSinrCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfSinrCsi));
                        // Constructor arguments follow the INSERT column order, 29 values from id
                        // to sinrCsi. Any change to RatEntity's constructor needs the same reorder
                        // here and in the four other readers below.
                        _result = new RatEntity(_tmpId, _tmpUuid, _tmpRowId, _tmpDate, _tmpRequiredFrom, _tmpTiming, _tmpCellNumber, _tmpNetworkType, _tmpNetworkTypeDetail, _tmpSsid, _tmpGsmLac, _tmpCdmaNetworkId, _tmpCdmaSystemId, _tmpCid, _tmpPsc, _tmpTac, _tmpArfcn, _tmpRsrp, _tmpRsrq, _tmpSinr, _tmpRssi, _tmpRssnr, _tmpCqi, _tmpTadv, _tmpBands, _tmpBandWidth, _tmpRsrpCsi, _tmpRsrqCsi, _tmpSinrCsi);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a mapper
                    // call throws.
                    c.close();
                }
            }

            // The bound query goes back to Room's statement pool only when this callable is
            // garbage-collected. Until then, every subscription of the returned Maybe reuses it.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Like findById, but also filters by timing. It returns the lowest-rowId row for that uuid and
     * timing, or completes empty when no such row exists.
     */
    @Override
    public Maybe<RatEntity> findByIdAndFilter(String uuid, TransferEvent timing) {
        // Two placeholders: uuid first, then timing's integer code. Ordering by rowId alone is
        // enough because every returned row has the same timing.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Rat WHERE uuid = ? AND timing = ? ORDER BY rowId ASC LIMIT 1", 2);
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        // Timing is converted with the same codeOfEvent that bind() uses on insert, so it matches
        // the code stored for that value.
        statement.bindLong(2, this.converters.codeOfEvent(timing));
        return Maybe.fromCallable(new Callable<RatEntity>() {
            @Override
            public RatEntity call() {
                Integer _tmpCdmaSystemId;
                Integer _tmpCid;
                Integer _tmpPsc;
                Integer _tmpTac;
                Integer _tmpArfcn;
                Integer _tmpRsrp;
                Integer _tmpRsrq;
                Integer _tmpSinr;
                // From here the cursor handling mirrors findById: column names to indexes, NULL
                // checks, mapper lookups, then one RatEntity or null.
                Cursor c = DBUtil.query(RatDaoImpl.this.database, statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(c, "uuid");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(c, "rowId");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(c, "date");
                    int _cursorIndexOfRequiredFrom = CursorUtil.getColumnIndexOrThrow(c, "requiredFrom");
                    int _cursorIndexOfTiming = CursorUtil.getColumnIndexOrThrow(c, "timing");
                    int _cursorIndexOfCellNumber = CursorUtil.getColumnIndexOrThrow(c, "cellNumber");
                    int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(c, "networkType");
                    int _cursorIndexOfNetworkTypeDetail = CursorUtil.getColumnIndexOrThrow(c, "networkTypeDetail");
                    int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(c, "ssid");
                    int _cursorIndexOfGsmLac = CursorUtil.getColumnIndexOrThrow(c, "gsmLac");
                    int _cursorIndexOfCdmaNetworkId = CursorUtil.getColumnIndexOrThrow(c, "cdmaNetworkId");
                    int _cursorIndexOfCdmaSystemId = CursorUtil.getColumnIndexOrThrow(c, "cdmaSystemId");
                    int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(c, "cid");
                    int _cursorIndexOfPsc = CursorUtil.getColumnIndexOrThrow(c, "psc");
                    int _cursorIndexOfTac = CursorUtil.getColumnIndexOrThrow(c, "tac");
                    int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(c, "arfcn");
                    int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(c, "rsrp");
                    int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(c, "rsrq");
                    int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(c, "sinr");
                    int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(c, "rssi");
                    int _cursorIndexOfRssnr = CursorUtil.getColumnIndexOrThrow(c, "rssnr");
                    int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(c, "cqi");
                    int _cursorIndexOfTadv = CursorUtil.getColumnIndexOrThrow(c, "tadv");
                    int _cursorIndexOfBands = CursorUtil.getColumnIndexOrThrow(c, "bands");
                    int _cursorIndexOfBandWidth = CursorUtil.getColumnIndexOrThrow(c, "bandWidth");
                    int _cursorIndexOfRsrpCsi = CursorUtil.getColumnIndexOrThrow(c, "rsrpCsi");
                    int _cursorIndexOfRsrqCsi = CursorUtil.getColumnIndexOrThrow(c, "rsrqCsi");
                    int _cursorIndexOfSinrCsi = CursorUtil.getColumnIndexOrThrow(c, "sinrCsi");
                    RatEntity _result = null;
                    // LIMIT 1 allows at most one row. An empty cursor leaves _result null and the
                    // Maybe empty.
                    if (c.moveToFirst()) {
                        long _tmpId = c.getLong(_cursorIndexOfId);
                        String _tmpUuid = c.isNull(_cursorIndexOfUuid) ? null : c.getString(_cursorIndexOfUuid);
                        int _tmpRowId = c.getInt(_cursorIndexOfRowId);
                        long _tmpDate = c.getLong(_cursorIndexOfDate);
                        int _tmpRequiredFrom = c.getInt(_cursorIndexOfRequiredFrom);
                        TransferEvent _tmpTiming = RatDaoImpl.this.converters.lookupEventByCode(c.getInt(_cursorIndexOfTiming));
                        int _tmpCellNumber = c.getInt(_cursorIndexOfCellNumber);
                        NetworkType _tmpNetworkType = RatDaoImpl.this.converters.lookupTypeByCode(c.getInt(_cursorIndexOfNetworkType));
                        int _tmpNetworkTypeDetail = c.getInt(_cursorIndexOfNetworkTypeDetail);
                        String _tmpSsid = c.isNull(_cursorIndexOfSsid) ? null : c.getString(_cursorIndexOfSsid);
                        Integer _tmpGsmLac = c.isNull(_cursorIndexOfGsmLac) ? null : Integer.valueOf(c.getInt(_cursorIndexOfGsmLac));
                        Integer _tmpCdmaNetworkId = c.isNull(_cursorIndexOfCdmaNetworkId) ? null : Integer.valueOf(c.getInt(_cursorIndexOfCdmaNetworkId));
                        if (c.isNull(_cursorIndexOfCdmaSystemId)) {
                            _tmpCdmaSystemId = null;
                        } else {
                            _tmpCdmaSystemId = Integer.valueOf(c.getInt(_cursorIndexOfCdmaSystemId));
                        }
                        if (c.isNull(_cursorIndexOfCid)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = Integer.valueOf(c.getInt(_cursorIndexOfCid));
                        }
                        if (c.isNull(_cursorIndexOfPsc)) {
                            _tmpPsc = null;
                        } else {
                            _tmpPsc = Integer.valueOf(c.getInt(_cursorIndexOfPsc));
                        }
                        if (c.isNull(_cursorIndexOfTac)) {
                            _tmpTac = null;
                        } else {
                            _tmpTac = Integer.valueOf(c.getInt(_cursorIndexOfTac));
                        }
                        if (c.isNull(_cursorIndexOfArfcn)) {
                            _tmpArfcn = null;
                        } else {
                            _tmpArfcn = Integer.valueOf(c.getInt(_cursorIndexOfArfcn));
                        }
                        if (c.isNull(_cursorIndexOfRsrp)) {
                            _tmpRsrp = null;
                        } else {
                            _tmpRsrp = Integer.valueOf(c.getInt(_cursorIndexOfRsrp));
                        }
                        if (c.isNull(_cursorIndexOfRsrq)) {
                            _tmpRsrq = null;
                        } else {
                            _tmpRsrq = Integer.valueOf(c.getInt(_cursorIndexOfRsrq));
                        }
                        if (c.isNull(_cursorIndexOfSinr)) {
                            _tmpSinr = null;
                        } else {
                            _tmpSinr = Integer.valueOf(c.getInt(_cursorIndexOfSinr));
                        }
                        Integer _tmpRssi = c.isNull(_cursorIndexOfRssi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRssi));
                        Integer _tmpRssnr = c.isNull(_cursorIndexOfRssnr) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRssnr));
                        Integer _tmpCqi = c.isNull(_cursorIndexOfCqi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfCqi));
                        Integer _tmpTadv = c.isNull(_cursorIndexOfTadv) ? null : Integer.valueOf(c.getInt(_cursorIndexOfTadv));
                        String _tmpBands = c.isNull(_cursorIndexOfBands) ? null : c.getString(_cursorIndexOfBands);
                        Integer _tmpBandWidth = c.isNull(_cursorIndexOfBandWidth) ? null : Integer.valueOf(c.getInt(_cursorIndexOfBandWidth));
                        Integer _tmpRsrpCsi = c.isNull(_cursorIndexOfRsrpCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrpCsi));
                        Integer _tmpRsrqCsi = c.isNull(_cursorIndexOfRsrqCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrqCsi));
                        Integer _tmpSinrCsi = c.isNull(_cursorIndexOfSinrCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfSinrCsi));
                        _result = new RatEntity(_tmpId, _tmpUuid, _tmpRowId, _tmpDate, _tmpRequiredFrom, _tmpTiming, _tmpCellNumber, _tmpNetworkType, _tmpNetworkTypeDetail, _tmpSsid, _tmpGsmLac, _tmpCdmaNetworkId, _tmpCdmaSystemId, _tmpCid, _tmpPsc, _tmpTac, _tmpArfcn, _tmpRsrp, _tmpRsrq, _tmpSinr, _tmpRssi, _tmpRssnr, _tmpCqi, _tmpTadv, _tmpBands, _tmpBandWidth, _tmpRsrpCsi, _tmpRsrqCsi, _tmpSinrCsi);
                    }
                    return _result;
                } finally {
                    c.close();
                }
            }

            // Releases the two-parameter query when the callable is collected, as in findById.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Lists Rat rows whose uuid is a throughputId in ThroughputRelation matching the state filter,
     * with updatedAt before date, and whose requiredFrom equals requiredFrom, ordered by id. The
     * Single emits a list, which is empty when nothing matches.
     */
    @Override
    public Single<List<RatEntity>> listRecent(final long date, final int requiredFrom) {
        // SQLite applies | before =, so state = 1 | 2 compares state with 3. updatedAt < ? is
        // strict, so a relation updated exactly at date is left out. Duplicate throughputIds in
        // the subquery do not repeat a Rat row, because IN only tests membership.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Rat\n        WHERE uuid IN (\n            SELECT throughputId FROM ThroughputRelation\n            WHERE state = 1 | 2 AND updatedAt < ?)\n        AND requiredFrom = ?\n        ORDER BY id ASC", 2);
        // Parameter 1 is the cutoff for ThroughputRelation.updatedAt and parameter 2 the
        // Rat.requiredFrom value, matching the order of the placeholders in the SQL.
        statement.bindLong(1, date);
        statement.bindLong(2, requiredFrom);
        // RxRoom.createSingle runs call() on each subscription and passes its result or exception
        // to the subscriber.
        return RxRoom.createSingle(new Callable<List<RatEntity>>() {
            @Override
            public List<RatEntity> call() {
                // Seven nullable fields use these pre-declared locals, set by the if/else chains
                // below; the rest use inline conditionals. Both forms give null for a NULL column.
                Integer _tmpCdmaNetworkId;
                Integer _tmpCdmaSystemId;
                Integer _tmpCid;
                Integer _tmpPsc;
                Integer _tmpTac;
                Integer _tmpArfcn;
                Integer _tmpRsrp;
                Cursor c = DBUtil.query(RatDaoImpl.this.database, statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(c, "uuid");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(c, "rowId");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(c, "date");
                    int _cursorIndexOfRequiredFrom = CursorUtil.getColumnIndexOrThrow(c, "requiredFrom");
                    int _cursorIndexOfTiming = CursorUtil.getColumnIndexOrThrow(c, "timing");
                    int _cursorIndexOfCellNumber = CursorUtil.getColumnIndexOrThrow(c, "cellNumber");
                    int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(c, "networkType");
                    int _cursorIndexOfNetworkTypeDetail = CursorUtil.getColumnIndexOrThrow(c, "networkTypeDetail");
                    int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(c, "ssid");
                    int _cursorIndexOfGsmLac = CursorUtil.getColumnIndexOrThrow(c, "gsmLac");
                    int _cursorIndexOfCdmaNetworkId = CursorUtil.getColumnIndexOrThrow(c, "cdmaNetworkId");
                    int _cursorIndexOfCdmaSystemId = CursorUtil.getColumnIndexOrThrow(c, "cdmaSystemId");
                    int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(c, "cid");
                    int _cursorIndexOfPsc = CursorUtil.getColumnIndexOrThrow(c, "psc");
                    int _cursorIndexOfTac = CursorUtil.getColumnIndexOrThrow(c, "tac");
                    int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(c, "arfcn");
                    int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(c, "rsrp");
                    int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(c, "rsrq");
                    int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(c, "sinr");
                    int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(c, "rssi");
                    int _cursorIndexOfRssnr = CursorUtil.getColumnIndexOrThrow(c, "rssnr");
                    int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(c, "cqi");
                    int _cursorIndexOfTadv = CursorUtil.getColumnIndexOrThrow(c, "tadv");
                    int _cursorIndexOfBands = CursorUtil.getColumnIndexOrThrow(c, "bands");
                    int _cursorIndexOfBandWidth = CursorUtil.getColumnIndexOrThrow(c, "bandWidth");
                    int _cursorIndexOfRsrpCsi = CursorUtil.getColumnIndexOrThrow(c, "rsrpCsi");
                    int _cursorIndexOfRsrqCsi = CursorUtil.getColumnIndexOrThrow(c, "rsrqCsi");
                    int _cursorIndexOfSinrCsi = CursorUtil.getColumnIndexOrThrow(c, "sinrCsi");
                    // Sized from the cursor's row count so that adding every row does not regrow
                    // the list.
                    List<RatEntity> _result = new ArrayList<>(c.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once,
                    // in ascending id order as the SQL sorts them. With no rows, the loop body
                    // never runs.
                    while (c.moveToNext()) {
                        long _tmpId = c.getLong(_cursorIndexOfId);
                        String _tmpUuid = c.isNull(_cursorIndexOfUuid) ? null : c.getString(_cursorIndexOfUuid);
                        int _tmpRowId = c.getInt(_cursorIndexOfRowId);
                        long _tmpDate = c.getLong(_cursorIndexOfDate);
                        int _tmpRequiredFrom = c.getInt(_cursorIndexOfRequiredFrom);
                        TransferEvent _tmpTiming = RatDaoImpl.this.converters.lookupEventByCode(c.getInt(_cursorIndexOfTiming));
                        int _tmpCellNumber = c.getInt(_cursorIndexOfCellNumber);
                        NetworkType _tmpNetworkType = RatDaoImpl.this.converters.lookupTypeByCode(c.getInt(_cursorIndexOfNetworkType));
                        int _tmpNetworkTypeDetail = c.getInt(_cursorIndexOfNetworkTypeDetail);
                        String _tmpSsid = c.isNull(_cursorIndexOfSsid) ? null : c.getString(_cursorIndexOfSsid);
                        Integer _tmpGsmLac = c.isNull(_cursorIndexOfGsmLac) ? null : Integer.valueOf(c.getInt(_cursorIndexOfGsmLac));
                        if (c.isNull(_cursorIndexOfCdmaNetworkId)) {
                            _tmpCdmaNetworkId = null;
                        } else {
                            _tmpCdmaNetworkId = Integer.valueOf(c.getInt(_cursorIndexOfCdmaNetworkId));
                        }
                        if (c.isNull(_cursorIndexOfCdmaSystemId)) {
                            _tmpCdmaSystemId = null;
                        } else {
                            _tmpCdmaSystemId = Integer.valueOf(c.getInt(_cursorIndexOfCdmaSystemId));
                        }
                        if (c.isNull(_cursorIndexOfCid)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = Integer.valueOf(c.getInt(_cursorIndexOfCid));
                        }
                        if (c.isNull(_cursorIndexOfPsc)) {
                            _tmpPsc = null;
                        } else {
                            _tmpPsc = Integer.valueOf(c.getInt(_cursorIndexOfPsc));
                        }
                        if (c.isNull(_cursorIndexOfTac)) {
                            _tmpTac = null;
                        } else {
                            _tmpTac = Integer.valueOf(c.getInt(_cursorIndexOfTac));
                        }
                        if (c.isNull(_cursorIndexOfArfcn)) {
                            _tmpArfcn = null;
                        } else {
                            _tmpArfcn = Integer.valueOf(c.getInt(_cursorIndexOfArfcn));
                        }
                        if (c.isNull(_cursorIndexOfRsrp)) {
                            _tmpRsrp = null;
                        } else {
                            _tmpRsrp = Integer.valueOf(c.getInt(_cursorIndexOfRsrp));
                        }
                        Integer _tmpRsrq = c.isNull(_cursorIndexOfRsrq) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrq));
                        Integer _tmpSinr = c.isNull(_cursorIndexOfSinr) ? null : Integer.valueOf(c.getInt(_cursorIndexOfSinr));
                        Integer _tmpRssi = c.isNull(_cursorIndexOfRssi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRssi));
                        Integer _tmpRssnr = c.isNull(_cursorIndexOfRssnr) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRssnr));
                        Integer _tmpCqi = c.isNull(_cursorIndexOfCqi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfCqi));
                        Integer _tmpTadv = c.isNull(_cursorIndexOfTadv) ? null : Integer.valueOf(c.getInt(_cursorIndexOfTadv));
                        String _tmpBands = c.isNull(_cursorIndexOfBands) ? null : c.getString(_cursorIndexOfBands);
                        Integer _tmpBandWidth = c.isNull(_cursorIndexOfBandWidth) ? null : Integer.valueOf(c.getInt(_cursorIndexOfBandWidth));
                        Integer _tmpRsrpCsi = c.isNull(_cursorIndexOfRsrpCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrpCsi));
                        Integer _tmpRsrqCsi = c.isNull(_cursorIndexOfRsrqCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrqCsi));
                        Integer _tmpSinrCsi = c.isNull(_cursorIndexOfSinrCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfSinrCsi));
                        // Each row becomes a new RatEntity, so the list holds one entity per
                        // matching row, in id order.
                        _result.add(new RatEntity(_tmpId, _tmpUuid, _tmpRowId, _tmpDate, _tmpRequiredFrom, _tmpTiming, _tmpCellNumber, _tmpNetworkType, _tmpNetworkTypeDetail, _tmpSsid, _tmpGsmLac, _tmpCdmaNetworkId, _tmpCdmaSystemId, _tmpCid, _tmpPsc, _tmpTac, _tmpArfcn, _tmpRsrp, _tmpRsrq, _tmpSinr, _tmpRssi, _tmpRssnr, _tmpCqi, _tmpTadv, _tmpBands, _tmpBandWidth, _tmpRsrpCsi, _tmpRsrqCsi, _tmpSinrCsi));
                    }
                    // An empty list, not an error, when no rows match.
                    return _result;
                } finally {
                    c.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Lists Rat rows linked through MiraRaResult instead of ThroughputRelation; the callable reads
     * rows exactly as listRecent does.
     */
    @Override
    public Single<List<RatEntity>> listOldest(final long date, final int requiredFrom) {
        // Same shape as getThroughputBefore, but keyed on MiraRaResult.uuid with
        // startMeasureDate strictly before date.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Rat \n        WHERE uuid IN (\n            SELECT uuid FROM MiraRaResult \n            WHERE startMeasureDate < ?)\n        AND requiredFrom = ?  \n        ORDER BY id ASC", 2);
        statement.bindLong(1, date);
        statement.bindLong(2, requiredFrom);
        return RxRoom.createSingle(new Callable<List<RatEntity>>() {
            @Override
            public List<RatEntity> call() {
                Integer _tmpCdmaNetworkId;
                Integer _tmpCdmaSystemId;
                Integer _tmpCid;
                Integer _tmpPsc;
                Integer _tmpTac;
                Integer _tmpArfcn;
                Integer _tmpRsrp;
                Cursor c = DBUtil.query(RatDaoImpl.this.database, statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(c, "uuid");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(c, "rowId");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(c, "date");
                    int _cursorIndexOfRequiredFrom = CursorUtil.getColumnIndexOrThrow(c, "requiredFrom");
                    int _cursorIndexOfTiming = CursorUtil.getColumnIndexOrThrow(c, "timing");
                    int _cursorIndexOfCellNumber = CursorUtil.getColumnIndexOrThrow(c, "cellNumber");
                    int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(c, "networkType");
                    int _cursorIndexOfNetworkTypeDetail = CursorUtil.getColumnIndexOrThrow(c, "networkTypeDetail");
                    int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(c, "ssid");
                    int _cursorIndexOfGsmLac = CursorUtil.getColumnIndexOrThrow(c, "gsmLac");
                    int _cursorIndexOfCdmaNetworkId = CursorUtil.getColumnIndexOrThrow(c, "cdmaNetworkId");
                    int _cursorIndexOfCdmaSystemId = CursorUtil.getColumnIndexOrThrow(c, "cdmaSystemId");
                    int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(c, "cid");
                    int _cursorIndexOfPsc = CursorUtil.getColumnIndexOrThrow(c, "psc");
                    int _cursorIndexOfTac = CursorUtil.getColumnIndexOrThrow(c, "tac");
                    int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(c, "arfcn");
                    int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(c, "rsrp");
                    int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(c, "rsrq");
                    int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(c, "sinr");
                    int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(c, "rssi");
                    int _cursorIndexOfRssnr = CursorUtil.getColumnIndexOrThrow(c, "rssnr");
                    int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(c, "cqi");
                    int _cursorIndexOfTadv = CursorUtil.getColumnIndexOrThrow(c, "tadv");
                    int _cursorIndexOfBands = CursorUtil.getColumnIndexOrThrow(c, "bands");
                    int _cursorIndexOfBandWidth = CursorUtil.getColumnIndexOrThrow(c, "bandWidth");
                    int _cursorIndexOfRsrpCsi = CursorUtil.getColumnIndexOrThrow(c, "rsrpCsi");
                    int _cursorIndexOfRsrqCsi = CursorUtil.getColumnIndexOrThrow(c, "rsrqCsi");
                    int _cursorIndexOfSinrCsi = CursorUtil.getColumnIndexOrThrow(c, "sinrCsi");
                    // Rows are collected in ascending id order; the list is empty when no uuid
                    // qualifies.
                    List<RatEntity> _result = new ArrayList<>(c.getCount());
                    while (c.moveToNext()) {
                        long _tmpId = c.getLong(_cursorIndexOfId);
                        String _tmpUuid = c.isNull(_cursorIndexOfUuid) ? null : c.getString(_cursorIndexOfUuid);
                        int _tmpRowId = c.getInt(_cursorIndexOfRowId);
                        long _tmpDate = c.getLong(_cursorIndexOfDate);
                        int _tmpRequiredFrom = c.getInt(_cursorIndexOfRequiredFrom);
                        TransferEvent _tmpTiming = RatDaoImpl.this.converters.lookupEventByCode(c.getInt(_cursorIndexOfTiming));
                        int _tmpCellNumber = c.getInt(_cursorIndexOfCellNumber);
                        NetworkType _tmpNetworkType = RatDaoImpl.this.converters.lookupTypeByCode(c.getInt(_cursorIndexOfNetworkType));
                        int _tmpNetworkTypeDetail = c.getInt(_cursorIndexOfNetworkTypeDetail);
                        String _tmpSsid = c.isNull(_cursorIndexOfSsid) ? null : c.getString(_cursorIndexOfSsid);
                        Integer _tmpGsmLac = c.isNull(_cursorIndexOfGsmLac) ? null : Integer.valueOf(c.getInt(_cursorIndexOfGsmLac));
                        if (c.isNull(_cursorIndexOfCdmaNetworkId)) {
                            _tmpCdmaNetworkId = null;
                        } else {
                            _tmpCdmaNetworkId = Integer.valueOf(c.getInt(_cursorIndexOfCdmaNetworkId));
                        }
                        if (c.isNull(_cursorIndexOfCdmaSystemId)) {
                            _tmpCdmaSystemId = null;
                        } else {
                            _tmpCdmaSystemId = Integer.valueOf(c.getInt(_cursorIndexOfCdmaSystemId));
                        }
                        if (c.isNull(_cursorIndexOfCid)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = Integer.valueOf(c.getInt(_cursorIndexOfCid));
                        }
                        if (c.isNull(_cursorIndexOfPsc)) {
                            _tmpPsc = null;
                        } else {
                            _tmpPsc = Integer.valueOf(c.getInt(_cursorIndexOfPsc));
                        }
                        if (c.isNull(_cursorIndexOfTac)) {
                            _tmpTac = null;
                        } else {
                            _tmpTac = Integer.valueOf(c.getInt(_cursorIndexOfTac));
                        }
                        if (c.isNull(_cursorIndexOfArfcn)) {
                            _tmpArfcn = null;
                        } else {
                            _tmpArfcn = Integer.valueOf(c.getInt(_cursorIndexOfArfcn));
                        }
                        if (c.isNull(_cursorIndexOfRsrp)) {
                            _tmpRsrp = null;
                        } else {
                            _tmpRsrp = Integer.valueOf(c.getInt(_cursorIndexOfRsrp));
                        }
                        Integer _tmpRsrq = c.isNull(_cursorIndexOfRsrq) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrq));
                        Integer _tmpSinr = c.isNull(_cursorIndexOfSinr) ? null : Integer.valueOf(c.getInt(_cursorIndexOfSinr));
                        Integer _tmpRssi = c.isNull(_cursorIndexOfRssi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRssi));
                        Integer _tmpRssnr = c.isNull(_cursorIndexOfRssnr) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRssnr));
                        Integer _tmpCqi = c.isNull(_cursorIndexOfCqi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfCqi));
                        Integer _tmpTadv = c.isNull(_cursorIndexOfTadv) ? null : Integer.valueOf(c.getInt(_cursorIndexOfTadv));
                        String _tmpBands = c.isNull(_cursorIndexOfBands) ? null : c.getString(_cursorIndexOfBands);
                        Integer _tmpBandWidth = c.isNull(_cursorIndexOfBandWidth) ? null : Integer.valueOf(c.getInt(_cursorIndexOfBandWidth));
                        Integer _tmpRsrpCsi = c.isNull(_cursorIndexOfRsrpCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrpCsi));
                        Integer _tmpRsrqCsi = c.isNull(_cursorIndexOfRsrqCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrqCsi));
                        Integer _tmpSinrCsi = c.isNull(_cursorIndexOfSinrCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfSinrCsi));
                        _result.add(new RatEntity(_tmpId, _tmpUuid, _tmpRowId, _tmpDate, _tmpRequiredFrom, _tmpTiming, _tmpCellNumber, _tmpNetworkType, _tmpNetworkTypeDetail, _tmpSsid, _tmpGsmLac, _tmpCdmaNetworkId, _tmpCdmaSystemId, _tmpCid, _tmpPsc, _tmpTac, _tmpArfcn, _tmpRsrp, _tmpRsrq, _tmpSinr, _tmpRssi, _tmpRssnr, _tmpCqi, _tmpTadv, _tmpBands, _tmpBandWidth, _tmpRsrpCsi, _tmpRsrqCsi, _tmpSinrCsi));
                    }
                    return _result;
                } finally {
                    c.close();
                }
            }

            // Returns the bound query to Room's pool once the callable is garbage-collected.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Combines the listOldest and listRecent filters. A row qualifies when its uuid is either a
     * MiraRaResult uuid started before date or a ThroughputRelation throughputId with state 3
     * updated before date, and its requiredFrom equals wlRequiredFrom or tpRequiredFrom. A row
     * matching both subqueries appears once.
     */
    @Override
    public Single<List<RatEntity>> listPage(final long date, final int wlRequiredFrom, final int tpRequiredFrom) {
        // The two conditions are not paired. With wlRequiredFrom 1 and tpRequiredFrom 2, a row
        // reached only through MiraRaResult is kept whether its requiredFrom is 1 or 2, and
        // likewise for a row reached through ThroughputRelation. The | in state = 1 | 2 again
        // reduces to state = 3.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Rat\n        WHERE (uuid IN (\n            SELECT uuid FROM MiraRaResult\n            WHERE startMeasureDate < ?\n        ) OR uuid IN (\n            SELECT throughputId FROM ThroughputRelation\n            WHERE state = 1 | 2 AND updatedAt < ?\n        )) \n        AND (requiredFrom = ? OR requiredFrom = ?)\n        ORDER bY id ASC", 4);
        // The same date is bound twice, at index 1 for startMeasureDate and at index 2 for
        // updatedAt, so both subqueries share one cutoff.
        statement.bindLong(1, date);
        statement.bindLong(2, date);
        // Parameters 3 and 4 are the two accepted requiredFrom values; passing the same value for
        // both narrows the filter to that one value.
        statement.bindLong(3, wlRequiredFrom);
        statement.bindLong(4, tpRequiredFrom);
        return RxRoom.createSingle(new Callable<List<RatEntity>>() {
            @Override
            public List<RatEntity> call() {
                // No pre-declared locals here: every nullable field uses the inline isNull check,
                // with the same result as in the other readers.
                Cursor c = DBUtil.query(RatDaoImpl.this.database, statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(c, "uuid");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(c, "rowId");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(c, "date");
                    int _cursorIndexOfRequiredFrom = CursorUtil.getColumnIndexOrThrow(c, "requiredFrom");
                    int _cursorIndexOfTiming = CursorUtil.getColumnIndexOrThrow(c, "timing");
                    int _cursorIndexOfCellNumber = CursorUtil.getColumnIndexOrThrow(c, "cellNumber");
                    int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(c, "networkType");
                    int _cursorIndexOfNetworkTypeDetail = CursorUtil.getColumnIndexOrThrow(c, "networkTypeDetail");
                    int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(c, "ssid");
                    int _cursorIndexOfGsmLac = CursorUtil.getColumnIndexOrThrow(c, "gsmLac");
                    int _cursorIndexOfCdmaNetworkId = CursorUtil.getColumnIndexOrThrow(c, "cdmaNetworkId");
                    int _cursorIndexOfCdmaSystemId = CursorUtil.getColumnIndexOrThrow(c, "cdmaSystemId");
                    int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(c, "cid");
                    int _cursorIndexOfPsc = CursorUtil.getColumnIndexOrThrow(c, "psc");
                    int _cursorIndexOfTac = CursorUtil.getColumnIndexOrThrow(c, "tac");
                    int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(c, "arfcn");
                    int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(c, "rsrp");
                    int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(c, "rsrq");
                    int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(c, "sinr");
                    int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(c, "rssi");
                    int _cursorIndexOfRssnr = CursorUtil.getColumnIndexOrThrow(c, "rssnr");
                    int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(c, "cqi");
                    int _cursorIndexOfTadv = CursorUtil.getColumnIndexOrThrow(c, "tadv");
                    int _cursorIndexOfBands = CursorUtil.getColumnIndexOrThrow(c, "bands");
                    int _cursorIndexOfBandWidth = CursorUtil.getColumnIndexOrThrow(c, "bandWidth");
                    int _cursorIndexOfRsrpCsi = CursorUtil.getColumnIndexOrThrow(c, "rsrpCsi");
                    int _cursorIndexOfRsrqCsi = CursorUtil.getColumnIndexOrThrow(c, "rsrqCsi");
                    int _cursorIndexOfSinrCsi = CursorUtil.getColumnIndexOrThrow(c, "sinrCsi");
                    // Preallocated to the row count; stays empty when neither subquery admits any
                    // uuid.
                    List<RatEntity> _result = new ArrayList<>(c.getCount());
                    while (c.moveToNext()) {
                        long _tmpId = c.getLong(_cursorIndexOfId);
                        String _tmpUuid = c.isNull(_cursorIndexOfUuid) ? null : c.getString(_cursorIndexOfUuid);
                        int _tmpRowId = c.getInt(_cursorIndexOfRowId);
                        long _tmpDate = c.getLong(_cursorIndexOfDate);
                        int _tmpRequiredFrom = c.getInt(_cursorIndexOfRequiredFrom);
                        TransferEvent _tmpTiming = RatDaoImpl.this.converters.lookupEventByCode(c.getInt(_cursorIndexOfTiming));
                        int _tmpCellNumber = c.getInt(_cursorIndexOfCellNumber);
                        NetworkType _tmpNetworkType = RatDaoImpl.this.converters.lookupTypeByCode(c.getInt(_cursorIndexOfNetworkType));
                        int _tmpNetworkTypeDetail = c.getInt(_cursorIndexOfNetworkTypeDetail);
                        String _tmpSsid = c.isNull(_cursorIndexOfSsid) ? null : c.getString(_cursorIndexOfSsid);
                        Integer _tmpGsmLac = c.isNull(_cursorIndexOfGsmLac) ? null : Integer.valueOf(c.getInt(_cursorIndexOfGsmLac));
                        Integer _tmpCdmaNetworkId = c.isNull(_cursorIndexOfCdmaNetworkId) ? null : Integer.valueOf(c.getInt(_cursorIndexOfCdmaNetworkId));
                        Integer _tmpCdmaSystemId = c.isNull(_cursorIndexOfCdmaSystemId) ? null : Integer.valueOf(c.getInt(_cursorIndexOfCdmaSystemId));
                        Integer _tmpCid = c.isNull(_cursorIndexOfCid) ? null : Integer.valueOf(c.getInt(_cursorIndexOfCid));
                        Integer _tmpPsc = c.isNull(_cursorIndexOfPsc) ? null : Integer.valueOf(c.getInt(_cursorIndexOfPsc));
                        Integer _tmpTac = c.isNull(_cursorIndexOfTac) ? null : Integer.valueOf(c.getInt(_cursorIndexOfTac));
                        Integer _tmpArfcn = c.isNull(_cursorIndexOfArfcn) ? null : Integer.valueOf(c.getInt(_cursorIndexOfArfcn));
                        Integer _tmpRsrp = c.isNull(_cursorIndexOfRsrp) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrp));
                        Integer _tmpRsrq = c.isNull(_cursorIndexOfRsrq) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrq));
                        Integer _tmpSinr = c.isNull(_cursorIndexOfSinr) ? null : Integer.valueOf(c.getInt(_cursorIndexOfSinr));
                        Integer _tmpRssi = c.isNull(_cursorIndexOfRssi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRssi));
                        Integer _tmpRssnr = c.isNull(_cursorIndexOfRssnr) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRssnr));
                        Integer _tmpCqi = c.isNull(_cursorIndexOfCqi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfCqi));
                        Integer _tmpTadv = c.isNull(_cursorIndexOfTadv) ? null : Integer.valueOf(c.getInt(_cursorIndexOfTadv));
                        String _tmpBands = c.isNull(_cursorIndexOfBands) ? null : c.getString(_cursorIndexOfBands);
                        Integer _tmpBandWidth = c.isNull(_cursorIndexOfBandWidth) ? null : Integer.valueOf(c.getInt(_cursorIndexOfBandWidth));
                        Integer _tmpRsrpCsi = c.isNull(_cursorIndexOfRsrpCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrpCsi));
                        Integer _tmpRsrqCsi = c.isNull(_cursorIndexOfRsrqCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfRsrqCsi));
                        Integer _tmpSinrCsi = c.isNull(_cursorIndexOfSinrCsi) ? null : Integer.valueOf(c.getInt(_cursorIndexOfSinrCsi));
                        _result.add(new RatEntity(_tmpId, _tmpUuid, _tmpRowId, _tmpDate, _tmpRequiredFrom, _tmpTiming, _tmpCellNumber, _tmpNetworkType, _tmpNetworkTypeDetail, _tmpSsid, _tmpGsmLac, _tmpCdmaNetworkId, _tmpCdmaSystemId, _tmpCid, _tmpPsc, _tmpTac, _tmpArfcn, _tmpRsrp, _tmpRsrq, _tmpSinr, _tmpRssi, _tmpRssnr, _tmpCqi, _tmpTadv, _tmpBands, _tmpBandWidth, _tmpRsrpCsi, _tmpRsrqCsi, _tmpSinrCsi));
                    }
                    return _result;
                } finally {
                    c.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Counts the rows listPage would return for the same arguments, using the same WHERE clause
     * without ORDER BY, and emits the count as a Long.
     */
    @Override
    public Single<Long> countPendingBefore(final long date, final int wlRequiredFrom, final int tpRequiredFrom) {
        // Bound in the same order as listPage: date at indexes 1 and 2, and the two requiredFrom
        // values at 3 and 4.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Rat\n        WHERE (uuid IN (\n            SELECT uuid FROM MiraRaResult\n            WHERE startMeasureDate < ?\n        ) OR uuid IN (\n            SELECT throughputId FROM ThroughputRelation\n            WHERE state = 1 | 2 AND updatedAt < ?\n        ))\n        AND (requiredFrom = ? OR requiredFrom = ?)\n        ", 4);
        statement.bindLong(1, date);
        statement.bindLong(2, date);
        statement.bindLong(3, wlRequiredFrom);
        statement.bindLong(4, tpRequiredFrom);
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            public Long call() {
                Long count;
                Cursor c = DBUtil.query(RatDaoImpl.this.database, statement, false, null);
                try {
                    // COUNT(*) without GROUP BY returns exactly one row, so moveToFirst succeeds
                    // and no matching rows yields 0 rather than the exception below.
                    if (c.moveToFirst()) {
                        if (c.isNull(0)) {
                            count = null;
                        } else {
                            count = Long.valueOf(c.getLong(0));
                        }
                    } else {
                        count = null;
                    }
                    if (count != null) {
                        return count;
                    }
                    // Thrown only when no non-null count was read; createSingle delivers it to the
                    // subscriber as an error whose message includes the SQL.
                    throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                } finally {
                    c.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Counts the rows listOldest would return for the same date and requiredFrom, giving 0 when
     * there are none.
     */
    @Override
    public Single<Long> countRecords(final long date, final int requiredFrom) {
        // Parameter 1 bounds startMeasureDate and parameter 2 matches Rat.requiredFrom, as in
        // listOldest.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Rat\n         WHERE uuid IN (\n            SELECT uuid FROM MiraRaResult\n            WHERE startMeasureDate < ?)\n        AND requiredFrom = ?\n            ", 2);
        statement.bindLong(1, date);
        statement.bindLong(2, requiredFrom);
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            public Long call() {
                Long count;
                Cursor c = DBUtil.query(RatDaoImpl.this.database, statement, false, null);
                try {
                    // Same single-row COUNT handling as countPendingBefore; column 0 holds the
                    // count.
                    if (c.moveToFirst()) {
                        if (c.isNull(0)) {
                            count = null;
                        } else {
                            count = Long.valueOf(c.getLong(0));
                        }
                    } else {
                        count = null;
                    }
                    if (count != null) {
                        return count;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                } finally {
                    c.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Counts the rows listRecent would return for the same arguments; as there, the subquery
     * filter reduces to state = 3.
     */
    @Override
    public Single<Long> countThroughputBefore(final long date, final int requiredFrom) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Rat\n        WHERE uuid IN (\n                SELECT throughputId FROM ThroughputRelation\n                WHERE state = 1 | 2 AND updatedAt < ?)\n        AND requiredFrom = ?\n            ", 2);
        statement.bindLong(1, date);
        statement.bindLong(2, requiredFrom);
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            public Long call() {
                Long count;
                Cursor c = DBUtil.query(RatDaoImpl.this.database, statement, false, null);
                try {
                    // One row always comes back from COUNT(*), so a date before every update
                    // simply yields 0.
                    if (c.moveToFirst()) {
                        if (c.isNull(0)) {
                            count = null;
                        } else {
                            count = Long.valueOf(c.getLong(0));
                        }
                    } else {
                        count = null;
                    }
                    if (count != null) {
                        return count;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                } finally {
                    c.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Deletes Rat rows whose own date is before date and whose requiredFrom matches, then emits
     * how many rows were removed. Unlike the list and count methods, it does not consult
     * MiraRaResult or ThroughputRelation. The work happens only when the Single is subscribed.
     */
    @Override
    public Single<Integer> deleteBefore(final long date, final int requiredFrom) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                // Acquiring the shared statement reuses the compiled DELETE when it is free;
                // release below must hand it back.
                SupportSQLiteStatement stmt = RatDaoImpl.this.deleteStatement.acquire();
                // Bound before the transaction starts; the indexes follow the SQL, with date at 1
                // and requiredFrom at 2.
                stmt.bindLong(1, date);
                stmt.bindLong(2, requiredFrom);
                // The delete runs in a transaction so a failure leaves no partial removal;
                // setTransactionSuccessful is reached only if executeUpdateDelete returns.
                RatDaoImpl.this.database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, for example 0 when
                    // no matching row is older than date.
                    Integer result = Integer.valueOf(stmt.executeUpdateDelete());
                    RatDaoImpl.this.database.setTransactionSuccessful();
                    return result;
                } finally {
                    // endTransaction commits or rolls back first, then release returns the
                    // statement so the next deleteBefore can reuse it; both run even when the
                    // delete throws.
                    RatDaoImpl.this.database.endTransaction();
                    RatDaoImpl.this.deleteStatement.release(stmt);
                }
            }
        });
    }
}
