/*
 * Copies the history rows of the older AreaInfo.db file into the Room History table when the Room
 * database is opened, then deletes that file. Each legacy row becomes one insert through a single
 * compiled statement, and missing or NULL columns get default values. All inserts run in one Room
 * transaction. The legacy file is deleted only after that transaction ends without an exception,
 * so later opens find no file and return at once.
 */
package jp.co.ixvano.areainfo.data.repo.source.local.view;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.config.NetworkType;
import app.areainfo.convert.EntityMapper;
import app.areainfo.convert.OperatingMode;
import app.measure.ResultCode;
import app.signal.ProviderType;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * v1 DB(AreaInfo.db) の履歴を Room の History テーブルに投入.
 */
final class ImportLegacyCallback extends RoomDatabase.Callback {

    /**
     * Application context from buildDatabase, used both to find and to delete the legacy file.
     */
    private final Context appContext;

    ImportLegacyCallback(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Room calls this on each open of the database, so it is skipped cheaply once the legacy file
     * is gone.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Runs the base callback before anything else.
        super.onOpen(db);

        // Resolves AreaInfo.db in the app's standard database directory, next to view.db.
        File legacyFile = appContext.getDatabasePath("AreaInfo.db");
        // ファイルがない場合は何もしない
        if (!legacyFile.exists()) {
            return;
        }

        // トランザクションの中で実行する
        db.beginTransaction();
        // All rows go in together: if any step throws, endTransaction runs without
        // setTransactionSuccessful and every insert from this run is rolled back.
        try {
            // The column order here fixes bind positions 1 to 17, for example id=1,
            // throughputId=2, completionTime=3 and bestRank=17; every bind below must follow this
            // order.
            String sql = "INSERT INTO History (\n" +
                    "                                        id,\n" +
                    "                                        throughputId,\n" +
                    "                                        completionTime,\n" +
                    "                                        networkType,\n" +
                    "                                        downloadResult,\n" +
                    "                                        downloadSpeed,\n" +
                    "                                        uploadResult,\n" +
                    "                                        uploadSpeed,\n" +
                    "                                        locationType,\n" +
                    "                                        latitude,\n" +
                    "                                        longitude,\n" +
                    "                                        iconColor,\n" +
                    "                                        imported,\n" +
                    "                                        mode,\n" +
                    "                                        liteDownloadMax,\n" +
                    "                                        liteUploadMax,\n" +
                    "                                        bestRank\n" +
                    "                                    ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            // Compiled once and reused for every legacy row, then closed in the inner finally
            // block.
            SupportSQLiteStatement statement = db.compileStatement(sql);
            // Try-with-resources closes the cursor and then the legacy database, even on failure.
            // ORDER BY _id inserts rows in ascending legacy id order.
            try( SQLiteDatabase legacy = SQLiteDatabase.openDatabase(legacyFile.getAbsolutePath(), null, 1);
                 Cursor c = legacy.rawQuery("SELECT * FROM history ORDER BY _id ASC", null)) {
                while(c.moveToNext()) {
                    // Clears the values bound for the previous row before the next row is bound.
                    statement.clearBindings();
                    // The index is null only when the result set has no _id column at all, so
                    // either every row is skipped or none is.
                    Integer index = ViewDatabase.getColumnIndex(c, "_id");
                    // _id 列がない場合は投入しない
                    if (index == null) {
                        continue;
                    }
                    // Keeps the legacy _id as the History primary key rather than letting Room
                    // assign one.
                    statement.bindLong(1, c.getLong(index));
                    // iIndex walks positions 2 through 17; each bind uses the current position and
                    // then advances it.
                    int iIndex = 2;
                    // Each imported row gets a new random UUID string as throughputId, which
                    // MIGRATION_1_2 makes unique through an index.
                    statement.bindString(iIndex++, UUID.randomUUID().toString());

                    // Each column below follows the same rule: if the column is absent or its
                    // value is SQL NULL, a default is bound instead. Here the default completion
                    // time is 0.
                    index = ViewDatabase.getColumnIndex(c, "completion_time");
                    if (index != null && !c.isNull(index)) {
                        statement.bindLong(iIndex++, c.getLong(index));
                    } else {
                        statement.bindLong(iIndex++, 0);
                    }

                    index = ViewDatabase.getColumnIndex(c, "network_type");
                    if (index != null && !c.isNull(index)) {
                        statement.bindLong(iIndex++, c.getLong(index));
                    } else {
                        statement.bindLong(iIndex++, NetworkType.UNKNOWN.getValue());
                    }

                    index = ViewDatabase.getColumnIndex(c, "download_result");
                    if (index != null && !c.isNull(index)) {
                        statement.bindLong(iIndex++, c.getLong(index));
                    } else {
                        statement.bindLong(iIndex++, ResultCode.FAILURE.getValue());
                    }

                    // Speeds without a value stay NULL instead of being set to a number.
                    index = ViewDatabase.getColumnIndex(c, "download_speed");
                    if (index != null && !c.isNull(index)) {
                        statement.bindLong(iIndex++, c.getLong(index));
                    } else {
                        statement.bindNull(iIndex++);
                    }

                    index = ViewDatabase.getColumnIndex(c, "upload_result");
                    if (index != null && !c.isNull(index)) {
                        statement.bindLong(iIndex++, c.getLong(index));
                    } else {
                        statement.bindLong(iIndex++, ResultCode.FAILURE.getValue());
                    }

                    index = ViewDatabase.getColumnIndex(c, "upload_speed");
                    if (index != null && !c.isNull(index)) {
                        statement.bindLong(iIndex++, c.getLong(index));
                    } else {
                        statement.bindNull(iIndex++);
                    }

                    // A missing location type falls back to ProviderType.OTHER.
                    index = ViewDatabase.getColumnIndex(c, "location_type");
                    if (index != null && !c.isNull(index)) {
                        statement.bindLong(iIndex++, c.getLong(index));
                    } else {
                        statement.bindLong(iIndex++, ProviderType.OTHER.getInteger());
                    }

                    // Coordinates are read and bound as doubles; a missing latitude or longitude
                    // is stored as NULL.
                    index = ViewDatabase.getColumnIndex(c, "latitude");
                    if (index != null && !c.isNull(index)) {
                        statement.bindDouble(iIndex++, c.getDouble(index));
                    } else {
                        statement.bindNull(iIndex++);
                    }

                    index = ViewDatabase.getColumnIndex(c, "longitude");
                    if (index != null && !c.isNull(index)) {
                        statement.bindDouble(iIndex++, c.getDouble(index));
                    } else {
                        statement.bindNull(iIndex++);
                    }

                    index = ViewDatabase.getColumnIndex(c, "icon_color");
                    if (index != null && !c.isNull(index)) {
                        statement.bindLong(iIndex++, c.getLong(index));
                    } else {
                        statement.bindLong(iIndex++, 0);
                    }

                    // A missing flag marks the row as not imported data.
                    index = ViewDatabase.getColumnIndex(c, "is_imported_data");
                    if (index != null && !c.isNull(index)) {
                        statement.bindLong(iIndex++, c.getLong(index));
                    } else {
                        statement.bindLong(iIndex++, EntityMapper.DataOrigin.NOT_IMPORTED_DATA.getInteger());
                    }

                    index = ViewDatabase.getColumnIndex(c, "is_simple_throughput");
                    if (index != null && !c.isNull(index)) {
                        // The legacy value is matched against OperatingMode.getInteger(). If no
                        // constant matches, ope stays null and the row is stored as NORMAL.
                        int modeInt = c.getInt(index);
                        // 旧DBの値に一致するモードを探し、新しいモードに変換する（該当なしは NORMAL）
                        OperatingMode ope = null;
                        for (OperatingMode candidate : OperatingMode.values()) {
                            if (candidate.getInteger() == modeInt) {
                                ope = candidate;
                                break;
                            }
                        }
                        EntityMapper.ModeLevel mode;
                        // Only LIMITED and LARGE map to their own levels. Every other mode, and
                        // every unmatched value, becomes NORMAL.
                        if (ope == OperatingMode.LIMITED) {
                            mode = EntityMapper.ModeLevel.LIMITED;
                        } else if (ope == OperatingMode.LARGE) {
                            mode = EntityMapper.ModeLevel.LARGE;
                        } else {
                            mode = EntityMapper.ModeLevel.NORMAL;
                        }
                        statement.bindLong(iIndex++, mode.getInteger());
                    } else {
                        statement.bindLong(iIndex++, EntityMapper.ModeLevel.NORMAL.getInteger());
                    }

                    index = ViewDatabase.getColumnIndex(c, "lite_mode_dl_throughput_max");
                    if (index != null && !c.isNull(index)) {
                        statement.bindLong(iIndex++, c.getLong(index));
                    } else {
                        statement.bindNull(iIndex++);
                    }

                    index = ViewDatabase.getColumnIndex(c, "lite_mode_ul_throughput_max");
                    if (index != null && !c.isNull(index)) {
                        statement.bindLong(iIndex++, c.getLong(index));
                    } else {
                        statement.bindNull(iIndex++);
                    }

                    // best_rank fills the last position, 17, so iIndex is not advanced again.
                    index = ViewDatabase.getColumnIndex(c, "best_rank");
                    if (index != null && !c.isNull(index)) {
                        statement.bindLong(iIndex, c.getLong(index));
                    } else {
                        statement.bindNull(iIndex);
                    }
                    // Inserts one History row. A constraint failure throws here and rolls back the
                    // whole import.
                    statement.executeInsert();
                }
            } finally {
                try {
                    // The statement is closed whether the loop ends normally or throws.
                    statement.close();
                } catch (IOException ignored) {
                    // クローズ時の例外は無視する
                }
            }

            // Reached only when every row was processed without an exception, so the commit keeps
            // all of them.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Skipped when an exception propagates out of the block above, so a failed import leaves
        // AreaInfo.db in place for the next open.
        appContext.deleteDatabase("AreaInfo.db");
    }
}
