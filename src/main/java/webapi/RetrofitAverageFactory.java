/*
 * Creates WebApiAverage services over one OkHttpClient given at construction. Each call builds a
 * fresh Retrofit with the base URL ending in a slash, an RxJava2 call adapter, a Gson converter
 * and the caller's executor for callbacks.
 */
package webapi;

import java.util.concurrent.Executor;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiAverage;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitAverageFactory implements AverageApiFactory {
    private final OkHttpClient client;

    public RetrofitAverageFactory(OkHttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(okHttpClient, "client");
        this.client = okHttpClient;
    }

    /**
     * For example "base" becomes "base/", while "base/" is returned unchanged.
     */
    private final String withTrailingSlash(String url) {
        // Retrofit rejects base URLs without a trailing "/", so one is appended when kotlin.text.StringsKt.o
        // finds none.
        return !kotlin.text.StringsKt.endsWith(url, "/", false) ? Intrinsics.stringPlus(url, "/") : url;
    }

    @Override // webapi.AverageApiFactory
    public WebApiAverage createAverageApi(String baseUrl, Executor httpExecutor) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(httpExecutor, "httpExecutor");
        // Only the client is shared between calls, so services built for different base URLs share
        // its connection pool and settings.
        Object create = new Retrofit.Builder().baseUrl(withTrailingSlash(baseUrl)).client(this.client).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).callbackExecutor(httpExecutor).build().create(WebApiAverage.class);
        Intrinsics.checkNotNullExpressionValue(create, "Builder()\n            .b\u2026ebApiAverage::class.java)");
        return (WebApiAverage) create;
    }
}
