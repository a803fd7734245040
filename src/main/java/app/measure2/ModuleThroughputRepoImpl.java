/*
 * Fetches module throughput settings from the web API and turns one response into a pair of
 * TelveVo server settings and throughput settings. It also encodes stored throughput results as
 * CSV lines. loadResults makes the request on the io scheduler, checks the response, then builds
 * both halves from that same response and pairs them. loadEntity maps one stored entity to a V2
 * result, fills in start and end RAT records found by its throughput id, and encodes it;
 * convertEntities encodes indexed mappings in the v1 format. When ThroughputUseSetting is on,
 * locally stored thresholds replace the server's thresholds.
 */
package app.measure2;

import android.content.SharedPreferences;

import app.areainfo.convert2.ResponseMappersKt;
import app.areainfo.convert2.ResultMapper;
import app.areainfo.convert2.ThresholdException;

import app.api.FlagStore;

import app.data.LatestOperatorStore;
import app.data.ThroughputRepository;
import app.data.ThroughputUseSetting;
import app.data.TrafficThresholdSettings;

import app.measure.result.RatEntity;
import app.measure.result.ThroughputEntity;
import app.measure.result.ThroughputMappingEntity;

import app.model.TelecomDataKt;
import app.model.ThroughputApi;
import app.model.ThroughputError;
import app.model.ThroughputErrorData;
import app.model.ThroughputSettingData;
import app.model.ThroughputSettingDataBuilder;
import app.model.TelveVoSettingData;

import app.remote.WebApiBuilder;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import app.signal.LocationData;

import app.util.DebugKt;
import app.util.Wrapper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.ixvano.areainfo.server.module.logdata.v1.ModuleThroughput;
import jp.co.ixvano.areainfo.server.module.logdata.v1.ModuleThroughputCsvEncoder;
import jp.co.ixvano.areainfo.server.module.logdata.v2.ModuleThroughputResultV2;
import jp.co.ixvano.areainfo.server.module.logdata.v2.ModuleThroughputResultV2CsvEncoder;
import jp.co.ixvano.areainfo.server.module.response.v1.getmodulethroughputsetting.UrlInfo;
import jp.co.ixvano.areainfo.server.module.response.v2.getmodulethroughputsetting.GetModuleThroughputSettingResponse;
import jp.co.ixvano.areainfo.server.module.response.v2.getmodulethroughputsetting.ModuleThroughputSetting;
import jp.co.ixvano.areainfo.server.module.response.v2.getmodulethroughputsetting.TelveVoSetting;
import jp.co.ixvano.areainfomodule.data.repo.source.remote.WebApi;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ModuleThroughputRepoImpl extends ThroughputStore<ThroughputApi, ThroughputError,
        TelveVoSettingData> {

    public static final Companion Companion = new Companion();
    /**
     * Client for the settings request in loadResults. The four-argument constructor creates one
     * through WebApiBuilder.
     */
    private final WebApi webApi;
    /**
     * When isThroughputUse returns true, applyTimingOverrides replaces each direction's threshold
     * with the values from trafficThresholds.
     */
    private final ThroughputUseSetting throughputUseSetting;
    private final TrafficThresholdSettings trafficThresholds;

    public ModuleThroughputRepoImpl(SharedPreferences pref, FlagStore controllerRepo, WebApi webApi,
                                    ThroughputRepository dao, LogDataSource ratRepo, SchedulerProvider scheduler) {
        // The same pref backs the operator store, the use setting and the threshold settings, so
        // all of them read one preference file.
        super("ModuleThroughputRepoImpl", pref, controllerRepo, dao, ratRepo,
                new LatestOperatorStore(pref), 2, scheduler);
        this.webApi = webApi;
        this.throughputUseSetting = new ThroughputUseSetting(pref);
        this.trafficThresholds = new TrafficThresholdSettings(pref);
    }

    public ModuleThroughputRepoImpl(SharedPreferences pref, FlagStore controllerRepo,
                                    ThroughputRepository dao, LogDataSource ratRepo) {
        this(pref, controllerRepo, new WebApiBuilder().createWebApi(), dao, ratRepo, new DefaultSchedulerProvider());
    }

    /**
     * Builds one debug line for the setting.
     */
    private final String formatSettingLog(ModuleThroughputSetting setting) {
        StringBuilder builder = new StringBuilder();
        builder.append("moduleThroughputIsRun=").append(setting.getModuleThroughputIsRun())
                .append(",dlUrlInfo=");
        List<UrlInfo> dlUrlInfo = setting.getDlUrlInfo();
        // A null URL list is appended as a null String, which StringBuilder writes as "null". A
        // limit of -1 means joinToString never truncates, so the "..." marker is not used.
        builder.append(dlUrlInfo != null ? CollectionsKt.joinToString(dlUrlInfo, ",", "", "", -1,
                "...", null) : null)
                .append(",dlTraffic=").append(setting.getDlTraffic())
                .append(",dlThresholdTime=").append(setting.getDlThresholdTime())
                .append(",ulUrlInfo=");
        List<UrlInfo> ulUrlInfo = setting.getUlUrlInfo();
        builder.append(ulUrlInfo != null ? CollectionsKt.joinToString(ulUrlInfo, ",", "", "", -1,
                "...", null) : null)
                .append(",ulTraffic=").append(setting.getUlTraffic())
                .append(",ulThresholdTime=").append(setting.getUlThresholdTime());

        return builder.toString();
    }

    /**
     * With %s, String.format prints "null" for a missing URL, port or APN name instead of
     * throwing.
     */
    private final String formatTelveVoLog(TelveVoSetting setting) {
        String format = String.format(
                "serverUrl=%s, serverPort=%s, apnName=%s",
                new Object[]{
                        setting.getServerUrl(), setting.getServerPort(), setting.getApnName()
                }
        );

        return format;
    }

    /**
     * Creates a V2 result from the entity alone; mergeEntities fills in the start and end RAT
     * fields later.
     */
    private static final ModuleThroughputResultV2 toThroughputResult(ThroughputEntity entity) {
        ResultMapper instance = ResultMapper.INSTANCE;
        return instance.fillThroughputResult(null, entity);
    }

    /**
     * Turns the Single from zipStartEnd into an ObservableSource so loadEntity can chain it with
     * concatMap.
     */
    private static final ObservableSource<ModuleThroughputResultV2> zipToCompletable(
            ModuleThroughputRepoImpl this$0, ModuleThroughputResultV2 data) {
        return this$0.zipStartEnd(data).toObservable();
    }

    private static final String encodeCsv(ModuleThroughputResultV2 it) {
        return ModuleThroughputResultV2CsvEncoder.encode(it);
    }

    /**
     * Checks the response through ResponseMappersKt.checkResult. When this throws inside the map
     * in loadResults, RxJava delivers the exception as the Single's error, so the flatMap after it
     * does not run.
     */
    private static final GetModuleThroughputSettingResponse checkResponse(GetModuleThroughputSettingResponse it) throws ThresholdException {
        return ResponseMappersKt.checkResult(it, "ModuleThroughputRepoImpl");
    }

    /**
     * Both halves read the same response. zip subscribes to the RTT half first, then the
     * throughput half, whose work is deferred by fromCallable. It emits one pair only if both
     * succeed and fails if either throws.
     */
    private static final SingleSource onSettingResponse(ModuleThroughputRepoImpl this$0, ThroughputApi arguments, GetModuleThroughputSettingResponse response) {
        Single<TelveVoSettingData> rttSetting = Single.just(response).map(rttResponse ->
                applyRttSetting(this$0, arguments, rttResponse));
        Single<ThroughputSettingData> throughputConfig =
                Single.fromCallable(() -> applyThroughputSetting(this$0, response, arguments));
        return Single.zip(rttSetting, throughputConfig, new ModuleThroughputRepoImpl.RttThroughputZipper());
    }

    /**
     * Logs the TelveVo setting, then takes the request's own builder and sets the server derived
     * from the whole response.
     */
    private static final TelveVoSettingData applyRttSetting(ModuleThroughputRepoImpl this$0, ThroughputApi arguments, GetModuleThroughputSettingResponse it) {
        TelveVoSetting rttSetting = it.getTelveVoSetting();

        DebugKt.logMessage("ModuleThroughputRepoImpl", this$0.formatTelveVoLog(rttSetting));

        return arguments.getBuilder().setServer(ResponseMappersKt.toModuleTelveVoServer(it)).build();
    }

    /**
     * Converts the response using the request's access point name, then passes the result through
     * applyTimingOverrides, so local thresholds win when enabled.
     */
    private static final ThroughputSettingData applyThroughputSetting(ModuleThroughputRepoImpl this$0, GetModuleThroughputSettingResponse response, ThroughputApi arguments) {
        ModuleThroughputSetting throughputSetting = response.getModuleThroughputSetting();

        DebugKt.logMessage("ModuleThroughputRepoImpl", this$0.formatSettingLog(throughputSetting));
        return this$0.applyTimingOverrides(ResponseMappersKt.toThroughputConfig(response,
                arguments.getAccessPointName()));
    }

    /**
     * Looks up start and end records with the same throughputId. Single.zip waits for both before
     * merging them into data.
     */
    private final Single<ModuleThroughputResultV2> zipStartEnd(ModuleThroughputResultV2 data) {
        String throughputId = data.throughputId;

        Single<Wrapper<RatEntity>> start = startTransfer(throughputId);
        Single<Wrapper<RatEntity>> end = finishTransfer(throughputId);
        return Single.zip(start, end, (startWrapper, endWrapper) -> ModuleThroughputRepoImpl.mergeEntities(data, startWrapper, endWrapper));
    }

    /**
     * The start record is applied first and the end record is applied to that result. Each
     * Wrapper's value is cast and handed to the mapper as is, null included.
     */
    private static final ModuleThroughputResultV2 mergeEntities(ModuleThroughputResultV2 data, Wrapper start, Wrapper end) {
        ResultMapper instance = ResultMapper.INSTANCE;
        return instance.fillThroughputResultEnd(instance.fillThroughputResultStart(data, (RatEntity) start
                .getValue()), (RatEntity) end.getValue());
    }

    /**
     * When the use setting is off, the server settings are returned unchanged. Otherwise they are
     * rebuilt keeping the access point name and each direction's isRun, session, URLs and warm-up,
     * with only the Threshold replaced. A null direction is not given to the builder.
     */
    private final ThroughputSettingData applyTimingOverrides(ThroughputSettingData settings) {
        if (!throughputUseSetting.isThroughputUse()) {
            return settings;
        }

        ThroughputSettingDataBuilder builder = new ThroughputSettingDataBuilder(settings
                .getAccessPointName());

        ThroughputSettingData.Download download = settings.getDownload();
        if (download != null) {
            builder.setDownload(download.copy(download.isRun(), download.getSession(), download.getUrls(),
                    new ThroughputSettingData.Threshold(trafficThresholds.getDownloadThresholdTraffic(),
                            trafficThresholds.getDownloadThresholdTime()), download.getWarmUp()));
        }

        ThroughputSettingData.Upload upload = settings.getUpload();
        if (upload != null) {
            builder.setUpload(upload.copy(upload.isRun(), upload.getSession(), upload.getUrls(),
                    new ThroughputSettingData.Threshold(trafficThresholds.getUploadThresholdTraffic(),
                            trafficThresholds.getUploadThresholdTime()), upload.getWarmUp()));
        }

        return builder.build();
    }

    /**
     * Location results are not stored in this repository; the call always succeeds with 0.
     */
    @Override
    public Single<Integer> saveLocationResult(String throughputId, LocationData location) {
        return Single.just(0);
    }

    @Override
    public ThroughputErrorData getQuery(ThroughputError arguments) {
        return new ThroughputErrorData(arguments.getThroughputId(),
                arguments.getThresholdType(), 3, TelecomDataKt.toTelecomData(getSettings()),
                arguments.getLocation());
    }

    @Override
    public Single<Pair<TelveVoSettingData, ThroughputSettingData>> loadResults(ThroughputApi arguments) {
        // "3" is sent as the first argument. subscribeOn(io) moves the HTTP call off the calling
        // thread, while observeOn(ui) runs checkResponse and onSettingResponse, including the work
        // of both halves, on the ui scheduler.
        Single<Pair<TelveVoSettingData, ThroughputSettingData>> result =
                this.webApi.getModuleThroughputSetting("3",
                        arguments.getOperatorName(), arguments.getAccessPointName(),
                        arguments.getLatitude(), arguments.getLongitude(), arguments.getThroughputRequiredType()
                                .getMeasureType(), arguments.getFreeMeasure(), arguments.getResearcher(),
                        arguments.getIgnoreLimitation()).subscribeOn(getScheduler().io())
                        .observeOn(getScheduler().ui()).map(response -> checkResponse(response))
                        .flatMap(response -> onSettingResponse(this, arguments, response));
        return result;
    }

    @Override
    public List<String> convertEntities(List<Pair<Integer, ThroughputMappingEntity>> withIndexed) {
        // Makes two passes. The first turns each (index, mapping) pair into a v1 ModuleThroughput
        // that carries its index; the second encodes each one as a CSV line. Output order and size
        // match the input, and the lists are presized from the input size.
        ArrayList headers = new ArrayList(CollectionsKt.collectionSizeOrDefault(withIndexed, 10));

        for (Pair<Integer, ThroughputMappingEntity> pair : withIndexed) {
            int i = pair.component1();
            ThroughputMappingEntity mapping = pair.component2();
            ResultMapper instance = ResultMapper.INSTANCE;
            ModuleThroughput built =
                    instance.fillModuleThroughput(i, null, mapping);
            headers.add(built);
        }

        ArrayList<String> measures = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(headers, 10));

        Iterator iterator = headers.iterator();
        while (iterator.hasNext()) {
            ModuleThroughput it = (ModuleThroughput) iterator.next();
            String strip = ModuleThroughputCsvEncoder.encode(it);
            measures.add(strip);
        }

        return measures;
    }

    @Override
    public Observable<String> loadEntity(ThroughputEntity entity) {
        // fromCallable defers the mapping until subscription. concatMap handles the single emitted
        // result, so the Observable yields one CSV string per entity, or an error if a lookup or
        // the encoding fails.
        Observable<String> csv = Observable.fromCallable(() -> toThroughputResult(entity))
                .concatMap(data -> zipToCompletable(this, data))
                .map(data -> encodeCsv(data));

        return csv;
    }

    /**
     * Pairs the RTT and throughput settings in the order zip passes them, which keeps loadResults'
     * Pair order.
     */
    private final static class RttThroughputZipper implements BiFunction<TelveVoSettingData,
            ThroughputSettingData, Pair<? extends TelveVoSettingData, ? extends ThroughputSettingData>> {
        @Override
        public Pair<TelveVoSettingData, ThroughputSettingData> apply(TelveVoSettingData rtt,
                                                                    ThroughputSettingData throughput) {
            return new Pair<>(rtt, throughput);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
