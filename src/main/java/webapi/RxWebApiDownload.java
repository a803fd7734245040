package webapi;

import android.content.res.Resources;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;

import io.reactivex.z_2;

import java.util.List;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiDownload;

import md.ResponseBody;

import mc.Function1;

import nc.DefaultConstructorMarker;
import nc.Intrinsics;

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
     * The download URL comes from web_api_server, the same string WebApiProvider uses as its base
     * URL.
     */
    public RxWebApiDownload(Resources res) {
        this(
                new WebApiProvider(res).createDownloadApi(),
                new LineListReader(),
                new DefaultSchedulerProvider()
        );
    }

    public RxWebApiDownload(WebApiDownload api, ListReader reader, SchedulerProvider scheduler) {
        Intrinsics.e(api, "api");
        Intrinsics.e(reader, "reader");
        Intrinsics.e(scheduler, "scheduler");
        this.api = api;
        this.reader = reader;
        this.scheduler = scheduler;
    }

    @Override
    public <O> z_2<List<O>> fetchList(
            String url,
            int size,
            List<? extends O> def,
            Function1<? super List<String>, ? extends O> mapper
    ) {
        Intrinsics.e(url, "url");
        Intrinsics.e(def, "def");
        Intrinsics.e(mapper, "mapper");

        z_2 fromCallable;

        // Falls back to def when the download fails or is not successful.
        fromCallable = z_2.w(() -> {
            List dst;
            // dst starts as def, so every path that skips or fails the read emits def.
            dst = def;

            try {
                Response response = api.downloadDynamic(url).execute();
                // Only exactly 200 is read. Any other code, including other 2xx codes, is logged
                // and yields def.
                if (response.code() == 200 && response.isSuccessful()) {
                    // If the body is null, LineListReader returns def.
                    dst = reader.readList((ResponseBody) response.body(), size, dst, mapper);
                } else {
                    DebugKt.logMessage(
                            "RxWebApiDownloadImpl",
                            "response code=" + response.code() + " isSuccessful=" + response.isSuccessful()
                    );
                }
            } catch (Exception e) {
                // Any Exception, including IOException from the request or the reader, is logged
                // and swallowed, so the single emits def instead of an error.
                DebugKt.logException(e);
            }
            return dst;
        });


        Intrinsics.d(fromCallable, "fromCallable {\n         \u2026          }\n            }");
        return fromCallable;
    }
}
