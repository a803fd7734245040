/*
 * Stores and queries Rat measurement rows in a Room database for the ThroughputDao interface,
 * returning RxJava Single and Maybe values so that database work runs only when a caller
 * subscribes. Writes use two prepared statements built in the constructor: an insertion adapter
 * that binds all 29 columns of a RatEntity, and a shared DELETE with a date cutoff and a
 * requiredFrom filter. Reads bind their arguments into a pooled RoomSQLiteQuery at call time and
 * run it inside a callable. They then rebuild RatEntity objects column by column, turning the
 * stored timing and networkType integer codes back into enums through the same EnumMapper used on
 * insert. The count and list filters select by matching Rat.uuid against MiraRaResult uuids,
 * ThroughputRelation throughputIds, or both, always with strict before-cutoff comparisons.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import app.areainfo.convert2.EnumMapper;
import app.areainfo.convert2.TransferEvent;
import app.config.NetworkType;
import app.measure.result.RatEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Maybe;
import io.reactivex.Single;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each public method does only cheap setup when called, such as acquiring and binding a query. The
 * SQL itself runs inside a callable when the returned Single or Maybe is subscribed, on whatever
 * thread subscribes. Two calls to a count and a list method are separate queries with no shared
 * transaction, so rows written in between can make their results disagree.
 */
public final class RatDaoImpl implements ThroughputDao {
    /**
     * The insertion adapter's bind and every row reader share this one instance. A timing or
     * networkType code written on insert is decoded on read by the matching lookup method of the
     * same mapper, so any change to its mapping also changes how codes already stored in the table
     * are read back.
     */
    private final EnumMapper converters = new EnumMapper();
    /**
     * This is the database handed in by the caller. Every statement and query in this class is
     * compiled against it, and the insert and delete paths wrap their single statement in its
     * transactions.
     */
    private final RoomDatabase __db;
    /**
     * The adapter is created once and reused by every insert call. It owns the compiled INSERT
     * statement and calls bind with each entity before executing it.
     */
    private final EntityInsertionAdapter<RatEntity> __insertionAdapterOfRatEntity;
    /**
     * Every deleteBefore call reuses this holder. Acquiring and releasing it around each call lets
     * one compiled DELETE statement serve all calls instead of being prepared again each time.
     */
    private final SharedSQLiteStatement __deleteBeforeAdapter;

    /**
     * The constructor only builds statement holders and runs no SQL; each statement is prepared
     * from its createQuery text when it is first acquired. The anonymous classes read __db and the
     * converters field, and both are assigned here or at field initialization before any public
     * method can be called.
     */
    public RatDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRatEntity = new EntityInsertionAdapter<RatEntity>(__db) {
            @Override
            public String createQuery() {
                // The column list and the placeholder order must match the indices used in bind:
                // position 1 is id, 2 is uuid, and so on up to 29 for sinrCsi. nullif(?, 0) turns
                // a bound id of 0 into NULL, which lets SQLite assign a new rowid; for example,
                // recordId 0 gets the next free id, while recordId 42 is stored as 42. OR ABORT
                // makes any constraint conflict fail the statement with an exception instead of
                // replacing the existing row.
                return "INSERT OR ABORT INTO `Rat` (`id`,`uuid`,`rowId`,`date`,`requiredFrom`,`timing`,`cellNumber`,`networkType`,`networkTypeDetail`,`ssid`,`gsmLac`,`cdmaNetworkId`,`cdmaSystemId`,`cid`,`psc`,`tac`,`arfcn`,`rsrp`,`rsrq`,`sinr`,`rssi`,`rssnr`,`cqi`,`tadv`,`bands`,`bandWidth`,`rsrpCsi`,`rsrqCsi`,`sinrCsi`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RatEntity value) {
                // recordId feeds the nullif placeholder, so a value of 0 here means "assign a new
                // id" rather than "store id 0".
                statement.bindLong(1, value.getRecordId());
                // A null uuid is stored as SQL NULL. Such a row can never satisfy the uuid IN
                // (...) or uuid = ? filters used by the queries below, so it is invisible to every
                // count and lookup in this class.
                if (value.getUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUuid());
                }
                // rowId, date and requiredFrom are primitives on the entity, so they are always
                // bound as numbers; no NULL is ever written into these columns from here.
                statement.bindLong(3, value.getRowId());
                statement.bindLong(4, value.getDate());
                statement.bindLong(5, value.getRequiredFrom());
                // timing and networkType are stored as the integer codes EnumMapper returns, not
                // as enum names. The readers decode them with lookupEventByCode and
                // lookupTypeByCode, so a row reads back with the same enums only while each code
                // method and its lookup method stay inverses of each other.
                statement.bindLong(6, converters.codeOfEvent(value.getTiming()));
                statement.bindLong(7, value.getCellNumber());
                statement.bindLong(8, converters.codeOfType(value.getNetworkType()));
                statement.bindLong(9, value.getNetworkTypeDetail());
                if (value.getSsid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getSsid());
                }
                // Each nullable Integer column follows the same pattern: null becomes SQL NULL,
                // otherwise intValue is widened to a long for bindLong. Writing 0 for a missing
                // value would read back as a real reading of 0, because the readers decide null
                // versus number only through isNull.
                if (value.getGsmLac()== null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getGsmLac().intValue());
                }
                if (value.getCdmaNetworkId()== null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getCdmaNetworkId().intValue());
                }
                if (value.getCdmaSystemId()== null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getCdmaSystemId().intValue());
                }
                if (value.getCid()== null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.getCid().intValue());
                }
                if (value.getPsc()== null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getPsc().intValue());
                }
                if (value.getTac()== null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getTac().intValue());
                }
                if (value.getArfcn()== null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, value.getArfcn().intValue());
                }
                // The signal readings from rsrp through tadv are bound the same way, at indices 18
                // to 24. A missing measurement stays NULL in the table rather than turning into a
                // sentinel number.
                if (value.getRsrp()== null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, value.getRsrp().intValue());
                }
                if (value.getRsrq()== null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, value.getRsrq().intValue());
                }
                if (value.getSinr()== null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.getSinr().intValue());
                }
                if (value.getRssi()== null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, value.getRssi().intValue());
                }
                if (value.getRssnr()== null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, value.getRssnr().intValue());
                }
                if (value.getCqi()== null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.getCqi().intValue());
                }
                if (value.getTadv()== null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, value.getTadv().intValue());
                }
                // bands is the only String among these trailing columns, so it uses bindString
                // where its Integer neighbours use bindLong; the reader fetches it with getString
                // to match.
                if (value.getBands()== null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getBands());
                }
                if (value.getBandWidth()== null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, value.getBandWidth().intValue());
                }
                // The three CSI columns fill the last placeholders, 27 to 29. Adding a column
                // means extending the column list, the VALUES placeholders, these indices and the
                // constructor calls in every reader, all together.
                if (value.getRsrpCsi()== null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, value.getRsrpCsi().intValue());
                }
                if (value.getRsrqCsi()== null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, value.getRsrqCsi().intValue());
                }
                if (value.getSinrCsi()== null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, value.getSinrCsi().intValue());
                }
            }
        };
        // Holds the delete used by deleteBefore. `date < ?` takes the first binding and
        // `requiredFrom = ?` the second.
        this.__deleteBeforeAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both conditions test Rat's own columns, unlike the count and list queries, which
                // pick rows by uuid through other tables. Because the comparison is strict, a row
                // whose date equals the cutoff is kept; for example, a cutoff of 1000 removes a
                // row dated 999 but keeps one dated 1000.
                final String _query = "DELETE FROM Rat WHERE date < ? AND requiredFrom = ?";
                return _query;
            }
        };
        // Statement for clearing the table; it is created but never kept.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Rat";
                return _query;
            }
        };
    }

    /**
     * This returns no converter classes because enum conversion goes through the converters field
     * directly rather than through type converters that the database would have to supply.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Counts Rat rows with this `requiredFrom` whose uuid belongs to a MiraRaResult row
     * started strictly before `date`. A measurement starting exactly at `date` is left out, and
     * rows with a NULL uuid are never counted.
     */
    @Override
    public Single<Long> countRecords(long date, int requiredFrom) {
        // IN compares each Rat.uuid against the set the subquery returns, so a Rat row is counted
        // once even when several MiraRaResult rows share its uuid. For example, two MiraRaResult
        // rows for uuid a, started at 100 and 200, with a cutoff of 1000, still count each Rat row
        // with uuid a only once.
        final String _sql = "SELECT COUNT(*) FROM Rat\n"
                + "         WHERE uuid IN (\n"
                + "            SELECT uuid FROM MiraRaResult\n"
                + "            WHERE startMeasureDate < ?)\n"
                + "        AND requiredFrom = ?\n"
                + "            ";
        // The query takes a pooled RoomSQLiteQuery with two argument slots. The arguments are
        // bound now, at call time, so every later subscription to the returned Single reruns the
        // query with the same date and requiredFrom.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        statement.bindLong(_argIndex, date);
        _argIndex = 2;
        statement.bindLong(_argIndex, requiredFrom);
        // createSingle runs the callable on subscription. An exception thrown inside it, including
        // EmptyResultSetException, reaches the subscriber as an error rather than being thrown
        // from countRecords itself.
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The query runs on the subscribing thread. The false argument tells DBUtil not to
                // copy the cursor into memory first, and null supplies no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final Long _result;
                    // COUNT(*) without GROUP BY yields exactly one row holding a number, so a
                    // successful query gives 0 when nothing matches rather than an empty result.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
                    }
                    // A missing row or a NULL count is turned into EmptyResultSetException
                    // carrying the SQL text, so the Single emits either a number or an error and
                    // never null.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closing the cursor in finally frees it on both a normal return and an
                    // exception. The query object itself stays bound and goes back to the pool
                    // only in finalize.
                    _cursor.close();
                }
            }

            // The pooled query returns to the pool only when the callable is garbage collected,
            // which keeps its bindings intact for repeated subscriptions. Releasing it after the
            // first run would let the pool hand it to another caller while this Single could still
            // be subscribed again.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * This method deletes Rat rows with the given requiredFrom whose own date is strictly before
     * the cutoff, and emits how many rows it removed. Nothing runs until subscription, and each
     * subscription runs the delete again, removing only the rows that match at that moment.
     */
    @Override
    public Single<Integer> deleteBefore(long date, int requiredFrom) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // acquire hands out the shared compiled statement. Bind positions 1 and 2 follow
                // the order in which date and requiredFrom appear in the DELETE text.
                final SupportSQLiteStatement _stmt = __deleteBeforeAdapter.acquire();
                _stmt.bindLong(1, date);
                _stmt.bindLong(2, requiredFrom);
                // The transaction wraps the single DELETE. If executeUpdateDelete throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the work back.
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of affected rows. For example, it
                    // returns 3 when three rows with this requiredFrom had dates below the cutoff;
                    // autoboxing turns that into the Integer the Single emits.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // endTransaction comes first and both calls sit in finally, so the transaction
                    // closes and the statement is handed back even when the delete fails.
                    // Releasing the statement lets the next call reuse it instead of preparing a
                    // fresh one.
                    __db.endTransaction();
                    __deleteBeforeAdapter.release(_stmt);
                }
            }
        });
    }

    /**
     * Counts Rat rows matched by either subquery: uuids of MiraRaResult rows whose
     * `startMeasureDate` is before the cutoff, or throughputIds of ThroughputRelation rows whose
     * `updatedAt` is before it. Both comparisons are strict. Rows with a NULL uuid never match
     * `IN` and are never counted.
     */
    @Override
    public Single<Long> countPendingBefore(long updatedAt, int requiredFrom,
            int requiredFrom2) {
        // SQLite evaluates `1 | 2` before `=`, so the ThroughputRelation branch takes only rows
        // whose state equals 3. Because the two IN tests are joined by OR, a Rat row is counted
        // once even when its uuid appears in both tables. For example, with a cutoff of 1000, uuid
        // a started at 900 in MiraRaResult and also held with state 3 at 500 is counted once,
        // while uuid b with state 1 at 500 is not counted at all.
        final String _sql = "SELECT COUNT(*) FROM Rat\n"
                + "        WHERE (uuid IN (\n"
                + "            SELECT uuid FROM MiraRaResult\n"
                + "            WHERE startMeasureDate < ?\n"
                + "        ) OR uuid IN (\n"
                + "            SELECT throughputId FROM ThroughputRelation\n"
                + "            WHERE state = 1 | 2 AND updatedAt < ?\n"
                + "        ))\n"
                + "        AND (requiredFrom = ? OR requiredFrom = ?)\n"
                + "        ";
        // The query has four slots: the two date comparisons first, then the two requiredFrom
        // values, in the order the placeholders appear in the SQL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        statement.bindLong(_argIndex, updatedAt);
        _argIndex = 2;
        statement.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        // Passing the same value as requiredFrom and requiredFrom2 reduces the OR to a single
        // requiredFrom filter. Passing two different values, such as 1 and 2, counts the matching
        // rows of both origins together in one number.
        statement.bindLong(_argIndex, requiredFrom);
        _argIndex = 4;
        statement.bindLong(_argIndex, requiredFrom2);
        // As in countRecords, the count is read when the Single is subscribed, and any failure
        // arrives as an error signal.
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
                    }
                    // A NULL or absent count becomes an error, so subscribers receive either a
                    // non-negative number or an exception.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The four-slot query stays bound until the callable is collected, so resubscribing
            // repeats the same count against the database's current contents.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * This method finds the Rat row with the given uuid and timing that has the smallest rowId,
     * emitting it or completing empty when none matches. A null id is bound as NULL, and because
     * `uuid = NULL` is never true in SQL, the Maybe then completes empty.
     */
    @Override
    public Maybe<RatEntity> findByIdAndFilter(String id, TransferEvent event) {
        final String _sql = "SELECT * FROM Rat WHERE uuid = ? AND timing = ? ORDER BY rowId ASC LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        // event is converted with the same codeOfEvent used on insert, so it matches rows written
        // with that timing. The code is computed and bound now, when the method is called, not at
        // subscription.
        statement.bindLong(_argIndex, converters.codeOfEvent(event));
        // Maybe.fromCallable treats a null return as "no value". That is how the not-found branch
        // below ends as an empty completion rather than the error the count methods produce.
        return Maybe.fromCallable(new Callable<RatEntity>() {
            @Override
            public RatEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Column indexes are looked up by name once, before reading.
                    // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing
                    // from the SELECT * result, so the table's columns and this reader must stay
                    // in step.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfRequiredFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredFrom");
                    final int _cursorIndexOfTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "timing");
                    final int _cursorIndexOfCellNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cellNumber");
                    final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
                    final int _cursorIndexOfNetworkTypeDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "networkTypeDetail");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfGsmLac = CursorUtil.getColumnIndexOrThrow(_cursor, "gsmLac");
                    final int _cursorIndexOfCdmaNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaNetworkId");
                    final int _cursorIndexOfCdmaSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaSystemId");
                    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    final int _cursorIndexOfPsc = CursorUtil.getColumnIndexOrThrow(_cursor, "psc");
                    final int _cursorIndexOfTac = CursorUtil.getColumnIndexOrThrow(_cursor, "tac");
                    final int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(_cursor, "arfcn");
                    final int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrp");
                    final int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrq");
                    final int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(_cursor, "sinr");
                    final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
                    final int _cursorIndexOfRssnr = CursorUtil.getColumnIndexOrThrow(_cursor, "rssnr");
                    final int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(_cursor, "cqi");
                    final int _cursorIndexOfTadv = CursorUtil.getColumnIndexOrThrow(_cursor, "tadv");
                    final int _cursorIndexOfBands = CursorUtil.getColumnIndexOrThrow(_cursor, "bands");
                    final int _cursorIndexOfBandWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "bandWidth");
                    final int _cursorIndexOfRsrpCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrpCsi");
                    final int _cursorIndexOfRsrqCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrqCsi");
                    final int _cursorIndexOfSinrCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "sinrCsi");
                    final RatEntity _result;
                    // LIMIT 1 leaves at most one row, so moveToFirst alone decides between
                    // building an entity and returning null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        // id, rowId, date and requiredFrom are read without an isNull check
                        // because RatEntity takes them as primitives; the insert path always
                        // writes numbers into these columns.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final int _tmpRequiredFrom;
                        _tmpRequiredFrom = _cursor.getInt(_cursorIndexOfRequiredFrom);
                        final TransferEvent _tmpTiming;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTiming);
                        // The raw timing code is read as an int and then mapped back to a
                        // TransferEvent by lookupEventByCode, the counterpart of the codeOfEvent
                        // call used when binding.
                        _tmpTiming = converters.lookupEventByCode(_tmp);
                        final int _tmpCellNumber;
                        _tmpCellNumber = _cursor.getInt(_cursorIndexOfCellNumber);
                        final NetworkType _tmpNetworkType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfNetworkType);
                        // networkType is decoded the same way, through lookupTypeByCode, from the
                        // code that codeOfType produced on insert.
                        _tmpNetworkType = converters.lookupTypeByCode(_tmp_1);
                        final int _tmpNetworkTypeDetail;
                        _tmpNetworkTypeDetail = _cursor.getInt(_cursorIndexOfNetworkTypeDetail);
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final Integer _tmpGsmLac;
                        // Each nullable integer column is tested with isNull before getInt, so a
                        // stored NULL comes back as a null Integer instead of a number.
                        if (_cursor.isNull(_cursorIndexOfGsmLac)) {
                            _tmpGsmLac = null;
                        } else {
                            _tmpGsmLac = _cursor.getInt(_cursorIndexOfGsmLac);
                        }
                        final Integer _tmpCdmaNetworkId;
                        if (_cursor.isNull(_cursorIndexOfCdmaNetworkId)) {
                            _tmpCdmaNetworkId = null;
                        } else {
                            _tmpCdmaNetworkId = _cursor.getInt(_cursorIndexOfCdmaNetworkId);
                        }
                        final Integer _tmpCdmaSystemId;
                        if (_cursor.isNull(_cursorIndexOfCdmaSystemId)) {
                            _tmpCdmaSystemId = null;
                        } else {
                            _tmpCdmaSystemId = _cursor.getInt(_cursorIndexOfCdmaSystemId);
                        }
                        final Integer _tmpCid;
                        if (_cursor.isNull(_cursorIndexOfCid)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = _cursor.getInt(_cursorIndexOfCid);
                        }
                        final Integer _tmpPsc;
                        if (_cursor.isNull(_cursorIndexOfPsc)) {
                            _tmpPsc = null;
                        } else {
                            _tmpPsc = _cursor.getInt(_cursorIndexOfPsc);
                        }
                        final Integer _tmpTac;
                        if (_cursor.isNull(_cursorIndexOfTac)) {
                            _tmpTac = null;
                        } else {
                            _tmpTac = _cursor.getInt(_cursorIndexOfTac);
                        }
                        final Integer _tmpArfcn;
                        if (_cursor.isNull(_cursorIndexOfArfcn)) {
                            _tmpArfcn = null;
                        } else {
                            _tmpArfcn = _cursor.getInt(_cursorIndexOfArfcn);
                        }
                        final Integer _tmpRsrp;
                        if (_cursor.isNull(_cursorIndexOfRsrp)) {
                            _tmpRsrp = null;
                        } else {
                            _tmpRsrp = _cursor.getInt(_cursorIndexOfRsrp);
                        }
                        final Integer _tmpRsrq;
                        if (_cursor.isNull(_cursorIndexOfRsrq)) {
                            _tmpRsrq = null;
                        } else {
                            _tmpRsrq = _cursor.getInt(_cursorIndexOfRsrq);
                        }
                        final Integer _tmpSinr;
                        if (_cursor.isNull(_cursorIndexOfSinr)) {
                            _tmpSinr = null;
                        } else {
                            _tmpSinr = _cursor.getInt(_cursorIndexOfSinr);
                        }
                        final Integer _tmpRssi;
                        if (_cursor.isNull(_cursorIndexOfRssi)) {
                            _tmpRssi = null;
                        } else {
                            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
                        }
                        final Integer _tmpRssnr;
                        if (_cursor.isNull(_cursorIndexOfRssnr)) {
                            _tmpRssnr = null;
                        } else {
                            _tmpRssnr = _cursor.getInt(_cursorIndexOfRssnr);
                        }
                        final Integer _tmpCqi;
                        if (_cursor.isNull(_cursorIndexOfCqi)) {
                            _tmpCqi = null;
                        } else {
                            _tmpCqi = _cursor.getInt(_cursorIndexOfCqi);
                        }
                        final Integer _tmpTadv;
                        if (_cursor.isNull(_cursorIndexOfTadv)) {
                            _tmpTadv = null;
                        } else {
                            _tmpTadv = _cursor.getInt(_cursorIndexOfTadv);
                        }
                        // bands is read with getString under the same null test, mirroring the
                        // bindString used for it on insert.
                        final String _tmpBands;
                        if (_cursor.isNull(_cursorIndexOfBands)) {
                            _tmpBands = null;
                        } else {
                            _tmpBands = _cursor.getString(_cursorIndexOfBands);
                        }
                        final Integer _tmpBandWidth;
                        if (_cursor.isNull(_cursorIndexOfBandWidth)) {
                            _tmpBandWidth = null;
                        } else {
                            _tmpBandWidth = _cursor.getInt(_cursorIndexOfBandWidth);
                        }
                        final Integer _tmpRsrpCsi;
                        if (_cursor.isNull(_cursorIndexOfRsrpCsi)) {
                            _tmpRsrpCsi = null;
                        } else {
                            _tmpRsrpCsi = _cursor.getInt(_cursorIndexOfRsrpCsi);
                        }
                        final Integer _tmpRsrqCsi;
                        if (_cursor.isNull(_cursorIndexOfRsrqCsi)) {
                            _tmpRsrqCsi = null;
                        } else {
                            _tmpRsrqCsi = _cursor.getInt(_cursorIndexOfRsrqCsi);
                        }
                        final Integer _tmpSinrCsi;
                        if (_cursor.isNull(_cursorIndexOfSinrCsi)) {
                            _tmpSinrCsi = null;
                        } else {
                            _tmpSinrCsi = _cursor.getInt(_cursorIndexOfSinrCsi);
                        }
                        // The constructor arguments follow the same column order as the INSERT.
                        // Reordering RatEntity's parameters requires the same change here and in
                        // the other four readers.
                        _result = new RatEntity(_tmpId,_tmpUuid,_tmpRowId,_tmpDate,_tmpRequiredFrom,_tmpTiming,_tmpCellNumber,_tmpNetworkType,_tmpNetworkTypeDetail,_tmpSsid,_tmpGsmLac,_tmpCdmaNetworkId,_tmpCdmaSystemId,_tmpCid,_tmpPsc,_tmpTac,_tmpArfcn,_tmpRsrp,_tmpRsrq,_tmpSinr,_tmpRssi,_tmpRssnr,_tmpCqi,_tmpTadv,_tmpBands,_tmpBandWidth,_tmpRsrpCsi,_tmpRsrqCsi,_tmpSinrCsi);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed whether or not an entity was built; the query stays
                    // bound for any later subscription.
                    _cursor.close();
                }
            }

            // As in the other readers, the pooled query goes back to the pool only when this
            // callable is collected.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * This method counts Rat rows with the given requiredFrom whose uuid is a throughputId of a
     * ThroughputRelation row with state 3 (the value of `1 | 2`) and updatedAt strictly before the
     * cutoff. MiraRaResult is not consulted. For example, with a cutoff of 1000, a relation with
     * state 3 at 999 makes its Rat rows count; one at 1000, or one with state 1, does not.
     */
    @Override
    public Single<Long> countThroughputBefore(long updatedAt, int requiredFrom) {
        final String _sql = "SELECT COUNT(*) FROM Rat\n"
                + "        WHERE uuid IN (\n"
                + "                SELECT throughputId FROM ThroughputRelation\n"
                + "                WHERE state = 1 | 2 AND updatedAt < ?)\n"
                + "        AND requiredFrom = ?\n"
                + "            ";
        // Two slots are used: the updatedAt cutoff first, then requiredFrom, in the order of their
        // placeholders.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        statement.bindLong(_argIndex, updatedAt);
        _argIndex = 2;
        statement.bindLong(_argIndex, requiredFrom);
        // Room's createSingle reports any failure inside the callable as an error on the Single
        // rather than throwing from this method.
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        // The single COUNT(*) row is read here, and its value is 0 when no
                        // throughputId matches.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
                    }
                    // A missing count is turned into EmptyResultSetException, keeping the same
                    // contract as the other count methods.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released to the pool only when the callable is collected, so the Single
            // can be subscribed more than once.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Loads every Rat row matched by either subquery, ordered by `id` ascending. There is no
     * LIMIT, so the whole match set is read into one list. The same cutoff is bound to both date
     * comparisons, as in countPendingBefore.
     */
    @Override
    public Single<List<RatEntity>> listPage(long updatedAt, int requiredFrom,
            int requiredFrom2) {
        final String _sql = "SELECT * FROM Rat\n"
                + "        WHERE (uuid IN (\n"
                + "            SELECT uuid FROM MiraRaResult\n"
                + "            WHERE startMeasureDate < ?\n"
                + "        ) OR uuid IN (\n"
                + "            SELECT throughputId FROM ThroughputRelation\n"
                + "            WHERE state = 1 | 2 AND updatedAt < ?\n"
                + "        )) \n"
                + "        AND (requiredFrom = ? OR requiredFrom = ?)\n"
                + "        ORDER bY id ASC";
        // This pooled query has four slots. Slots 1 and 2 both receive updatedAt, and slots 3 and
        // 4 receive the two requiredFrom values.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        statement.bindLong(_argIndex, updatedAt);
        _argIndex = 2;
        statement.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        statement.bindLong(_argIndex, requiredFrom);
        _argIndex = 4;
        statement.bindLong(_argIndex, requiredFrom2);
        // The list is built inside the callable. An empty match set emits an empty list, not an
        // error, because the callable returns a non-null list in every case.
        return RxRoom.createSingle(new Callable<List<RatEntity>>() {
            @Override
            public List<RatEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Each index is resolved once before the loop and reused for every row,
                    // instead of a lookup by name on every row.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfRequiredFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredFrom");
                    final int _cursorIndexOfTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "timing");
                    final int _cursorIndexOfCellNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cellNumber");
                    final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
                    final int _cursorIndexOfNetworkTypeDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "networkTypeDetail");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfGsmLac = CursorUtil.getColumnIndexOrThrow(_cursor, "gsmLac");
                    final int _cursorIndexOfCdmaNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaNetworkId");
                    final int _cursorIndexOfCdmaSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaSystemId");
                    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    final int _cursorIndexOfPsc = CursorUtil.getColumnIndexOrThrow(_cursor, "psc");
                    final int _cursorIndexOfTac = CursorUtil.getColumnIndexOrThrow(_cursor, "tac");
                    final int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(_cursor, "arfcn");
                    final int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrp");
                    final int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrq");
                    final int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(_cursor, "sinr");
                    final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
                    final int _cursorIndexOfRssnr = CursorUtil.getColumnIndexOrThrow(_cursor, "rssnr");
                    final int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(_cursor, "cqi");
                    final int _cursorIndexOfTadv = CursorUtil.getColumnIndexOrThrow(_cursor, "tadv");
                    final int _cursorIndexOfBands = CursorUtil.getColumnIndexOrThrow(_cursor, "bands");
                    final int _cursorIndexOfBandWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "bandWidth");
                    final int _cursorIndexOfRsrpCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrpCsi");
                    final int _cursorIndexOfRsrqCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrqCsi");
                    final int _cursorIndexOfSinrCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "sinrCsi");
                    // getCount sizes the list up front, which makes the cursor count every
                    // matching row before the loop. Since there is no LIMIT, that count is the
                    // full match set.
                    final List<RatEntity> _result = new ArrayList<RatEntity>(_cursor.getCount());
                    // The cursor starts before its first row, so moveToNext visits each row once
                    // in ascending id order and stops after the last.
                    while(_cursor.moveToNext()) {
                        final RatEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final int _tmpRequiredFrom;
                        _tmpRequiredFrom = _cursor.getInt(_cursorIndexOfRequiredFrom);
                        final TransferEvent _tmpTiming;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTiming);
                        // The timing code of each row is mapped back to a TransferEvent, just as
                        // in the single-row readers.
                        _tmpTiming = converters.lookupEventByCode(_tmp);
                        final int _tmpCellNumber;
                        _tmpCellNumber = _cursor.getInt(_cursorIndexOfCellNumber);
                        final NetworkType _tmpNetworkType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfNetworkType);
                        // The networkType code of each row is decoded through lookupTypeByCode.
                        _tmpNetworkType = converters.lookupTypeByCode(_tmp_1);
                        final int _tmpNetworkTypeDetail;
                        _tmpNetworkTypeDetail = _cursor.getInt(_cursorIndexOfNetworkTypeDetail);
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            // ssid may be NULL, for example when the insert bound a null ssid, so
                            // it is checked before getString.
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final Integer _tmpGsmLac;
                        if (_cursor.isNull(_cursorIndexOfGsmLac)) {
                            _tmpGsmLac = null;
                        } else {
                            _tmpGsmLac = _cursor.getInt(_cursorIndexOfGsmLac);
                        }
                        final Integer _tmpCdmaNetworkId;
                        if (_cursor.isNull(_cursorIndexOfCdmaNetworkId)) {
                            _tmpCdmaNetworkId = null;
                        } else {
                            _tmpCdmaNetworkId = _cursor.getInt(_cursorIndexOfCdmaNetworkId);
                        }
                        final Integer _tmpCdmaSystemId;
                        if (_cursor.isNull(_cursorIndexOfCdmaSystemId)) {
                            _tmpCdmaSystemId = null;
                        } else {
                            _tmpCdmaSystemId = _cursor.getInt(_cursorIndexOfCdmaSystemId);
                        }
                        final Integer _tmpCid;
                        if (_cursor.isNull(_cursorIndexOfCid)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = _cursor.getInt(_cursorIndexOfCid);
                        }
                        final Integer _tmpPsc;
                        if (_cursor.isNull(_cursorIndexOfPsc)) {
                            _tmpPsc = null;
                        } else {
                            _tmpPsc = _cursor.getInt(_cursorIndexOfPsc);
                        }
                        final Integer _tmpTac;
                        if (_cursor.isNull(_cursorIndexOfTac)) {
                            _tmpTac = null;
                        } else {
                            _tmpTac = _cursor.getInt(_cursorIndexOfTac);
                        }
                        final Integer _tmpArfcn;
                        if (_cursor.isNull(_cursorIndexOfArfcn)) {
                            _tmpArfcn = null;
                        } else {
                            _tmpArfcn = _cursor.getInt(_cursorIndexOfArfcn);
                        }
                        final Integer _tmpRsrp;
                        if (_cursor.isNull(_cursorIndexOfRsrp)) {
                            _tmpRsrp = null;
                        } else {
                            _tmpRsrp = _cursor.getInt(_cursorIndexOfRsrp);
                        }
                        final Integer _tmpRsrq;
                        if (_cursor.isNull(_cursorIndexOfRsrq)) {
                            _tmpRsrq = null;
                        } else {
                            _tmpRsrq = _cursor.getInt(_cursorIndexOfRsrq);
                        }
                        final Integer _tmpSinr;
                        if (_cursor.isNull(_cursorIndexOfSinr)) {
                            _tmpSinr = null;
                        } else {
                            _tmpSinr = _cursor.getInt(_cursorIndexOfSinr);
                        }
                        final Integer _tmpRssi;
                        if (_cursor.isNull(_cursorIndexOfRssi)) {
                            _tmpRssi = null;
                        } else {
                            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
                        }
                        final Integer _tmpRssnr;
                        if (_cursor.isNull(_cursorIndexOfRssnr)) {
                            _tmpRssnr = null;
                        } else {
                            _tmpRssnr = _cursor.getInt(_cursorIndexOfRssnr);
                        }
                        final Integer _tmpCqi;
                        if (_cursor.isNull(_cursorIndexOfCqi)) {
                            _tmpCqi = null;
                        } else {
                            _tmpCqi = _cursor.getInt(_cursorIndexOfCqi);
                        }
                        final Integer _tmpTadv;
                        if (_cursor.isNull(_cursorIndexOfTadv)) {
                            _tmpTadv = null;
                        } else {
                            _tmpTadv = _cursor.getInt(_cursorIndexOfTadv);
                        }
                        final String _tmpBands;
                        if (_cursor.isNull(_cursorIndexOfBands)) {
                            _tmpBands = null;
                        } else {
                            _tmpBands = _cursor.getString(_cursorIndexOfBands);
                        }
                        final Integer _tmpBandWidth;
                        if (_cursor.isNull(_cursorIndexOfBandWidth)) {
                            _tmpBandWidth = null;
                        } else {
                            _tmpBandWidth = _cursor.getInt(_cursorIndexOfBandWidth);
                        }
                        final Integer _tmpRsrpCsi;
                        if (_cursor.isNull(_cursorIndexOfRsrpCsi)) {
                            _tmpRsrpCsi = null;
                        } else {
                            _tmpRsrpCsi = _cursor.getInt(_cursorIndexOfRsrpCsi);
                        }
                        final Integer _tmpRsrqCsi;
                        if (_cursor.isNull(_cursorIndexOfRsrqCsi)) {
                            _tmpRsrqCsi = null;
                        } else {
                            _tmpRsrqCsi = _cursor.getInt(_cursorIndexOfRsrqCsi);
                        }
                        final Integer _tmpSinrCsi;
                        if (_cursor.isNull(_cursorIndexOfSinrCsi)) {
                            _tmpSinrCsi = null;
                        } else {
                            _tmpSinrCsi = _cursor.getInt(_cursorIndexOfSinrCsi);
                        }
                        // A new RatEntity is built for every row, with arguments in INSERT column
                        // order.
                        _item = new RatEntity(_tmpId,_tmpUuid,_tmpRowId,_tmpDate,_tmpRequiredFrom,_tmpTiming,_tmpCellNumber,_tmpNetworkType,_tmpNetworkTypeDetail,_tmpSsid,_tmpGsmLac,_tmpCdmaNetworkId,_tmpCdmaSystemId,_tmpCid,_tmpPsc,_tmpTac,_tmpArfcn,_tmpRsrp,_tmpRsrq,_tmpSinr,_tmpRssi,_tmpRssnr,_tmpCqi,_tmpTadv,_tmpBands,_tmpBandWidth,_tmpRsrpCsi,_tmpRsrqCsi,_tmpSinrCsi);
                        // Rows are appended in cursor order, so the list keeps the ORDER BY id
                        // order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if building a row throws partway through the loop.
                    _cursor.close();
                }
            }

            // The four bindings stay on the pooled query until the callable is collected.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * This method returns the first Rat row with the given uuid across all timings, ordered by
     * timing code and then by rowId. ORDER BY timing has no direction, so it sorts ascending. For
     * example, rows with timing codes 2 and 1 and rowIds 5 and 9 yield the code-1 row first, even
     * though its rowId is larger. A null id completes empty.
     */
    @Override
    public Maybe<RatEntity> findById(String id) {
        final String _sql = "SELECT * FROM Rat WHERE uuid = ? ORDER BY timing, rowId ASC LIMIT 1";
        // Only the uuid is bound, and no timing filter is applied.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, id);
        }
        // Maybe.fromCallable completes empty when the callable returns null, which covers both the
        // no-match case and a null id.
        return Maybe.fromCallable(new Callable<RatEntity>() {
            @Override
            public RatEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // A column missing from the SELECT * result makes this lookup throw before any
                    // row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfRequiredFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredFrom");
                    final int _cursorIndexOfTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "timing");
                    final int _cursorIndexOfCellNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cellNumber");
                    final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
                    final int _cursorIndexOfNetworkTypeDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "networkTypeDetail");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfGsmLac = CursorUtil.getColumnIndexOrThrow(_cursor, "gsmLac");
                    final int _cursorIndexOfCdmaNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaNetworkId");
                    final int _cursorIndexOfCdmaSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaSystemId");
                    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    final int _cursorIndexOfPsc = CursorUtil.getColumnIndexOrThrow(_cursor, "psc");
                    final int _cursorIndexOfTac = CursorUtil.getColumnIndexOrThrow(_cursor, "tac");
                    final int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(_cursor, "arfcn");
                    final int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrp");
                    final int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrq");
                    final int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(_cursor, "sinr");
                    final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
                    final int _cursorIndexOfRssnr = CursorUtil.getColumnIndexOrThrow(_cursor, "rssnr");
                    final int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(_cursor, "cqi");
                    final int _cursorIndexOfTadv = CursorUtil.getColumnIndexOrThrow(_cursor, "tadv");
                    final int _cursorIndexOfBands = CursorUtil.getColumnIndexOrThrow(_cursor, "bands");
                    final int _cursorIndexOfBandWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "bandWidth");
                    final int _cursorIndexOfRsrpCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrpCsi");
                    final int _cursorIndexOfRsrqCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrqCsi");
                    final int _cursorIndexOfSinrCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "sinrCsi");
                    final RatEntity _result;
                    // LIMIT 1 leaves at most one row, so moveToFirst selects the lowest timing
                    // code and then the lowest rowId.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final int _tmpRequiredFrom;
                        _tmpRequiredFrom = _cursor.getInt(_cursorIndexOfRequiredFrom);
                        final TransferEvent _tmpTiming;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTiming);
                        // The stored timing code is turned back into its TransferEvent; this is
                        // also the value the ORDER BY sorted on.
                        _tmpTiming = converters.lookupEventByCode(_tmp);
                        final int _tmpCellNumber;
                        _tmpCellNumber = _cursor.getInt(_cursorIndexOfCellNumber);
                        final NetworkType _tmpNetworkType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfNetworkType);
                        // The network type is decoded from its stored code.
                        _tmpNetworkType = converters.lookupTypeByCode(_tmp_1);
                        final int _tmpNetworkTypeDetail;
                        _tmpNetworkTypeDetail = _cursor.getInt(_cursorIndexOfNetworkTypeDetail);
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final Integer _tmpGsmLac;
                        if (_cursor.isNull(_cursorIndexOfGsmLac)) {
                            _tmpGsmLac = null;
                        } else {
                            _tmpGsmLac = _cursor.getInt(_cursorIndexOfGsmLac);
                        }
                        final Integer _tmpCdmaNetworkId;
                        if (_cursor.isNull(_cursorIndexOfCdmaNetworkId)) {
                            _tmpCdmaNetworkId = null;
                        } else {
                            _tmpCdmaNetworkId = _cursor.getInt(_cursorIndexOfCdmaNetworkId);
                        }
                        final Integer _tmpCdmaSystemId;
                        if (_cursor.isNull(_cursorIndexOfCdmaSystemId)) {
                            _tmpCdmaSystemId = null;
                        } else {
                            _tmpCdmaSystemId = _cursor.getInt(_cursorIndexOfCdmaSystemId);
                        }
                        final Integer _tmpCid;
                        if (_cursor.isNull(_cursorIndexOfCid)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = _cursor.getInt(_cursorIndexOfCid);
                        }
                        final Integer _tmpPsc;
                        if (_cursor.isNull(_cursorIndexOfPsc)) {
                            _tmpPsc = null;
                        } else {
                            _tmpPsc = _cursor.getInt(_cursorIndexOfPsc);
                        }
                        final Integer _tmpTac;
                        if (_cursor.isNull(_cursorIndexOfTac)) {
                            _tmpTac = null;
                        } else {
                            _tmpTac = _cursor.getInt(_cursorIndexOfTac);
                        }
                        final Integer _tmpArfcn;
                        if (_cursor.isNull(_cursorIndexOfArfcn)) {
                            _tmpArfcn = null;
                        } else {
                            _tmpArfcn = _cursor.getInt(_cursorIndexOfArfcn);
                        }
                        final Integer _tmpRsrp;
                        if (_cursor.isNull(_cursorIndexOfRsrp)) {
                            _tmpRsrp = null;
                        } else {
                            _tmpRsrp = _cursor.getInt(_cursorIndexOfRsrp);
                        }
                        final Integer _tmpRsrq;
                        if (_cursor.isNull(_cursorIndexOfRsrq)) {
                            _tmpRsrq = null;
                        } else {
                            _tmpRsrq = _cursor.getInt(_cursorIndexOfRsrq);
                        }
                        final Integer _tmpSinr;
                        if (_cursor.isNull(_cursorIndexOfSinr)) {
                            _tmpSinr = null;
                        } else {
                            _tmpSinr = _cursor.getInt(_cursorIndexOfSinr);
                        }
                        final Integer _tmpRssi;
                        if (_cursor.isNull(_cursorIndexOfRssi)) {
                            _tmpRssi = null;
                        } else {
                            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
                        }
                        final Integer _tmpRssnr;
                        if (_cursor.isNull(_cursorIndexOfRssnr)) {
                            _tmpRssnr = null;
                        } else {
                            _tmpRssnr = _cursor.getInt(_cursorIndexOfRssnr);
                        }
                        final Integer _tmpCqi;
                        if (_cursor.isNull(_cursorIndexOfCqi)) {
                            _tmpCqi = null;
                        } else {
                            _tmpCqi = _cursor.getInt(_cursorIndexOfCqi);
                        }
                        final Integer _tmpTadv;
                        if (_cursor.isNull(_cursorIndexOfTadv)) {
                            _tmpTadv = null;
                        } else {
                            _tmpTadv = _cursor.getInt(_cursorIndexOfTadv);
                        }
                        final String _tmpBands;
                        if (_cursor.isNull(_cursorIndexOfBands)) {
                            _tmpBands = null;
                        } else {
                            _tmpBands = _cursor.getString(_cursorIndexOfBands);
                        }
                        final Integer _tmpBandWidth;
                        if (_cursor.isNull(_cursorIndexOfBandWidth)) {
                            _tmpBandWidth = null;
                        } else {
                            _tmpBandWidth = _cursor.getInt(_cursorIndexOfBandWidth);
                        }
                        final Integer _tmpRsrpCsi;
                        if (_cursor.isNull(_cursorIndexOfRsrpCsi)) {
                            _tmpRsrpCsi = null;
                        } else {
                            _tmpRsrpCsi = _cursor.getInt(_cursorIndexOfRsrpCsi);
                        }
                        final Integer _tmpRsrqCsi;
                        if (_cursor.isNull(_cursorIndexOfRsrqCsi)) {
                            _tmpRsrqCsi = null;
                        } else {
                            _tmpRsrqCsi = _cursor.getInt(_cursorIndexOfRsrqCsi);
                        }
                        final Integer _tmpSinrCsi;
                        if (_cursor.isNull(_cursorIndexOfSinrCsi)) {
                            _tmpSinrCsi = null;
                        } else {
                            _tmpSinrCsi = _cursor.getInt(_cursorIndexOfSinrCsi);
                        }
                        // The entity is rebuilt in INSERT column order, as in the other readers.
                        _result = new RatEntity(_tmpId,_tmpUuid,_tmpRowId,_tmpDate,_tmpRequiredFrom,_tmpTiming,_tmpCellNumber,_tmpNetworkType,_tmpNetworkTypeDetail,_tmpSsid,_tmpGsmLac,_tmpCdmaNetworkId,_tmpCdmaSystemId,_tmpCid,_tmpPsc,_tmpTac,_tmpArfcn,_tmpRsrp,_tmpRsrq,_tmpSinr,_tmpRssi,_tmpRssnr,_tmpCqi,_tmpTadv,_tmpBands,_tmpBandWidth,_tmpRsrpCsi,_tmpRsrqCsi,_tmpSinrCsi);
                    } else {
                        // A null here makes the Maybe complete without a value rather than signal
                        // an error.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path.
                    _cursor.close();
                }
            }

            // The pooled query is returned only when the callable is collected.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * This method lists the same rows that countThroughputBefore counts, ordered by id ascending:
     * rows whose uuid is a throughputId of a ThroughputRelation row with state 3 and updatedAt
     * before the cutoff, for one requiredFrom. The count and the list are separate queries, so the
     * list length can differ from a count taken earlier.
     */
    @Override
    public Single<List<RatEntity>> listRecent(long updatedAt, int requiredFrom) {
        final String _sql = "SELECT * FROM Rat\n"
                + "        WHERE uuid IN (\n"
                + "            SELECT throughputId FROM ThroughputRelation\n"
                + "            WHERE state = 1 | 2 AND updatedAt < ?)\n"
                + "        AND requiredFrom = ?\n"
                + "        ORDER BY id ASC";
        // Two slots are bound: the updatedAt cutoff first, then requiredFrom.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        statement.bindLong(_argIndex, updatedAt);
        _argIndex = 2;
        statement.bindLong(_argIndex, requiredFrom);
        // When nothing matches, the callable returns an empty list rather than an error.
        return RxRoom.createSingle(new Callable<List<RatEntity>>() {
            @Override
            public List<RatEntity> call() throws Exception {
                // The query runs on the subscribing thread without copying the cursor first.
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfRequiredFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredFrom");
                    final int _cursorIndexOfTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "timing");
                    final int _cursorIndexOfCellNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cellNumber");
                    final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
                    final int _cursorIndexOfNetworkTypeDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "networkTypeDetail");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfGsmLac = CursorUtil.getColumnIndexOrThrow(_cursor, "gsmLac");
                    final int _cursorIndexOfCdmaNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaNetworkId");
                    final int _cursorIndexOfCdmaSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaSystemId");
                    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    final int _cursorIndexOfPsc = CursorUtil.getColumnIndexOrThrow(_cursor, "psc");
                    final int _cursorIndexOfTac = CursorUtil.getColumnIndexOrThrow(_cursor, "tac");
                    final int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(_cursor, "arfcn");
                    final int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrp");
                    final int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrq");
                    final int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(_cursor, "sinr");
                    final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
                    final int _cursorIndexOfRssnr = CursorUtil.getColumnIndexOrThrow(_cursor, "rssnr");
                    final int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(_cursor, "cqi");
                    final int _cursorIndexOfTadv = CursorUtil.getColumnIndexOrThrow(_cursor, "tadv");
                    final int _cursorIndexOfBands = CursorUtil.getColumnIndexOrThrow(_cursor, "bands");
                    final int _cursorIndexOfBandWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "bandWidth");
                    final int _cursorIndexOfRsrpCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrpCsi");
                    final int _cursorIndexOfRsrqCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrqCsi");
                    final int _cursorIndexOfSinrCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "sinrCsi");
                    // Presizing the list with getCount makes the cursor count all the matches
                    // before the loop begins.
                    final List<RatEntity> _result = new ArrayList<RatEntity>(_cursor.getCount());
                    // Each matching row is visited once, in ascending id order.
                    while(_cursor.moveToNext()) {
                        final RatEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final int _tmpRequiredFrom;
                        _tmpRequiredFrom = _cursor.getInt(_cursorIndexOfRequiredFrom);
                        final TransferEvent _tmpTiming;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTiming);
                        // Each row's timing code is decoded back to a TransferEvent.
                        _tmpTiming = converters.lookupEventByCode(_tmp);
                        final int _tmpCellNumber;
                        _tmpCellNumber = _cursor.getInt(_cursorIndexOfCellNumber);
                        final NetworkType _tmpNetworkType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfNetworkType);
                        // Each row's network type code is decoded back to a NetworkType.
                        _tmpNetworkType = converters.lookupTypeByCode(_tmp_1);
                        final int _tmpNetworkTypeDetail;
                        _tmpNetworkTypeDetail = _cursor.getInt(_cursorIndexOfNetworkTypeDetail);
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final Integer _tmpGsmLac;
                        if (_cursor.isNull(_cursorIndexOfGsmLac)) {
                            _tmpGsmLac = null;
                        } else {
                            _tmpGsmLac = _cursor.getInt(_cursorIndexOfGsmLac);
                        }
                        final Integer _tmpCdmaNetworkId;
                        if (_cursor.isNull(_cursorIndexOfCdmaNetworkId)) {
                            _tmpCdmaNetworkId = null;
                        } else {
                            _tmpCdmaNetworkId = _cursor.getInt(_cursorIndexOfCdmaNetworkId);
                        }
                        final Integer _tmpCdmaSystemId;
                        if (_cursor.isNull(_cursorIndexOfCdmaSystemId)) {
                            _tmpCdmaSystemId = null;
                        } else {
                            _tmpCdmaSystemId = _cursor.getInt(_cursorIndexOfCdmaSystemId);
                        }
                        final Integer _tmpCid;
                        if (_cursor.isNull(_cursorIndexOfCid)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = _cursor.getInt(_cursorIndexOfCid);
                        }
                        final Integer _tmpPsc;
                        if (_cursor.isNull(_cursorIndexOfPsc)) {
                            _tmpPsc = null;
                        } else {
                            _tmpPsc = _cursor.getInt(_cursorIndexOfPsc);
                        }
                        final Integer _tmpTac;
                        if (_cursor.isNull(_cursorIndexOfTac)) {
                            _tmpTac = null;
                        } else {
                            _tmpTac = _cursor.getInt(_cursorIndexOfTac);
                        }
                        final Integer _tmpArfcn;
                        if (_cursor.isNull(_cursorIndexOfArfcn)) {
                            _tmpArfcn = null;
                        } else {
                            _tmpArfcn = _cursor.getInt(_cursorIndexOfArfcn);
                        }
                        final Integer _tmpRsrp;
                        if (_cursor.isNull(_cursorIndexOfRsrp)) {
                            _tmpRsrp = null;
                        } else {
                            _tmpRsrp = _cursor.getInt(_cursorIndexOfRsrp);
                        }
                        final Integer _tmpRsrq;
                        if (_cursor.isNull(_cursorIndexOfRsrq)) {
                            _tmpRsrq = null;
                        } else {
                            _tmpRsrq = _cursor.getInt(_cursorIndexOfRsrq);
                        }
                        final Integer _tmpSinr;
                        if (_cursor.isNull(_cursorIndexOfSinr)) {
                            _tmpSinr = null;
                        } else {
                            _tmpSinr = _cursor.getInt(_cursorIndexOfSinr);
                        }
                        final Integer _tmpRssi;
                        if (_cursor.isNull(_cursorIndexOfRssi)) {
                            _tmpRssi = null;
                        } else {
                            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
                        }
                        final Integer _tmpRssnr;
                        if (_cursor.isNull(_cursorIndexOfRssnr)) {
                            _tmpRssnr = null;
                        } else {
                            _tmpRssnr = _cursor.getInt(_cursorIndexOfRssnr);
                        }
                        final Integer _tmpCqi;
                        if (_cursor.isNull(_cursorIndexOfCqi)) {
                            _tmpCqi = null;
                        } else {
                            _tmpCqi = _cursor.getInt(_cursorIndexOfCqi);
                        }
                        final Integer _tmpTadv;
                        if (_cursor.isNull(_cursorIndexOfTadv)) {
                            _tmpTadv = null;
                        } else {
                            _tmpTadv = _cursor.getInt(_cursorIndexOfTadv);
                        }
                        final String _tmpBands;
                        if (_cursor.isNull(_cursorIndexOfBands)) {
                            _tmpBands = null;
                        } else {
                            _tmpBands = _cursor.getString(_cursorIndexOfBands);
                        }
                        final Integer _tmpBandWidth;
                        if (_cursor.isNull(_cursorIndexOfBandWidth)) {
                            _tmpBandWidth = null;
                        } else {
                            _tmpBandWidth = _cursor.getInt(_cursorIndexOfBandWidth);
                        }
                        final Integer _tmpRsrpCsi;
                        if (_cursor.isNull(_cursorIndexOfRsrpCsi)) {
                            _tmpRsrpCsi = null;
                        } else {
                            _tmpRsrpCsi = _cursor.getInt(_cursorIndexOfRsrpCsi);
                        }
                        final Integer _tmpRsrqCsi;
                        if (_cursor.isNull(_cursorIndexOfRsrqCsi)) {
                            _tmpRsrqCsi = null;
                        } else {
                            _tmpRsrqCsi = _cursor.getInt(_cursorIndexOfRsrqCsi);
                        }
                        final Integer _tmpSinrCsi;
                        if (_cursor.isNull(_cursorIndexOfSinrCsi)) {
                            _tmpSinrCsi = null;
                        } else {
                            _tmpSinrCsi = _cursor.getInt(_cursorIndexOfSinrCsi);
                        }
                        // The constructor argument order matches the INSERT column order.
                        _item = new RatEntity(_tmpId,_tmpUuid,_tmpRowId,_tmpDate,_tmpRequiredFrom,_tmpTiming,_tmpCellNumber,_tmpNetworkType,_tmpNetworkTypeDetail,_tmpSsid,_tmpGsmLac,_tmpCdmaNetworkId,_tmpCdmaSystemId,_tmpCid,_tmpPsc,_tmpTac,_tmpArfcn,_tmpRsrp,_tmpRsrq,_tmpSinr,_tmpRssi,_tmpRssnr,_tmpCqi,_tmpTadv,_tmpBands,_tmpBandWidth,_tmpRsrpCsi,_tmpRsrqCsi,_tmpSinrCsi);
                        _result.add(_item);
                    }
                    // The list holds every match, because the query has no LIMIT.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released only when the callable is collected.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Lists Rat rows with this `requiredFrom` whose uuid belongs to a MiraRaResult row whose
     * `startMeasureDate` is strictly before the `updatedAt` argument, ordered by `id` ascending.
     * The argument is compared with `startMeasureDate`, not with any `updatedAt` column.
     */
    @Override
    public Single<List<RatEntity>> listOldest(long updatedAt, int requiredFrom) {
        // This is the same MiraRaResult subquery as countRecords, with the argument placed in its
        // date slot. For example, listOldest(1000, r) returns exactly the rows that
        // countRecords(1000, r) counts, provided nothing is written between the two calls.
        final String _sql = "SELECT * FROM Rat \n"
                + "        WHERE uuid IN (\n"
                + "            SELECT uuid FROM MiraRaResult \n"
                + "            WHERE startMeasureDate < ?)\n"
                + "        AND requiredFrom = ?  \n"
                + "        ORDER BY id ASC";
        // Two slots are bound: the cutoff compared against startMeasureDate, then requiredFrom.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        statement.bindLong(_argIndex, updatedAt);
        _argIndex = 2;
        statement.bindLong(_argIndex, requiredFrom);
        // An empty match set emits an empty list; only an exception leads to an error.
        return RxRoom.createSingle(new Callable<List<RatEntity>>() {
            @Override
            public List<RatEntity> call() throws Exception {
                // The rows are read from the cursor when the Single is subscribed.
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfRequiredFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredFrom");
                    final int _cursorIndexOfTiming = CursorUtil.getColumnIndexOrThrow(_cursor, "timing");
                    final int _cursorIndexOfCellNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cellNumber");
                    final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
                    final int _cursorIndexOfNetworkTypeDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "networkTypeDetail");
                    final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
                    final int _cursorIndexOfGsmLac = CursorUtil.getColumnIndexOrThrow(_cursor, "gsmLac");
                    final int _cursorIndexOfCdmaNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaNetworkId");
                    final int _cursorIndexOfCdmaSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "cdmaSystemId");
                    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    final int _cursorIndexOfPsc = CursorUtil.getColumnIndexOrThrow(_cursor, "psc");
                    final int _cursorIndexOfTac = CursorUtil.getColumnIndexOrThrow(_cursor, "tac");
                    final int _cursorIndexOfArfcn = CursorUtil.getColumnIndexOrThrow(_cursor, "arfcn");
                    final int _cursorIndexOfRsrp = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrp");
                    final int _cursorIndexOfRsrq = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrq");
                    final int _cursorIndexOfSinr = CursorUtil.getColumnIndexOrThrow(_cursor, "sinr");
                    final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
                    final int _cursorIndexOfRssnr = CursorUtil.getColumnIndexOrThrow(_cursor, "rssnr");
                    final int _cursorIndexOfCqi = CursorUtil.getColumnIndexOrThrow(_cursor, "cqi");
                    final int _cursorIndexOfTadv = CursorUtil.getColumnIndexOrThrow(_cursor, "tadv");
                    final int _cursorIndexOfBands = CursorUtil.getColumnIndexOrThrow(_cursor, "bands");
                    final int _cursorIndexOfBandWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "bandWidth");
                    final int _cursorIndexOfRsrpCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrpCsi");
                    final int _cursorIndexOfRsrqCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rsrqCsi");
                    final int _cursorIndexOfSinrCsi = CursorUtil.getColumnIndexOrThrow(_cursor, "sinrCsi");
                    // The list is presized from the cursor's row count, which covers every match.
                    final List<RatEntity> _result = new ArrayList<RatEntity>(_cursor.getCount());
                    // The loop walks the rows in ascending id order, as the ORDER BY requires.
                    while(_cursor.moveToNext()) {
                        final RatEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final int _tmpRequiredFrom;
                        _tmpRequiredFrom = _cursor.getInt(_cursorIndexOfRequiredFrom);
                        final TransferEvent _tmpTiming;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTiming);
                        // The timing code is mapped back to its TransferEvent.
                        _tmpTiming = converters.lookupEventByCode(_tmp);
                        final int _tmpCellNumber;
                        _tmpCellNumber = _cursor.getInt(_cursorIndexOfCellNumber);
                        final NetworkType _tmpNetworkType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfNetworkType);
                        // The network type code is mapped back to its NetworkType.
                        _tmpNetworkType = converters.lookupTypeByCode(_tmp_1);
                        final int _tmpNetworkTypeDetail;
                        _tmpNetworkTypeDetail = _cursor.getInt(_cursorIndexOfNetworkTypeDetail);
                        final String _tmpSsid;
                        if (_cursor.isNull(_cursorIndexOfSsid)) {
                            _tmpSsid = null;
                        } else {
                            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                        }
                        final Integer _tmpGsmLac;
                        if (_cursor.isNull(_cursorIndexOfGsmLac)) {
                            _tmpGsmLac = null;
                        } else {
                            _tmpGsmLac = _cursor.getInt(_cursorIndexOfGsmLac);
                        }
                        final Integer _tmpCdmaNetworkId;
                        if (_cursor.isNull(_cursorIndexOfCdmaNetworkId)) {
                            _tmpCdmaNetworkId = null;
                        } else {
                            _tmpCdmaNetworkId = _cursor.getInt(_cursorIndexOfCdmaNetworkId);
                        }
                        final Integer _tmpCdmaSystemId;
                        if (_cursor.isNull(_cursorIndexOfCdmaSystemId)) {
                            _tmpCdmaSystemId = null;
                        } else {
                            _tmpCdmaSystemId = _cursor.getInt(_cursorIndexOfCdmaSystemId);
                        }
                        final Integer _tmpCid;
                        if (_cursor.isNull(_cursorIndexOfCid)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = _cursor.getInt(_cursorIndexOfCid);
                        }
                        final Integer _tmpPsc;
                        if (_cursor.isNull(_cursorIndexOfPsc)) {
                            _tmpPsc = null;
                        } else {
                            _tmpPsc = _cursor.getInt(_cursorIndexOfPsc);
                        }
                        final Integer _tmpTac;
                        if (_cursor.isNull(_cursorIndexOfTac)) {
                            _tmpTac = null;
                        } else {
                            _tmpTac = _cursor.getInt(_cursorIndexOfTac);
                        }
                        final Integer _tmpArfcn;
                        if (_cursor.isNull(_cursorIndexOfArfcn)) {
                            _tmpArfcn = null;
                        } else {
                            _tmpArfcn = _cursor.getInt(_cursorIndexOfArfcn);
                        }
                        final Integer _tmpRsrp;
                        if (_cursor.isNull(_cursorIndexOfRsrp)) {
                            _tmpRsrp = null;
                        } else {
                            _tmpRsrp = _cursor.getInt(_cursorIndexOfRsrp);
                        }
                        final Integer _tmpRsrq;
                        if (_cursor.isNull(_cursorIndexOfRsrq)) {
                            _tmpRsrq = null;
                        } else {
                            _tmpRsrq = _cursor.getInt(_cursorIndexOfRsrq);
                        }
                        final Integer _tmpSinr;
                        if (_cursor.isNull(_cursorIndexOfSinr)) {
                            _tmpSinr = null;
                        } else {
                            _tmpSinr = _cursor.getInt(_cursorIndexOfSinr);
                        }
                        final Integer _tmpRssi;
                        if (_cursor.isNull(_cursorIndexOfRssi)) {
                            _tmpRssi = null;
                        } else {
                            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
                        }
                        final Integer _tmpRssnr;
                        if (_cursor.isNull(_cursorIndexOfRssnr)) {
                            _tmpRssnr = null;
                        } else {
                            _tmpRssnr = _cursor.getInt(_cursorIndexOfRssnr);
                        }
                        final Integer _tmpCqi;
                        if (_cursor.isNull(_cursorIndexOfCqi)) {
                            _tmpCqi = null;
                        } else {
                            _tmpCqi = _cursor.getInt(_cursorIndexOfCqi);
                        }
                        final Integer _tmpTadv;
                        if (_cursor.isNull(_cursorIndexOfTadv)) {
                            _tmpTadv = null;
                        } else {
                            _tmpTadv = _cursor.getInt(_cursorIndexOfTadv);
                        }
                        final String _tmpBands;
                        if (_cursor.isNull(_cursorIndexOfBands)) {
                            _tmpBands = null;
                        } else {
                            _tmpBands = _cursor.getString(_cursorIndexOfBands);
                        }
                        final Integer _tmpBandWidth;
                        if (_cursor.isNull(_cursorIndexOfBandWidth)) {
                            _tmpBandWidth = null;
                        } else {
                            _tmpBandWidth = _cursor.getInt(_cursorIndexOfBandWidth);
                        }
                        final Integer _tmpRsrpCsi;
                        if (_cursor.isNull(_cursorIndexOfRsrpCsi)) {
                            _tmpRsrpCsi = null;
                        } else {
                            _tmpRsrpCsi = _cursor.getInt(_cursorIndexOfRsrpCsi);
                        }
                        final Integer _tmpRsrqCsi;
                        if (_cursor.isNull(_cursorIndexOfRsrqCsi)) {
                            _tmpRsrqCsi = null;
                        } else {
                            _tmpRsrqCsi = _cursor.getInt(_cursorIndexOfRsrqCsi);
                        }
                        final Integer _tmpSinrCsi;
                        if (_cursor.isNull(_cursorIndexOfSinrCsi)) {
                            _tmpSinrCsi = null;
                        } else {
                            _tmpSinrCsi = _cursor.getInt(_cursorIndexOfSinrCsi);
                        }
                        // Each entity is rebuilt in INSERT column order.
                        _item = new RatEntity(_tmpId,_tmpUuid,_tmpRowId,_tmpDate,_tmpRequiredFrom,_tmpTiming,_tmpCellNumber,_tmpNetworkType,_tmpNetworkTypeDetail,_tmpSsid,_tmpGsmLac,_tmpCdmaNetworkId,_tmpCdmaSystemId,_tmpCid,_tmpPsc,_tmpTac,_tmpArfcn,_tmpRsrp,_tmpRsrq,_tmpSinr,_tmpRssi,_tmpRssnr,_tmpCqi,_tmpTadv,_tmpBands,_tmpBandWidth,_tmpRsrpCsi,_tmpRsrqCsi,_tmpSinrCsi);
                        _result.add(_item);
                    }
                    // The list is returned in ascending id order.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query returns to the pool when the callable is collected.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * This method inserts one entity and emits the rowid SQLite used for it: a newly assigned id
     * when recordId is 0, otherwise recordId itself.
     */
    @Override
    public Single<Long> insert(RatEntity entity) {
        // Single.fromCallable defers the insert until subscription, and each subscription inserts
        // again. Subscribing twice to one returned Single with recordId 0 therefore adds two rows.
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The transaction wraps the single insert, so a failure leaves no partial write
                // behind.
                __db.beginTransaction();
                try {
                    // insertAndReturnId acquires the adapter's statement, calls bind with the
                    // entity, executes it, releases it and returns the inserted rowid. A
                    // constraint failure under OR ABORT throws, which skips
                    // setTransactionSuccessful so that endTransaction rolls the work back.
                    long id = __insertionAdapterOfRatEntity.insertAndReturnId(entity);
                    __db.setTransactionSuccessful();
                    return id;
                } finally {
                    // endTransaction always runs, whether the insert succeeded or threw.
                    __db.endTransaction();
                }
            }
        });
    }
}
