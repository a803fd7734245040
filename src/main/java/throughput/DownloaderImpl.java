/*
 * Runs a download throughput measurement over several HTTP responses at once. download() first
 * passes every URL to verifyUrl on the request scheduler. It then requests each URL with its
 * trailing numeric path segment set to the traffic threshold, and keeps the first `concurrency`
 * responses to arrive. Those responses become buffered body streams inside Single.using, so they
 * are closed however the measurement ends. WarmUpStep reads the same streams through ReadTask
 * instances, first for an optional warm-up and then for the main measurement with the byte
 * threshold reduced by what the warm-up consumed, and reports WARM_UP and MEASURE on the mode
 * subject.
 */
package throughput;

import android.os.Looper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.measure.MeasureMode;
import app.areainfo.convert2.UpdateMode;
import app.model.ThroughputSettingData.DownloadUrlData;
import app.model.ThroughputSettingData.Threshold;
import app.model.ThroughputSettingData.WarmUp;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import io.reactivex.subjects.PublishSubject;

import app.throughput.ThroughputDetail;
import app.throughput.ThroughputTotals;

import app.rx2.SchedulerProvider;

import throughput.Loader.LoaderResult;

import app.traffic.BaseMeasurementTask;
import app.traffic.SubjectTrafficRecorder;
import app.traffic.TrafficSampler;

import app.util.DebugKt;

/**
 * スループット測定で使用するダウンロード用のクラス。
 *
 */
public class DownloaderImpl extends DownloaderBase implements Downloader {

    /**
     * Reads one response stream on its own task and adds each chunk's byte count to the running
     * total held through getElapsed/setElapsed. call() returns that total. It stops at EOF, when
     * the task is cancelled, when the thread is interrupted, or on the first read failure.
     */
    private static final class ReadTask extends BaseMeasurementTask {

        /**
         * Position of the source URL in the request list; in this class it appears only in log
         * lines.
         */
        private final int index;

        /**
         * Per-task read buffer; measureStreams gives each task its own, so concurrent reads never
         * share one.
         */
        private final byte[] buffer;

        private final InputStream input;

        public ReadTask(int index, byte[] buffer, InputStream input) {
            super("ReadTask");

            this.index = index;
            this.buffer = buffer;
            this.input = input;
        }

        protected int getIndex() {
            return index;
        }

        @Override
        public Long call() {
            // Each pass reads at most buffer.length bytes; the loop only ends through one of the
            // break statements.
            while (true) {
                int read;
                boolean interrupted;
                try {
                    read = input.read(buffer);
                    // -1 marks EOF and must not be added to the byte total.
                    if (read != -1) {
                        long elapsed = this.getElapsed();
                        this.setElapsed(elapsed + read);
                    }

                    // Checked after every read, so an interrupt that raised no exception still
                    // ends the loop at the next chunk boundary.
                    interrupted = Thread.currentThread().isInterrupted();

                    // EOF でも中断でもなければ読み込みを続ける
                    if (read != -1 && !isCancelled() && !interrupted) {
                        continue;
                    }

                } catch (Exception e) {
                    // Interruption is the expected way to stop a blocked read, so it gets a
                    // one-line log, while any other failure also logs the exception. Either way
                    // the task is marked cancelled and returns the bytes counted so far instead of
                    // throwing.
                    if (e instanceof InterruptedException ||
                        e instanceof InterruptedIOException) {

                        // The log label is the index plus the part of toString() after its last
                        // '@', or the whole string when it has none.
                        DebugKt.logThreadInfo(getTag(),
                                "[" + this.getIndex() + "]("
                                + CollectionsKt.last(StringsKt.split(this.toString(), new String[]{"@"}, false, 0))
                                + "): got " + e.getClass().getSimpleName() + " (message=" + e.getMessage() + ")");
                    } else {
                        DebugKt.logThreadInfo(getTag(),
                                "[" + this.getIndex() + "]("
                                + CollectionsKt.last(StringsKt.split(this.toString(), new String[]{"@"}, false, 0))
                                + "): has exception.");
                        DebugKt.logException(e);
                    }
                    this.setCancelled(true);
                    break;
                }

                String tag = getTag();
                String status;

                // Reached when read is -1, the task is cancelled or the thread is interrupted;
                // these checks only pick the log text and do not change the returned total.
                if (read == -1) {
                    status = "): EOF.";
                } else if (isCancelled()) {
                    status = "): canceled.";
                } else if (interrupted) {
                    status = "): is interrupted.";
                } else {
                    status = "): any occur.";
                }

                DebugKt.logThreadInfo(tag,
                        "[" + this.getIndex() + "]("
                        + CollectionsKt.last(StringsKt.split(this.toString(), new String[]{"@"}, false, 0))
                        + status);
                break;
            }

            // Returned on every exit path, including after an exception.
            return this.getElapsed();
        }
    }

    /**
     * monitor runs the read tasks against the thresholds, and scheduler supplies the threads for
     * URL checks and reads. A null tag falls back to "DownloaderImpl".
     */
    public DownloaderImpl(
            final String tag,
            final TrafficSampler monitor,
            final SchedulerProvider scheduler) {
        super((tag != null) ? tag : "DownloaderImpl");

        this.monitor = monitor;
        this.scheduler = scheduler;
    }

    /**
     * Ties the lifetime of the responses to the returned Single. The resource step only logs and
     * passes the list on, and withResponseStreams builds the streams and runs streamHandler.
     * closeResponses runs when the Single ends or is disposed, including on error or timeout.
     */
    private <T> Single<T> usingStreams(
            final List</** Pair< URL index, Response > */Pair<Integer, Response>> list,
            final Function1</** Pair< URL index, InputStream > */? super List<? extends Pair<Integer, ? extends InputStream>>, ? extends Single<T>> streamHandler)
    {
        Single<T> single = Single.using(
                () -> openResponses(list),
                (list_in) -> withResponseStreams(streamHandler, list_in),
                (list_in) -> closeResponses(list_in));

        return single;
    }

    private static List</** Pair< URL index, Response > */Pair<Integer, Response>> openResponses(
            final List<Pair<Integer, Response>> pairs)
    {
        DebugKt.logMessage("DownloaderImpl",
                "*** usingResponseStream open Thread (" + Thread.currentThread().getId() + ") Lopper ("
                + Looper.myLooper() + ") ***");

        return pairs;
    }

    private static SingleSource withResponseStreams(
            final Function1 stream,
            final List</** Pair< URL index, Response > */Pair<Integer, Response>> list)
    {
        DebugKt.logMessage("DownloaderImpl",
                "*** usingResponseStream stream Thread (" + Thread.currentThread().getId() + ") Lopper ("
                + Looper.myLooper() + ") ***");

        // Only sizes the list: collectionSizeOrDefault gives the list's size, or 10 for a
        // non-Collection.
        List<Pair<Integer, ResponseBody>> resps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Pair<Integer, Response> pair : list) {
            resps.add(new Pair<>(pair.component1(), pair.component2().body()));
        }

        List<Pair<Integer, ResponseBody>> filtered1 = new ArrayList<>();
        for (Pair<Integer, ResponseBody> pair : resps) {
            // Responses without a body are dropped here; the size check below turns any drop into
            // an error.
            if (pair.component2() != null) {
                filtered1.add(pair);
            }
        }

        // we suppose contentLength greater than 0.
        List<Pair<Integer, ResponseBody>> filtered2 = new ArrayList<>();
        for (Pair<Integer, ResponseBody> pair : filtered1) {
            ResponseBody body = pair.component2();
            // OkHttp reports -1 for an unknown length, so bodies without a declared length are
            // dropped along with empty ones.
            if (0L < body.contentLength()) {
                filtered2.add(pair);
            }
        }

        List<Pair<Integer, InputStream>> streams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered2, 10));
        for (Pair<Integer, ResponseBody> pair : filtered2) {
            ResponseBody body = pair.component2();

            InputStream stream1 = body.byteStream();

            // Each stream is wrapped in a BufferedInputStream before ReadTask reads it, and it
            // stays paired with its URL index.
            streams.add(new Pair<>(pair.component1(), new BufferedInputStream(stream1)));
        }

        // Any dropped response fails the whole download. Example: of three responses, one has
        // Content-Length 0. That leaves two streams, and 2 != 3, so this throws, and Single.using
        // still closes all three responses.
        if (streams.size() != list.size()) {
            throw new IllegalStateException("contain 0 byte contents.");
        }

        return (SingleSource) stream.invoke(streams);
    }

    /**
     * Closes the body's byte stream, then the body, then the response, for each pair in turn. One
     * try covers the whole loop, so the first exception is logged and ends the loop, and disposal
     * itself never fails the Single.
     */
    private static void closeResponses(final List</** Pair< URL index, Response > */Pair<Integer, Response>> list) {
        try {
            for (final Pair<Integer, Response> it : list) {
                int index = it.component1();
                Response response = it.component2();

                // response.body() && it's stream
                ResponseBody body = response.body();
                if (body != null) {
                    InputStream stream_in = body.byteStream();
                    if (stream_in != null) {
                        stream_in.close();
                    }
                }
                body = response.body();
                if (body != null) {
                    body.close();
                }

                // response
                response.close();

                DebugKt.logMessage("DownloaderImpl",
                        "*** usingResponseStream close[" + index + "] Thread (" + Thread.currentThread().getId()
                        + ") Lopper (" + Looper.myLooper() + ") ***");
            }
        } catch(Exception ex) {
            DebugKt.logMessage("DownloaderImpl",
                    "*** usingResponseStream close=" + ex.getMessage() + " Thread (" + Thread.currentThread().getId()
                    + ") Lopper (" + Looper.myLooper() + ") ***");
        }
    }

    /**
     * Produces the Triple whose second value, the warm-up byte count, the next step subtracts. A
     * valid warm-up reads the streams in WARM_UP mode with the warm-up time limit, plus a byte
     * limit only in FLUX mode (null otherwise). An invalid warm-up yields empty totals and 0
     * bytes, so the later threshold is reduced only by the buffer size.
     */
    private Single<Triple<ThroughputTotals, Long, Integer>> runWarmUpOrSkip(
            final List<? extends Pair<Integer, ? extends InputStream>> /** Pair< URL index, InputStream > */streams,
            final WarmUp warmUp,
            final PublishSubject<ThroughputDetail> detailRecorder)
    {
        Single<Triple<ThroughputTotals, Long, Integer>> single;

        if (warmUp.isValid()) {
            single = measureStreams(
                    streams,
                    ((warmUp.getMode() == UpdateMode.FLUX) ? Long.valueOf(warmUp.getTraffic()) : null), warmUp.getTime(),
                    MeasureMode.WARM_UP, detailRecorder);
        } else {
            // ウォームアップなし: 空の結果を返す
            single = Single.just(new Triple<>(
                    new ThroughputTotals(),
                    0L, 0));
        }

        return single;
    }

    /**
     * Creates one ReadTask per stream, each with a fresh buffer of Loader.bufferSize() bytes and
     * paired with the task scheduler. The tasks go to the monitor along with the thresholds and a
     * recorder that forwards details to detailRecorder. The streams are the same objects on each
     * call, so the main measurement reads on from where the warm-up stopped.
     */
    private Single<Triple<ThroughputTotals, Long, Integer>> measureStreams(
            /** Pair< URL index, InputStream > */
            final List<? extends Pair<Integer, ? extends InputStream>> streams,
            final Long trafficThreshold,
            final long timeThreshold,
            final MeasureMode mode,
            final PublishSubject<ThroughputDetail> detailRecorder)
    {
        TrafficSampler monitor_ = monitor;
        SubjectTrafficRecorder<ThroughputDetail> recorder = new SubjectTrafficRecorder<>(detailRecorder);

        ArrayList tasks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(streams, 10));
        for (Pair<Integer, ? extends InputStream> pair : streams) {
            int index = pair.component1();
            InputStream stream = pair.component2();
            ReadTask task = new ReadTask(
                    index,
                    new byte[Loader.INSTANCE.bufferSize()],
                    stream);

            tasks.add(new Pair<>(task, scheduler.taskScheduler()));
        }

        return monitor_.measure(
                trafficThreshold, timeThreshold, mode,
                recorder, tasks, scheduler.taskScheduler());
    }

    /**
     * Chains three stages: URL checks on the request scheduler, requests with selection of the
     * first responses, then warm-up and measurement under a timeout. Nothing runs until the Single
     * is subscribed, but the client is chosen at this call. getClient() is read now, and if it is
     * null HttpClientProvider creates a new client immediately.
     */
    @Override
    public Single<LoaderResult> download(
            final int concurrency,
            final WarmUp warmUp,
            final Threshold threshold,
            final DownloadUrlData[] urls,
            final PublishSubject<ThroughputDetail> detailRecorder,
            final PublishSubject<MeasureMode> ratRecorder)
    {
        DownloaderImpl loader = this;

        // If verifyUrl throws for any URL, this Completable fails, so andThen never issues a
        // request.
        Completable action =
                Completable.fromAction(() -> probeUrls(warmUp, threshold, urls, loader));

        Completable scheduledAction = action.subscribeOn(scheduler.requestScheduler());

        final OkHttpClient client = getClient();

        Single<LoaderResult> single =
                scheduledAction
                        .andThen(
                                Single.just((client != null) ? client : HttpClientProvider.INSTANCE.create()) )
                        .flatMap(
                                (client_in) -> fetchUrls(urls, concurrency, threshold, loader, client_in))
                        .flatMap(
                                (list) -> measureWithWarmUp(loader, warmUp, detailRecorder, ratRecorder, threshold, list));

        return single;
    }

    // サブクラスでオーバーライドする
    public void verifyUrl(String url) {
        // Every call reaching this body throws. A download only gets past the URL checks when a
        // subclass overrides verifyUrl, as ModuleDownloaderImpl does.
        throw null;
    }

    private static Pair<Integer, Response> withIndex(
            final int index,
            final Response it)
    {
        return new Pair<>(index, it);
    }

    /**
     * Runs the read tasks against the traffic and time thresholds in measureStreams.
     */
    private final TrafficSampler monitor;

    /**
     * Supplies requestScheduler for the URL checks, and taskScheduler for each read task and for
     * the measurement.
     */
    private final SchedulerProvider scheduler;

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Logs the settings, then passes each URL in array order to verifyUrl; the first exception
     * stops the loop and propagates.
     */
    private static void probeUrls(
            final WarmUp warmUp, final Threshold threshold,
            final DownloadUrlData[] urls, final DownloaderImpl loader)
    {
        DebugKt.logMessage("DownloaderImpl", "execute: warmUp = " + warmUp + ", threshold = " + threshold);

        Collection<Unit> collection = new ArrayList<>(urls.length);
        for (/** DownloadUrlData */ DownloadUrlData url : urls) {
            loader.verifyUrl(url.getUrl());
            collection.add(Unit.INSTANCE);
        }
    }

    /**
     * Tags each URL with its array position, builds a call per URL and merges the responses, so
     * they arrive in completion order rather than URL order. buffer(concurrency).firstElement()
     * keeps the first `concurrency` responses and drops the subscription to the rest. With fewer
     * responses the final partial buffer is taken, and with none an empty list is used. Example: 4
     * URLs and concurrency 2 keep whichever 2 responses come first, with their original indices.
     */
    private static Single<List<Pair<Integer, Response>>> fetchUrls(
            final DownloadUrlData[] urls, final int concurrency,
            final Threshold threshold, final DownloaderImpl loader,
            final OkHttpClient client_in)
    {
        Collection<Pair<Integer, DownloadUrlData>> list_p2 =
                new ArrayList<>(urls.length);

        int j = 0;
        for (/** DownloadUrlData */ DownloadUrlData url : urls) {
            list_p2.add(new Pair<>(j++, url));
        }

        return Observable.fromIterable(list_p2)

                .map( (item) ->
                        replaceUrlSuffix(threshold, client_in, item)
                )

                .flatMap(
                        (indexCall) ->
                                fetchUrl(loader, indexCall)
                )

                // 最初の concurrency 件のレスポンスをまとめる
                .buffer(concurrency)
                .firstElement()
                .switchIfEmpty(Single.just(CollectionsKt.emptyList()));
    }

    /**
     * Builds the call for one URL with Connection: close, so the connection is not kept for reuse.
     * clone() hands back a fresh, unexecuted copy of the call.
     */
    private static Pair<Integer, Call> replaceUrlSuffix(final Threshold threshold, final OkHttpClient client_in, final Pair<Integer, DownloadUrlData> item) {
        // 各URLを置き換える
        int index_in = item.component1();
        DownloadUrlData url_in = item.component2();
        String origin = url_in.getUrl();
        String suffix_in = "/" + threshold.getTraffic();
        // Replaces a trailing "/" plus optional digits with "/" and the threshold traffic.
        // Example: with traffic 5000000, ".../dl/1000" and ".../dl/" both become ".../dl/5000000",
        // while ".../file.bin" is left unchanged.
        String fixedUrl = new Regex("/[0-9]*$").replace(origin, suffix_in);

        DebugKt.logMessage("DownloaderImpl", "execute: urls[" + index_in + "](original) = " + url_in.getUrl());

        DebugKt.logMessage("DownloaderImpl", "execute: urls[" + index_in + "](replaced) = " + fixedUrl);

        Request request = new Request.Builder()
                .addHeader("Connection", "close")
                .url(fixedUrl)
                .build();

        return new Pair<>(index_in, client_in.newCall(request).clone());
    }

    /**
     * Issues the call through the inherited fetch and pairs each response with its URL index,
     * which the merge in fetchUrls would otherwise lose.
     */
    private static ObservableSource<Pair<Integer, Response>> fetchUrl(final DownloaderImpl loader, final Pair<Integer, Call> indexCall) {
        int index = indexCall.component1();

        return loader
                .fetch(
                        index,
                        indexCall.component2())

                .map( (it) -> withIndex(index, it));
    }

    /**
     * Stream handler given to usingStreams. It runs the warm-up, reduces the traffic threshold by
     * what the warm-up consumed, runs the main measurement on the same streams, and reports the
     * mode changes on ratRecorder.
     */
    private static final class WarmUpStep extends Lambda<Single<LoaderResult>> implements Function1<List<? extends Pair<Integer, ? extends InputStream>>, Single<LoaderResult>> {

        private final DownloaderImpl loader;

        private final WarmUp warmUp;

        private final PublishSubject<ThroughputDetail> detailRecorder;

        private final PublishSubject<MeasureMode> ratRecorder;

        private final Threshold threshold;

        WarmUpStep(DownloaderImpl downloader, WarmUp warmUp,
        PublishSubject<ThroughputDetail> detailRecorder,
        PublishSubject<MeasureMode> ratRecorder,
        Threshold threshold) {
            // Declares an arity of one argument to the Kotlin Lambda base.
            super(1);

            this.loader = downloader;
            this.warmUp = warmUp;
            this.detailRecorder = detailRecorder;
            this.ratRecorder = ratRecorder;
            this.threshold = threshold;
        }

        private static Triple markWarmUp(
                final PublishSubject<MeasureMode> ratRecorder,
                final Triple it)
        {
            // Emitted after the warm-up step finishes, even when the warm-up was skipped, so
            // observers see WARM_UP before MEASURE.
            ratRecorder.onNext(MeasureMode.WARM_UP);
            return it;
        }

        /**
         * Subtracts the warm-up bytes plus one buffer size from the traffic threshold and keeps
         * the time limit unchanged. Example: traffic 10,000,000, 2,000,000 warm-up bytes and a
         * buffer size of 8,192 give remains 7,991,808. A result of 0 or less throws and fails the
         * download.
         */
        private static Threshold calculateExactTrafficThreshold(
                final Threshold threshold,
                final DownloaderImpl loader,
                final Triple sizePair)
        {
            long length = ((Number)sizePair.component2()).longValue();
            long remains = threshold.getTraffic() - (length + Loader.INSTANCE.bufferSize());

            DebugKt.logMessage(loader.getName(),
                    "calculateExactTrafficThreshold: threshold = " + threshold.getTraffic() + ", remains = " + remains);
            if (remains <= 0) {
                throw new IllegalStateException("warmed up exceed threshold = " + threshold.getTraffic());
            } else {
                return new Threshold(remains, threshold.getTime());
            }
        }

        private static Single<LoaderResult> measureAfterWarmUp(
                final DownloaderImpl loader,
                final List<? extends Pair<Integer, ? extends InputStream>> streams_in,
                final PublishSubject<ThroughputDetail> detailRecorder,
                final Threshold remains)
        {
            // Reads the same streams in MEASURE mode, passing the reduced byte threshold and the
            // unchanged time limit, so the bytes counted here exclude the warm-up.
            return loader.measureStreams(
                    streams_in,
                    remains.getTraffic(), remains.getTime(),
                    MeasureMode.MEASURE, detailRecorder)
                    .map( (tt) -> toLoaderResult(remains, tt));
        }

        /**
         * Keeps the main measurement's totals and byte count, and records the reduced threshold
         * that was used.
         */
        private static LoaderResult toLoaderResult(
                final Threshold remains,
                final Triple ttSize)
        {
            ThroughputTotals totals = (ThroughputTotals)ttSize.component1();
            long length = ((Number)ttSize.component2()).longValue();
            return new LoaderResult(totals, length, remains);
        }

        /**
         * Errors from the warm-up, the threshold check or the measurement all reach this hook, and
         * it emits MEASURE just as success does. The timeout applied outside this chain disposes
         * it instead, so neither hook runs on timeout.
         */
        private static void onError(
                final DownloaderImpl downloader,
                final PublishSubject<MeasureMode> ratRecorder,
                final Throwable e)
        {
            DebugKt.logMessage(downloader.getName(), "doOnError : message=" + e.getMessage());
            ratRecorder.onNext(MeasureMode.MEASURE);
        }

        private static void onMeasureDone(
                final PublishSubject<MeasureMode> ratRecorder,
                final LoaderResult it)
        {
            ratRecorder.onNext(MeasureMode.MEASURE);
        }

        /**
         * Called by withResponseStreams with the buffered streams; warm-up, threshold reduction
         * and measurement run strictly in sequence.
         */
        @Override
        public Single<LoaderResult> invoke(
                final List<? extends Pair<Integer, ? extends InputStream>> streams)
        {
            final DownloaderImpl downloader = loader;

            Single<LoaderResult> single =
                    downloader
                            .runWarmUpOrSkip(streams, warmUp, detailRecorder)

                            .map( (it) -> markWarmUp(ratRecorder, it))

                            .map( (it) -> calculateExactTrafficThreshold(threshold, downloader, it))

                            .flatMap( (exact) -> measureAfterWarmUp(downloader, streams, detailRecorder, exact))

                            .doOnError( (e) -> onError(downloader, ratRecorder, e))

                            .doOnSuccess( (result) -> onMeasureDone(ratRecorder, result));

            return single;
        }
    }

    /**
     * Runs WarmUpStep over the responses' streams and bounds all of it by Loader's timeout. On
     * timeout the Single fails with a TimeoutException, and Single.using closes every response.
     */
    private static SingleSource<LoaderResult> measureWithWarmUp(
            final DownloaderImpl downloader, final WarmUp warmUp,
            final PublishSubject<ThroughputDetail> detailRecorder,
            final PublishSubject<MeasureMode> ratRecorder,
            final Threshold threshold,
            final List<Pair<Integer, Response>> pairs)
    {
        SingleSource<LoaderResult> single =
                downloader.usingStreams(

                        pairs,

                        new WarmUpStep(downloader, warmUp, detailRecorder, ratRecorder, threshold)
                )

                .timeout(Loader.INSTANCE.getTimeoutMillis(), TimeUnit.MILLISECONDS);

        return single;
    }

}
