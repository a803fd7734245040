/*
 * Checks the app's Room databases under Robolectric. One test opens each database and checks its
 * schema version and that its DAOs answer queries. The other builds a version 1 view database and
 * an older app's history database with raw SQLite, then drops the cached ViewDatabase so that
 * opening it runs the migration to version 2 and imports the old history rows.
 */
package jp.co.ixvano.areainfo.data.repo.source.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import app.entity.HistoryEntity;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import jp.co.ixvano.areainfo.data.repo.source.local.ranking.RankingDatabase;
import jp.co.ixvano.areainfo.data.repo.source.local.view.ViewDatabase;
import jp.co.ixvano.areainfomodule.data.repo.source.local.ExternalReferenceDatabase;
import jp.co.ixvano.areainfomodule.data.repo.source.local.ModuleDatabase;
import jp.co.ixvano.throughputrecorder.data.repo.source.local.RecorderDatabase;
import jp.co.ixvano.throughputrecorder.data.repo.source.local.RecorderStatusDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {

    /**
     * Opening the writable database makes Room create or migrate the file; getVersion then reads
     * the SQLite user version Room keeps in step with the schema.
     */
    private static int version(RoomDatabase database) {
        return database.getOpenHelper().getWritableDatabase().getVersion();
    }

    @Test
    public void everyDatabaseOpensWithItsTablesAndDaos() {
        Application app = RuntimeEnvironment.getApplication();
        // These singletons are cleared so each of these databases is opened fresh here, not reused
        // from another test.
        AppDatabase.setInstance(null);
        RankingDatabase.setInstance(null);
        ViewDatabase.setInstance(null);
        AppDatabase log = AppDatabase.Companion.getInstance(app);
        ModuleDatabase module = ModuleDatabase.Companion.getInstance(app);
        RankingDatabase ranking = RankingDatabase.Companion.getInstance(app);
        ViewDatabase view = ViewDatabase.Companion2.getInstance(app);

        assertEquals(1, version(log));
        assertEquals(1, version(module));
        assertEquals(1, version(ranking));
        // The view database is the only one at version 2; the next test covers its migration from
        // 1.
        assertEquals(2, version(view));
        assertEquals(1, version(ExternalReferenceDatabase.Companion.getDatabase(app)));
        assertEquals(1, version(RecorderDatabase.Companion.getInstance(app)));
        assertEquals(1, version(RecorderStatusDatabase.Companion.getInstance(app)));
        // A lookup of an unknown id yields null, and the ranking and view lists on the new files
        // are empty.
        assertNull(log.getLocationDao().findThroughputById("none").subscribeOn(Schedulers.io()).blockingGet());
        assertNull(module.getModuleDao().findThroughputById("none").subscribeOn(Schedulers.io()).blockingGet());
        assertTrue(ranking.getRankInfoDao().getAll().subscribeOn(Schedulers.io()).blockingGet().isEmpty());
        assertTrue(view.getEntityInserter().getAll().subscribeOn(Schedulers.io()).blockingGet().isEmpty());
    }

    @Test
    public void viewDatabaseMigratesVersion1AndTakesOverTheOldHistory() {
        Application app = RuntimeEnvironment.getApplication();
        File file = app.getDatabasePath("view.db");
        // The databases directory may not exist yet in a fresh test application.
        file.getParentFile().mkdirs();
        // view.db as version 1 left it: no indexes, WifiPanel and Average in their old shape
        try (SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            v1.execSQL("CREATE TABLE `WifiPanel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wifiId` INTEGER NOT NULL, `name` TEXT NOT NULL)");
            v1.execSQL("CREATE TABLE `WifiPanelExist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `zoom` INTEGER NOT NULL)");
            v1.execSQL("CREATE TABLE `DocomoShop` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `url` TEXT)");
            v1.execSQL("CREATE TABLE `Average` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `download` REAL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL)");
            v1.execSQL("CREATE TABLE `History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `throughputId` TEXT NOT NULL, `completionTime` INTEGER NOT NULL, `networkType` INTEGER NOT NULL, `downloadResult` INTEGER NOT NULL, `downloadSpeed` INTEGER, `uploadResult` INTEGER NOT NULL, `uploadSpeed` INTEGER, `locationType` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `iconColor` INTEGER NOT NULL, `imported` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `liteDownloadMax` INTEGER, `liteUploadMax` INTEGER, `bestRank` INTEGER)");
            // Row 5, with throughput id 'kept', must come through the migration with its values
            // intact.
            v1.execSQL("INSERT INTO History VALUES (5, 'kept', 1000, 2, 0, 90000000, 0, 20000000, 1, 35.68, 139.76, 0, 0, 0, NULL, NULL, NULL)");
            // One WifiPanelExist row, which the migration is expected to leave empty.
            v1.execSQL("INSERT INTO WifiPanelExist (x, y, zoom) VALUES (1, 2, 15)");
            // Version 1 makes Room apply the 1-to-2 migration on the next open.
            v1.setVersion(1);
        }
        // the first app's database with its history table
        try (SQLiteDatabase legacy = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("AreaInfo.db"), null)) {
            // The older schema uses snake-case columns and an integer key, and has no throughput
            // id column.
            legacy.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY, completion_time INTEGER, network_type INTEGER, download_result INTEGER, download_speed INTEGER, upload_result INTEGER, upload_speed INTEGER, location_type INTEGER, latitude REAL, longitude REAL, is_simple_throughput INTEGER)");
            ContentValues row = new ContentValues();
            row.put("_id", 7);
            row.put("completion_time", 2000L);
            row.put("network_type", 2);
            row.put("download_result", 0);
            row.put("download_speed", 50000000L);
            row.put("upload_result", 1);
            // Only some columns are set; the rest stay null in the legacy row.
            legacy.insert("history", null, row);
        }

        // Clearing the singleton makes the next getDatabase open the file just written, which runs
        // the migration and the history import.
        ViewDatabase.setInstance(null);
        List<HistoryEntity> history = ViewDatabase.getDatabase(app).getEntityInserter().getAll().subscribeOn(Schedulers.io()).blockingGet();

        // Both the kept row and the imported legacy row are expected, the kept row first.
        assertEquals(2, history.size());
        assertEquals("kept", history.get(0).getThroughputId());
        assertEquals(90000000L, (long) history.get(0).getDownloadSpeed());
        assertEquals(7L, history.get(1).getId());
        assertEquals(2000L, history.get(1).getCompletionTime());
        assertEquals(50000000L, (long) history.get(1).getDownloadSpeed());
        // The legacy row had no throughput id; the imported row gets a new 36-character one, the
        // length of a UUID string.
        assertEquals(36, history.get(1).getThroughputId().length());
        // The legacy database file is deleted once its history has been taken over.
        assertFalse(app.getDatabasePath("AreaInfo.db").exists());
        // One query reads both checks: rows left in WifiPanelExist, and whether the History
        // throughputId index now exists.
        try (Cursor cursor = ViewDatabase.getDatabase(app).getOpenHelper().getReadableDatabase().query(
                "SELECT (SELECT count(*) FROM WifiPanelExist), (SELECT count(*) FROM sqlite_master WHERE name = 'index_History_throughputId')")) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
            assertEquals(1, cursor.getInt(1));
        }
    }
}
