/*
 * Exercises the module's job scheduling under Robolectric by starting it as Android would:
 * broadcasts to ModuleInfoReceiver, the app's heartbeat use case, and RescheduleWorker requests
 * through a test WorkManager. Each test then polls the JobScheduler for the expected pending jobs
 * (ids 51 to 54) and their timing. Threshold preferences hold the agreed date and send-log
 * interval that decide whether and how the jobs run. A fake second module app with an earlier
 * agreed date tests the ranking among module apps, and ModuleController's singleton is cleared
 * around each test so no state carries over.
 */
package jp.co.ixvano.areainfomodule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.data.ThresholdConfig;
import app.module2.ModuleController;
import app.viewmodel.HeartBeatUseCase;
import app.viewmodel.ServiceViewModelFactory;

import java.util.function.BooleanSupplier;

import jp.co.ixvano.areainfomodule.moduleinfo.ModuleInfoReceiver;
import jp.co.ixvano.areainfomodule.presentation.worker.RescheduleWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The module's scheduling jobs, each started as Android starts it: a broadcast, a worker through WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class ModuleJobsTest {

    private Application app;
    private JobScheduler scheduler;
    private SharedPreferences pref;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        scheduler = app.getSystemService(JobScheduler.class);
        pref = ThresholdConfig.Companion.getInstance(app);
        // A synchronous executor runs each enqueued worker at once, so getResult().get() returns
        // only after the worker has run.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        ModuleController.setInstance(null);
    }

    @After
    public void tearDown() {
        ModuleController.setInstance(null);
        // Resets any RxJava plugin hooks the code under test may have set.
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    /**
     * J1: after boot the agreed module ranks first among the module apps and starts its three jobs; when another
     * module app that agreed earlier asks for a priority check, it ranks first and ours stops; a replaced package
     * asks every module app to check again.
     */
    @Test
    public void bootStartsTheJobsAndAnEarlierAgreedModuleAppStopsThem() throws Exception {
        // An agreed date of now enables the module; the stored send-log interval of 1 h (3,600,000
        // ms) shows that boot does not use it for the first delay below.
        pref.edit().putLong("key_l_agreed_date", System.currentTimeMillis())
                .putLong("send_log.key_l_variable_interval", 3_600_000L).commit();

        broadcast(Intent.ACTION_BOOT_COMPLETED);
        waitFor(() -> scheduler.getPendingJob(51) != null && scheduler.getPendingJob(52) != null
                && scheduler.getPendingJob(54) != null);
        // Job 51 repeats every 900,000 ms (15 min), and send-log job 52 first runs after 10 s
        // rather than the stored hour.
        assertEquals(900_000L, scheduler.getPendingJob(51).getIntervalMillis());
        assertEquals(10_000L, scheduler.getPendingJob(52).getMinLatencyMillis());

        installOtherModuleApp();
        // The other app agreed at 1,000,000,000,000 ms, long before now, so it ranks first and all
        // our pending jobs are cancelled.
        broadcast("jp.co.ixvano.areainfomodule.moduleinfo.action.CHECK_PRIORITY");
        waitFor(() -> scheduler.getAllPendingJobs().isEmpty());

        // After a package replace the receiver is expected to broadcast explicitly to the other
        // app's ModuleInfoReceiver; the wait checks both package and class of the component.
        broadcast(Intent.ACTION_MY_PACKAGE_REPLACED);
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> i.getComponent() != null
                && OTHER.equals(i.getComponent().getPackageName())
                && ModuleInfoReceiver.class.getName().equals(i.getComponent().getClassName())));
    }

    /**
     * J1: the heartbeat MainActivity sends on each resume (LaunchViewModel.sendHeartbeat, the use case as the app
     * builds it) agrees for the module, asks the module apps to rank, and the jobs start.
     */
    @Test
    public void appStartHeartbeatStartsTheJobs() throws Exception {
        // No agreed date is stored beforehand; the heartbeat itself sets it, as the assertion
        // below checks.
        new ServiceViewModelFactory(app).create(HeartBeatUseCase.class).heartbeat();
        waitFor(() -> scheduler.getPendingJob(51) != null && scheduler.getPendingJob(54) != null);
        assertTrue(pref.getLong("key_l_agreed_date", 0L) > 0L);
    }

    /** J3: the three reschedule requests each reach their job. */
    @Test
    public void rescheduleWorkerActionsReachTheirJobs() throws Exception {
        // A one-time send for one target schedules job 53, whose extras carry the target list.
        RescheduleWorker.companion.enqueueSendLogOneTime(app, new String[]{"udp_rtt"}).getResult().get();
        JobInfo oneTime = scheduler.getPendingJob(53);
        assertNotNull(oneTime);
        assertArrayEquals(new String[]{"udp_rtt"}, oneTime.getExtras().getStringArray("key_a_target"));

        pref.edit().putLong("send_log.key_l_variable_interval", 3_600_000L).commit();
        // After a server-setting update, jobs 51 and 54 repeat every 15 min and job 52 waits the
        // stored 3,600,000 ms.
        RescheduleWorker.companion.enqueueServerSettingUpdate(app).getResult().get();
        assertEquals(900_000L, scheduler.getPendingJob(51).getIntervalMillis());
        assertEquals(900_000L, scheduler.getPendingJob(54).getIntervalMillis());
        assertEquals(3_600_000L, scheduler.getPendingJob(52).getMinLatencyMillis());

        // A named reschedule changes only that job's delay: SendLog's job 52 now waits 120,000 ms.
        RescheduleWorker.companion.enqueueJobReschedule(app, "SendLog", 120_000L).getResult().get();
        assertEquals(120_000L, scheduler.getPendingJob(52).getMinLatencyMillis());
    }

    /**
     * Package name of the fake second module app.
     */
    private static final String OTHER = "com.example.othermodule";

    /** Another module app whose module-info provider tells of an agreement in 2001. */
    private void installOtherModuleApp() {
        // The provider is exported, its authority is the package name plus ".moduleinfo", and its
        // metadata maps the filter key to itself.
        ProviderInfo provider = new ProviderInfo();
        provider.authority = OTHER + ".moduleinfo";
        provider.packageName = OTHER;
        provider.name = OtherModuleInfo.class.getName();
        provider.exported = true;
        provider.metaData = new Bundle();
        provider.metaData.putString(FILTER, FILTER);
        PackageInfo info = new PackageInfo();
        info.packageName = OTHER;
        info.providers = new ProviderInfo[]{provider};
        shadowOf(app.getPackageManager()).installPackage(info);
        // Building the provider with this ProviderInfo registers it under its authority, so the
        // module's queries reach it.
        Robolectric.buildContentProvider(OtherModuleInfo.class).create(provider);
    }

    /**
     * Metadata key set on the fake provider, with itself as the value.
     */
    private static final String FILTER = "jp.co.ixvano.areainfomodule.moduleinfo.filter";

    public static class OtherModuleInfo extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Whatever is asked, it returns one row: module version 19 and agreed date
         * 1,000,000,000,000 ms, earlier than the agreed date these tests store.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"module_version_code", "agreed_date"});
            cursor.addRow(new Object[]{19, 1_000_000_000_000L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Sends to ModuleInfoReceiver by class, then idles the main looper so the receiver runs before
     * this returns.
     */
    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action).setClass(app, ModuleInfoReceiver.class));
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 polls 50 ms apart, about 10 s, idling the main looper between them so posted
        // work advances; the final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !holds(condition); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(holds(condition));
    }

    /** The workers broadcast from their own threads: a list read while one is added is read again later. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (java.util.ConcurrentModificationException e) {
            // Only ConcurrentModificationException is treated as not yet; any other exception from
            // the condition still fails the test.
            return false;
        }
    }
}
