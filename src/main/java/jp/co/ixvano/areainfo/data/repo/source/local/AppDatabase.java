/*
 * Room database for log.db that exposes three DAOs through one shared instance.
 * Companion.getInstance(context) builds that instance under a shared lock on its first call and
 * returns the same object on every later call. The static getInstance and setInstance only read or
 * overwrite the cached field and never build anything.
 */
package jp.co.ixvano.areainfo.data.repo.source.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.HistoryDao;
import app.dao.LogEntryDao;
import app.dao.LogHistoryDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Volatile, so a database set by one thread is fully visible to the others; it stays null
     * until a Companion.getInstance(context) call or a setInstance call.
     */
    private static volatile AppDatabase instance;
    private static final Object lock = new Object();
    public static final Companion Companion = new Companion(null);

    public static final AppDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(AppDatabase instance) {
        AppDatabase.instance = instance;
    }

    public static final Object getLock() {
        return lock;
    }

    public abstract LogEntryDao getEntryDao();
    public abstract HistoryDao getLocationDao();
    public abstract LogHistoryDao getHistoryDao();

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final synchronized AppDatabase getInstance(Context context) {
            AppDatabase database;
            Intrinsics.checkNotNullParameter(context, "context");
            synchronized (AppDatabase.getLock()) {
                if (AppDatabase.getInstance() == null) {
                    AppDatabase.Companion companion = AppDatabase.Companion;
                    // Builds from the application context so the cached database does not hold the
                    // caller's context; if setInstance(null) cleared the field, the next call
                    // builds a new database.
                    AppDatabase.setInstance(Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "log.db").build());
                }
                database = AppDatabase.getInstance();
                Intrinsics.checkNotNull(database);
            }
            return database;
        }
    }
}
