/*
 * Drives the throughput recorder under Robolectric the way an outside app and the system do. A
 * launch broadcast goes to IntentListenerReceiver, and the jobs it puts on the JobScheduler are
 * then started by hand with each JobInfo's own id and extras. A background thread raises the
 * shadow received-byte counter to play the caller's download, and await advances the main looper
 * with real time so delayed work runs. Results are read back from the recorder's Room databases
 * and from the requests StandInServer recorded. The network and telephony state set up before each
 * test must be in place before any broadcast.
 */
package jp.co.ixvano.areainfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowTrafficStats;

import app.config.PhoneStateCollectorsTest;
import app.executor.CommandType;
import app.executor.StatusProvider;
import app.executor.ViewModelFactory;
import app.job.CallerData;
import app.job.ClientDataBuilder;
import app.job.ServerSetting;
import app.library.Library;
import app.measure.ResultCode;
import app.model2.JsonParser;
import app.model2.Priority;
import app.model2.StopReason;
import app.model2.TransferMode;
import app.recorder.RecorderRepository;
import app.recorder.RecorderViewModelFactory;
import app.recorder.TestSessionRepository;
import app.recorder.dao.LogCounterDao;
import app.recorder.dao.LogDataStore;
import app.recorder.dao.RecorderPrefs;
import app.signal.CnnData;
import entity.JobRecord;
import entity.TestLogEntity;
import io.reactivex.schedulers.Schedulers;
import jp.co.ixvano.areainfo.server.dmodule.logdata.v1.DModuleThroughputResult;
import jp.co.ixvano.throughputrecorder.IntentListenerReceiver;
import jp.co.ixvano.throughputrecorder.data.repo.source.local.RecorderDatabase;
import jp.co.ixvano.throughputrecorder.data.repo.source.local.RecorderStatusDatabase;
import jp.co.ixvano.throughputrecorder.presentation.service.LocationJob;
import jp.co.ixvano.throughputrecorder.presentation.service.SendLogJob;
import jp.co.ixvano.throughputrecorder.presentation.service.ThroughputRecorderLaunchJob;
import kotlin.Pair;
import standin.StandInServer;

/**
 * The throughput recorder as another app and the system drive it: the launch broadcast, then the jobs the
 * recorder schedules (301 launch, 303-306 location, 302 send log), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ThroughputRecorderTest {
    /**
     * Package name that every launch broadcast gives as the caller; sessionOf and the status
     * lookups find the caller's session by it.
     */
    static final String CALLER = "com.example.downloader";

    private Application app;
    private JobScheduler scheduler;
    /**
     * Set only by startRecording, so the teardown knows whether a recording and its byte-counter
     * thread need stopping.
     */
    private Thread download;
    /**
     * Kept from startRecording so a later step can hand the same parameters to onStopJob, as the
     * system would for a cancelled job.
     */
    private JobParameters launchParameters;

    @Before
    public void newProcess() throws Exception {
        NewProcess.start();
        app = RuntimeEnvironment.getApplication();
        scheduler = app.getSystemService(JobScheduler.class);
        // The recorder reads network state, phone state and location, so these grants are given
        // once for every test.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // on a validated LTE network
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The active network is given cellular transport with validation, matching the LTE data
        // type set on the phone below.
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(),
                PhoneStateCollectorsTest.validated(NetworkCapabilities.TRANSPORT_CELLULAR));
        ShadowTelephonyManager phone = Shadows.shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // of a home operator (not roaming)
        phone.setServiceState(new ServiceState());
        phone.setNetworkOperator("44010");
    }

    @After
    public void stopDownload() {
        if (download != null) {
            // Interrupting ends the counter loop through its InterruptedException handler; without
            // it the thread would keep raising the byte count into the next test.
            download.interrupt();
            // the process ends: whatever still records stops
            Library.Companion.getInstance(app).handleMissingCaller();
        }
    }

    @Test
    public void launchJobRecordsTheCallersDownload() throws Exception {
        // startRecording has already checked that the launch job took the work; the returned
        // service is kept to check at the end that it is still running.
        JobService launcher = startRecording();
        // the start broadcast's launch job carries the caller and its download
        CallerData caller = new JsonParser().getGson().fromJson(launchParameters.getExtras().getString("key_j_parameter_caller"), CallerData.class);
        assertEquals(CALLER, caller.getCallerPackageName());
        assertEquals(TransferMode.DOWNLOAD, caller.getDownloadType());
        // The size equals the dl_file_size extra that launch puts on the start broadcast.
        assertEquals(Long.valueOf(5_000_000L), caller.getFileSize());
        // The session row appears asynchronously once the job starts, so it is polled for up to 5
        // s; its service id ties the later job and result rows to it.
        String serviceId = await(() -> sessionOf(CALLER), 5000).getServiceId();
        // Settings must have been fetched from the server as part of the session start.
        assertTrue(received("getDModuleSetting"));

        // the first N seconds (10 s before the first settings arrive) are saved as one result, then a location job follows
        JobInfo location = await(() -> scheduler.getPendingJob(303), 20000);
        assertEquals(LocationJob.class.getName(), location.getService().getClassName());
        assertEquals(serviceId, location.getExtras().getString("key_s_parameter_service_id"));
        List<DModuleThroughputResult> results = logDao().findThroughputResults(serviceId).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, results.size());
        DModuleThroughputResult result = results.get(0);
        // The location job's extras name the same throughput id as the saved result, so that job
        // will fill in this row.
        assertEquals(location.getExtras().getString("key_s_parameter_throughput_id"), result.throughputId);
        assertTrue(result.downloadMin <= result.downloadMed && result.downloadMed <= result.downloadMax);
        // The counter thread adds 25,000 bytes every 50 ms: 500,000 bytes/s, or 4,000,000 bit/s.
        // The bounds of 3 and 5 million leave room for sleep jitter and the window's edges; the
        // failure message shows the actual average.
        assertTrue("avg " + result.downloadAvg, 3_000_000L < result.downloadAvg && result.downloadAvg < 5_000_000L);
        // with the cell seen at the end of the window (RAT rows)
        assertFalse(logDao().findCollections(serviceId).subscribeOn(Schedulers.io()).blockingGet().isEmpty());
        // onStartJob returned true and jobFinished has not been called: the launch job keeps
        // recording after saving its first result.
        assertEquals(Boolean.FALSE, Shadows.shadowOf(launcher).getIsJobFinished());
    }

    @Test
    public void locationJobStoresTheLastLocationOfTheSession() throws Exception {
        // a session with one saved result, as the recorders leave it
        RecorderViewModelFactory repositories = new RecorderViewModelFactory(app);
        long now = System.currentTimeMillis();
        // The report and session rows are written synchronously (blockingAwait, blockingGet) so
        // they exist before the location job reads them.
        repositories.create(RecorderRepository.class).saveReport("service-1", now,
                new CallerData(CommandType.START, TransferMode.DOWNLOAD, 5_000_000L, CALLER, 3, 0, null), new ServerSetting(),
                new ClientDataBuilder().withLibVersion(19).withAppVersion(1).withAppPackageName(app.getPackageName()).withDeviceModel("model").withDeviceVersion("15").build())
                .blockingAwait();
        // The session is saved with a SUCCESS result code and one set of download figures, giving
        // the location job a result row to complete.
        repositories.create(TestSessionRepository.class).saveTestSession("service-1", "throughput-1", Priority.BULK, now, new CnnData(),
                Collections.emptyList(), ResultCode.SUCCESS, 5_000_000L, 10_000L, 40, 4_000_000L, 4_400_000L, 3_600_000L, 4_000_000L, now)
                .blockingGet();
        // Emitting the service and throughput ids on the status subject is what gets location job
        // 303 scheduled here, as the recorders do after saving a result.
        new ViewModelFactory(app).create(StatusProvider.class).getStatusSubscriber().onNext(new Pair<>("service-1", "throughput-1"));
        JobInfo info = await(() -> scheduler.getPendingJob(303), 20000);
        // The fix has to be set before the job starts, since the job reads the last known
        // location.
        locatedNow(app, LocationManager.GPS_PROVIDER);

        JobService job = start(LocationJob.class, info);

        // The job finishes asynchronously; polling getIsJobFinished waits until it calls
        // jobFinished.
        await(() -> Shadows.shadowOf(job).getIsJobFinished(), 20000);
        DModuleThroughputResult result = logDao().findThroughputResults("service-1").subscribeOn(Schedulers.io()).blockingGet().get(0);
        // The stored coordinates must be the ones locatedNow set, to within 1e-9.
        assertEquals(35.681, result.locationLat, 1e-9);
        assertEquals(139.767, result.locationLon, 1e-9);
        JobRecord row = statusDao().observeSession("service-1", "throughput-1").subscribeOn(Schedulers.io()).blockingGet();
        // A finished time on the status row marks the session done once its location is stored.
        assertNotNull(row.getFinishedAt());
    }

    @Test
    public void sendLogJobUploadsTheSessionsLog() throws Exception {
        JobService launcher = startRecording();
        JobInfo location = await(() -> scheduler.getPendingJob(303), 20000);
        // The end broadcast for the same caller and measurement type ends the recording.
        app.sendBroadcast(launch("end", "download"));
        // The end cancels launch job 301, and its absence from the pending jobs shows that.
        // Robolectric does not call onStopJob on a cancel, so the next line does, with the
        // parameters the job was started with.
        await(() -> scheduler.getPendingJob(301) == null, 20000);
        // the system stops the job that was cancelled
        launcher.onStopJob(launchParameters);
        // Once the launch job stops, send-log job 302 is scheduled.
        JobInfo send = await(() -> scheduler.getPendingJob(302), 20000);
        assertEquals(SendLogJob.class.getName(), send.getService().getClassName());
        // the end broadcast ended the caller's session
        TestLogEntity session = await(() -> {
            TestLogEntity s = sessionOf(CALLER);
            // Only a session with an end time counts; until then null keeps await polling.
            return s != null && s.getEndTime() > 0 ? s : null;
        }, 20000);
        assertEquals(StopReason.INTENT, session.getCompleteType());
        // The caller's device status row is gone once its session has ended.
        assertNull(statusDao().observeDevice(CALLER).subscribeOn(Schedulers.io()).blockingGet());
        locatedNow(app, LocationManager.GPS_PROVIDER);
        // The location job runs first so the session's result carries its location before the log
        // is sent.
        JobService locationJob = start(LocationJob.class, location);
        await(() -> Shadows.shadowOf(locationJob).getIsJobFinished(), 20000);
        // Number of requests received so far; only those after this index are searched, so
        // requests from earlier steps are not matched.
        int before = StandInServer.start().received().size();

        JobService sendLog = start(SendLogJob.class, send);

        await(() -> Shadows.shadowOf(sendLog).getIsJobFinished(), 20000);
        StandInServer.Received upload = null;
        // The last matching request wins, should the job send more than one.
        for (StandInServer.Received r : StandInServer.start().received().subList(before, StandInServer.start().received().size())) {
            if (r.path.endsWith("/sendLogModule")) {
                upload = r;
            }
        }
        assertNotNull(upload);
        // The user agent must be the service id, a comma, then 36 lowercase hex digits and dashes,
        // the length and alphabet of a UUID string.
        assertTrue(upload.userAgent, upload.userAgent.matches(session.getServiceId() + ",[0-9a-f-]{36}"));
        assertEquals("3", upload.params.get("apiVersion"));
        // The upload has to include the throughput result, throughput and service logs under these
        // file names.
        assertTrue(upload.logFiles.toString(), upload.logFiles.contains("DModuleThroughputResult.1.csv"));
        assertTrue(upload.logFiles.toString(), upload.logFiles.contains("DModuleThroughput.1.csv"));
        assertTrue(upload.logFiles.toString(), upload.logFiles.contains("DModuleService.2.csv"));
        // the upload counts against the month's send size
        String quota = RecorderPrefs.Companion.getInstance(app).getString("key_s_send_log_size_per_month", "");
        // The stored value has the form "<bytes>/<rest>", and the part before the slash must be
        // positive after an upload; a value with no slash would make substring throw.
        assertTrue(quota, Long.parseLong(quota.substring(0, quota.indexOf('/'))) > 0);
        // No schema rows remain in the status database once the log has been sent.
        assertTrue(statusDao().findAllSchemas().subscribeOn(Schedulers.io()).blockingGet().isEmpty());
    }

    /** The caller's start broadcast and the launch job it schedules, with the caller downloading at 4 Mbps. */
    private JobService startRecording() throws Exception {
        // the app's heartbeat switches the library on
        Library.Companion.getInstance(app).setEnabled(true);
        // The start broadcast; the receiver is expected to schedule launch job 301.
        app.sendBroadcast(launch("start", "download"));
        JobInfo info = await(() -> scheduler.getPendingJob(301), 20000);
        assertEquals(ThroughputRecorderLaunchJob.class.getName(), info.getService().getClassName());
        // This thread plays the caller's download: every 50 ms it raises the device-wide
        // received-byte total by 25,000, about 4 Mbit/s, until the teardown interrupts it.
        download = new Thread(() -> {
            try {
                for (int bytes = 0; ; bytes += 25_000) {
                    ShadowTrafficStats.setTotalRxBytes(bytes);
                    Thread.sleep(50);
                }
            } catch (InterruptedException e) {
                // the caller's download ends with the test
            }
        });
        download.start();
        JobService job = Robolectric.buildService(ThroughputRecorderLaunchJob.class).create().get();
        // The job gets a new Bundle built from the job's extras, so changes the job makes to them
        // do not reach the pending JobInfo.
        launchParameters = AppHost.jobParameters(info.getId(), new Intent().putExtras(new Bundle(info.getExtras())));
        // true means the job goes on working after onStartJob returns, which the launch job must
        // do to keep recording.
        assertTrue(job.onStartJob(launchParameters));
        return job;
    }

    /** Starts the job as JobScheduler does, with the job's id and extras. */
    private static JobService start(Class<? extends JobService> type, JobInfo info) throws Exception {
        JobService job = Robolectric.buildService(type).create().get();
        // Unlike startRecording, the return value is not checked; callers wait on getIsJobFinished
        // instead.
        job.onStartJob(AppHost.jobParameters(info.getId(), new Intent().putExtras(new Bundle(info.getExtras()))));
        return job;
    }

    /** The device's last location (any app's, from provider), fixed a moment ago. */
    static void locatedNow(Application app, String provider) {
        // The location keeps the GPS provider name whichever provider it is registered under.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.681);
        here.setLongitude(139.767);
        here.setAccuracy(10f);
        // Stamped with the current time, so the fix is recent when a job reads it.
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(provider, here);
    }

    private Intent launch(String command, String type) {
        // An explicit component makes the broadcast reach the receiver directly; the extras carry
        // the command, measurement type, file size, caller package, version and app contents JSON.
        return new Intent("jp.co.ixvano.throughputrecorder.IntentListenerReceiver.ACTION_LAUNCH")
                .setClass(app, IntentListenerReceiver.class)
                .putExtra("command_type", command)
                .putExtra("measurement_type", type)
                .putExtra("dl_file_size", 5_000_000L)
                .putExtra("package_name", CALLER)
                .putExtra("version", 3)
                .putExtra("app_contents", "{\"title\":\"sample\"}");
    }

    /**
     * Scans every session name in the log store and returns the first session whose coopApkPackage
     * is the caller, or null, which keeps await polling.
     */
    private TestLogEntity sessionOf(String caller) {
        for (String id : logDao().listNames().subscribeOn(Schedulers.io()).blockingGet()) {
            TestLogEntity session = logDao().observeSession(id).subscribeOn(Schedulers.io()).blockingGet();
            if (session != null && caller.equals(session.getCoopApkPackage())) {
                return session;
            }
        }
        return null;
    }

    /**
     * True when any request StandInServer has recorded so far has a path ending in the given
     * endpoint name.
     */
    private static boolean received(String name) throws Exception {
        for (StandInServer.Received r : StandInServer.start().received()) {
            if (r.path.endsWith("/" + name)) {
                return true;
            }
        }
        return false;
    }

    private LogDataStore logDao() {
        return RecorderDatabase.Companion.getInstance(app).getLocationJobDao();
    }

    private LogCounterDao statusDao() {
        return RecorderStatusDatabase.Companion.getInstance(app).getStatusDao();
    }

    /** Polls until probe gives a value (or true), letting the main looper and its clock run with real time. */
    static <T> T await(Callable<T> probe, long ms) throws Exception {
        // Example: with ms 20000 and 50 ms sleeps between polls, the probe runs about 400 times
        // before the timeout.
        long last = System.currentTimeMillis();
        long end = last + ms;
        while (true) {
            long now = System.currentTimeMillis();
            // The main looper is idled by the real time elapsed since the previous poll, so
            // delayed posts and timers fire at about the pace they would on a device.
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
            last = now;
            T value = probe.call();
            // Boolean probes work too: FALSE counts as no value, just like null.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            // The deadline is checked after the probe, so the probe is tried at least once, and a
            // value that arrives on the last poll still wins.
            if (now > end) {
                throw new AssertionError("timed out waiting for " + probe);
            }
            Thread.sleep(50);
        }
    }
}
