/*
 * Defines the Room database stored in "view.db" and exposes its DAOs through one process-wide
 * instance that is built on first use. getDatabase and Companion2.getInstance build it once with
 * the application context and register the legacy import callback and the version 1→2 migration.
 * The no-argument getInstance returns whatever was stored, which is null until getDatabase or
 * setInstance has run. getColumnIndex is the lookup helper that the import callback uses.
 */
package jp.co.ixvano.areainfo.data.repo.source.local.view;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.history.AverageDao;
import app.history.DocomoShopDao;
import app.history.EntityInserter;
import app.history.WifiPanelDao;

import app.util.DebugKt;

/**
 * Room Database for View.
 */
public abstract class ViewDatabase extends RoomDatabase {
    public abstract DocomoShopDao getShopDao();
    public abstract EntityInserter getEntityInserter();
    public abstract WifiPanelDao getWifiPanelDao();
    public abstract AverageDao getAverageDao();

    /**
     * Volatile, so a reference written under LOCK is seen by threads that call getInstance without
     * locking.
     */
    private static volatile ViewDatabase instance;

    /**
     * Does not create the database; it returns null before the first getDatabase or setInstance
     * call.
     */
    public static ViewDatabase getInstance() {
        return instance;
    }

    /**
     * Adds indexes to History, DocomoShop, WifiPanelExist, WifiPanel and Average. Rows in
     * WifiPanelExist, WifiPanel and Average are not carried over.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1,2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Any exception skips setTransactionSuccessful, so endTransaction in finally rolls
                // back every change made here.
                database.beginTransaction();

                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_History_throughputId` ON `History` (`throughputId`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_History_completionTime` ON `History` (`completionTime`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_History_downloadResult_locationType_latitude_longitude` ON `History` (`downloadResult`, `locationType`, `latitude`, `longitude`)");

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DocomoShop_latitude_longitude` ON `DocomoShop` (`latitude`, `longitude`)");

                // Deletes every WifiPanelExist row before its index is created.
                database.delete("WifiPanelExist", null, null);
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_WifiPanelExist_x_y` ON `WifiPanelExist` (`x`, `y`)");
                DebugKt.logMessage(ViewDatabase.class.getSimpleName(), "MIGRATION_1_2 WifiPanelExist completed.");

                // 退避名に変更したテーブルは作り直し後に削除する（既存データは引き継がない）
                {
                    final String TEMP = "_WifiPanel";
                    final String TABLE = "WifiPanel";
                    // The old table is renamed aside, recreated with the version 2 schema, and
                    // then the renamed copy is dropped.
                    database.execSQL("ALTER TABLE `" + TABLE + "` RENAME TO `" + TEMP + "`");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `WifiPanel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wifiId` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `zoom` INTEGER NOT NULL, `availableType` INTEGER NOT NULL, `url` TEXT)");
                    database.execSQL("DROP TABLE IF EXISTS `" + TEMP + "`");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WifiPanel_wifiId` ON `WifiPanel` (`wifiId`)");
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_WifiPanel_type_zoom_latitude_longitude` ON `WifiPanel` (`type`, `zoom`, `latitude`, `longitude`)");
                }
                DebugKt.logMessage(ViewDatabase.class.getSimpleName(), "MIGRATION_1_2 WifiPanel completed.");

                {
                    final String TEMP = "_Average";
                    final String TABLE = "Average";
                    database.execSQL("ALTER TABLE `" + TABLE + "` RENAME TO `" + TEMP + "`");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `Average` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `download` REAL, `upload` REAL, `carrier` INTEGER NOT NULL, `rat` INTEGER NOT NULL, `os` INTEGER NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL)");
                    database.execSQL("DROP TABLE IF EXISTS `" + TEMP + "`");
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_Average_carrier_x_y` ON `Average` (`carrier`, `x`, `y`)");
                }
                DebugKt.logMessage(ViewDatabase.class.getSimpleName(), "MIGRATION_1_2 Average completed.");

                database.setTransactionSuccessful();
            } catch (Exception e) {
                DebugKt.logException(e);
                throw e;
            } finally {
                database.endTransaction();
            }
        }
    };

    /**
     * Guards creation of the instance together with the class-level synchronized on getDatabase.
     */
    private static final Object LOCK = new Object();

    /**
     * Lets callers that use the Companion2 object get the same instance as getDatabase.
     */
    public static final Companion2 Companion2 = new Companion2();

    public static final class Companion2 {
        private Companion2() {
        }

        public final ViewDatabase getInstance(Context context) {
            return getDatabase(context);
        }
    }

    /**
     * Builds the database at most once; every later call returns the stored instance.
     */
    public static synchronized ViewDatabase getDatabase(Context context) {
        synchronized (LOCK) {
            if (getInstance() == null) {
                // Passes the application context to the builder so that no shorter-lived context
                // is kept by the instance.
                final Context appContext = context.getApplicationContext();
                setInstance(buildDatabase(appContext));
            }
            return getInstance();
        }
    }

    /**
     * Registers ImportLegacyCallback, which imports AreaInfo.db on open, and MIGRATION_1_2 for
     * databases still at version 1.
     */
    private static ViewDatabase buildDatabase(Context appContext) {
        return Room.databaseBuilder(
                appContext,
                ViewDatabase.class,
                "view.db")
            .addCallback(new ImportLegacyCallback(appContext))
            .addMigrations(MIGRATION_1_2)
            .build();
    }

    /**
     * Replaces the shared instance with no locking; after this, getDatabase returns the new value.
     */
    public static void setInstance(ViewDatabase instance) {
        ViewDatabase.instance = instance;
    }

    // 列が存在しない場合は null
    static Integer getColumnIndex(Cursor cursor, String name) {
        // Cursor.getColumnIndex returns -1 when the column is absent, so a missing column maps to
        // null, while for example index 0 is returned as 0.
        Integer realIndex = cursor.getColumnIndex(name);
        return realIndex < 0 ? null : realIndex;
    }
}
