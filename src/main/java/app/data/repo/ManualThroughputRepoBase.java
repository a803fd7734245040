/*
 * Serves as the shared base for manual throughput repositories: it fetches per-device measurement
 * settings and campaign data from a web API, caches a pair of meter scales per mode as JSON text
 * in SharedPreferences, and tracks the selected mode. setMode persists the mode and pushes a
 * mode-and-scales triple through a subject that observeRealtime exposes. loadResults refreshes the
 * cached scales for the requested mode before a subclass assembles the final result in
 * buildThroughputResult. Lookup methods turn DAO and log-source queries into results that fall
 * back to failure or unknown values when a query is empty or fails, and two methods encode stored
 * records as CSV lines.
 */
package app.data.repo;

import app.areainfo.convert.EntityMapper;
import app.areainfo.convert.ResponseMapperKt;
import app.areainfo.convert.ThroughputMapper;
import app.areainfo.convert.ThroughputSettingMapperKt;
import app.areainfo.convert2.NetworkResult;
import app.areainfo.convert2.ShareState;
import app.areainfo.convert2.TransferEvent;
import app.api.FlagStore;
import app.config.NetworkType;
import app.dao.HistoryDao;
import app.dao.LogHistoryDao;
import app.dao.TransferDataDefaults;
import app.data.LatestOperatorStore;
import app.entity.TelveVoResultSubEntity;
import app.map.data.CampaignsResponseData;
import app.map.data.DeviceModeKey;
import app.map.data.ManualThroughputExtraSettingData;
import app.map.data.ManualThroughputExtraSettingDataBuilder;
import app.map.data.ManualThroughputScaleData;
import app.map.data.ThroughputError;
import app.measure.ResultCode;
import app.measure.result.RatEntity;
import app.measure.result.ThroughputDownloadResultSubEntity;
import app.measure.result.ThroughputEntity;
import app.measure.result.ThroughputMappingEntity;
import app.measure.result.ThroughputUploadResultSubEntity;
import app.measure2.LogDataSource;
import app.measure2.ThroughputStore;
import app.model.ThroughputSettingData;
import app.presenter.ImageSharer;
import app.presenter.MeasurementService;
import app.presenter.StatisticsSource;
import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.prefs.SharedPreferenceDelegate;
import app.rx2.SchedulerProvider;
import app.signal.LocationData;
import app.signal.LocationDataKt;
import app.state.TransferData;
import app.util.DebugKt;
import app.util.Wrapper;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApi;
import jp.co.ixvano.areainfo.server.ui.logdata.v2.ManualThroughputV2;
import jp.co.ixvano.areainfo.server.ui.logdata.v2.ManualThroughputV2CsvEncoder;
import jp.co.ixvano.areainfo.server.ui.logdata.v6.ManualThroughputResultV6;
import jp.co.ixvano.areainfo.server.ui.logdata.v6.ManualThroughputResultV6CsvEncoder;
import jp.co.ixvano.areainfo.server.ui.response.v1.getservertime.GetServerTimeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The type arguments tie the parent store to DeviceModeKey requests, ThroughputError failures and
 * ManualThroughputExtraSettingData results. A subclass only has to supply buildThroughputResult.
 */
public abstract class ManualThroughputRepoBase extends ThroughputStore<DeviceModeKey, ThroughputError, ManualThroughputExtraSettingData> implements MeasurementService {

    // Property references handed to the preference delegates.
    static final kotlin.reflect.KProperty[] properties = {
            kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(ManualThroughputRepoBase.class, "_limitedLatestScales",
                    "get_limitedLatestScales()Ljava/lang/String;", 0)),
            kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(ManualThroughputRepoBase.class, "_largeLatestScales",
                    "get_largeLatestScales()Ljava/lang/String;", 0)),
            kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(ManualThroughputRepoBase.class, "_normalLatestScales",
                    "get_normalLatestScales()Ljava/lang/String;", 0)),
            kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(ManualThroughputRepoBase.class, "isLiteModeAlertDialogRejected",
                    "isLiteModeAlertDialogRejected()Z", 0))};

    /**
     * Receives statistics queries unchanged from queryStatistics.
     */
    private final StatisticsSource history;
    private final WebApi api;
    /**
     * Receives the campaign data that flushPending fetches.
     */
    private final NoticeStore campaign;
    private final ImageSharer bitmapRepo;
    /**
     * Source of the per-id RTT summary read by getScoreByName.
     */
    private final LogHistoryDao rtt;
    /**
     * Reads the mode stored at construction and stores the mode on setMode and resetState. It is
     * the only user of the previous preferences apart from the one-time flag read in the
     * constructor.
     */
    private final ModePreference modePref;
    /**
     * Each scales delegate keeps one mode's pair under its own key. Indexes 0, 1 and 2 of
     * properties name the limited, large and normal slots, in that order.
     */
    private final SharedPreferenceDelegate limitedScalesPref;
    private final SharedPreferenceDelegate largeScalesPref;
    private final SharedPreferenceDelegate normalScalesPref;
    private final PreferenceDelegate liteModeAlertDialogRejectedPref;
    /**
     * Carries only the triples pushed by setMode. A PublishSubject keeps no past item, which is
     * why modeStream prepends the current state for each subscriber.
     */
    private final io.reactivex.subjects.PublishSubject<kotlin.Triple<EntityMapper.ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData>> notifier;
    private final Observable<kotlin.Triple<EntityMapper.ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData>> modeStream;
    /**
     * Declared volatile because setMode writes it while the startWith callable may read it on
     * whatever thread subscribes.
     */
    private volatile EntityMapper.ModeLevel currentMode;

    @SuppressLint("ApplySharedPref")
    private boolean doNotShowThroughput;

    public ManualThroughputRepoBase(@NonNull final String tag,
                                    @NonNull final SharedPreferences pref,
                                    @NonNull final SharedPreferences previous,
                                    @NonNull final WebApi api,
                                    @NonNull final FlagStore controllerRepo,
                                    @NonNull final HistoryDao dao,
                                    @NonNull final LogHistoryDao rtt,
                                    @NonNull final StatisticsSource history,
                                    @NonNull final LogDataSource ratRepo,
                                    @NonNull final LatestOperatorStore sim,
                                    @NonNull final NoticeStore campaign,
                                    @NonNull final ImageSharer bitmapRepo,
                                    @NonNull final SchedulerProvider scheduler) {
        super(tag, pref, controllerRepo, dao, ratRepo, sim, 0, scheduler);
        this.api = api;
        this.rtt = rtt;
        this.history = history;
        this.campaign = campaign;
        this.bitmapRepo = bitmapRepo;
        // previous feeds only ModePreference and the one-time flag below; the scale and lite-mode
        // delegates all write to pref.
        this.modePref = new ModePreference(previous, pref);
        this.limitedScalesPref = PreferenceDelegates.sharedPreference(pref, "key_s_meter_scales_limited");
        this.largeScalesPref = PreferenceDelegates.sharedPreference(pref, "key_s_meter_scales_large");
        this.normalScalesPref = PreferenceDelegates.sharedPreference(pref, "key_s_meter_scales_normal");
        this.notifier = io.reactivex.subjects.PublishSubject.create();
        final EntityMapper.ModeLevel appendedMode = modePref.getLatestMode();
        // The starting item is computed on each subscription from the latest mode, so a subscriber
        // that joins after setMode first receives the current mode and scales. A stored mode wins
        // at construction; otherwise the default from ModePreference is used.
        this.currentMode = appendedMode != null ? appendedMode : modePref.resolveDefaultMode();
        this.modeStream = this.notifier.startWith(Observable.fromCallable(() -> buildModeState(currentMode)));
        this.doNotShowThroughput = false;
        // One-time migration: the flag is read from the previous preferences and removed with a
        // synchronous commit, so only the first instance after it was set sees true. isDoNotShowThroughput then
        // reports it for that instance's lifetime.
        if (previous.getBoolean("pref_simple_throughput_do_not_show_key", false)) {
            previous.edit().remove("pref_simple_throughput_do_not_show_key").commit();
            this.doNotShowThroughput = true;
        }
        // The default of Boolean.FALSE makes isLiteModeAlertRejected report false until
        // setLiteModeAlertRejected has stored a value.
        this.liteModeAlertDialogRejectedPref = PreferenceDelegates.anyPreference(pref, "key_b_is_lite_mode_alert_dialog_rejected", Boolean.FALSE);
    }

    /**
     * Getters and setters go through the delegates with the matching properties entry, so each
     * scale slot maps to exactly one preference key.
     */
    private String getLimitedLatestScales() {
        return (String) this.limitedScalesPref.getValue((Object) this, properties[0]);
    }

    private void setLimitedLatestScales(String value) {
        this.limitedScalesPref.setValue((Object) this, properties[0], value);
    }

    private String getLargeLatestScales() {
        return (String) this.largeScalesPref.getValue((Object) this, properties[1]);
    }

    private void setLargeLatestScales(String value) {
        this.largeScalesPref.setValue((Object) this, properties[1], value);
    }

    private String getNormalLatestScales() {
        return (String) this.normalScalesPref.getValue((Object) this, properties[2]);
    }

    private void setNormalLatestScales(String value) {
        this.normalScalesPref.setValue((Object) this, properties[2], value);
    }

    /**
     * Hook applied only to the mode that setMode persists. This base returns the mode unchanged,
     * so the stored mode and the current mode match unless a subclass overrides it.
     */
    protected EntityMapper.ModeLevel normalizeMode(@NonNull EntityMapper.ModeLevel mode) {
        return mode;
    }

    @NonNull
    @Override
    public kotlin.Pair<ManualThroughputScaleData, ManualThroughputScaleData> getLimitedScales() {
        // Reads the limited-mode slot. getNormalScales reads the normal slot and
        // getLargeScales the large slot, matching buildModeState.
        return parseScalesPair(getLimitedLatestScales());
    }

    @NonNull
    @Override
    public kotlin.Pair<ManualThroughputScaleData, ManualThroughputScaleData> getNormalScales() {
        return parseScalesPair(getNormalLatestScales());
    }

    @NonNull
    @Override
    public kotlin.Pair<ManualThroughputScaleData, ManualThroughputScaleData> getLargeScales() {
        return parseScalesPair(getLargeLatestScales());
    }

    // Stored scales are two JSON values joined by "/"; an empty side stands for null.
    private kotlin.Pair<ManualThroughputScaleData, ManualThroughputScaleData> parseScalesPair(@Nullable String rawValue) {
        // A slot that holds no value reads as a pair of nulls rather than failing.
        if (rawValue == null) {
            return new kotlin.Pair<>(null, null);
        }
        // A split with limit 0 keeps empty pieces, so "/X" becomes ["", "X"] and the empty side
        // turns into null in the loop below.
        List<String> parts = kotlin.text.StringsKt.split(rawValue, new String[]{"/"}, false, 0);
        // A value with no separator, or one whose JSON itself contains a slash, produces a
        // different part count and is read back as two nulls.
        if (parts.size() != 2) {
            return new kotlin.Pair<>(null, null);
        }
        java.util.ArrayList<ManualThroughputScaleData> values = new java.util.ArrayList<ManualThroughputScaleData>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String token : parts) {
            // Each non-empty side is parsed independently with its own Gson instance; a malformed
            // side throws from here.
            values.add(token.length() == 0 ? null : new com.google.gson.Gson().fromJson(token, ManualThroughputScaleData.class));
        }
        return new kotlin.Pair<>(values.get(0), values.get(1));
    }

    @NonNull
    @Override
    public Completable flushPending() {
        // Fetches the campaign, converts it and hands it to the campaign store before completing.
        // The mapped value is discarded, and an API or conversion error reaches the Completable's
        // subscriber.
        return api.getCampaign("6")
                .map(it -> {
                    final CampaignsResponseData item = ResponseMapperKt.toCampaignData(it);
                    campaign.updateCampaign(item);
                    return kotlin.Unit.INSTANCE;
                })
                .ignoreElement();
    }

    @NonNull
    @Override
    public Single<Long> getServerTime() {
        return api
                .getServerTime("1")
                .map(it -> toServerTimeMillis(it));
    }

    @NonNull
    @Override
    public Observable<kotlin.Triple<EntityMapper.ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData>> observeRealtime() {
        return modeStream;
    }

    // Each step falls back to an earlier transfer event while the network type is still unknown.
    private static Single resolveUploadStatus(ManualThroughputRepoBase it, String throughputId, NetworkType status) {
        // Upload trace: UPLOAD_END is UNKNOWN, so UPLOAD_START is read; if that is also UNKNOWN,
        // DOWNLOAD_END is read, then DOWNLOAD_START. The first known type wins, and the last
        // lookup's result is returned even when it is UNKNOWN.
        return status == NetworkType.UNKNOWN
                ? it.getRatRepository().getSummary(throughputId, TransferEvent.UPLOAD_START).flatMap(t -> resolveDownloadEndStatus(it, throughputId, t))
                : Single.just(status);
    }

    private static Single resolveDownloadEndStatus(ManualThroughputRepoBase it, String throughputId, NetworkType status) {
        return status == NetworkType.UNKNOWN
                ? it.getRatRepository().getSummary(throughputId, TransferEvent.DOWNLOAD_END).flatMap(t -> resolveDownloadStartStatus(it, throughputId, t))
                : Single.just(status);
    }

    private static Single resolveDownloadStartStatus(ManualThroughputRepoBase it, String throughputId, NetworkType status) {
        return status == NetworkType.UNKNOWN
                ? it.getRatRepository().getSummary(throughputId, TransferEvent.DOWNLOAD_START)
                : Single.just(status);
    }

    /**
     * Second step of the download chain: when DOWNLOAD_END is UNKNOWN, DOWNLOAD_START is read and
     * its result is returned as is.
     */
    private static Single resolveDownloadStatus(ManualThroughputRepoBase it, String throughputId, NetworkType status) {
        return status == NetworkType.UNKNOWN
                ? it.getRatRepository().getSummary(throughputId, TransferEvent.DOWNLOAD_START)
                : Single.just(status);
    }

    @NonNull
    @Override
    public Single<NetworkType> loadSetting(String throughputId, boolean isUpload) {
        Single<NetworkType> summary = null;
        // Upload measurements may check up to four transfer events; downloads check at most two.
        if (isUpload) {
            summary = getRatRepository().getSummary(throughputId, TransferEvent.UPLOAD_END)
                    .flatMap(t -> resolveUploadStatus(this, throughputId, t));
        } else {
            summary = getRatRepository().getSummary(throughputId, TransferEvent.DOWNLOAD_END)
                    .flatMap(t -> resolveDownloadStatus(this, throughputId, t));
        }
        // Any failure anywhere in the lookup chain yields UNKNOWN, so callers never see an error
        // from this Single.
        return summary.onErrorReturnItem(NetworkType.UNKNOWN);
    }

    @NonNull
    @Override
    public Single<Wrapper<Long>> queryStatistics(@NonNull String throughputId,
                                                 long startTime,
                                                 @NonNull EntityMapper.ModeLevel mode,
                                                 @NonNull NetworkType rat,
                                                 int count,
                                                 @Nullable TransferData<Long> receivedDutyData,
                                                 @Nullable Integer finalQuantityResult,
                                                 @Nullable Double mergeWholeRat) {
        // Forwards every argument unchanged, including mergeWholeRat, and returns the source's
        // Single directly.
        return history.observeStatistics(
                throughputId,
                startTime,
                mode,
                rat,
                count,
                receivedDutyData,
                finalQuantityResult,
                mergeWholeRat
        );
    }

    @NonNull
    @Override
    public Single<Integer> saveLocationResult(@NonNull String throughputId, @Nullable LocationData location) {
        Single<Integer> result = null;
        // A null location skips the DAO and yields -1. Otherwise the result is whatever
        // insertSignal emits, with the provider name converted by fromProviderName first.
        if (location != null) {
            result = getDao().insertSignal(throughputId, LocationDataKt.fromProviderName(location.getProvider()),
                    location.getLatitude(), location.getLongitude(), location.getAltitude(),
                    location.getAccuracy(), location.getSpeed(), location.getBearing());
        }
        if (result == null) {
            result = Single.just(-1);
        }
        return result;
    }

    @NonNull
    @Override
    public Single<Integer> countMatches(@NonNull String throughputId, @NonNull ShareState shareState) {
        // Returns the DAO's Single as is, so errors from updateFilter propagate to the caller.
        return getDao().updateFilter(throughputId, shareState);
    }

    @NonNull
    @Override
    public Single<kotlin.Pair<NetworkResult, Double>> getScoreByName(@NonNull String telveVoId) {
        // A missing summary and a failed query both become NETWORK_ERROR with a null average, so
        // this Single never errors.
        return rtt.getExecuteSummary(telveVoId)
                .toSingle(new TelveVoResultSubEntity(NetworkResult.NETWORK_ERROR, null))
                .onErrorResumeNext(Single.just(new TelveVoResultSubEntity(NetworkResult.NETWORK_ERROR, null)))
                .map(it -> toResultAndAverage(it));
    }

    @NonNull
    @Override
    public Single<kotlin.Pair<ResultCode, Long>> getDownloadResult(@NonNull String throughputId) {
        // A missing row or a failed query becomes FAILURE with a null average; getUploadResult
        // applies the same rule to the summary lookup.
        return getDao().findDetailById(throughputId)
                .toSingle(new ThroughputDownloadResultSubEntity(ResultCode.FAILURE, null))
                .onErrorResumeNext(Single.just(new ThroughputDownloadResultSubEntity(ResultCode.FAILURE, null)))
                .map(it -> toDownloadResultPair(it));
    }

    @NonNull
    @Override
    public Single<kotlin.Pair<ResultCode, Long>> getUploadResult(@NonNull String throughputId) {
        return getDao().findSummaryById(throughputId)
                .toSingle(new ThroughputUploadResultSubEntity(ResultCode.FAILURE, null))
                .onErrorResumeNext(Single.just(new ThroughputUploadResultSubEntity(ResultCode.FAILURE, null)))
                .map(it -> toUploadResultPair(it));
    }

    @Override
    public boolean isDoNotShowThroughput() {
        // The value was fixed in the constructor and nothing here changes it afterwards.
        return doNotShowThroughput;
    }

    @Override
    public void setLiteModeAlertRejected(boolean value) {
        liteModeAlertDialogRejectedPref.setValue((Object) this, properties[3], value);
    }

    @Override
    public boolean isLiteModeAlertRejected() {
        return (boolean) liteModeAlertDialogRejectedPref.getValue((Object) this, properties[3]);
    }

    @Override
    public void setMode(@NonNull EntityMapper.ModeLevel mode) {
        // Persists the normalized mode but keeps and emits the mode as given. Current subscribers
        // get the new triple, while later ones get it through the startWith callable that reads
        // currentMode.
        modePref.setLatestMode(normalizeMode(mode));
        currentMode = mode;
        notifier.onNext(buildModeState(mode));
    }

    @Override
    public void resetState() {
        // Only the stored mode is cleared. currentMode and the stream are untouched, so the change
        // shows only when the next instance resolves its starting mode.
        modePref.setLatestMode(null);
    }

    @NonNull
    @Override
    public List<String> convertEntities(@NonNull List<kotlin.Pair<Integer, ThroughputMappingEntity>> withIndexed) {
        // Each pair supplies its own index, so the output order follows the input list and not the
        // indexes. An empty input returns an empty list.
        ArrayList<ManualThroughputV2> records = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(withIndexed, 10));
        for (kotlin.Pair<Integer, ThroughputMappingEntity> item : withIndexed) {
            int index = ((Number) item.component1()).intValue();
            ThroughputMappingEntity entity = item.component2();
            // null is passed as the second argument to applyV2 for every record.
            records.add(ThroughputMapper.INSTANCE.applyV2(index, null, entity));
        }
        ArrayList<String> lines = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(records, 10));
        for (ManualThroughputV2 record : records) {
            lines.add(ManualThroughputV2CsvEncoder.encode(record));
        }
        return lines;
    }

    @NonNull
    @Override
    public Observable<String> loadEntity(@NonNull ThroughputEntity entity) {
        // fromCallable defers the mapping until subscription, and concatMap keeps the single
        // record's enrichment in order before CSV encoding.
        return Observable.fromCallable(() -> ThroughputMapper.INSTANCE.applyResultV6(null, entity))
                .concatMap(it -> mergeStartAndEndRats(it).toObservable())
                .map(ManualThroughputResultV6CsvEncoder::encode);
    }

    private static kotlin.Pair toDownloadResultPair(ThroughputDownloadResultSubEntity it) {
        return new kotlin.Pair<>(it.getResult(), it.getAverage());
    }

    private static kotlin.Pair toUploadResultPair(ThroughputUploadResultSubEntity it) {
        return new kotlin.Pair<>(it.getResult(), it.getAverage());
    }

    private static kotlin.Pair toResultAndAverage(TelveVoResultSubEntity it) {
        return new kotlin.Pair<>(it.getResult(), it.getRttAvg());
    }

    private static Long toServerTimeMillis(GetServerTimeResponse it) {
        Long serverTime = ResponseMapperKt.toServerTime(it);
        // A Single cannot emit null, so a response without a server time maps to Long.MIN_VALUE,
        // which callers must treat as "no time".
        return serverTime == null ? Long.MIN_VALUE : serverTime;
    }



    @Override
    public Single<kotlin.Pair<ManualThroughputExtraSettingData, ThroughputSettingData>> loadResults(DeviceModeKey arguments) {
        final String systemModelName = arguments.getDeviceModelName();
        // The flag is true only for LARGE and reaches the API as the text "true" or "false".
        final boolean isUpdateModeInProgress = arguments.getMode() == EntityMapper.ModeLevel.LARGE;
            // Both the request and the mapping steps run on the io2 scheduler.
            return api
                    .getManualThroughputSetting(
                            "8",
                            "false",
                            systemModelName,
                            String.valueOf(isUpdateModeInProgress))
                    .subscribeOn(getScheduler().io2())
                    .observeOn(getScheduler().io2())
                    .map(response -> {
                        // The server's meter pair is stored below in the slot of the requested
                        // mode only, overwriting that slot; a pair with both sides null clears it.
                        final kotlin.Pair<ManualThroughputScaleData, ManualThroughputScaleData> meter = ThroughputSettingMapperKt.toMeterSettings(response);
                        kotlin.Pair<ThroughputSettingData, TransferData<Long>> pair;
                        switch (arguments.getMode()) {
                            case LIMITED:
                                setLimitedLatestScales(joinScalesPair(meter.getFirst(), meter.getSecond()));
                                // Only LIMITED takes its transfer data from the response. NORMAL
                                // and LARGE use the default transfer data, which then goes to
                                // setLimitedLimit.
                                pair = ThroughputSettingMapperKt.toThroughputSetting(response, "");
                                break;
                            case NORMAL:
                                setNormalLatestScales(joinScalesPair(meter.getFirst(), meter.getSecond()));
                                pair = new kotlin.Pair<>(ThroughputSettingMapperKt.toManualThroughputSetting(response, ""), TransferDataDefaults.INSTANCE.defaultTransferData());
                                break;
                            case LARGE:
                                setLargeLatestScales(joinScalesPair(meter.getFirst(), meter.getSecond()));
                                pair = new kotlin.Pair<>(ThroughputSettingMapperKt.toManualThroughputSetting(response, ""), TransferDataDefaults.INSTANCE.defaultTransferData());
                                break;
                            default:
                                // Reached only for a mode outside the three handled cases; the
                                // exception fails the returned Single.
                                throw new kotlin.NoWhenBranchMatchedException();
                        }
                        final ThroughputSettingData setting = pair.component1();
                        final TransferData<Long> limitedFileSize = pair.component2();
                        DebugKt.logMessage(getTag(), setting.toString());
                        // The builder starts from the response's server time and is passed
                        // unfinished to the subclass along with the setting.
                        final ManualThroughputExtraSettingDataBuilder mtb = new ManualThroughputExtraSettingDataBuilder(ThroughputSettingMapperKt.extractServerTime(response))
                                .setLimitedLimit(limitedFileSize)
                                .setTelveVoData(ThroughputSettingMapperKt.toTelveVoSetting(response));
                        return new kotlin.Pair<>(mtb, setting);
                    })
                    .map(pair -> {
                        final ManualThroughputExtraSettingDataBuilder mtb = pair.component1();
                        final ThroughputSettingData setting = pair.component2();
                        // Uses the mode from the request arguments, not currentMode, so a setMode
                        // call during the request does not change the result.
                        return buildThroughputResult(arguments.getMode(), mtb, setting);
                    });
    }

    /**
     * Completes the builder for the given mode and returns the pair that loadResults emits.
     */
    public abstract kotlin.Pair<ManualThroughputExtraSettingData, ThroughputSettingData> buildThroughputResult(EntityMapper.ModeLevel mode, ManualThroughputExtraSettingDataBuilder manualThroughputExtraSettingDataBuilder, ThroughputSettingData throughputSettingData);

    /**
     * Reads the cached scales fresh on every call, so a triple emitted after loadResults reflects
     * the latest server values for that mode.
     */
    private kotlin.Triple<EntityMapper.ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData> buildModeState(@NonNull EntityMapper.ModeLevel mode) {
        kotlin.Pair<ManualThroughputScaleData, ManualThroughputScaleData> pair;
        switch (mode) {
            case LIMITED:
                pair = getLimitedScales();
                break;
            case NORMAL:
                pair = getNormalScales();
                break;
            case LARGE:
                pair = getLargeScales();
                break;

            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return new kotlin.Triple<>(mode, pair.getFirst(), pair.getSecond());
    }

    private Single<ManualThroughputResultV6> mergeStartAndEndRats(ManualThroughputResultV6 it) {
        // The zip waits for both lookups, and an error from either one fails the record's stream.
        // Start-network data is applied first, then end-network data, to the same record.
        return Single.zip(getRatRepository().findRecords(it.throughputId, TransferEvent.DOWNLOAD_START),
                getRatRepository().findRecords(it.throughputId, TransferEvent.UPLOAD_END),
                (start, end) -> ThroughputMapper.INSTANCE.applyEndNetwork(ThroughputMapper.INSTANCE.applyStartNetwork(it, start.getValue()), end.getValue()));
    }

    private String joinScalesPair(ManualThroughputScaleData limited, ManualThroughputScaleData normal) {
        // Example: a null first and a scale S second give "/" followed by S's JSON, which
        // parseScalesPair reads back as (null, S). Both null stores null, which later reads as two
        // nulls.
        if (limited == null && normal == null) {
            return null;
        }
        final String limitedJson = limited == null ? "" : new com.google.gson.Gson().toJson(limited);
        final String normalJson = normal         == null ? "" : new com.google.gson.Gson().toJson(normal);
        return new StringBuilder().append(limitedJson).append("/" + normalJson).toString();
    }



}
