/*
 * Downloads a URL as a list of mapped rows wrapped in a Single. fetchList defers the request until
 * subscription, runs it through the download service, and passes a 200 response body to the list
 * reader. Any other status or any exception is logged and the default list is emitted instead, so
 * the Single itself does not fail in these cases.
 */
package webapi;

import android.content.res.Resources;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;

import io.reactivex.Single;

import java.util.List;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiDownload;

import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class RxWebApiDownload implements RemoteListSource {
    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new ConstructorMarker(null);
    }

    private final ListReader reader;
    private final SchedulerProvider scheduler;
    private final WebApiDownload api;

    /**
     * Default wiring: the download service from the resource URLs, a tab-separated reader and the
     * default scheduler provider.
     */
    public RxWebApiDownload(Resources res) {
        this(
                new WebApiProvider(res).createDownloadApi(),
                new LineListReader(),
                new DefaultSchedulerProvider()
        );
    }

    public RxWebApiDownload(WebApiDownload api, ListReader reader, SchedulerProvider scheduler) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.api = api;
        this.reader = reader;
        this.scheduler = scheduler;
    }

    @Override
    public <O> Single<List<O>> fetchList(
            String url,
            int size,
            List<? extends O> def,
            Function1<? super List<String>, ? extends O> mapper
    ) {
        Intrinsics.checkNotNullParameter(url, "url");
        // def must be non-null because it is the fallback result, and fromCallable signals an
        // error for a null return.
        Intrinsics.checkNotNullParameter(def, "def");
        Intrinsics.checkNotNullParameter(mapper, "mapper");

        Single fromCallable;

        // Falls back to def when the download fails or is not successful.
        fromCallable = Single.fromCallable(() -> {
            List dst;
            dst = def;

            try {
                // execute() blocks, so the request runs on the subscribing thread.
                Response response = api.downloadDynamic(url).execute();
                // Only status 200 reads the body; a 204, though successful, falls back to def.
                if (response.code() == 200 && response.isSuccessful()) {
                    // If readList throws, the assignment never happens and dst stays def.
                    dst = reader.readList((ResponseBody) response.body(), size, dst, mapper);
                } else {
                    DebugKt.logMessage(
                            "RxWebApiDownloadImpl",
                            "response code=" + response.code() + " isSuccessful=" + response.isSuccessful()
                    );
                }
            } catch (Exception e) {
                DebugKt.logException(e);
            }
            return dst;
        });


        Intrinsics.checkNotNullExpressionValue(fromCallable, "fromCallable {\n         \u2026          }\n            }");
        return fromCallable;
    }
}
