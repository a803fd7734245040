/*
 * Declares the Room database stored in the file module.log.db, which exposes four data-access
 * objects, and hands out one shared instance. Companion.getInstance builds it lazily on the
 * application context under a lock, so every caller receives the same object.
 */
package jp.co.ixvano.areainfomodule.data.repo.source.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.TestResultRepository;
import app.data.ThroughputDao;
import app.data.ThroughputRepository;
import app.data.TelveVoRecordDao;

public abstract class ModuleDatabase extends RoomDatabase {
    private static volatile ModuleDatabase instance;
    public static final Companion Companion = new Companion();
    private static final Object lock = new Object();

    public abstract TestResultRepository getSettingDao();

    public abstract ThroughputDao getLogDao();

    public abstract ThroughputRepository getModuleDao();

    public abstract TelveVoRecordDao getAreaDao();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Both the synchronized method and the lock guard the null check, so concurrent first
         * callers create only one database.
         */
        public final synchronized ModuleDatabase getInstance(Context context) {
            ModuleDatabase database;
            synchronized (lock) {
                if (instance == null) {
                    instance = Room.databaseBuilder(
                            context.getApplicationContext(),
                            ModuleDatabase.class, "module.log.db")
                            .build();
                }
                database = instance;
            }
            return database;
        }
    }
}
