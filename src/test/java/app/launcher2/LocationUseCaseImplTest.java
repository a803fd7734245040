/*
 * Runs the location use case under Robolectric against in-memory Room databases. A session row is
 * inserted for service-1/throughput-1, and the shadow LocationManager is given a GPS fix that is
 * one minute old. startService is then driven by idling the main looper until its completion or
 * error callback counts down the latch. The test checks that no error was reported and that the
 * session read back has a finish time.
 */
package app.launcher2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import androidx.room.Room;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.launcher.LocationRepoImpl;
import app.model2.ErrorCode;
import app.recorder.dao.LogCounterDao;
import entity.JobRecord;
import io.reactivex.schedulers.Schedulers;
import jp.co.ixvano.throughputrecorder.data.repo.source.local.RecorderDatabase;
import jp.co.ixvano.throughputrecorder.data.repo.source.local.RecorderStatusDatabase;

/** The recorder's location job with a last location older than the adopt time (5 s before any setting). */
@RunWith(RobolectricTestRunner.class)
public class LocationUseCaseImplTest {

    @Test
    public void aStaleLocationIsNotStoredButTheSessionsLocationJobsEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The status DAO is kept in a local because the same in-memory database must serve both
        // the insert here and the repository given to the use case; each Room in-memory builder
        // creates a separate, empty database.
        LogCounterDao status = Room.inMemoryDatabaseBuilder(app, RecorderStatusDatabase.class).build().getStatusDao();
        // Blocking on io makes sure the session row exists before startService runs.
        status.insertSession(new JobRecord(0L, "service-1", "throughput-1", ErrorCode.ID303, System.currentTimeMillis(), null))
                .subscribeOn(Schedulers.io()).blockingGet();
        Location old = new Location(LocationManager.GPS_PROVIDER);
        old.setLatitude(35.681);
        old.setLongitude(139.767);
        // 60 000 ms in the past is far beyond the 5 000 ms adopt window, so the fix counts as
        // stale.
        old.setTime(System.currentTimeMillis() - 60_000);
        Shadows.shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, old);
        // The latch counts down on either callback. The one-slot array carries the error out of
        // the lambda, because a captured local must be effectively final.
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];

        new LocationUseCaseImpl(new LocationRepoImpl(app.getSharedPreferences("library.pref", 0),
                Room.inMemoryDatabaseBuilder(app, RecorderDatabase.class).build().getLocationJobDao(), status))
                .startService(app, "service-1", "throughput-1", done::countDown, e -> {
                    failure[0] = e;
                    done.countDown();
                });
        // the location is handed over on the main looper
        for (int i = 0; i < 1000 && !done.await(20, TimeUnit.MILLISECONDS); i++) {
            // Each pass waits up to 20 ms for the latch and then runs the queued main-looper
            // tasks. 1000 passes bound the wait at about 20 s, after which the assertions run
            // regardless.
            ShadowLooper.idleMainLooper();
        }

        // storing it would have failed: the session has no result for the location to belong to
        assertNull(failure[0]);
        // A non-null finish time shows the session's location job was ended even though the stale
        // fix was not stored.
        assertNotNull(status.observeSession("service-1", "throughput-1").subscribeOn(Schedulers.io()).blockingGet().getFinishedAt());
    }
}
