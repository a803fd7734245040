/*
 * Runs the module's throughput executor end to end against the local server that NewProcess
 * starts. The setting fetch feeds its second half into both transfers, and one id ties the
 * download and the upload to a single saved row, which is read back at the end. A second test
 * checks that disposing a DownloaderImpl fetch cancels its OkHttp call while the server holds the
 * connection open. The await helper steps the Robolectric main looper while a Single runs
 * elsewhere, so work posted to the main thread can finish.
 */
package throughput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import jp.co.ixvano.areainfo.NewProcess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.areainfo.convert2.TrafficDirection;
import app.measure.ResultCode;
import app.measure.result.ThroughputEntity;
import app.model.Arguments;
import app.model.TelveVoSettingData;
import app.model.TelveVoSettingDataBuilder;
import app.model.ThroughputApi;
import app.model.ThroughputError;
import app.model.ThroughputSettingData;
import app.module3.ModuleExecutorFactory;
import app.signal.LocationData;
import app.state.TransferData;
import jp.co.ixvano.areainfomodule.data.repo.source.local.ModuleDatabase;
import kotlin.Pair;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;
import threshold.Threshold;

/**
 * The module's background throughput as LocationWorkImpl runs it: the executor from ModuleExecutorFactory
 * fetches getModuleThroughputSetting, downloads and uploads against the stand-in, and leaves one result row.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleThroughputExecutorImplTest {

    @Test
    public void downloadThenUploadSaveOneSuccessfulResult() throws Exception {
        // Started before the executor is built, so the setting fetch and the transfers that follow
        // have a server to reach.
        NewProcess.start();
        Context context = RuntimeEnvironment.getApplication();
        ThroughputMeasurer<ThroughputApi, ThroughputError, TelveVoSettingData> measurer =
                new ModuleExecutorFactory(context).createThroughputExecutor(new Threshold(0.05, 0.5), "imei");
        ThroughputApi api = new ThroughputApi(new TelveVoSettingDataBuilder("rtt").setPacket(TelveVoSettingDataBuilder.getDefaultPacket()), "operator", "apn",
                TrafficDirection.BOTH, 35.0, 139.0, false, false, false);

        // The pair's first half carries the server address, checked here only by its port; its
        // second half is the ThroughputSettingData both transfers take.
        Pair<TelveVoSettingData, ThroughputSettingData> setting = await(measurer.getSetting(new Arguments<>(api, null)));
        assertEquals(18081, setting.getFirst().getServer().getPort());

        // A fresh id keeps this run's row apart from any other in the module database. Download
        // and upload both pass it, so both results land in the row fetched by this id below.
        String id = UUID.randomUUID().toString();
        TransferData<Integer> both = new TransferData<>(1, 1);
        LocationData location = new LocationData(35.0, 139.0, 10.0, 5f, 0f, 0f, "gps", System.currentTimeMillis());
        CompositeDisposable disposables = new CompositeDisposable();
        // subscribeOn moves the transfer off the test thread, which await needs for stepping the
        // main looper; each transfer's Single must emit true.
        assertTrue(await(measurer.measureDownload(both, id, 2, 3, setting.getSecond(), location,
                new LongSubject(disposables), new IntegerSubject(disposables)).subscribeOn(Schedulers.io())));
        assertTrue(await(measurer.measureUpload(both, id, 2, 3, setting.getSecond(), location,
                new LongSubject(disposables), new IntegerSubject(disposables)).subscribeOn(Schedulers.io())));

        // The DAO query also goes to the io scheduler, since Room refuses the main thread and the
        // test runs on Robolectric's main thread.
        ThroughputEntity row = ModuleDatabase.Companion.getInstance(context).getModuleDao().findThroughputById(id)
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(ResultCode.SUCCESS, row.getDownloadResult());
        assertEquals(ResultCode.SUCCESS, row.getUploadResult());
    }

    @Test
    public void disposeWhileTheCallWaitsCancelsIt() throws Exception {
        // An ephemeral loopback port with a backlog of one; the socket accepts but never answers,
        // so the call stays waiting for a response.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Call call = new OkHttpClient().newCall(
                    new Request.Builder().url("http://127.0.0.1:" + server.getLocalPort() + "/").build());
            // Null collaborators are enough here because only fetch's handling of the call is
            // exercised. The empty error consumer keeps the cancellation error from reaching
            // RxJava's global error handler.
            Disposable fetch = new DownloaderImpl(null, null, null).fetch(0, call).subscribe(response -> { }, error -> { });
            // accept returns once the client has connected, so dispose runs while the request is
            // in flight rather than before it started.
            try (Socket socket = server.accept()) {
                fetch.dispose();
                assertTrue(call.isCanceled());
            }
        }
    }

    /** Waits for the single while letting the main looper run what it posts there, its clock a second a step on. */
    public static <T> T await(Single<T> single) throws Exception {
        // Polls for up to 30 seconds of wall time. Each pass advances the main looper's clock by
        // one second and runs what is due, then sleeps 20 ms so background threads can progress.
        // If time runs out, the value count is still zero and assertValueCount(1) fails.
        TestObserver<T> observer = single.test();
        long end = System.currentTimeMillis() + 30_000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        // Checked before the count, so a failed Single reports its own error instead of a bare
        // count mismatch.
        observer.assertNoErrors();
        observer.assertValueCount(1);
        return observer.values().get(0);
    }
}
