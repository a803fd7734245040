/*
 * Contract for a load-time measurer: check readiness, load the URL settings, validate a URL and
 * then measure its load. It also hands out a listener for connection-data updates and supplies the
 * WebView to load into. The type parameters are passed through to the repository types.
 */
package app.mirara;

import app.model.Arguments;
import app.model.MiraRaSettingData;

import app.areainfo.convert2.ValidationCode;

import kotlin.Pair;

import io.reactivex.Single;

import app.config.StateListener;

/**
 * Webコンテンツのロードタイム測定を行うインターフェース
 */
public interface LoadTimeExecutor<T1,T2,T3> {

    boolean isReady();

    Single<ValidationCode> checkUrl(MiraRaSettingData.WebUrlData url);

    StateListener getCnnDataCallback();

    /**
     * リポジトリよりロードタイム測定のURLを取得。
     *
     * @param arguments
     */
    Single<Pair<T3,MiraRaSettingData>> loadUrlData(Arguments<T1,T2> arguments);
    /**
     * ロードタイムを測定する。
     *
     *  @param url
     *  @param telveVoId
     *  @param validation
     */
    Single<Boolean> measureLoadTime(long startTime,
                                 MiraRaSettingData.WebUrlData url,
                                 String telveVoId,
                                 ValidationCode validation);

    /**
     * Source of the WebView that each measurement loads into.
     */
    WebViewProvider getWebViewProvider();



}
