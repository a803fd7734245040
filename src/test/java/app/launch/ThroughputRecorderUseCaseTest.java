package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;

import app.crypto2.RatCollectorFactory;
import app.executor.CommandType;
import app.executor.LocationJobExecutorImpl;
import app.executor.SendLogJobScheduler;
import app.job.BitrateDetail;
import app.job.CallerData;
import app.job.ClientDataBuilder;
import app.job.StreamingLowThroughput;
import app.launcher.LaunchJobExecutorRepoImpl;
import app.launcher.LocationJobExecutorRepoImpl;
import app.launcher.ThroughputRecorderRepoImpl;
import app.launcher.ThroughputRecorderRepoImpl2;
import app.library.Library;
import app.model2.PauseMode;
import app.model2.Priority;
import app.model2.StopReason;
import app.model2.TransferMode;
import app.nornevan.RecorderFactoryImpl;
import app.recorder.dao.LogCounterDao;
import app.recorder.dao.LogDataStore;
import entity.ActionRecord;
import entity.TestLogEntity;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.CompletableSubject;
import jp.co.ixvano.areainfo.server.dmodule.logdata.v1.DModuleThroughputResult;
import jp.co.ixvano.areainfo.server.dmodule.response.v3.getdmodulesetting.GetDModuleSettingResponse;
import jp.co.ixvano.throughputrecorder.data.repo.source.local.RecorderDatabase;
import jp.co.ixvano.throughputrecorder.data.repo.source.local.RecorderStatusDatabase;
import monitor.throughput.DownloadThroughputMonitor;
import monitor.throughput.LowThroughputMonitorImpl;
import monitor.throughput.ThroughputListener;
import standin.StandInServer;

/**
 * The checks a recording start rests on, each refusing the start on its own, the lifetime stop and the
 * low-throughput result of a stream; the
 * server's answer is the stand-in's getDModuleSetting with one value changed.
 */
@RunWith(RobolectricTestRunner.class)
public class ThroughputRecorderUseCaseTest {
    private static final String CALLER = "com.example.downloader";

    private Application app;
    private JobScheduler scheduler;
    private SharedPreferences pref;
    private LogDataStore logs;
    private LogCounterDao status;
    private GetDModuleSettingResponse answer;
    private volatile CompletableSubject answered;
    private ThroughputRecorderUseCase useCase;
    private Library library;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        scheduler = app.getSystemService(JobScheduler.class);
        pref = app.getSharedPreferences("library.pref", 0);
        logs = Room.inMemoryDatabaseBuilder(app, RecorderDatabase.class).build().getLocationJobDao();
        status = Room.inMemoryDatabaseBuilder(app, RecorderStatusDatabase.class).build().getStatusDao();
        answer = new Gson().fromJson(new String(Files.readAllBytes(new File(StandInServer.DATA, "getDModuleSetting.json").toPath()),
                StandardCharsets.UTF_8), GetDModuleSettingResponse.class);
        // the server answers when the test lets it, so that the session is seen before and after the checks
        ThroughputRecorderRepoImpl2 repo = new ThroughputRecorderRepoImpl2(pref, () -> answered.andThen(Single.fromCallable(() -> answer)), logs, status);
        useCase = new ThroughputRecorderUseCase(repo,
                new RecorderFactoryImpl(new RatCollectorFactory(app).createCollector("ThroughputRecorderUseCaseTest"), new ThroughputRecorderRepoImpl(logs)),
                new LocationJobExecutorImpl(app.getPackageName(), new LocationJobExecutorRepoImpl(status), scheduler),
                new SendLogJobScheduler(app.getPackageName()),
                new DownloadThroughputMonitor(), new LowThroughputMonitorImpl(),
                new ClientDataBuilder().withLibVersion(19).withAppVersion(1).withAppPackageName(app.getPackageName()).withDeviceModel("model").withDeviceVersion("15").build());
        library = new Library(app, useCase, scheduler);
        library.setEnabled(true);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopRecording() {
        useCase.stopUnexpected(scheduler);
    }

    @Test
    public void startIsRefusedForEachUnmetCondition() throws Exception {
        CallerData download = caller(CALLER, 5_000_000L);
        stop(start(download));

        // no location permission, and the server does not let the recorder run without one
        answer.setNoLocationIsRun(false);
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertNull(start(download));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        stop(start(download));

        // the month's log send size is used up (the month is the server's lastModified, stored by the last start)
        pref.edit().putString("key_s_send_log_size_per_month", "10485760/10485760").commit();
        assertNull(start(download));
        pref.edit().putString("key_s_send_log_size_per_month", "10485759/10485760").commit();
        stop(start(download));

        // a caller outside the server's whitelist
        assertNull(start(caller("com.example.other", 5_000_000L)));

        // bulk downloads switched off on the server
        answer.getBulkDLSetting().setIsRun(false);
        assertNull(start(download));
        answer.getBulkDLSetting().setIsRun(true);

        // a download below the server's minimum file size (1 MiB); a size of 0 skips the check
        assertNull(start(caller(CALLER, 1_048_575L)));
        stop(start(caller(CALLER, 0L)));
    }

    @Test
    public void aSessionOutlivingItsLifetimeIsStoppedAndItsLogQueued() throws Exception {
        answer.getLifeTimeSetting().setLifeTime(1000);

        String serviceId = start(caller(CALLER, 5_000_000L));

        TestLogEntity session = poll(() -> {
            TestLogEntity s = logs.observeSession(serviceId).subscribeOn(Schedulers.io()).blockingGet();
            return s.getEndTime() > 0 ? s : null;
        });
        assertEquals(StopReason.TIMEOUT, session.getCompleteType());
        JobInfo send = poll(() -> scheduler.getPendingJob(302));
        assertEquals(serviceId, send.getExtras().getString("key_s_parameter_service_id"));
    }

    @Test
    public void cancellingAPausedStreamQueuesItsLogAndClearsItsStatus() throws Exception {
        CallerData stream = new CallerData(CommandType.START, TransferMode.STREAMING, null, "com.example.videoplayer", 3, 0, "{}");
        String serviceId = start(stream);
        library.markPending(stream);
        poll(() -> status.observeDevice("com.example.videoplayer").subscribeOn(Schedulers.io()).blockingGet()
                .getPausedAndFollowingAction() == PauseMode.PAUSED_AND_RESTART ? Boolean.TRUE : null);
        // the caller's end while paused, as the launch executor stores it
        new LaunchJobExecutorRepoImpl(pref, status).saveResult("com.example.videoplayer", PauseMode.PAUSED_AND_STOP).blockingAwait();

        library.cancelJob(stream);
        JobInfo send = poll(() -> scheduler.getPendingJob(302));
        assertEquals(serviceId, send.getExtras().getString("key_s_parameter_service_id"));
        poll(() -> status.observeDevice("com.example.videoplayer").subscribeOn(Schedulers.io()).blockingGet() == null ? Boolean.TRUE : null);
    }

    @Test
    public void aSlowStreamIsSavedAsALowThroughputResult() throws Exception {
        // judged over 1 s windows (4 samples); 2 s (8 samples) of steady traffic below 1 Mbps make one result
        answer.getStreamingSetting().setJudgeThresholdSection(1000);
        answer.getStreamingSetting().setConnectSection(2000);
        Thread stream = new Thread(() -> {
            try {
                for (int bytes = 0; ; bytes += 3_125) {
                    ShadowTrafficStats.setTotalRxBytes(bytes);
                    Thread.sleep(50);
                }
            } catch (InterruptedException e) {
                // the stream ends with the test
            }
        });
        stream.start();
        try {
            String serviceId = start(new CallerData(CommandType.START, TransferMode.STREAMING, null, "com.example.videoplayer", 3, 0, "{}"));

            DModuleThroughputResult low = poll(() -> {
                for (DModuleThroughputResult r : logs.findThroughputResults(serviceId).subscribeOn(Schedulers.io()).blockingGet()) {
                    if (r.measurementType == Priority.LOW.getCode()) {
                        return r;
                    }
                }
                return null;
            });
            assertTrue("avg " + low.downloadAvg, 300_000L < low.downloadAvg && low.downloadAvg < 700_000L);
        } finally {
            stream.interrupt();
        }
    }

    @Test
    public void aJudgeWindowUnderOneSampleNeverSignalsALowStream() {
        // a 200 ms judge window holds no 250 ms sample: every tick counts as not low instead of throwing
        ThroughputListener<BitrateDetail> low = new RecorderFactoryImpl(new RatCollectorFactory(app).createCollector("ThroughputRecorderUseCaseTest"),
                new ThroughputRecorderRepoImpl(logs)).createLowRecorder("service-1", new StreamingLowThroughput(1_000_000L, 200L, 4L, 60, 10_000L), r -> {
                }).getListener();
        BitrateDetail slow = new BitrateDetail("service-1", 1L, 100L, 250L, 3_200L, null);
        low.onSamples(Collections.singletonList(slow));
        low.onSamples(Arrays.asList(slow, slow));
    }

    private static CallerData caller(String packageName, long fileSize) {
        return new CallerData(CommandType.START, TransferMode.DOWNLOAD, fileSize, packageName, 3, 0, "{}");
    }

    /**
     * Starts a recording for the caller, as the launch job does, and lets the server answer; gives the
     * session's service id when the session was saved, null when the start was refused (its status removed).
     */
    private String start(CallerData caller) throws Exception {
        answered = CompletableSubject.create();
        library.startJob(caller);
        // the caller's status carries the new session's id before the setting is fetched
        String serviceId = poll(() -> {
            ActionRecord record = status.observeDevice(caller.getShortCallerPackageName()).subscribeOn(Schedulers.io()).blockingGet();
            return record == null ? null : record.getNote();
        });
        answered.onComplete();
        String outcome = poll(() -> logs.observeSession(serviceId).subscribeOn(Schedulers.io()).blockingGet() != null ? serviceId
                : status.observeDevice(caller.getShortCallerPackageName()).subscribeOn(Schedulers.io()).blockingGet() == null ? "" : null);
        return outcome.isEmpty() ? null : outcome;
    }

    /** Ends the saved session as the caller's "end" does, and waits for its status to go. */
    private void stop(String serviceId) throws Exception {
        assertNotNull("refused", serviceId);
        useCase.stopByPackageName(scheduler, CALLER, LogCommand.DELETE, LaunchReason.INTENT);
        poll(() -> status.observeDevice(CALLER).subscribeOn(Schedulers.io()).blockingGet() == null ? Boolean.TRUE : null);
    }

    private static <T> T poll(Callable<T> probe) throws Exception {
        long last = System.currentTimeMillis();
        for (long end = last + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // the main looper's clock (SystemClock) runs with real time
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
            last = now;
            T value = probe.call();
            if (value != null) {
                return value;
            }
        }
        throw new AssertionError("timed out");
    }
}
