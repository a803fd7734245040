/*
 * Checks LaunchJobExecutorImpl, which decides whether a caller's start schedules the launch job
 * with id 301 and handles the caller's end intent. Its Clock returns the test's now field as
 * elapsedRealtime, so the tests move time forward by adding to now. Results and caller status go
 * through LaunchJobExecutorRepoImpl into a preferences file and an in-memory Room status table.
 * The JobScheduler is Robolectric's, so pending jobs can be queried and cancelled directly.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;

import androidx.room.Room;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.job.CallerData;
import app.launcher.LaunchJobExecutorRepoImpl;
import app.model2.PauseMode;
import app.model2.TransferMode;
import app.recorder.dao.LogCounterDao;
import app.rx2.DefaultSchedulerProvider;
import app.util.Clock;
import io.reactivex.schedulers.Schedulers;
import jp.co.ixvano.throughputrecorder.data.repo.source.local.RecorderStatusDatabase;

/** When a caller's start schedules the launch job (301), and what its "end" does. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobExecutorImplTest {
    private static final String CALLER = "com.example.videoplayer";

    private JobScheduler scheduler;
    private LaunchJobExecutorRepoImpl repo;
    private LogCounterDao status;
    private LaunchJobExecutorImpl executor;
    /**
     * Starts at 5 h; only elapsedRealtime reads it, while wall time stays real.
     */
    private long now = TimeUnit.HOURS.toMillis(5);

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        scheduler = app.getSystemService(JobScheduler.class);
        // An in-memory database, so each test starts with no caller status.
        status = Room.inMemoryDatabaseBuilder(app, RecorderStatusDatabase.class).build().getStatusDao();
        repo = new LaunchJobExecutorRepoImpl(app.getSharedPreferences("library.pref", 0), status);
        Clock clock = new Clock() {
            @Override
            public long elapsedRealtime() {
                return now;
            }

            @Override
            public long wallTimeMillis() {
                return System.currentTimeMillis();
            }
        };
        // Work may run on other threads, which is why the end tests poll instead of asserting at
        // once.
        executor = new LaunchJobExecutorImpl(app.getPackageName(), repo, clock, new DefaultSchedulerProvider());
    }

    @Test
    public void aLaunchBlocksTheCallersNextStartForADay() {
        CallerData caller = new CallerData(CommandType.START, TransferMode.STREAMING, null, CALLER, 3, 0, "{}");
        // The first start schedules job 301.
        assertTrue(executor.launchIfNeeded(scheduler, caller, 0).blockingGet());
        assertNotNull(scheduler.getPendingJob(301));
        // while a launch job waits, no other caller gets one
        assertFalse(executor.launchIfNeeded(scheduler, new CallerData(CommandType.START, TransferMode.DOWNLOAD, 0L,
                "com.example.downloader", 3, 0, "{}"), 0).blockingGet());

        // Cancelling frees the slot, so only the time block can refuse the next start. At 23 h
        // after the launch (now 28 h) the same caller is refused.
        scheduler.cancel(301);
        now += TimeUnit.HOURS.toMillis(23);
        assertFalse(executor.launchIfNeeded(scheduler, caller, 0).blockingGet());
        assertNull(scheduler.getPendingJob(301));

        // At 25 h after the launch, past one day, the caller is accepted again.
        now += TimeUnit.HOURS.toMillis(2);
        assertTrue(executor.launchIfNeeded(scheduler, caller, 0).blockingGet());
        assertNotNull(scheduler.getPendingJob(301));
    }

    @Test
    public void endCancelsTheLaunchJobButOnlyMarksAPausedSessionToStop() throws Exception {
        CallerData caller = new CallerData(CommandType.START, TransferMode.STREAMING, null, CALLER, 3, 0, "{}");
        assertTrue(executor.launchIfNeeded(scheduler, caller, 0).blockingGet());

        // The end is handled asynchronously; the loop waits up to 1000 × 20 ms = 20 s for the job
        // to go.
        executor.execute(scheduler, end());
        for (int i = 0; i < 1000 && scheduler.getPendingJob(301) != null; i++) {
            Thread.sleep(20);
        }
        assertNull(scheduler.getPendingJob(301));

        // a streaming session paused by its time limit is relaunched later; its end only says to stop then
        scheduler.cancel(301);
        // Two days pass the one-day block, so the caller can launch again.
        now += TimeUnit.DAYS.toMillis(2);
        assertTrue(executor.launchIfNeeded(scheduler, caller, 0).blockingGet());
        // The session is marked as paused and to be restarted before its end arrives.
        repo.saveResult(CALLER, PauseMode.PAUSED_AND_RESTART).blockingAwait();
        executor.execute(scheduler, end());
        PauseMode mode = PauseMode.PAUSED_AND_RESTART;
        // Polls the stored status until the end has changed it from PAUSED_AND_RESTART.
        for (int i = 0; i < 1000 && mode == PauseMode.PAUSED_AND_RESTART; i++) {
            Thread.sleep(20);
            mode = status.observeDevice(CALLER).subscribeOn(Schedulers.io()).blockingGet().getPausedAndFollowingAction();
        }
        assertEquals(PauseMode.PAUSED_AND_STOP, mode);
        // For a paused session the end leaves the launch job pending.
        assertNotNull(scheduler.getPendingJob(301));
    }

    private static Intent end() {
        // Runs the tasks pending on the main looper each time an end intent is built.
        ShadowLooper.idleMainLooper();
        // The extras the executor reads: command "end", type streaming, the caller's package and
        // version 3.
        return new Intent("jp.co.ixvano.throughputrecorder.IntentListenerReceiver.ACTION_LAUNCH")
                .putExtra("command_type", "end")
                .putExtra("measurement_type", "streaming")
                .putExtra("package_name", CALLER)
                .putExtra("version", 3);
    }
}
