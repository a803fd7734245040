/*
 * Declares the Room database that stores the external-reference telvevo records and hands out one
 * shared instance. The static block reads the provider authority from BuiltInSettings once, when
 * the class loads. Companion.getAuthority passes that authority to the content provider, and
 * Companion.getDatabase builds the database lazily on its first call.
 */
package jp.co.ixvano.areainfomodule.data.repo.source.local;

import android.content.Context;
import android.net.Uri;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.CursorSource;

import app.module.BuiltInSettings;

public abstract class ExternalReferenceDatabase extends RoomDatabase {
    private static volatile ExternalReferenceDatabase instance;
    public static final Companion Companion = new Companion();
    private static final String authority;
    private static final Object lock;

    static {
        BuiltInSettings settings = BuiltInSettings.INSTANCE;
        authority = settings.getExternalReferenceAuthority();
        Uri.parse("content://" + settings.getExternalReferenceAuthority() + "/telvevo");
        lock = new Object();
    }

    /**
     * Room supplies the body; callers reach the DAO through
     * Companion.getDatabase(context).telveVoDao().
     */
    public abstract CursorSource telveVoDao();

    public static final class Companion {
        private Companion() {
        }

        public final String getAuthority() {
            return authority;
        }

        /**
         * The null check runs under lock, so concurrent first callers build only one database. The
         * application context is passed so that the instance is not tied to the caller's own
         * context.
         */
        public final synchronized ExternalReferenceDatabase getDatabase(Context context) {
            ExternalReferenceDatabase database;
            synchronized (lock) {
                if (instance == null) {
                    instance = Room.databaseBuilder(
                            context.getApplicationContext(),
                            ExternalReferenceDatabase.class, "jp.co.ixvano.areainfomodule.externalreference.db")
                            .build();
                }
                database = instance;
            }
            return database;
        }
    }
}
