package throughput;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import app.util.DebugKt;

/**
 * Common part of the downloader and the uploader: the name used in the logs, the HTTP client and
 * the execution of one call.
 */
public abstract class DownloaderBase {

    private final String name;

    /**
     * null: the loader takes the default client from HttpClientProvider.
     */
    private OkHttpClient client;

    public DownloaderBase(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final OkHttpClient getClient() {
        return client;
    }

    public final void setClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Executes the call when subscribed. Every call runs on an io thread of its own, so the calls
     * of one measurement are in flight together. The response belongs to the caller, who reads and
     * closes it, so disposing after the response has come leaves the call alone. Disposing while the
     * call still waits for its response cancels the call.
     */
    protected Observable<Response> fetch(int index, Call call) {
        AtomicBoolean waiting = new AtomicBoolean(true);
        return Observable.fromCallable(() -> {
                    DebugKt.logMessage(name, "fetch[" + index + "]: " + call.request().url());
                    Response response = call.execute();
                    waiting.set(false);
                    return response;
                })
                .doOnDispose(() -> { if (waiting.get()) call.cancel(); })
                .subscribeOn(Schedulers.io());
    }
}
