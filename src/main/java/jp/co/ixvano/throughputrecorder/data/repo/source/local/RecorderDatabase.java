/*
 * Room database for LogDataStore, kept as one shared instance. The first
 * Companion.getInstance(context) call builds the file dmodule.log.db under LOCK, and later calls
 * return that same object.
 */
package jp.co.ixvano.throughputrecorder.data.repo.source.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.recorder.dao.LogDataStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RecorderDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);

    /**
     * Volatile, so a database stored by one thread is fully visible to other threads that read it
     * without LOCK.
     */
    private static volatile RecorderDatabase INSTANCE;
    private static final Object LOCK = new Object();

    public abstract LogDataStore getLocationJobDao();

    /**
     * Writes without taking LOCK; storing null makes the next getInstance(context) build a fresh
     * database.
     */
    public static final void setInstance(RecorderDatabase recorderDatabase) {
        INSTANCE = recorderDatabase;
    }

    public static final RecorderDatabase getInstance() {
        return INSTANCE;
    }

    public static final Object getLock() {
        return LOCK;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final synchronized RecorderDatabase getInstance(Context context) {
            RecorderDatabase instance;
            Intrinsics.checkNotNullParameter(context, "context");
            Object lock = RecorderDatabase.LOCK;
            synchronized (lock) {
                if (RecorderDatabase.getInstance() == null) {
                    Companion companion = RecorderDatabase.Companion;
                    // The application context is passed so the database does not keep a
                    // short-lived context, such as an activity, alive.
                    setInstance(Room.databaseBuilder(context.getApplicationContext(), RecorderDatabase.class, "dmodule.log.db").build());
                }
                instance = RecorderDatabase.getInstance();
                Intrinsics.checkNotNull(instance);
            }
            return instance;
        }
    }
}
