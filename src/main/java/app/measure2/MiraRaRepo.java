/*
 * Repository that fetches browser-load settings from the web API and turns one response into two
 * settings objects, on top of LoadLogRepoBase. loadEntries calls getBrowserLoadSetting on the io
 * scheduler and continues on the computation scheduler. It checks the response with checkResult
 * and maps it twice: once into TelveVoSettingData through the argument's builder and once into
 * MiraRaSettingData. Both results are then zipped into a Pair. loadDetails makes no request. The
 * four-argument constructor creates its own WebApi and scheduler provider.
 */
package app.measure2;

import android.content.SharedPreferences;

import app.api.FlagStore;
import app.areainfo.convert2.ResponseMappersKt;
import app.areainfo.convert2.ThresholdException;
import app.areainfo.convert2.ValidationCode;
import io.reactivex.functions.BiFunction;
import app.data.TelveVoRecordDao;
import app.model.ThroughputLocationApi;
import app.model.TelveVoSettingData;
import app.model.TelveVoUrlError;
import app.model.MiraRaErrorData;
import app.model.MiraRaSettingData;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import kotlin.Pair;
import app.remote.WebApiBuilder;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import jp.co.ixvano.areainfo.server.module.response.v1.getbrowserloadsetting.GetBrowserLoadSettingResponse;
import jp.co.ixvano.areainfomodule.data.repo.source.remote.WebApi;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MiraRaRepo extends LoadLogRepoBase<ThroughputLocationApi, TelveVoUrlError, TelveVoSettingData> {
    private final WebApi webApi;
    private String browserUrl;

    static {
        new Companion(null);
    }

    public MiraRaRepo(SharedPreferences pref, FlagStore controllerRepo, WebApi webApi, TelveVoRecordDao dao, LogDataSource ratRepo, SchedulerProvider scheduler) {
        // The superclass gets the tag "ModuleMiraRaRepoImpl", the same string extractResponse
        // passes to checkResult.
        super("ModuleMiraRaRepoImpl", pref, controllerRepo, dao, ratRepo, scheduler);
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(controllerRepo, "controllerRepo");
        Intrinsics.checkNotNullParameter(webApi, "webApi");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(ratRepo, "ratRepo");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.webApi = webApi;
    }

    @Override
    public String getName() {
        return this.browserUrl;
    }

    @Override
    public Single<ValidationCode> loadDetails(MiraRaSettingData.WebUrlData url, ValidationCode existing) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(existing, "existing");
        Single single = Single.just(existing);
        Intrinsics.checkNotNullExpressionValue(single, "just(existing)");
        return single;
    }

    @Override
    public MiraRaErrorData getExtendedFilter(TelveVoUrlError arguments) {
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        // Copies the id, url and start time of the error argument into a new MiraRaErrorData.
        return new MiraRaErrorData(arguments.getTelveVoId(), arguments.getUrl(), arguments.getStartTime());
    }

    @Override
    public Single<Pair<TelveVoSettingData, MiraRaSettingData>> loadEntries(ThroughputLocationApi arguments) {
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        // The first argument is the fixed string "2", and the other seven come from arguments in
        // order. subscribeOn runs the request on io2, and observeOn moves the mapping steps that
        // follow onto computation2.
        Single single = this.webApi.getBrowserLoadSetting("2", arguments.getOperatorName(), arguments.getAccessPointName(), arguments.getLatitude(), arguments.getLongitude(), arguments.getFreeMeasure(), arguments.getResearcher(), arguments.getIgnoreLimitation()).subscribeOn(getScheduler().io2()).observeOn(getScheduler().computation2()).map((it) -> {
            return extractResponse(it);
        }).flatMap((response) -> {
            return buildResultPair(arguments, response);
        });
        Intrinsics.checkNotNullExpressionValue(single, "this.webApi\n            \u2026          )\n            }");
        return single;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final GetBrowserLoadSettingResponse extractResponse(GetBrowserLoadSettingResponse response) throws ThresholdException {
        Intrinsics.checkNotNullParameter(response, "it");
        // A failed check is declared as ThresholdException; thrown inside map, it ends the Single
        // with an error before either mapping runs.
        return ResponseMappersKt.checkResult(response, "ModuleMiraRaRepoImpl");
    }

    private static final SingleSource buildResultPair(ThroughputLocationApi arguments, GetBrowserLoadSettingResponse response) {
        Intrinsics.checkNotNullParameter(arguments, "$arguments");
        Intrinsics.checkNotNullParameter(response, "response");
        // Both sides start from Single.just and emit at once. zip waits for both, and an error in
        // either side, such as ThresholdException from buildWeb, fails the whole pair.
        Single single = Single.zip(Single.just(response).map((it) -> {
            return buildRtt(arguments, it);
        }), Single.just(response).map((it) -> {
            return buildWeb(arguments, it);
        }), new ResultCombiner());
        return single;
    }

    private static final TelveVoSettingData buildRtt(ThroughputLocationApi arguments, GetBrowserLoadSettingResponse response) {
        Intrinsics.checkNotNullParameter(arguments, "$arguments");
        Intrinsics.checkNotNullParameter(response, "it");
        // Sets the server data taken from the response on the argument's builder, then builds the
        // result from that builder.
        return arguments.getBuilder().setServer(ResponseMappersKt.toBrowserLoadTelveVoServer(response)).build();
    }

    private static final MiraRaSettingData buildWeb(ThroughputLocationApi arguments, GetBrowserLoadSettingResponse response) throws ThresholdException {
        Intrinsics.checkNotNullParameter(arguments, "$arguments");
        Intrinsics.checkNotNullParameter(response, "it");
        // Takes the uuid from the same builder that buildRtt fills.
        return ResponseMappersKt.toMiraRaDataFromResponse(response, arguments.getBuilder().getUuid());
    }

    /**
     * Joins the two mapped values for zip, rtt first and web second.
     */
    private static final class ResultCombiner implements BiFunction<TelveVoSettingData, MiraRaSettingData, Pair<? extends TelveVoSettingData, ? extends MiraRaSettingData>> {
        public ResultCombiner() {
        }

        @Override
        public Pair<TelveVoSettingData, MiraRaSettingData> apply(TelveVoSettingData rtt, MiraRaSettingData web) {
            Intrinsics.checkNotNullParameter(rtt, "rtt");
            Intrinsics.checkNotNullParameter(web, "web");
            return new Pair(rtt, web);
        }
    }

    public MiraRaRepo(SharedPreferences pref, FlagStore controllerRepo, TelveVoRecordDao dao, LogDataSource ratRepo) {
        // Creates a WebApi through WebApiBuilder and uses a DefaultSchedulerProvider.
        this(pref, controllerRepo, new WebApiBuilder().createWebApi(), dao, ratRepo, new DefaultSchedulerProvider());
    }
}
