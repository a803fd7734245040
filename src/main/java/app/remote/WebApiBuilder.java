package app.remote;

import java.util.concurrent.TimeUnit;

import app.module.BuiltInSettings;

import jp.co.ixvano.areainfomodule.data.repo.source.remote.WebApi;
import jp.co.ixvano.areainfomodule.data.repo.source.remote.WebApiLog;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the module's Retrofit APIs for its API and log base URLs, in the manner of ApiClient.
 * Companion.createClient gives a client without the OCSP check (used for downloads too).
 */
public final class WebApiBuilder {
    public static final Companion Companion = new Companion();
    private final String baseUrl;
    private final String logBaseUrl;

    public WebApiBuilder() {
        this(BuiltInSettings.INSTANCE.getApiBaseUrl(), BuiltInSettings.INSTANCE.getLogServerBaseUrl());
    }

    public WebApiBuilder(String baseUrl, String logBaseUrl) {
        this.baseUrl = baseUrl;
        this.logBaseUrl = logBaseUrl;
    }

    /**
     * Retrofit rejects a base URL whose path does not end in "/".
     */
    private String withTrailingSlash(String url) {
        if (url == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public final WebApi createWebApi() {
        final Object api = new Retrofit.Builder().baseUrl(withTrailingSlash(baseUrl)).client(Companion.createClient(null)).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(WebApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(WebApi::class.java)");
        return (WebApi) api;
    }

    public final WebApiLog createWebApiLog() {
        final Object api = new Retrofit.Builder().baseUrl(withTrailingSlash(logBaseUrl)).client(Companion.createClient(null)).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(WebApiLog.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(WebApiLog::class.java)");
        return (WebApiLog) api;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A client with 6 second connect and read timeouts, derived from client when one is given.
         */
        public final OkHttpClient createClient(OkHttpClient client) {
            OkHttpClient.Builder builder = client == null ? new OkHttpClient.Builder() : client.newBuilder();
            return builder.connectTimeout(6L, TimeUnit.SECONDS).readTimeout(6L, TimeUnit.SECONDS).build();
        }
    }
}
