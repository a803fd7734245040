/*
 * Measures upload throughput by streaming bytes through several concurrent multipart POST
 * requests. upload checks every URL, builds one request per URL, and gives each an
 * UploadRequestBody. When OkHttp writes that body, it publishes its sink on a shared
 * PublishSubject and blocks on a shared DrainLatch. Once `threads` sinks have arrived, startUpload
 * writes header frames, runs an optional warm-up and then the measured phase with one WriteTask
 * per stream under the TrafficSampler, writes end frames, and reports WARM_UP and MEASURE to
 * ratRecorder. When measurement finishes or fails, the latch is drained so the bodies return and
 * the requests complete; cancel drains the same latch.
 */
package throughput;

import static app.util.DebugKt.logMessage;
import static app.util.DebugKt.logThrowable;

import android.annotation.SuppressLint;
import android.os.Looper;

import app.measure.MeasureMode;
import app.model.ThroughputSettingData;
import app.throughput.ThroughputDetail;
import app.throughput.ThroughputTotals;
import app.rx2.SchedulerProvider;
import app.traffic.BaseMeasurementTask;
import app.traffic.SubjectTrafficRecorder;
import app.traffic.TrafficSampler;
import app.module.CheckerHolder;
import app.rx2.DefaultSchedulerProvider;
import app.traffic.TxTrafficMeter;
import app.util.Clock;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import io.reactivex.Completable;
import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.subjects.PublishSubject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MultipartBody;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okio.BufferedSink;

public class UploaderImpl extends DownloaderBase implements Uploader {

    /**
     * Runs the WriteTasks for a given traffic and time budget in startWrite, and is stopped by
     * cancel.
     */
    private final TrafficSampler monitor;
    /**
     * Supplies a new-thread scheduler per write task and for each measure call, and the io
     * scheduler that the pipeline steps move onto.
     */
    private final SchedulerProvider scheduler;

    /**
     * When true, writeWarmUp writes one header frame to every stream before the warm-up starts;
     * otherwise the streams begin directly with warm-up bytes.
     */
    private boolean writeEnabled;

    public boolean isWriteEnabled() {
        return writeEnabled;
    }
    /**
     * Wraps the given body as the only part of a multipart/form-data POST with a fixed boundary,
     * and returns the builder so the caller can add the URL and build the request.
     */
    private Request.Builder newMultipartBody(RequestBody body) {
        return new Request.Builder()
                .post(new MultipartBody.Builder("----------V2ymHFg03ehbqgZCaKO6jy")
                .setType(MultipartBody.FORM)
                .addPart(body)
                .build());
    }

    /**
     * One task per upload stream, each given its own buffer by startWrite; the sampler runs it on
     * its own scheduler, and its elapsed value serves as a running byte counter.
     */
    private static final class WriteTask extends BaseMeasurementTask {
        protected int getIndex() {
            return index;
        }
        private final int index;
        private final byte[] buffer;  // IOに使用するバッファ
        private final OutputStream otr;

        public WriteTask(int index, byte[] buffer, OutputStream otr) {
            super("WriteTask");
            this.index = index;
            this.buffer = buffer;
            this.otr = otr;
        }

        /**
         * Repeatedly writes and flushes the whole buffer until the task is cancelled, the thread
         * is interrupted or a write throws, then returns the bytes counted.
         */
        @Override
        public Long call() {
            boolean interrupt = false;

            do {
                try {
                    otr.write(buffer, 0, buffer.length);
                    otr.flush();

                    // Counts bytes only after a full write and flush succeed; with an 8,192-byte
                    // buffer, three passes leave 24,576.
                    setElapsed(getElapsed() + buffer.length);

                    // The interrupt flag is read only after a complete pass and is not cleared, so
                    // an interrupt ends the loop at the next pass boundary.
                    interrupt = Thread.currentThread().isInterrupted();
                } catch (Exception ex) {
                    // Both branches only log; every exception then ends the task through
                    // setCancelled below.
                    if (ex instanceof InterruptedException || ex instanceof InterruptedIOException) {
                        logMessage(getTag(), "[" + getIndex() + "](" + CollectionsKt.last(StringsKt.split(toString(), new String[]{"@"}, false, 0)) + "): Interrupted(IO)Exception: " + ex.getMessage());
                    } else {
                        logMessage(getTag(), "[" + getIndex() + "](" + CollectionsKt.last(StringsKt.split(toString(), new String[]{"@"}, false, 0)) + "): " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
                    }

                    // Marking the task cancelled stops the loop and makes the final log report
                    // "canceled"; bytes already counted are still returned.
                    setCancelled(true);
                    break;
                }
            } while (!(isCancelled() || interrupt));

            // The bracketed suffix is the text after the last '@' in toString(), which tells apart
            // tasks that share the same index in the log.
            logMessage(getTag(), (isCancelled()
                                ? "[" + getIndex() + "](" + CollectionsKt.last(StringsKt.split(toString(), new String[]{"@"}, false, 0)) + "): canceled."
                                : (interrupt
                                   ? "[" + getIndex() + "](" + CollectionsKt.last(StringsKt.split(toString(), new String[]{"@"}, false, 0)) + "): is interrupted."
                                   : "[" + getIndex() + "](" + CollectionsKt.last(StringsKt.split(toString(), new String[]{"@"}, false, 0)) + "): any occur.")
                    )
            );


            return getElapsed();
        }
    }

    /**
     * アップロード用のテンポラリコネクションごとにデータを書き込むリクエストボディ
     */
    private static final class UploadRequestBody extends RequestBody {
        /**
         * index and url travel with the sink so startUpload can pair each stream with its URL; the
         * latch is shared by every body built in one buildCalls call.
         */
        public UploadRequestBody(int index, ThroughputSettingData.UploadUrlData url, long contentLength, PublishSubject<Triple<Integer, BufferedSink, ThroughputSettingData.UploadUrlData>> publisher, CountDownLatch latch) {
            this.index = index;
            this.url = url;
            this.contentLength = contentLength;
            this.publisher = publisher;
            this.latch = latch;
        }

        static {
            new Companion(null);
        }

        static public final class Companion {
            private Companion() {

            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        private final CountDownLatch latch;
        private final PublishSubject<Triple<Integer, BufferedSink, ThroughputSettingData.UploadUrlData>> publisher;
        /**
         * buildCalls sets this to twice the threshold traffic; OkHttp reports it as the declared
         * size of this part.
         */
        private final long contentLength;
        private final ThroughputSettingData.UploadUrlData url;
        private final int index;

        @Override
        public MediaType contentType() {
            // Returning null sends the part without its own Content-Type.
            return null;
        }

        /**
         * submitted expected content-length.
         */
        @Override
        public long contentLength() {
            return this.contentLength;
        }

        /**
         * Blocks the thread that OkHttp uses to write this body until the latch is drained, or for
         * at most Loader's timeout.
         */
        @SuppressLint("CheckResult")
        private final void awaitWrite() {
            // wait on the Rx pipeline
            try {
                // await returns false on timeout; the body then only logs, and writeTo returns
                // without waiting further.
                if (!latch.await(Loader.INSTANCE.getTimeoutMillis(), TimeUnit.MILLISECONDS)) {
                    logMessage("UploadRequestBody", "timeout " + Loader.INSTANCE.getTimeoutMillis() + " ms.");
                }
            } catch (Throwable e) {
                // An InterruptedException from await is rethrown unchanged and unchecked, because
                // this writeTo override declares no checked exceptions.
                throw sneakyThrow(e);
            }
        }

        /**
         * Write the request body to the give sink
         */
        @Override
        public void writeTo(BufferedSink sink) {
            logMessage("UploadRequestBody", "*** writeTo [" + index + "] Thread (" + Thread.currentThread().getId() + ") Lopper (" + Looper.myLooper() + ") ***");

            // The upload pipeline buffers these triples in groups of `threads`, so the measurement
            // starts only after that many bodies have reached writeTo.
            publisher.onNext(new Triple<>(index, sink, url));

            // wait on the Rx pipeline
            awaitWrite();
        }

        /**
         * The cast to T is erased at runtime, so the original throwable is rethrown as is; the
         * RuntimeException return type lets callers write `throw sneakyThrow(e)`.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * コンストラクタ
     */
    public UploaderImpl(String r1TrafficProviderTest, TrafficSampler monitor, SchedulerProvider scheduler) {
        // A null name falls back to "UploaderImpl".
        super(r1TrafficProviderTest == null ? "UploaderImpl" : r1TrafficProviderTest);

        this.monitor = monitor;
        this.scheduler = scheduler;
    }

    /**
     * Builds the module uploader: the meter's clock reads from the given Clock.
     */
    public UploaderImpl(Clock to) {
        // The meter's getElapsedTime is overridden to read the given Clock, and Rx work uses the
        // default scheduler provider.
        this("UploaderImpl", new TxTrafficMeter("ModuleUploadThresholdMonitorImpl") {
            @Override
            public long getElapsedTime() {
                return to.now();
            }
        }, new DefaultSchedulerProvider());
    }

    public void connect(String url) {
        // Fails the upload when the checker rejects a URL, as ModuleDownloaderImpl.verifyUrl does.
        if (!CheckerHolder.INSTANCE.getChecker().isAllowed(url)) {
            throw new IllegalStateException("OCSP verifyUrl failed.");
        }
    }

    /**
     * ウォームアップ計算
     */
    private ThroughputSettingData.Threshold calculateExactTrafficThreshold(ThroughputSettingData.Threshold threshold, ThroughputTotals tt) {
        // Example: threshold 50,000,000 with warm-up traffic going from 2,000,000 to 12,000,000
        // gives warmed 10,000,000 and remains 40,000,000.
        long warmed = tt.getTrafficEnd() - tt.getTrafficStart();
        // A warm-up that was skipped reports zero traffic, so remains equals the full threshold.
        long remains = threshold.getTraffic() - warmed;

        logMessage(this.getName(), "calculateExactTrafficThreshold: " + "threshold = " + threshold.getTraffic() + ", remains = " + remains);

        // Zero also fails: a warm-up of 60,000,000 bytes against 50,000,000 leaves -10,000,000,
        // and the exception fails the upload through onMeasureError.
        if (remains <= 0) {
            throw new IllegalStateException("warmed up exceed threshold=" + threshold.getTraffic());
        }

        // Only the traffic budget shrinks; the time limit passes through unchanged.
        return new ThroughputSettingData.Threshold(remains, threshold.getTime());
    }

    /**
     * Each call allocates a new array, so concurrent WriteTasks never share a buffer.
     */
    public byte[] newBuffer() {
        return new byte[Loader.INSTANCE.bufferSize()];
    }

    private Single<Triple<ThroughputTotals, Long, Integer>> startWrite(List<? extends Triple<Integer, ? extends OutputStream, ThroughputSettingData.UploadUrlData>> streams, Long traffic, long time, MeasureMode measureMode, PublishSubject<ThroughputDetail> detailRecorder) {
        // Builds one (WriteTask, scheduler) pair per stream, keeping the stream's index; measure
        // also gets a separate scheduler of its own.
        ArrayList tasks = new ArrayList(CollectionsKt.collectionSizeOrDefault(streams, 10));
        for (Triple<Integer, ? extends OutputStream, ThroughputSettingData.UploadUrlData> stream : streams) {
            tasks.add(new Pair<>(new WriteTask(((Number) stream.component1()).intValue(), newBuffer(), stream.component2()), scheduler.newThread2()));
        }
        // The sampler returns totals, a size and an integer; later steps read the totals and the
        // size only.
        return monitor.measure(
            traffic, time, measureMode, new SubjectTrafficRecorder(detailRecorder),
            tasks,
            scheduler.newThread2()
        );
    }

    private Single<Triple<ThroughputTotals, Long, Integer>> initialWarmUp(
            List<? extends Triple<Integer, ? extends OutputStream, ThroughputSettingData.UploadUrlData>> streams, // = streams
            ThroughputSettingData.WarmUp warmUp, // = warmUp
            PublishSubject<ThroughputDetail> detailRecorder // = detailRecorder
            ) {

        // An invalid warm-up writes nothing and yields all-zero totals, so the later threshold
        // step keeps the full traffic budget.
        return !warmUp.isValid()
                ? Single.just(new Triple<>(new ThroughputTotals(0, 0, 0, 0, 0, 0, 0), 0L, 0))
                // ^---  ウォームアップ（省略）
                : this.startWrite(streams, Loader.INSTANCE.warmUpTraffic(warmUp), warmUp.getTime(), MeasureMode.WARM_UP, detailRecorder);
    }

    /**
     * Logs the batch of published sinks and drops any null entries before startUpload runs.
     */
    static private List logStreamList(UploaderImpl uploader, List it) {
        logMessage(uploader.getName(), "execute: map: list(" + it.size() + ") = " + it);

        return CollectionsKt.filterNotNull(it);
    }

    /**
     * アップロード開始
     */
    static private ObservableSource startUpload(UploaderImpl uploader, ThroughputSettingData.WarmUp warmUp, PublishSubject<ThroughputDetail> detailRecorder, PublishSubject ratRecorder, ThroughputSettingData.Threshold threshold, List list) {
        // write sink socket tasks
        logMessage(uploader.getName(), "*** sinks Thread (" + Thread.currentThread().getId() + ") Lopper (" + Looper.myLooper() + ") ***");

        // Each sink is wrapped once here, and the same list feeds header, warm-up, measurement and
        // end-frame writes, so every phase for an index reaches the same request body.
        ArrayList<Triple<Integer, BufferedOutputStream, ThroughputSettingData.UploadUrlData>> streams = new ArrayList(
                CollectionsKt.collectionSizeOrDefault(list, 10
        ));
        // Each element is the (index, sink, url) triple that an UploadRequestBody published from
        // writeTo.
        for(Object element: list) {
            Triple it =(Triple) element;

            int index = ((Number) it.component1()).intValue();
            BufferedSink sink = (BufferedSink) it.component2();
            ThroughputSettingData.UploadUrlData url = (ThroughputSettingData.UploadUrlData) it.component3();
            streams.add( // <--- int, BufferedOutputStream, UploadUrlData
                new Triple<>(
                    index, new BufferedOutputStream(sink.outputStream()), url
                )
            );
        }

        // The steps run strictly in order: headers, warm-up, WARM_UP signal, remaining threshold,
        // measurement, end frames. The observeOn calls move the later steps onto the io scheduler,
        // and a failure at any step skips the rest and reaches doOnError.
        return Completable.fromCallable(
                        () -> writeWarmUp(uploader, streams)
                ).andThen(
                        uploader.initialWarmUp(
                                streams, // = streams
                                warmUp, // = warmUp
                                detailRecorder // = detailRecorder
                        )
                ).observeOn(uploader.scheduler.io2()
                ).map(
                        it -> recordWarmUp(ratRecorder, it)
                ).map(
                        it -> calculateRemains(uploader, threshold, it)
                ).flatMap(
                        it -> measureWithRemains(uploader, streams, detailRecorder, it)
                ).observeOn(
                        uploader.scheduler.io2()
                ).map(
                    it -> writeEnd2(streams, uploader, it)
                ).doOnError(
                    it -> onMeasureError(uploader, ratRecorder, it)
                ).doOnSuccess(
                     it -> onMeasureNext(ratRecorder, it)
                ).flatMapObservable(
                        it -> justResult(it)
                );

    }

    /**
     * Wraps the single result as an Observable so upload's flatMap can carry it; firstElement
     * there turns it back into one value.
     */
    static private ObservableSource justResult(Loader.LoaderResult it) {
        return Observable.just(it);
    }

    /**
     * 各ストリームにヘッダーを書き込む
     */
    static private Unit writeWarmUp(UploaderImpl uploader, List streams) throws IOException {
        // Each header is flushed at once, so it reaches the body before any warm-up bytes on that
        // stream.
        if (uploader.isWriteEnabled()) {
            for (Triple triple : (List<Triple>) streams) {
                BufferedOutputStream stream = (BufferedOutputStream) triple.component2();
                ThroughputSettingData.UploadUrlData urlData = (ThroughputSettingData.UploadUrlData) triple.component3();
                stream.write(Loader.Frames.INSTANCE.header(urlData));
                stream.flush();
            }
        }
        return Unit.INSTANCE;
    }

    static private Triple recordWarmUp(PublishSubject ratRecorder, Triple it){
        // Fires only after the warm-up Single has succeeded, and passes the triple on unchanged.
        ratRecorder.onNext(MeasureMode.WARM_UP);
        return it;
    }

    /**
     * ウォームアップの結果から残りの閾値を算出する
     */
    static private ThroughputSettingData.Threshold calculateRemains(
            UploaderImpl uploader, ThroughputSettingData.Threshold threshold, Triple tt) {
        // Only the totals from the warm-up triple matter here.
        return uploader.calculateExactTrafficThreshold(threshold, (ThroughputTotals)tt.component1());
    }

    /**
     * ストリームリストをわたして計測を開始する
     */
    static private SingleSource<Loader.LoaderResult> measureWithRemains(UploaderImpl uploader, List<? extends Triple<Integer, ? extends OutputStream, ThroughputSettingData.UploadUrlData>> streams, PublishSubject<ThroughputDetail> detailRecorder, ThroughputSettingData.Threshold remains) {
        // The measured phase writes the remaining traffic under the original time limit, on the
        // same streams as the warm-up.
        return uploader.startWrite(streams, remains.getTraffic(), remains.getTime(), MeasureMode.MEASURE, detailRecorder).map(
                it -> {
                    return toMeasureResult(remains, it);
                }
        );
    }

    /**
     * The Integer third component of the sampler triple is dropped, and the result carries the
     * reduced threshold rather than the caller's one.
     */
    static private Loader.LoaderResult toMeasureResult(ThroughputSettingData.Threshold remains, Triple sizeTuple) {
        ThroughputTotals tt = (ThroughputTotals)sizeTuple.component1();
        long size = ((Number)sizeTuple.component2()).longValue();

        return new Loader.LoaderResult(tt, size, remains);
    }

    /**
     * Writes the end frame to every stream in list order after the measurement succeeds; the
     * result passes through unchanged.
     */
    static private Loader.LoaderResult writeEnd2(List streams, UploaderImpl uploader, Loader.LoaderResult result) throws IOException {
        for(Triple it : (List<Triple>) streams) {
            int index = ((Number) it.component1()).intValue();
            BufferedOutputStream stream = (BufferedOutputStream) it.component2();
            logMessage(uploader.getName(), "writeEnd(" + index + ")");

            try {
                stream.write(Loader.Frames.INSTANCE.endData());
                stream.flush();
            } catch (IOException e) {
                logMessage(uploader.getName(), e.getClass().getSimpleName() + " is caught on writing END_DATA.");
                boolean ignorable;
                // ProtocolException, SocketException and SocketTimeoutException are only logged.
                // Any other IOException is rethrown; it skips the end frame for the streams that
                // follow and fails the upload.
                if (!(e instanceof ProtocolException) && !(e instanceof SocketException)) {
                    ignorable = e instanceof SocketTimeoutException;
                } else {
                    ignorable = true;
                }

                if (!ignorable) {
                    throw e;
                }
            }
        }
        return result;
    }
    
    /**
     * 計測エラー(Rxから呼ばれる)
     */
    static private void onMeasureError(UploaderImpl uploader, PublishSubject ratRecorder, Throwable it) {
        // Runs before the error continues downstream, and still moves ratRecorder to MEASURE as
        // the success path does, so listeners see MEASURE either way.
        logMessage(uploader.getName(), "doOnError: message = " + it.getMessage());
        // +++ recorder = measureMode への移行
        ratRecorder.onNext(MeasureMode.MEASURE);
    }

    /**
     * 計測完了(Rxから呼ばれる)
     */
    // +++ recorder = measureMode が移行したことを連絡
    static private void onMeasureNext(PublishSubject ratRecorder, Loader.LoaderResult result) {
        // Only the mode is emitted; the result itself goes downstream untouched.
        ratRecorder.onNext(MeasureMode.MEASURE);
    }

    /**
     * URLごとにコネクションを接続確立する(Completableのラムダから呼ばれる)
     */
    static private void connectAll(ThroughputSettingData.UploadUrlData[] urls, UploaderImpl uploader) {
        //  ---------<<---- 接続を確立 ----------
        Collection collection = new ArrayList(urls.length);
        // The first rejected URL throws inside the Completable, so upload fails before any client
        // or call is built; an empty array passes.
        for(ThroughputSettingData.UploadUrlData url: urls) {
            uploader.connect(url.getUrl());
            collection.add(Unit.INSTANCE);
        }
        //  ---------<<---- 接続を確立 ----------

    }

    /**
     * URLごとのCallリストと読み取り結果を組にして返す
     */
    static private SingleSource buildCalls(
            UploaderImpl uploader,
            int threads,
            Single read,
            ThroughputSettingData.UploadUrlData[] urls,
            ThroughputSettingData.Threshold threshold,
            PublishSubject publisher,
            OkHttpClient client
            ) {
        int index = 0;

        // All bodies of this upload wait on this one latch with `threads` counts, and countDownAll
        // releases them together. It is kept in the volatile field so cancel can drain it too.
        uploader.endLatch = new DrainLatch(threads);  // for error handling
        //  ---------<< リード Read ----------
        Single readAll = read.doOnError(
                        e -> {
                            // The measurement failed: draining and clearing the latch lets every
                            // body blocked in writeTo return, so the HTTP requests can finish
                            // instead of waiting out the timeout.
                            logThrowable((Throwable) e);

                            // countdown latch for latch in requestBody
                            DrainLatch latch = uploader.endLatch;
                            if (latch != null) {
                                latch.countDownAll();
                            }
                            uploader.endLatch = null;
                        } ).doOnSuccess(
                        it -> {
                            // The measurement succeeded, and the bodies are released the same way
                            // as on error. This runs only once awaitResponses subscribes to the
                            // read side.
                            Loader.LoaderResult loaderResult = (Loader.LoaderResult) it;
                            ThroughputTotals tt = loaderResult.component1();
                            long time = loaderResult.getSize();

                            logMessage(uploader.getName(), "read tt=" + tt + " time=" + time);

                            // countdown latch for latch in requestBody
                            DrainLatch latch = uploader.endLatch;
                            if (latch != null) {
                                latch.countDownAll();
                            }
                            uploader.endLatch = null;
                        } );
        //  ---------<< リード Read ----------

        // create calls..
        //  ---------<< リクエスト生成 ----------
        Collection<Pair<Integer, ThroughputSettingData.UploadUrlData>> destination = new ArrayList<>(urls.length);

        // Indices follow array order: urls [a, b, c] become (0, a), (1, b), (2, c), and these
        // indices label the published sinks.
        for(ThroughputSettingData.UploadUrlData url : urls) {
            destination.add(new Pair<>(index, url));
            ++index;
        }

        // The mapping runs lazily when awaitResponses subscribes, building one POST per URL with
        // its own body.
        Single result = Observable.fromIterable(destination).map(
                (dstrIndexUrl) -> {
                    int callIndex = ((Number)dstrIndexUrl.component1()).intValue();
                    ThroughputSettingData.UploadUrlData urln = dstrIndexUrl.component2();
                    // Declared body length is twice the traffic threshold: 50,000,000 gives
                    // 100,000,000.
                    long totals = threshold.getTraffic() * 2L;
                    DrainLatch latch = uploader.endLatch;
                    // Fails with a NullPointerException if the field was cleared, by cancel or by
                    // the read side finishing, before this map runs.
                    Intrinsics.checkNotNull(latch);

                    Request request = uploader.newMultipartBody(
                        new UploaderImpl.UploadRequestBody(callIndex, urln, totals, publisher, latch)
                ).url(urln.getUrl()).build();

                    // The clone is a fresh Call that has not been executed, paired with its index
                    // for fetch.
                    return new Pair<>(callIndex, client.newCall(request).clone());
                }
        ).buffer(threads).firstElement().switchIfEmpty(Single.just(CollectionsKt.emptyList())
        ).map(calls -> {
            // readAll is passed on unsubscribed, so awaitResponses controls when the measurement
            // side starts. Only the first `threads` calls survive the buffer: 5 URLs with threads
            // 3 keep calls 0 to 2. Fewer URLs yield one partial list, and none yields an empty
            // list.
            return new Pair(calls, readAll);
        }
        );
        //  ---------<< リクエスト生成 ----------

        return result;
    }

    /**
     * リクエストの結果を取得する
     * @param threads スレッド数
     */
    static private SingleSource awaitResponses(
            int threads,
            UploaderImpl uploader,
            Pair callsAndRead) {
        List calls = (List)callsAndRead.component1();
        Single read = (Single)callsAndRead.component2();

        // materialize turns each call's response or error into notifications, so one failed
        // request does not cut off the others before reduceErrors inspects them.
        Single responses = Observable.fromIterable(calls).flatMap(
            it -> {
                Pair pair = (Pair)it;
                return uploader.fetch(((Number) pair.component1()).intValue(), (Call)pair.component2()).materialize();
            }
        ).buffer(threads).firstElement().switchIfEmpty(Single.just(CollectionsKt.emptyList())
        ).map(it -> {
                    try {
                        // Any non-ignored request error fails the response side, and through zip
                        // the whole upload.
                        Throwable err = uploader.reduceErrors((List)it);
                        if (err != null) {
                            throw err;
                        } else {
                            List list = new ArrayList();
                            Iterator iterator = ((List)it).iterator();

                            while (iterator.hasNext()) {
                                Notification notification = (Notification)iterator.next();
                                // getValue is null for error and completion notifications, so only
                                // real Response values are counted.
                                Response res = (Response)notification.getValue();

                                if (res != null) {
                                    list.add(res);
                                }
                            }

                            // The count only completes the response side; zip keeps the
                            // measurement result instead.
                            return list.size();
                        }
                    } catch (Throwable e) {
                        // Rethrows the original throwable unchanged, as the body's sneakyThrow
                        // does.
                        throw sneakyThrow(e);
                    }
                }
        );

        // Waits for both all HTTP responses and the measurement result, and returns only the
        // latter. The response count is discarded, and a failure on either side fails the upload.
        // The read side is subscribed first, so it listens before any body publishes its sink.
        Single zipped = Single.zip(
                read, responses, (result, count) -> result
        );

        return zipped;
    }

    /**
     * Maps each notification to an error, or null after filtering, and returns the first non-null
     * one. [null, SocketException, IOException] returns the SocketException, and all-null returns
     * null.
     */
    private final Throwable reduceErrors(List<Notification<Response>> notifies) {
        ArrayList<Throwable> errors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notifies, 10));
        Iterator<Notification<Response>> iterator = notifies.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Notification<Response> it = iterator.next();
            // Guards against the int index wrapping negative on an extremely long list.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            Throwable error = null;

            if (it.isOnError()) {
                logMessage(this.getName(), "parseFailedRequest: index = " + index + ", error = " + (it.getError() == null ? null : it.getError().getClass().getSimpleName()) + '(' + (it.getError() == null ? null : it.getError().getMessage()) + ')');

                // エラーメッセージで縛ったほうがよいか?
                Throwable ex = it.getError();
                // A ProtocolException or InterruptedIOException is dropped when its message is
                // "unexpected end of stream", "timeout", or matches the pattern, as in "expected
                // 100 bytes but received 40".
                if ((ex instanceof ProtocolException || ex instanceof InterruptedIOException)
                    && ex.getMessage() != null && (Intrinsics.areEqual(ex.getMessage(),
                    "unexpected end of stream") || (new Regex("expected [0-9]+ bytes but received [0-9]+")).containsMatchIn(String.valueOf(ex.getMessage())) || Intrinsics.areEqual(ex.getMessage(), "timeout"))) {
                    // ignored
                    ex = null;
                }

                error = ex;
            } else if (it.isOnNext()) {
                Response response = it.getValue();
                logMessage(this.getName(), "index=" + index + " onNext(" + "code=" + (response == null ? null : Integer.valueOf(response.code())) + " message=" + (response == null ? null : response.message()) + ')');
            } else {
                logMessage(this.getName(), "index=" + index + (it.isOnComplete() ? " OnComplete" : " no status"));
            }

            errors.add(error);
            ++index;
        }

        // 最初に見つかったエラーを返す
        Iterator<Throwable> errorIterator = errors.iterator();
        // An empty list, as when there were no calls, throws UnsupportedOperationException;
        // awaitResponses then rethrows it as the upload's error.
        if (!errorIterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        Throwable acc = errorIterator.next();
        while (errorIterator.hasNext()) {
            Throwable e = errorIterator.next();
            // acc is replaced only while it is null, so it keeps the first error found in
            // notification order.
            if (acc == null) {
                acc = e;
            }
        }
        return acc;
    }

    /**
     * Uploadを実行<br>
     * @param threads スレッド数
     * @param warmUp ウォームアップ
     * @param threshold 計測の閾値
     * @param urls アップロードするURLリスト
     * @param detailRecorder 各スレッドの結果
     * @param ratRecorder 今の状態
     */
    @Override
    public Single upload(final int threads, final ThroughputSettingData.WarmUp warmUp, final ThroughputSettingData.Threshold threshold, final ThroughputSettingData.UploadUrlData[] urls, final PublishSubject detailRecorder, final PublishSubject ratRecorder) {
        // トリガー置き場(リクエストの実行)
        PublishSubject<Triple<Integer, BufferedSink, ThroughputSettingData.UploadUrlData>> publisher = PublishSubject.create();
        //  ---------<< コネクション（child）生成 ----------
        Single childConn = publisher.buffer(threads).map(
            list -> { return logStreamList(this, list); }
            ).flatMap(
                    list -> { return startUpload(this, warmUp, detailRecorder, ratRecorder, threshold, list); }
            ).firstElement().switchIfEmpty(
                    Single.just(new Loader.LoaderResult(new ThroughputTotals(0, 0, 0, 0, 0, 0, 0), 0L, threshold))
        );
        //  ---------<< コネクション（child）生成 ----------

        //  ---------<< コネクション（parent）生成 ----------
        Completable connectAll = Completable.fromAction(
            () -> connectAll(urls, this)
            ).observeOn(this.scheduler.io2());
        //  ---------<< コネクション（parent）生成 ----------

        //  ---------<< HTTPクライアントにRxスレッドを実行委ねる ----------
        OkHttpClient httpClient = this.getClient();
        // Nothing runs until this Single is subscribed. childConn waits for `threads` published
        // sinks, runs startUpload on the first full batch, and, if the publisher completes without
        // a batch, yields zero totals with the original threshold. The URL checks run first, then
        // the existing client or a new one from HttpClientProvider. buildCalls then builds the
        // requests, and awaitResponses starts both the measurement side and the calls.
        Single client = connectAll.andThen(
            Single.just(httpClient == null
            ? HttpClientProvider.INSTANCE.create()
            : httpClient)
        ).flatMap(
            it -> { return buildCalls(this, threads, childConn, urls, threshold, publisher, it); }
        ).flatMap(
            it -> { return awaitResponses(threads, this, (Pair) it); }
        );
        //  ---------<< httpclient ----------//

        return client;
    }

    @Override
    public void cancel() {
        // The sampler is cancelled first; draining the latch then lets any body blocked in writeTo
        // return at once instead of after the timeout.
        this.monitor.cancel();
        DrainLatch latch = this.endLatch;
        if (latch != null) {
            latch.countDownAll();
        }
        // Clearing the field means a later buildCalls step finds no latch; with no upload in
        // progress, only the sampler is cancelled.
        this.endLatch = null;
    }

    /**
     * Volatile because buildCalls sets it, while Rx callbacks and cancel read and clear it,
     * possibly on other threads; null means no body is waiting.
     */
    private volatile DrainLatch endLatch;

    /**
     * Same erased-cast rethrow as in the body class, used by awaitResponses.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A CountDownLatch that can release all of its waiters in one call, whatever count remains.
     */
    private static final class DrainLatch extends CountDownLatch {
        public DrainLatch(int count) {
            super(count);
        }

        /**
         * Counts down once per remaining count: with 3 left, three countDown calls bring it to
         * zero; at zero it does nothing.
         */
        public final void countDownAll() {
            long count = this.getCount();
            long index = 0L;

            if (index < count) {
                do {
                    ++index;
                    this.countDown();
                } while (index < count);

            }
        }
    }
}
