/*
 * Builds Retrofit interfaces for two servers, the main API and a log server, each with Gson
 * conversion and RxJava2 call adapters. Both create methods take their OkHttpClient from the
 * companion. The companion builds that client lazily under a shared lock and keeps it in a static
 * field, so every ApiClient and both interfaces reuse one client with 6-second connect and read
 * timeouts. The no-argument constructor uses the built-in module setting URLs, and a null URL is
 * only rejected when the matching create method runs.
 */
package app.remote;

import java.util.concurrent.TimeUnit;

import jp.co.ixvano.throughputrecorder.BuiltInModuleSetting;

import jp.co.ixvano.throughputrecorder.data.repo.source.remote.WebApi;
import jp.co.ixvano.throughputrecorder.data.repo.source.remote.WebApiLog;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    /**
     * Static client shared across all instances; it stays null until the first obtainHttpClient
     * call and can be replaced through setHttpClient.
     */
    private static OkHttpClient httpClient;
    public static final Companion companion = new Companion(null);
    private static final Object lock = new Object();
    private final String baseUrl;
    private final String logBaseUrl;

    public ApiClient() {
        this(BuiltInModuleSetting.API_SERVER_BASE_URL, BuiltInModuleSetting.LOG_SERVER_BASE_URL);
    }

    public ApiClient(String baseUrl, String logBaseUrl) {
        this.baseUrl = baseUrl;
        this.logBaseUrl = logBaseUrl;
    }

    private final String withTrailingSlash(String url) {
        return !kotlin.text.StringsKt.endsWith(url, "/", false) ? Intrinsics.stringPlus(url, "/") : url;
    }

    public static final Object getLock() {
        return lock;
    }

    public static final void setHttpClient(OkHttpClient okHttpClient) {
        httpClient = okHttpClient;
    }

    public static final OkHttpClient getHttpClient() {
        return httpClient;
    }

    public final WebApi createWebApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        String url = baseUrl;
        if (url == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        final Object api = builder.baseUrl(withTrailingSlash(url)).client(companion.obtainHttpClient()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(WebApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(WebApi::class.java)");
        return (WebApi) api;
    }

    public final WebApiLog createWebApiLog() {
        Retrofit.Builder builder = new Retrofit.Builder();
        String url = logBaseUrl;
        if (url == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        final Object api = builder.baseUrl(withTrailingSlash(url)).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(companion.obtainHttpClient()).build().create(WebApiLog.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(WebApiLog::class.java)");
        return (WebApiLog) api;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The companion's monitor and the static lock are both held, so concurrent first calls
         * build only one client; later calls return the stored one. If setHttpClient has put null
         * back, the next call builds a fresh client.
         */
        public final synchronized OkHttpClient obtainHttpClient() {
            synchronized (ApiClient.getLock()) {
                if (ApiClient.getHttpClient() == null) {
                    final OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(6L, TimeUnit.SECONDS).readTimeout(6L, TimeUnit.SECONDS).build();
                    ApiClient.setHttpClient(httpClient);
                }
                final Object client = ApiClient.getHttpClient();
                Intrinsics.checkNotNull(client);
                return (OkHttpClient) client;
            }
        }
    }
}
