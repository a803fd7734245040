/*
 * Builds Retrofit services for the web, download, log and ranking servers from four base URLs. It
 * also owns one process-wide OkHttpClient, created lazily under a lock with six-second connect and
 * read timeouts and an OCSP check on every request. The web and ranking services and the average
 * factory use that shared client; the download service takes its client from WebApiBuilder, and
 * the log service gets Retrofit's own default. A URL may be null at construction and is rejected
 * only when the service needing it is created.
 */
package webapi;

import android.content.res.Resources;

import app.failure.ConversionException;
import app.failure.ProcessingException;
import app.failure.ValidationException;
import app.util.DebugKt;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import jp.co.ixvano.areainfo.R;
import jp.co.ixvano.areainfo.data.repo.source.remote.WebApi;
import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiDownload;
import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiLog;
import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiRanking;

import app.remote.WebApiBuilder;

import app.ocsp.OcspChecker;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WebApiProvider {
    /**
     * Null until the first getClient or setSharedClient call; getClient reads and writes it while
     * holding lock.
     */
    private static OkHttpClient sharedClient;
    public static final Companion Companion = new Companion(null);
    private static final Object lock = new Object();
    private final String baseUrl;
    private final String logUrl;
    private final String rankingUrl;
    private final String downloadUrl;

    public WebApiProvider(String baseUrl, String logUrl, String rankingUrl, String downloadUrl) {
        this.baseUrl = baseUrl;
        this.logUrl = logUrl;
        this.rankingUrl = rankingUrl;
        this.downloadUrl = downloadUrl;
    }

    /**
     * For example "base" becomes "base/"; a URL already ending in a slash is kept.
     */
    private final String withTrailingSlash(String url) {
        return !kotlin.text.StringsKt.endsWith(url, "/", false) ? Intrinsics.stringPlus(url, "/") : url;
    }

    /**
     * The factory gets the shared client, so average calls share its timeouts and OCSP
     * interceptor.
     */
    public final AverageApiFactory createAverageApiFactory() {
        return new RetrofitAverageFactory(Companion.getClient());
    }

    public static final OkHttpClient getSharedClient() {
        return sharedClient;
    }

    public static final Object getLock() {
        return lock;
    }

    /**
     * Passing null makes the next getClient build a fresh client; services already built keep the
     * client they were created with.
     */
    public static final void setSharedClient(OkHttpClient okHttpClient) {
        sharedClient = okHttpClient;
    }

    public final WebApi createWebApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        String url = this.baseUrl;
        // The URL is checked here rather than in the constructor, so a provider with a missing URL
        // still works for its other services.
        if (url == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Retrofit build = builder.baseUrl(withTrailingSlash(url)).client(Companion.getClient()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        Object create = build.create(WebApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(WebApi::class.java)");
        return (WebApi) create;
    }

    public final WebApiDownload createDownloadApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        String url = this.downloadUrl;
        if (url == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // No converter is added, so its methods can only use Retrofit's built-in body types such
        // as ResponseBody.
        Retrofit build = builder.baseUrl(withTrailingSlash(url)).client(WebApiBuilder.Companion.createClient(null)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        Object create = build.create(WebApiDownload.class);
        Intrinsics.checkNotNullExpressionValue(create, "Builder()\n              \u2026bApiDownload::class.java)");
        return (WebApiDownload) create;
    }

    public final WebApiLog createLogApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        String url = this.logUrl;
        if (url == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // No client is set, so Retrofit creates its own default OkHttpClient, without the shared
        // timeouts or OCSP interceptor.
        Retrofit build = builder.baseUrl(withTrailingSlash(url)).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        Object create = build.create(WebApiLog.class);
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(WebApiLog::class.java)");
        return (WebApiLog) create;
    }

    public final WebApiRanking createRankingApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        String url = this.rankingUrl;
        if (url == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Retrofit build = builder.baseUrl(withTrailingSlash(url)).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(Companion.getClient()).build();
        Object create = build.create(WebApiRanking.class);
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(WebApiRanking::class.java)");
        return (WebApiRanking) create;
    }

    public WebApiProvider(Resources resources) {
        // The web_api_server string serves as both the base URL and the download URL.
        this(resources.getString(R.string.web_api_server), resources.getString(R.string.log_send_server), resources.getString(R.string.ranking_web_api_server), resources.getString(R.string.web_api_server));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Lazily creates the shared client with the OCSP check.
        public final synchronized OkHttpClient getClient() {
            OkHttpClient sharedClient;
            synchronized (WebApiProvider.getLock()) {
                if (WebApiProvider.getSharedClient() == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // As an application interceptor, the OCSP check runs once per call against the
                    // original request URL, not again on redirects.
                    OkHttpClient.Builder configuredBuilder = builder.connectTimeout(6L, timeUnit).readTimeout(6L, timeUnit).addInterceptor(new OcspInterceptor());
                    Companion companion = WebApiProvider.Companion;
                    WebApiProvider.setSharedClient(configuredBuilder.build());
                }
                sharedClient = WebApiProvider.getSharedClient();
                Intrinsics.checkNotNull(sharedClient);
            }
            return sharedClient;
        }
    }

    // Rejects the request when the OCSP check reports a revoked URL or fails.
    private static final class OcspInterceptor implements Interceptor {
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

        @Override // okhttp3.Interceptor
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Intrinsics.checkNotNullParameter(chain, "chain");
            // The full URL string, including path and query, is what the checker receives.
            String url = chain.request().url().toString();
            try {
                // Only status 0 lets the request through; any other value rejects it.
                int status = OcspChecker.check(url, true);
                if (status != 0) {
                    DebugKt.logMessage("OcspInterceptor", Intrinsics.stringPlus("status=", Integer.valueOf(status)));
                    // This IOException is itself caught by the final catch below, logged, and
                    // replaced by one with the same message.
                    throw new IOException(Intrinsics.stringPlus("OcspInterceptor : url is revoked. url=", url));
                }
            } catch (ValidationException e) {
                // The three named exceptions and the general catch all yield the same message, so
                // a caller cannot tell a checker error from a non-zero status.
                DebugKt.logException(e);
                throw new IOException(Intrinsics.stringPlus("OcspInterceptor : url is revoked. url=", url));
            } catch (ConversionException e) {
                DebugKt.logException(e);
                throw new IOException(Intrinsics.stringPlus("OcspInterceptor : url is revoked. url=", url));
            } catch (ProcessingException e) {
                DebugKt.logException(e);
                throw new IOException(Intrinsics.stringPlus("OcspInterceptor : url is revoked. url=", url));
            } catch (Exception e) {
                DebugKt.logException(e);
                throw new IOException(Intrinsics.stringPlus("OcspInterceptor : url is revoked. url=", url));
            }
            // proceed sits outside the try, so network failures propagate as they are rather than
            // as revocation errors.
            return chain.proceed(chain.request());
        }
    }
}
