/*
 * Room database exposing LogCounterDao through one shared instance stored in the file
 * dmodule.status.db. The first Companion.getInstance(context) call builds it under LOCK, and later
 * calls return the stored object.
 */
package jp.co.ixvano.throughputrecorder.data.repo.source.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.recorder.dao.LogCounterDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RecorderStatusDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);

    private static volatile RecorderStatusDatabase INSTANCE;
    private static final Object LOCK = new Object();

    /**
     * Implemented in RecorderStatusDatabase_Impl, which creates one DAO lazily and then reuses it.
     */
    public abstract LogCounterDao getStatusDao();

    public static final void setInstance(RecorderStatusDatabase recorderStatusDatabase) {
        INSTANCE = recorderStatusDatabase;
    }

    /**
     * Returns null until the database has been built or set.
     */
    public static final RecorderStatusDatabase getInstance() {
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

        /**
         * Synchronized on the Companion and also locking LOCK, so code that holds LOCK through
         * getLock cannot race a first build. The null check inside the lock lets only one database
         * be built.
         */
        public final synchronized RecorderStatusDatabase getInstance(Context context) {
            RecorderStatusDatabase instance;
            Intrinsics.checkNotNullParameter(context, "context");
            Object lock = RecorderStatusDatabase.LOCK;
            synchronized (lock) {
                if (RecorderStatusDatabase.getInstance() == null) {
                    Companion companion = RecorderStatusDatabase.Companion;
                    setInstance(Room.databaseBuilder(context.getApplicationContext(), RecorderStatusDatabase.class, "dmodule.status.db").build());
                }
                instance = RecorderStatusDatabase.getInstance();
                Intrinsics.checkNotNull(instance);
            }
            return instance;
        }
    }
}
