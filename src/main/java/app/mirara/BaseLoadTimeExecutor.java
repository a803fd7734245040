/*
 * Measures how long a WebView takes to load a configured URL and records each outcome through a
 * result repository, all as RxJava streams. loadUrlData fetches the URL settings, checkUrl
 * validates one URL and lets the repository resolve its details, and measureLoadTime writes a
 * START event, loads the page on the main thread under a timeout, saves the result on the io
 * scheduler and then writes an END event. The latest CnnData pushed through the listener from
 * getCnnDataCallback is shared state that every event record reads. Subclasses supply the scheme
 * and OCSP checks, the load type code, the WebView and the auth handling.
 */
package app.mirara;

import android.annotation.SuppressLint;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kotlin.Pair;

import app.areainfo.convert2.TaskResult;
import app.areainfo.convert2.TransferEvent;
import app.areainfo.convert2.ValidationCode;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.util.Clock;
import app.util.DebugKt;

import app.signal.CnnData;

import app.api.ResultRepositoryV3;

import app.config.StateListener;

import app.rx2.SchedulerProvider;

import app.crypto2.ItemProvider;

import app.model.Arguments;
import app.model.ClientData;
import app.model.MiraRaSettingData;

abstract public class BaseLoadTimeExecutor<T1,T2,T3> implements LoadTimeExecutor<T1,T2,T3> {

    private final String tag;
    private final ResultRepositoryV3<T1,T2,T3> repo;
    private final ItemProvider collector;
    private final Clock clock;
    private final SchedulerProvider scheduler;

    /**
     * Replaced by the listener from getCnnDataCallback and read by collectAndInsert; it starts as
     * a default instance so events can be collected before any update arrives.
     */
    private CnnData cnnData = new CnnData();


    /**
     * The Clock supplies the wall time for every record, and the SchedulerProvider decides which
     * thread each stage of measureLoadTime runs on.
     */
    public BaseLoadTimeExecutor(
            String tag,
            ResultRepositoryV3<T1,T2,T3> repo,
            ItemProvider collector,
            ClientData clientDataData,
            Clock clock,
            SchedulerProvider scheduler
    ) {

        this.tag = tag;
        this.repo = repo;
        this.collector = collector;
        this.clock = clock;
        this.scheduler = scheduler;
    }

    /**
     * Each call returns a new listener, but all of them write the same field, so the last update
     * from any of them wins.
     */
    @Override
    public StateListener getCnnDataCallback() {

        return new StateListener() {

            @Override
            public void onChanged(CnnData c) {
                cnnData = c;
            }
        };
    }

    @Override
    public boolean isReady() {
        return repo.isReady();
    }

    /**
     * The filter is read lazily inside fromCallable, so nothing is read or written until the
     * returned Completable is subscribed.
     */
    public Completable execute(T2 arguments) {

        // Writes a FAILURE record for an earlier error. component1 is the telveVoId, component2 the
        // URL row and component3 the start time.
        return Single.fromCallable(() -> this.repo.getExtendedFilter(arguments))
                .flatMapCompletable(data -> {
                    String telveVoId = data.getTelveVoId();
                    return insertTimeoutRecord(data.getUrl(), telveVoId, data.getStartTime());
                });
    }

    /**
     * With no error argument, the repository's result is returned as is. With one, a failure of
     * loadEntries first records that error through execute and then re-emits the original error,
     * so callers still see the failure; if execute itself fails, its error replaces the original.
     */
    @Override
    public Single<Pair<T3,MiraRaSettingData>> loadUrlData(Arguments<T1, T2> arguments) {

        final Single<Pair<T3,MiraRaSettingData>> r;
        if (arguments.getError() == null) {
            r = this.repo.loadEntries(arguments.getApi());
        } else {
            //エラー引数がある場合は実行
            r = this.repo.loadEntries(arguments.getApi()).onErrorResumeNext(error -> {
                return execute(arguments.getError()).andThen(Single.error(error));
            });
        }
        return r;
    }

    /**
     * The checks run in the order empty, scheme, OCSP, and the first one that fails decides the
     * code; for example, "" gives EMPTY without reaching the scheme check. The code, valid or not,
     * is then passed to loadDetails, and its Single becomes the result.
     */
    @Override
    public Single<ValidationCode> checkUrl(MiraRaSettingData.WebUrlData url) {

        return Single.fromCallable(()->{

            if (url.getUrl().length() == 0) {
                DebugKt.logMessage(tag,"url is empty.");
                return ValidationCode.EMPTY;
            }
            else if (!isSchemeValid(url.getUrl())) {
                DebugKt.logMessage(tag,"url scheme error " + url.getUrl() + ".");
                return ValidationCode.SCHEME;
            }
            else if (!isOcspValid(url.getUrl())) {
                DebugKt.logMessage(tag,"url ocsp error " + url.getUrl() + ".");
                return ValidationCode.OCSP;
            }
            return ValidationCode.VALIDATED;

        }).flatMap(existing -> {

            return this.repo.loadDetails(url, existing);

        });
    }

    /**
     * The stages switch threads. The URL is emitted on computation, the START record and any
     * failure record are written on io, the WebView load runs on the main thread as Android
     * requires, and the result and END records are written on io. The wall time read just before
     * START marks the start of the measured span.
     */
    @Override
    public Single<Boolean> measureLoadTime(final long startTime,
                                        final MiraRaSettingData.WebUrlData url,
                                        final String telveVoId,
                                        final ValidationCode validation) {

        return Single.just(url)
                .subscribeOn(this.scheduler.computation2())
                .observeOn(this.scheduler.io2())
                .map(u -> new Pair<>(u, this.clock.getWallTimeMillis()))
                .flatMap(p -> {
                    this.setAuthenticated(false);
                    this.setRetryTimes(0);
                    //record start
                    return this
                            .collectAndInsert(telveVoId, TransferEvent.START, p.getSecond())
                            .andThen(Single.just(p));
                })
                .flatMap(p -> {

                    Single<Pair<MiraRaSettingData.WebUrlData, Long>> r;

                    // An invalid URL gets a FAILURE record timed from the measured start to now,
                    // but the stream continues, so START and END are still written.
                    if (validation != ValidationCode.VALIDATED) {
                        //insert NG
                        MiraRaSettingData.WebUrlData tmpUrl = p.getFirst();

                        r = insertTimeoutRecord(
                                tmpUrl, telveVoId, p.getSecond())
                                .andThen(Single.just(p));
                    }
                    else {
                        r = Single.just(p);
                    }
                    return r;
                })
                .observeOn(this.scheduler.mainThread2())
                .flatMap(p -> {
                    MiraRaSettingData.WebUrlData tmpUrl = p.getFirst();
                    final long start = p.getSecond();

                    if (validation == ValidationCode.VALIDATED) {
                        //実行
                        return loadWithTimeout(tmpUrl, startTime)
                                .map(r -> new Pair<TaskResult, Long>(r, start));
                    }
                    else {
                        // A null result tells the next stage to skip insertRecord and emit false.
                        return Single.just(new Pair<TaskResult, Long>(null, start));
                    }

                })
                .observeOn(this.scheduler.io2())
                .flatMap(p -> {

                    TaskResult result = p.getFirst();
                    final long start = p.getSecond();

                    final Single<Boolean> r;
                    // For example, a start of 1000 and an end of 1450 store a duration of 450 ms.
                    if (result != null) {
                        r = this.insertRecord(url,telveVoId, start, this.clock.getWallTimeMillis(), result);

                    }
                    else {
                        r = Single.just(false);
                    }
                    return r;
                })
                .flatMap(b -> {
                    //record end
                    return this.collectAndInsert(telveVoId, TransferEvent.END, null).andThen(Single.just(b));
                });

    }

    protected final void setAuthenticated(boolean v) {
    }
    /**
     * loadWebView compares this repository name to the requested URL to decide whether the run
     * counts as authenticated.
     */
    protected final String getAuthUrl() {
        return this.repo.getName();
    }

    protected final void setRetryTimes(int v) {
    }

    /**
     * Stored with every result record as its load type.
     */
    abstract public int getLoadType();

    abstract public boolean isSchemeValid(String url);
    abstract public boolean isOcspValid(String url);

    /**
     * Called from the WebView client on an HTTP auth challenge; the implementation receives the
     * load's emitter, so it can end the load itself.
     */
    abstract public void onHttpAuthRequest(SingleEmitter<TaskResult> emitter, String url, HttpAuthHandler handler);

    /**
     * Fetches items for the current cnnData, passing 1000L, and saves them as an event with the
     * fixed type 3; a null start time means now. The save's numeric result is only logged, with a
     * negative value read as failed, so a failed save does not fail the stream, though an error
     * signal does.
     */
    private Completable collectAndInsert(final String telveVoId,
                                           final TransferEvent timing,
                                           final Long dataStartTimeMillis) {

        final Completable completable = this.collector.fetchItems(this.cnnData, 1000L)
                .flatMap(it -> {
                    long startTime = (dataStartTimeMillis == null) ? clock.getWallTimeMillis() : dataStartTimeMillis.longValue();
                    return repo.saveEntry(telveVoId, 3, timing, it, startTime);
                })
                .doOnSuccess(v -> {
                    DebugKt.logMessage(tag,"insert " + timing.name() + " rat " + ( v.intValue() >= 0 ? "succeed" : "failed") );
                })
                .ignoreElement();
        return completable;
    }

    /**
     * Emits SUCCESS or FAILURE from the client callbacks, and stays pending if neither fires. It
     * touches the WebView, so it must be subscribed on the main thread.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private Single<TaskResult> loadWebView(final String url, final String userAgent) {

        return Single.create(emitter->{

            DebugKt.logThreadInfo(tag,"callback");


            WebViewProvider provider = getWebViewProvider();
            WebView wv = provider.getWebView();

            // Disposing the load, as a timeout does, stops the WebView.
            emitter.setCancellable(()-> {
                DebugKt.logMessage(tag,"stopLoading cancellable.");
                wv.stopLoading();
            });

            final String tag = this.tag;

            // Stops any earlier load on the shared WebView before reconfiguring it; the cache is
            // disabled and cleared so each run measures a fresh fetch.
            wv.stopLoading();
            WebSettings settings = wv.getSettings();
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setJavaScriptEnabled(true);
            settings.setUserAgentString(userAgent);
            wv.clearCache(true);
            wv.setWebViewClient(new LoadStateWebViewClient(tag) {


                @Override
                public void onAuthRequest(HttpAuthHandler handler) {
                    onHttpAuthRequest(emitter, url, handler);
                }

                @Override
                public void onLoadFailed() {
                    DebugKt.logMessage(tag,"stopLoading onFailed.");
                    wv.stopLoading();
                    emitter.onSuccess(TaskResult.FAILURE);
                }

                @Override
                public void onLoadFinished() {
                    DebugKt.logMessage(tag,"stopLoading onFinished.");
                    wv.stopLoading();
                    //ok
                    emitter.onSuccess(TaskResult.SUCCESS);
                }
            });

            String url1 = getAuthUrl();
            if (Objects.equals(url1,url)) {
                DebugKt.logMessage(tag, "authenticated url=" + url1);
                setAuthenticated(true);
            }


            wv.loadUrl(url);
        });
    }

    /**
     * The timeout is in milliseconds and its timer runs on the main-thread scheduler. A timeout
     * maps to TIME_OUT and any other error to FAILURE, so load errors never reach the caller as
     * errors.
     */
    private Single<TaskResult> loadWithTimeout(MiraRaSettingData.WebUrlData url, long timeout) {

        return loadWebView(url.getUrl(), url.getUserAgent())
                .timeout(timeout, TimeUnit.MILLISECONDS, this.scheduler.mainThread2())
                .onErrorReturn(it->{

                    TaskResult res;

                    if (it instanceof TimeoutException) {
                        res = TaskResult.TIME_OUT;
                    }
                    else {
                        res = TaskResult.FAILURE;
                    }
                    return res;
                });
    }

    /**
     * Emits true when the saved id is zero or more.
     */
    private Single<Boolean> insertRecord(final MiraRaSettingData.WebUrlData url,
                                      final String telveVoId,
                                      final long startTime,
                                      final long endTime,
                                      final TaskResult res) {

        return this.repo.saveExtended(telveVoId, url.getRowId(), res, this.getLoadType(),
                startTime, endTime,endTime - startTime, url)
                .map(it -> {
                    DebugKt.logMessage(tag,"insert data id=" + it);
                    return it.intValue() >= 0;
                });
    }

    /**
     * Stores FAILURE rather than TIME_OUT, with the end time read at subscription; for example, a
     * start of 2000 and a current time of 2600 give 600. The saved id is only logged.
     */
    private Completable insertTimeoutRecord(final MiraRaSettingData.WebUrlData url, final String telveVoId, final long startTime) {

        return Single.just(this.clock.getWallTimeMillis())
                .flatMap(it -> {
                    return this.repo.saveExtended(telveVoId, url.getRowId(), TaskResult.FAILURE, this.getLoadType(),
                            startTime, it,it - startTime, url);
                })
                .doOnSuccess(it -> {
                    DebugKt.logMessage(tag,"insert error data id=" + it);
                }).ignoreElement();
    }

}
