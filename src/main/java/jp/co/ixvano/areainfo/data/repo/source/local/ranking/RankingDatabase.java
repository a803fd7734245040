/*
 * Room database in the file ranking.db that holds the ranking tables, reached through four
 * abstract DAO getters that RankingDatabase_Impl implements. Companion.getInstance(context) builds
 * one shared instance under a shared lock and returns it on every later call. The static
 * getInstance and setInstance only read or overwrite the cached field, so getInstance() returns
 * null until the first build.
 */
package jp.co.ixvano.areainfo.data.repo.source.local.ranking;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.location.dao.RankColorDao;
import app.location.dao.RankHistoryDao;
import app.location.dao.RankInfoDao;
import app.location.dao.RankGeoDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RankingDatabase extends RoomDatabase {
    private static volatile RankingDatabase instance;
    private static final Object lock = new Object();
    public static final Companion Companion = new Companion(null);

    public static final RankingDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(RankingDatabase instance) {
        RankingDatabase.instance = instance;
    }

    public static final Object getLock() {
        return lock;
    }

    public abstract RankColorDao getRankInfoDao();

    public abstract RankHistoryDao getRankColorDao();

    public abstract RankInfoDao getRankLocationDao();

    public abstract RankGeoDao getRankHistoryDao();

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Locks twice: the method is synchronized on the Companion object and its body on the
         * shared lock, so two threads calling at the same moment still build only one database.
         */
        public final synchronized RankingDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            synchronized (RankingDatabase.getLock()) {
                if (RankingDatabase.getInstance() == null) {
                    RankingDatabase.Companion companion = Companion;
                    // The application context is passed so the cached database does not keep the
                    // caller's context alive.
                    RankingDatabase.setInstance(Room.databaseBuilder(context.getApplicationContext(), RankingDatabase.class, "ranking.db").build());
                }
                RankingDatabase rankingDatabase = RankingDatabase.getInstance();
                Intrinsics.checkNotNull(rankingDatabase);
                return rankingDatabase;
            }
        }
    }
}
