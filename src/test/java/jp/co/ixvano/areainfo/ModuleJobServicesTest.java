/*
 * Runs the background module's job services in Robolectric the way JobScheduler starts them, on a
 * phone set up with one registered LTE cell, validated cellular capabilities and a mobile
 * connection on a fixed APN. Each job test builds a service, hands it a job id and extras, and
 * polls until the service's shadow reports the job finished. It then checks what followed: new
 * requests in the server's received list (counted from a size noted beforehand), pending
 * JobScheduler jobs, WorkManager unique work and the rows in the module and app databases. Two
 * tests call the counter draw directly, at fixed noon timestamps, with no job service involved.
 */
package jp.co.ixvano.areainfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTelephonyManager;

import app.api.ResultRepository;
import app.api.ViewModelFactory;
import app.areainfo.convert2.NetworkResult;
import app.config.NetworkType;
import app.config.PhoneStateCollectorsTest;
import app.data.MeasureCounters;
import app.data.ThresholdConfig;
import app.measure.result.RatEntity;
import app.measure.result.TelveVoResultEntity;
import app.measure2.CommonStateAdapter;
import app.model.CounterResultData;
import app.model.CounterSettingData;
import app.sendlog.CounterWorkImpl;
import app.signal.ProviderType;
import io.reactivex.schedulers.Schedulers;
import log.upload.ManualLogWorkerExecutorImpl;
import jp.co.ixvano.areainfo.data.repo.source.local.AppDatabase;
import jp.co.ixvano.areainfo.presentation.service.SendManualLogJob;
import jp.co.ixvano.areainfo.server.module.response.v5.getsetting.GetSettingResponse;
import jp.co.ixvano.areainfomodule.data.repo.source.local.ModuleDatabase;
import jp.co.ixvano.areainfomodule.presentation.service.GetSettingJob;
import jp.co.ixvano.areainfomodule.presentation.service.LocationJob;
import jp.co.ixvano.areainfomodule.presentation.service.SendLogJob;
import standin.StandInServer;

/**
 * The background module's jobs (and the manual log send) as JobScheduler starts them, with the job's id and
 * extras, on a docomo LTE cell at home, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleJobServicesTest {
    private Application app;
    /**
     * Returned by NewProcess.start; its received list only grows, so tests note its size before
     * acting and look only at requests past that index.
     */
    private StandInServer server;
    private JobScheduler scheduler;
    private ShadowConnectivityManager connectivity;
    private NetworkCapabilities lte;
    private ShadowTelephonyManager phone;
    /**
     * Shared by the registered cell info and the SignalStrength pushed in the location test, so
     * both report the same readings; the location test expects these to be recorded as RSSI -70
     * and RSRP -95.
     */
    private final CellSignalStrengthLte lteSignal = new CellSignalStrengthLte(-70, -95, -10, 12, 9, 5);

    @Before
    public void homeLte() throws Exception {
        server = NewProcess.start();
        app = RuntimeEnvironment.getApplication();
        scheduler = app.getSystemService(JobScheduler.class);
        // Without these grants the job services' network, phone and location reads would be
        // refused.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        phone = Shadows.shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setServiceState(new ServiceState());
        phone.setNetworkOperator("44010");
        phone.setNetworkOperatorName("NTT DOCOMO");
        phone.setSimOperatorName("docomo");
        phone.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // The only cell and the serving one; its CI 123456 is what the location test expects as
        // the recorded cid.
        phone.setAllCellInfo(Collections.singletonList(CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(123456).setPci(301).setTac(4660).setEarfcn(1850).build())
                .setCellSignalStrength(lteSignal).build()));
        connectivity = Shadows.shadowOf(app.getSystemService(ConnectivityManager.class));
        lte = PhoneStateCollectorsTest.validated(NetworkCapabilities.TRANSPORT_CELLULAR);
        // Attaches the validated cellular capabilities to the active network, so the app sees a
        // usable mobile connection from the start.
        connectivity.setNetworkCapabilities(app.getSystemService(ConnectivityManager.class).getActiveNetwork(), lte);
        // on sp-mode, an APN of the free-measurement white list
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        // The extra info carries the APN, the same string the location test passes to
        // fetchSetting.
        Shadows.shadowOf(mobile).setExtraInfo("spmode.ne.jp");
        connectivity.setActiveNetworkInfo(mobile);
        // each test is a new process: a WorkManager of its own, running work on its own threads as the app's does
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setJobSchedulerJobIdRange(1000, 2000).build(),
                WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS);
    }

    @Test
    public void getSettingJobSavesTheServerSettingAndAsksForAReschedule() throws Exception {
        int before = server.received().size();

        // Id 51 with repeat type 1; start also sets a lifetime in the extras.
        JobService job = start(GetSettingJob.class, 51, 1);

        // Polls the shadow for up to 10 s; the asserts below read state only after the job has
        // called jobFinished.
        ThroughputRecorderTest.await(() -> Shadows.shadowOf(job).getIsJobFinished(), 10000);
        assertTrue(requested(before, "getSetting"));
        assertTrue(new ViewModelFactory(app).create(ResultRepository.class).isRunning());
        // Exactly one entry under the unique name "55": the reschedule request, not a duplicate.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("55").get().size());
    }

    @Test
    public void aFinishedJobServiceEndsItsTimerThreadWhenDestroyed() throws Exception {
        // A snapshot of live threads, so only timer threads started by this job are checked below.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        JobService job = start(GetSettingJob.class, 51, 1);
        ThroughputRecorderTest.await(() -> Shadows.shadowOf(job).getIsJobFinished(), 10000);
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("WorkTimer:") && !before.contains(t)).collect(Collectors.toList());
        // Without at least one timer the join loop below would pass with nothing checked.
        assertFalse(timers.isEmpty());

        job.onDestroy();

        for (Thread timer : timers) {
            // Waits up to 5 s per thread; a timer still alive afterwards means onDestroy left it
            // running.
            timer.join(5000);
            assertFalse(timer.isAlive());
        }
    }

    @Test
    public void locationJobMeasuresOnScreenOnAndTheSendLogJobItSchedulesUploadsTheLog() throws Exception {
        // the server's setting, with the web load switched off (its page needs a browser)
        app.api.SettingRepository settings = new ViewModelFactory(app).create(app.api.SettingRepository.class);
        Gson gson = new Gson();
        // Round-trips the fetched setting through a Gson tree so that one nested field can be
        // changed before it is saved back as a GetSettingResponse.
        JsonObject setting = gson.toJsonTree(settings.fetchSetting("NTT DOCOMO", "spmode.ne.jp").subscribeOn(Schedulers.io()).blockingGet()).getAsJsonObject();
        setting.getAsJsonObject("browserLoadSetting").addProperty("browserLoadIsRun", false);
        settings.saveSetting(gson.fromJson(setting, GetSettingResponse.class)).blockingAwait();
        // each 30 s tick may take a location: the draw from the day's quota may pick no measurement
        ThresholdConfig.Companion.getInstance(app).edit().putLong("key_l_min_interval_threshold", 0L).commit();
        ShadowPowerManager power = Shadows.shadowOf(app.getSystemService(PowerManager.class));
        // Exempt from battery optimisation and interactive, i.e. the screen is on, which the job's
        // measurement needs.
        power.setIgnoringBatteryOptimizations(app.getPackageName(), true);
        power.setIsInteractive(true);

        // A fresh passive fix before the job starts, so its first tick already has a location.
        ThroughputRecorderTest.locatedNow(app, LocationManager.PASSIVE_PROVIDER);

        JobService job = start(LocationJob.class, 54, 1);

        // A one-element array because the lambda below may only capture effectively final locals;
        // it makes the capabilities re-send happen once.
        boolean[] told = {false};
        // Only the LTE part carries readings (lteSignal); every other technology gets a default,
        // empty strength.
        SignalStrength signal = new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), lteSignal, new CellSignalStrengthNr());
        // Polls for up to 90 s; each pass pushes the signal and a new location again and ends with
        // a look at pending job 53, which LocationJob schedules once it has measured.
        JobInfo send = ThroughputRecorderTest.await(() -> {
            // a device tells a new listener the current network and signal, and other apps keep the location fresh
            try {
                phone.setSignalStrength(signal);
            } catch (NullPointerException | java.util.ConcurrentModificationException e) {
                // the shadow's listener list is not thread-safe: a listener was being added on the app's thread
            }
            // Only after a network callback is registered: capabilities set earlier would reach no
            // listener, and re-sending them on every pass is not needed.
            if (!told[0] && !connectivity.getNetworkCallbacks().isEmpty()) {
                connectivity.setNetworkCapabilities(app.getSystemService(ConnectivityManager.class).getActiveNetwork(), lte);
                told[0] = true;
            }
            ThroughputRecorderTest.locatedNow(app, LocationManager.PASSIVE_PROVIDER);
            return scheduler.getPendingJob(53);
        }, 90000);
        // Stops the location job so it measures no more while the send job below reads and deletes
        // the log.
        job.onStopJob(null);
        assertEquals(SendLogJob.class.getName(), send.getService().getClassName());
        // Job 53's extras carry the measurements to send, in this order.
        assertEquals(Arrays.asList("udp_rtt", "download", "upload"), Arrays.asList(send.getExtras().getStringArray("key_a_target")));
        // the serving cell and its signal, recorded with the throughput
        RatEntity cell = ModuleDatabase.Companion.getInstance(app).getLogDao().listRecent(Long.MAX_VALUE, 2).subscribeOn(Schedulers.io()).blockingGet().get(0);
        // The most recent row: the registered LTE cell from the setup, with lteSignal's readings.
        assertEquals(NetworkType.LTE, cell.getNetworkType());
        assertEquals(Integer.valueOf(123456), cell.getCid());
        assertEquals(Integer.valueOf(-95), cell.getRsrp());
        assertEquals(Integer.valueOf(-70), cell.getRssi());

        int before = server.received().size();
        JobService sendLog = Robolectric.buildService(SendLogJob.class).create().get();
        // Job 53's extras are copied into a new Bundle, so the send job runs with exactly what
        // LocationJob scheduled.
        sendLog.onStartJob(AppHost.jobParameters(53, new Intent().putExtras(new Bundle(send.getExtras()))));

        ThroughputRecorderTest.await(() -> Shadows.shadowOf(sendLog).getIsJobFinished(), 30000);
        // uploads of the log API version 3, with the files the server finds in them
        List<String> files = server.received().subList(before, server.received().size()).stream()
                .filter(r -> r.path.endsWith("/sendLogModule") && "3".equals(r.params.get("apiVersion")))
                .flatMap(r -> r.logFiles.stream()).sorted().collect(Collectors.toList());
        // Sorted by name, since the filter above sorts the files gathered from every matching
        // upload.
        assertEquals(Arrays.asList("CellInfo.1.csv", "ModuleThroughputDownload.1.csv", "ModuleThroughputResult.2.csv",
                "ModuleThroughputUpload.1.csv", "TelveVo.1.csv", "TelveVoResult.2.csv"), files);
        // what was sent is deleted
        assertTrue(ModuleDatabase.Companion.getInstance(app).getLogDao().listRecent(Long.MAX_VALUE, 2).subscribeOn(Schedulers.io()).blockingGet().isEmpty());
    }

    /** The location job's draw on the 25th: a download past a lowered limit leaves the web load's remains drawable. */
    @Test
    public void locationJobsDrawAfterALoweredDownloadLimitStillPicksTheWebLoad() {
        // A SharedPreferences file of its own, so the counts start from what this test writes.
        MeasureCounters counters = new MeasureCounters(app.getSharedPreferences("counters", 0));
        // Twenty download measurements counted before any limit is set.
        for (int i = 0; i < 20; i++) {
            counters.incrementGeneralServerCounterThroughputDownload();
        }
        // Per the test's description, these values lower the download limit below the twenty
        // downloads already counted.
        counters.updateCounters(false, true, true, 10, 10, 0);
        // Noon keeps the timestamp inside the same calendar day whatever the time zone offset.
        long day25 = new GregorianCalendar(2026, Calendar.JANUARY, 25, 12, 0).getTimeInMillis();

        // The flags passed and the day decide which measurements are drawn; the test only checks
        // that the web load is among them.
        CounterSettingData drawn = new CounterWorkImpl(new CommonStateAdapter(counters)).select2(true, false, false, day25, true, true);

        assertTrue(drawn.getWebLoad());
    }

    /** The location job's draw on the day after a general user's measurements filled the day's cap: a new day's quota. */
    @Test
    public void locationJobsDrawOnTheNextDayStartsANewDaysQuota() {
        MeasureCounters counters = new MeasureCounters(app.getSharedPreferences("counters", 0));
        // Per the test's description, these values give a general user a daily cap that the three
        // results below fill.
        counters.updateCounters(false, true, true, 30, 30, 30);
        CounterWorkImpl counter = new CounterWorkImpl(new CommonStateAdapter(counters));
        long day5 = new GregorianCalendar(2026, Calendar.JANUARY, 5, 12, 0).getTimeInMillis();
        // Three results applied on the same day, each counted against that day's quota.
        for (int i = 0; i < 3; i++) {
            counter.applyResult(new CounterSettingData.GeneralCounterSettingData(false, true, false, false),
                    new CounterResultData(false, true, false, true), day5);
        }
        long day6 = new GregorianCalendar(2026, Calendar.JANUARY, 6, 12, 0).getTimeInMillis();

        // On the next day the draw starts from a fresh quota, so the day-limit flag comes back
        // false.
        assertFalse(((CounterSettingData.GeneralCounterSettingData) counter.select2(true, false, false, day6, true, true)).getExceedDayLimit());
    }

    @Test
    public void sendLogJobWithNothingToSendAsksWhenToSendNext() throws Exception {
        int before = server.received().size();

        // Id 52 with repeat type 0; nothing is in the log database, so no upload is expected.
        JobService job = start(SendLogJob.class, 52, 0);

        ThroughputRecorderTest.await(() -> Shadows.shadowOf(job).getIsJobFinished(), 30000);
        // It asks the server when to send next, and uploads nothing.
        assertTrue(requested(before, "getSendLogTime"));
        assertFalse(requested(before, "sendLogModule"));
        // the next send, the server's interval from now
        JobInfo next = ThroughputRecorderTest.await(() -> scheduler.getPendingJob(52), 10000);
        // 43200000 ms is 12 h, the interval the server's answer gives, used as the minimum latency
        // of the next send.
        assertEquals(43200000L, next.getMinLatencyMillis());
    }

    @Test
    public void manualLogJobScheduledAtTheAppsStartUploadsTheMetersLog() throws Exception {
        // One throughput result stored with its details, so the manual send has exactly one file
        // to upload.
        AppDatabase.Companion.getInstance(app).getHistoryDao().insertWithDetails(new TelveVoResultEntity(0L, "rtt-1",
                System.currentTimeMillis(), "NTT DOCOMO", "docomo", "spmode.ne.jp", NetworkResult.SUCCESS, null, 30, 30, 16L, 0.5,
                ProviderType.GPS, 35.681, 139.767, 0.0, 10f, 0f, 0f, 1, app.getPackageName(), 1, "15", "model", null), null)
                .subscribeOn(Schedulers.io()).blockingGet();
        // what MainActivity's runExecutor does at the app's start
        new ManualLogWorkerExecutorImpl().schedule(scheduler, app.getPackageName());
        // Job 56 is the job that schedule() registered; its extras are passed on below unchanged.
        JobInfo info = scheduler.getPendingJob(56);
        int before = server.received().size();

        JobService job = Robolectric.buildService(SendManualLogJob.class).create().get();
        // Started by hand with job 56's id and a copy of its extras, as JobScheduler would start
        // it.
        job.onStartJob(AppHost.jobParameters(info.getId(), new Intent().putExtras(new Bundle(info.getExtras()))));

        ThroughputRecorderTest.await(() -> Shadows.shadowOf(job).getIsJobFinished(), 30000);
        List<String> files = server.received().subList(before, server.received().size()).stream()
                .filter(r -> r.path.endsWith("/sendLogManualThroughput") && "3".equals(r.params.get("apiVersion")))
                .flatMap(r -> r.logFiles.stream()).collect(Collectors.toList());
        // The one stored result goes up as this single file, and nothing else is sent on that
        // path.
        assertEquals(Collections.singletonList("TelveVoResult.2.csv"), files);
    }

    /** Starts the job service as JobScheduler does: its id, and lifetime and repeat type in the extras. */
    private static JobService start(Class<? extends JobService> type, int id, int repeatType) throws Exception {
        JobService job = Robolectric.buildService(type).create().get();
        // 600000 ms, a 10 min lifetime; the repeat type comes from the caller.
        Intent extras = new Intent().putExtra("key_l_parameter_job_life_time", 600000L).putExtra("key_i_parameter_job_repeat_type", repeatType);
        job.onStartJob(AppHost.jobParameters(id, extras));
        return job;
    }

    /**
     * Looks only at requests received after the given index; matching on the path's last segment
     * keeps other APIs that share a prefix from counting.
     */
    private boolean requested(int since, String api) {
        List<StandInServer.Received> received = server.received();
        return received.subList(since, received.size()).stream().anyMatch(r -> r.path.endsWith("/" + api));
    }
}
