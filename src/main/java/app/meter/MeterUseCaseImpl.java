/*
 * Runs one manual speed test and streams its progress as a sequence of SpeedTestConfig.TestState
 * values. observeState builds an RxJava chain: emit Started, fetch settings while polling
 * elasticity progress, pick meter scales, measure download, then upload alongside an RTT check,
 * then post-process the History (network type, location, average, server time, pending flush,
 * ranking, statistics marker). Every step pushes its state into the current progressSubject, and
 * the run ends with Completed, Error or (through cancel) Cancelled. The other controller methods
 * are thin delegations to the repository, the executor or intent builders, plus setters for the
 * connection, location and average data that later runs read.
 */
package app.meter;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.util.Size;
import android.view.Window;

import app.throughput.BpsCalculator;
import app.throughput.BpsSubscriber;
import app.throughput.DefaultBpsCalculator;

import app.config.NetworkType;
import app.config.StateListener;

import app.areainfo.convert.EntityMapper;

import app.map.data.ApiCall;
import app.map.data.FetchArguments;
import app.map.data.AverageViewData;
import app.map.data.DeviceModeKey;
import app.map.data.History;
import app.map.data.ManualThroughputExtraSettingData;
import app.map.data.ManualThroughputScaleData;
import app.map.data.Rank2;
import app.map.data.ThroughputError;

import app.event.ShareIntentFactory;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Observer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import jp.co.ixvano.areainfo.R;

import app.measure.ResultCode;

import app.model.Arguments;
import app.model.TelecomData;
import app.model.TelecomDataKt;
import app.model.ThroughputSettingData;
import app.model.TelveVoSettingData;
import app.model.TelveVoSettingDataBuilder;

import app.presenter.MeasurementService;

import app.areainfo.convert2.NetworkResult;
import app.areainfo.convert2.ShareState;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import app.signal.CnnData;
import app.signal.LocationData;

import app.state.TransferData;

import throughput.IntegerSubject;
import throughput.ThroughputMeasurer;

import app.telvevo.RttRunner;

import log.upload.ManualLogWorkerExecutor;
import log.upload.ManualLogWorkerExecutorImpl;

import app.util.Clock;
import app.util.DebugKt;
import app.util.NumberUtils;
import app.util.SystemClockSource;
import app.util.Wrapper;

/**
 * Holds per-instance state shared across runs: the replaying progress subject, one
 * CompositeDisposable for every subscription, and the latest connection, location and average data
 * pushed in by the setters.
 */
public final class MeterUseCaseImpl implements SpeedTestController {

    // Fallback values used while the pre-execute settings are not available
    private static final ManualThroughputExtraSettingData EMPTY_EXTRA;
    /**
     * Returned by pollProgress as its fallback value; it pairs EMPTY_EXTRA with an empty
     * ThroughputSettingData.
     */
    private static final kotlin.Pair<ManualThroughputExtraSettingData, ThroughputSettingData> EMPTY_SETTING_DATA;

    /**
     * Supplies the pre-execute settings, runs the download and upload transfers, updates the
     * location, exposes the state listener and is stopped by cancel.
     */
    private final ThroughputMeasurer<DeviceModeKey, ThroughputError, ManualThroughputExtraSettingData> executor;
    /**
     * Replaced with a fresh ReplaySubject at the start of each observeState call. The static
     * helpers read this field when they emit, so their states go to the subject of the run in
     * progress, and late subscribers get every earlier state replayed.
     */
    private io.reactivex.subjects.ReplaySubject<SpeedTestConfig.TestState> progressSubject;

    private final String deviceModel;
    /**
     * Checks RTT after a successful download (verify) and starts an RTT test bound to the location
     * (startTest).
     */
    private final RttRunner<ApiCall, FetchArguments, Integer> rtt;
    /**
     * Turns a bps value into a position on a meter scale array; scaleFor is its only caller.
     */
    private final ElasticityCalculator meterScaleUnitCalculator;
    private final BpsCalculator bpsCalculator;
    private final ManualLogWorkerExecutor sender;

    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Created over the shared CompositeDisposable and handed to both measureDownload and
     * measureUpload.
     */
    private final Observer<Integer> retryTrigger;

    /**
     * Taken from the executor in the constructor; notifyState forwards each new CnnData to it.
     */
    private StateListener connection;
    private final SchedulerProvider scheduler;
    private final ShareIntentFactory bitmapCreator;
    private final RankingUseCase postRanking;
    private final Clock clock;

    private final MeasurementService repo;
    /**
     * EMPTY until setConfig is called; attachPlan copies whatever value is current into the
     * History.
     */
    private AverageViewData averageData;
    /**
     * Starts as a LocationData with only a wall-clock time filled in; setLocation replaces it, and
     * applyProviderCheck copies it into the History when the provider checker returns true.
     */
    private LocationData locationData;
    /**
     * Snapshot of the latest connection data; startTest turns it into TelecomData and upload2
     * passes it to the RTT verify.
     */
    private CnnData cnnData;

    static {
        Long zero = 0L;
        TransferData<Long> noLimit = new TransferData<>(zero, zero);
        TelveVoSettingDataBuilder builder = new TelveVoSettingDataBuilder("");
        TelveVoSettingDataBuilder.Companion defaults = TelveVoSettingDataBuilder.Companion;
        TelveVoSettingData telveVoData = builder.setPacket(defaults.getDefaultPacket()).setServer(defaults.getDefaultServer()).build();
        // Zero transfer limits and a UDP RTT config holding the default count, interval and server.
        EMPTY_EXTRA = new ManualThroughputExtraSettingData(0L, -1, noLimit, telveVoData);
        // A ThroughputSettingData with both leading fields null and an empty string in the last.
        ThroughputSettingData emptySetting = new ThroughputSettingData(null, null, "");
        EMPTY_SETTING_DATA = new kotlin.Pair<>(EMPTY_EXTRA, emptySetting);
    }

    /**
     * Wires in default implementations for the scale calculator, bps calculator, log sender,
     * system clock and schedulers; the longer constructor exists so those can be swapped.
     */
    public MeterUseCaseImpl(MeasurementService repo,
                            String deviceModel,
                            RttRunner<ApiCall, FetchArguments, Integer> rtt,
                            ThroughputMeasurer<DeviceModeKey, ThroughputError, ManualThroughputExtraSettingData> executor,
                            RankingUseCase postRanking,
                            ShareIntentFactory bitmapCreator) {
        this(repo, deviceModel, rtt, executor, new ElasticityCalculatorImpl(), postRanking, new DefaultBpsCalculator(),
                bitmapCreator, new ManualLogWorkerExecutorImpl(), new SystemClockSource(), new DefaultSchedulerProvider());
    }

    public MeterUseCaseImpl(MeasurementService repo,
                            String deviceModel,
                            RttRunner<ApiCall, FetchArguments, Integer> rtt,
                            ThroughputMeasurer<DeviceModeKey, ThroughputError, ManualThroughputExtraSettingData> executor,
                            ElasticityCalculator meterScaleUnitCalculator,
                            RankingUseCase postRanking, BpsCalculator bpsCalculator,
                            ShareIntentFactory bitmapCreator, ManualLogWorkerExecutor sender,
                            Clock to, SchedulerProvider scheduler) {
        this.repo = repo;
        this.deviceModel = deviceModel;
        this.rtt = rtt;
        this.executor = executor;
        this.meterScaleUnitCalculator = meterScaleUnitCalculator;
        this.postRanking = postRanking;
        this.bpsCalculator = bpsCalculator;
        this.bitmapCreator = bitmapCreator;
        this.sender = sender;
        this.clock = to;
        this.scheduler = scheduler;

        // One composite for the whole instance: the retry trigger, the BpsSubscribers and each
        // run's subscription are added to it, so cancel can clear them together.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        io.reactivex.subjects.ReplaySubject<SpeedTestConfig.TestState> g = io.reactivex.subjects.ReplaySubject.create();
        progressSubject = g;
        // Read once here; later CnnData updates go to this listener, not to a freshly fetched one.
        connection = executor.getStateListener();
        cnnData = new CnnData();
        // The initial location has only the time taken from the injected clock; its coordinates
        // are null, so applyProviderCheck would skip the location update for it.
        locationData = new LocationData(null, null, null, null, null, null, null, to.wallTimeMillis(), 127, null);
        averageData = AverageViewData.Companion.getEMPTY();
        retryTrigger = new IntegerSubject(getCompositeDisposable());
    }

    /**
     * Final step of runMeasurement: looks up the statistics record for the finished History.
     */
    private static final SingleSource<History> mapDownloadHistory(MeterUseCaseImpl meterUseCaseImpl, History history) {
        return meterUseCaseImpl.fetchUserHistory(history);
    }

    /**
     * Builds the settings stage for one run. getSetting is raced against pollProgress with
     * ambWith; whichever signals first wins, and as pollProgress emits only progress side effects,
     * the setting fetch decides. Its pair goes through preExecute (scales chosen,
     * InitializingScales emitted, id stamped) and toMeasurePackage, giving (History skeleton,
     * SettingPackage, TelecomData).
     */
    private final Single<kotlin.Triple<History, SettingPackage, TelecomData>> measureThroughput(final String throughputId, final EntityMapper.ModeLevel modeLevel, final TelecomData telecomData) {
        ThroughputMeasurer<DeviceModeKey, ThroughputError, ManualThroughputExtraSettingData> measurer = executor;
        String model = deviceModel;

        Single<kotlin.Triple<History, SettingPackage, TelecomData>> measured = measurer
                .getSetting(new Arguments<>(new DeviceModeKey(model, modeLevel), new ThroughputError(throughputId, modeLevel)))
                .ambWith(pollProgress(modeLevel))
                .flatMap(extraAndSetting -> preExecute(this, modeLevel, throughputId, extraAndSetting))
                .map(triple -> toMeasurePackage(throughputId, modeLevel, telecomData, triple));
        // On any error in the setting fetch, pre-execute or packaging, this returns a History with
        // a null SettingPackage. downloadPipeline and uploadPipeline treat that null as "skip
        // measuring" and pass the history straight through to runMeasurement.
        return measured.onErrorReturnItem(new kotlin.Triple<>(
                new History(throughputId, null, 0L, null, null, null, null, null, null, 0, modeLevel, null, null, null,
                        false, null, null, null, null, telecomData.getOperator(), 0, 1571838, null), null, telecomData
        ));
    }

    /**
     * selectScalesStep runs inside fromCallable, so the repository scale lookup happens on
     * subscription, on the io scheduler set up in observeState, not when preExecute is called.
     */
    private static final SingleSource<kotlin.Triple<ManualThroughputExtraSettingData, ThroughputSettingData, ScalesAndMax>> preExecute(
            final MeterUseCaseImpl meterUseCaseImpl, final EntityMapper.ModeLevel modeLevel, final String throughputId,
            kotlin.Pair<ManualThroughputExtraSettingData, ThroughputSettingData> extraAndSetting) {
        final ManualThroughputExtraSettingData manualThroughputExtraSettingData = extraAndSetting.component1();
        final ThroughputSettingData throughputSettingData = extraAndSetting.component2();
        String sb = "preExecute: setting = " + throughputSettingData + ", extra = " + manualThroughputExtraSettingData;

        // Logs the raw setting and extra data before any scale work, so the log shows the inputs
        // even if a later map step throws.
        DebugKt.logMessage("MeterUseCaseImpl", sb);
        return Single.fromCallable(() -> selectScalesStep(meterUseCaseImpl, modeLevel))
                .map(scales -> emitScales(meterUseCaseImpl, modeLevel, manualThroughputExtraSettingData, throughputSettingData, scales))
                .map(triple -> withThroughputId(throughputId, triple));
    }

    private static final kotlin.Pair<ManualThroughputScaleData, ManualThroughputScaleData> selectScalesStep(final MeterUseCaseImpl meterUseCaseImpl, final EntityMapper.ModeLevel modeLevel) {
        return meterUseCaseImpl.selectScales(modeLevel);
    }

    /**
     * Builds the ScalesAndMax from the (download, upload) pair, using the extra's limited limit as
     * the cap, and emits InitializingScales(1) with both scale sets so the meter can be drawn
     * before transfers start.
     */
    private static final kotlin.Triple<ManualThroughputExtraSettingData, ThroughputSettingData, ScalesAndMax> emitScales(
            final MeterUseCaseImpl meterUseCaseImpl, final EntityMapper.ModeLevel modeLevel,
            final ManualThroughputExtraSettingData manualThroughputExtraSettingData,
            final ThroughputSettingData throughputSettingData,
            kotlin.Pair<ManualThroughputScaleData, ManualThroughputScaleData> downloadAndUpload) {
        ScalesAndMax buildScales = meterUseCaseImpl.buildScales(modeLevel, downloadAndUpload.component1(), downloadAndUpload.component2(), manualThroughputExtraSettingData.getLimitedLimit());
        meterUseCaseImpl.progressSubject.onNext(new SpeedTestConfig.TestState.InitializingScales(1, buildScales.getDownloadScales(), buildScales.getUploadScales()));
        return new kotlin.Triple<>(manualThroughputExtraSettingData, throughputSettingData, buildScales);
    }

    /**
     * Copies the extra settings, keeping server time, threshold type, limit and the RTT config's
     * server, packet, telecom, location and foreground, while putting throughputId in the RTT
     * config's first field. The download, upload and RTT lookups later read getUuid() from this
     * copy.
     */
    private static final kotlin.Triple<ManualThroughputExtraSettingData, ThroughputSettingData, ScalesAndMax> withThroughputId(
            final String throughputId, kotlin.Triple<ManualThroughputExtraSettingData, ThroughputSettingData, ScalesAndMax> triple) {
        final ManualThroughputExtraSettingData manualThroughputExtraSettingData = triple.component1();
        final ThroughputSettingData throughputSettingData = triple.component2();
        ScalesAndMax scalesAndMax = triple.component3();
        final TelveVoSettingData telveVoData = manualThroughputExtraSettingData.getTelveVoData();
        // Both copies are new objects; the settings pair that entered preExecute keeps its old RTT
        // config.
        return new kotlin.Triple<>(manualThroughputExtraSettingData.copy(manualThroughputExtraSettingData.getServerTime(), manualThroughputExtraSettingData.getThresholdType(), manualThroughputExtraSettingData.getLimitedLimit(),
                telveVoData.copy(throughputId, telveVoData.getServer(), telveVoData.getPacket(), telveVoData.getTelecom(), telveVoData.getLocation(), telveVoData.getForeground())), throughputSettingData, scalesAndMax);
    }

    /**
     * Wraps the prepared settings with the same History skeleton used by the error fallback in
     * measureThroughput, so later steps see one shape whether or not settings arrived.
     */
    private static final kotlin.Triple<History, SettingPackage, TelecomData> toMeasurePackage(final String throughputId, final EntityMapper.ModeLevel modeLevel,
            final TelecomData telecomData, kotlin.Triple<ManualThroughputExtraSettingData, ThroughputSettingData, ScalesAndMax> triple) {
        final ManualThroughputExtraSettingData manualThroughputExtraSettingData = triple.component1();
        final ThroughputSettingData throughputSettingData = triple.component2();
        ScalesAndMax scalesAndMax = triple.component3();
        return new kotlin.Triple<>(new History(throughputId, null, 0L, null, null, null, null, null, null, 0, modeLevel, null, null, null,
                false, null, null, null, null, telecomData.getOperator(), 0, 1571838, null), new SettingPackage(manualThroughputExtraSettingData, throughputSettingData, scalesAndMax), telecomData);
    }

    /**
     * Divides the value from NumberUtils.clamp by limitedLimit with seven decimal places, rounded
     * toward negative infinity. For example a clamped value of 500 over a limit of 1000 gives 0.5.
     * A zero limit makes BigDecimal.divide throw ArithmeticException.
     */
    private final float toSpeedRatio(long limitedLimit) {
        long clamped = NumberUtils.clamp(0L, limitedLimit, false);
        return (float) new BigDecimal(clamped).divide(new BigDecimal(limitedLimit), 7, RoundingMode.FLOOR).doubleValue();
    }

    // Reports elasticity progress every 250 ms until the settings are fetched
    private final Single<kotlin.Pair<ManualThroughputExtraSettingData, ThroughputSettingData>> pollProgress(final EntityMapper.ModeLevel modeLevel) {
        // Ticks start at once and then every 250 ms on the main-thread scheduler, so each
        // InitializingElasticity state is pushed from that thread.
        Maybe<kotlin.Pair<ManualThroughputExtraSettingData, ThroughputSettingData>> progress = Observable
                .interval(0L, 250L, TimeUnit.MILLISECONDS, scheduler.mainThread2())
                .map(tick -> sampleProgress(modeLevel, this, tick))
                .reduce((previous, latest) -> reduceLong(previous, latest))
                .map(tick -> emptySettingOnError(tick));
        kotlin.Pair<ManualThroughputExtraSettingData, ThroughputSettingData> emptySettingData = EMPTY_SETTING_DATA;
        // The interval never completes, so this emits nothing: measureThroughput races it with the
        // setting fetch (ambWith), which ends the polling when the settings arrive.
        return progress.defaultIfEmpty(emptySettingData).switchIfEmpty(Single.just(emptySettingData));
    }

    /**
     * The cap is the configured limit bps in LIMITED mode, otherwise the top value of the large
     * scale array; the tick is passed through unchanged.
     */
    private static final Long sampleProgress(EntityMapper.ModeLevel modeLevel, MeterUseCaseImpl meterUseCaseImpl, Long tick) {
        long limit = modeLevel == EntityMapper.ModeLevel.LIMITED
                ? SpeedTestConfig.INSTANCE.getLimitBps()
                : kotlin.collections.ArraysKt.last(SpeedTestConfig.INSTANCE.getScalesLarge());
        meterUseCaseImpl.progressSubject.onNext(new SpeedTestConfig.TestState.InitializingElasticity(meterUseCaseImpl.toSpeedRatio(limit)));
        return tick;
    }

    /**
     * Keeps only the newest tick; reduce emits only when the upstream completes.
     */
    private static final Long reduceLong(long previous, long latest) {
        return latest;
    }

    /**
     * Ignores the tick and maps to the shared empty settings pair.
     */
    private static final kotlin.Pair<ManualThroughputExtraSettingData, ThroughputSettingData> emptySettingOnError(Long tick) {
        return EMPTY_SETTING_DATA;
    }

    /**
     * Ranking runs only when the History has a download speed; without one the History passes
     * through unranked. Both branches end in notifyHistory, so Ranking(32) is emitted either way.
     * The upload flag sent is whether the upload result is SUCCESS, and the panel id comes from
     * the wrapper.
     */
    private final Single<History> applyRanking(final History history, final TelecomData telecomData, final Wrapper<Integer> wrapper) {
        Single<History> ranked;

        Long downloadSpeed = history.getDownloadSpeed();
        if (downloadSpeed == null) {
            ranked = Single.just(history);
        } else {
            ranked = postRanking.rank(history.getThroughputId(), history.getMode(), downloadSpeed.longValue(),
                    history.getUploadResult() == ResultCode.SUCCESS, history.getRat(), history.getLocation(),
                    history.getCompletionTime(), telecomData, wrapper.getValue())
                    .map(rank -> copyRank(history, rank));
        }
        return ranked.map(it -> notifyHistory(this, it));
    }

    /**
     * Copies rank, new-rank flag, location id and name, message and color from the ranking result
     * into the same History instance and returns it.
     */
    private static final History copyRank(final History history, final Rank2 rank2) {
        history.setRank(rank2.getRank());
        history.setNewRank(rank2.isNewRank());
        history.setRankLocationId(rank2.getRankLocationId());
        history.setRankLocationName(rank2.getRankLocationName());
        history.setMessage(rank2.getMessage());
        history.setColor(rank2.getColor());
        return history;
    }

    /**
     * Emits Ranking(32) as a side effect and returns the History unchanged.
     */
    private static final History notifyHistory(final MeterUseCaseImpl meterUseCaseImpl, final History history) {
        meterUseCaseImpl.progressSubject.onNext(new SpeedTestConfig.TestState.Ranking(32));
        return history;
    }

    /**
     * The completion time is set from the value emitted by repo.getServerTime().
     */
    private final Single<History> fetchServerTime(final History history) {
        return repo.getServerTime().map(serverTime -> setServerTime(history, serverTime));
    }

    /**
     * Mutates the History in place; the same instance keeps flowing down the chain.
     */
    private static final History setServerTime(final History history, final Long serverTime) {
        history.setCompletionTime(serverTime);
        return history;
    }

    /**
     * Limits the share chooser result from captureScreen to one fixed app package.
     */
    private static final Intent restrictToFacebook(final Intent intent) {
        intent.setPackage("com.facebook.katana");
        return intent;
    }

    /**
     * A null download scale set falls back to the large defaults and a null upload set to the
     * small defaults, both marked false. The transfer cap is kept only in LIMITED mode; otherwise
     * limited is null and the max getters use the last scale value.
     */
    private final ScalesAndMax buildScales(EntityMapper.ModeLevel modeLevel, ManualThroughputScaleData manualThroughputScaleData, ManualThroughputScaleData manualThroughputScaleData2, TransferData<Long> transferData) {
        if (manualThroughputScaleData == null) {
            long[] scales = SpeedTestConfig.INSTANCE.getScalesLarge();
            manualThroughputScaleData = new ManualThroughputScaleData(scales, false);
        }

        if (manualThroughputScaleData2 == null) {
            long[] scales = SpeedTestConfig.INSTANCE.getScalesSmall();
            manualThroughputScaleData2 = new ManualThroughputScaleData(scales, false);
        }
        TransferData<Long> limited = modeLevel != EntityMapper.ModeLevel.LIMITED ? null : transferData;
        return new ScalesAndMax(manualThroughputScaleData, manualThroughputScaleData2, limited);
    }

    /**
     * Runs the upload and, in parallel, an RTT verify, then collects both results into the
     * History. Any error in the upload, RTT or result lookups yields the History that came in,
     * with whatever setters had already run on it.
     */
    private final Single<History> upload2(final History history, final ManualThroughputExtraSettingData manualThroughputExtraSettingData, final ThroughputSettingData throughputSettingData, final ScalesAndMax scalesAndMax) {
        ThroughputMeasurer<DeviceModeKey, ThroughputError, ManualThroughputExtraSettingData> measurer = executor;
        Integer one = 1;
        // Both transfer counts are 1; download2 passes the same pair.
        TransferData<Integer> transferData = new TransferData<>(one, one);
        String uuid = manualThroughputExtraSettingData.getTelveVoData().getUuid();
        int thresholdType = manualThroughputExtraSettingData.getThresholdType();
        // LARGE is sent as 2; the other modes send their own getInteger() value.
        int integer = history.getMode() == EntityMapper.ModeLevel.LARGE ? 2 : history.getMode().getInteger();
        // A fresh LocationData with only the current wall time is sent with each transfer, not the
        // stored locationData.
        LocationData locationData2 = new LocationData(null, null, null, null, null, null, null, clock.wallTimeMillis(), 127, null);
        io.reactivex.disposables.CompositeDisposable compositeDisposable = getCompositeDisposable();
        BpsCalculator calculator = bpsCalculator;

        // Each bps update emits Uploading with the raw bps, its meter position capped at the
        // upload max, and in LIMITED mode the upload cap from the History's limited data, which
        // downloadPipeline set.
        Single<Boolean> uploaded = measurer.measureUpload(transferData, uuid, thresholdType, integer, throughputSettingData, locationData2, new BpsSubscriber(compositeDisposable, calculator) {
            @Override
            public void onBpsChanged(long bps) {
                getProgressSubject(MeterUseCaseImpl.this).onNext(new SpeedTestConfig.TestState.Uploading(bps,
                        calculateScale(MeterUseCaseImpl.this, bps, scalesAndMax.getUploadMax(), scalesAndMax.getUploadScales().getScales()),
                        history.getMode() == EntityMapper.ModeLevel.LIMITED ? history.getLimited().getUpload() : null));
            }
        }, this.retryTrigger);

        Single<Boolean> rttResult;

        // RTT is verified only after a successful download; otherwise the RTT flag is false and
        // uploadRtt skips its lookup.
        if (history.getDownloadResult() == ResultCode.SUCCESS) {
            rttResult = rtt.verify(cnnData, manualThroughputExtraSettingData.getTelveVoData());
        } else {
            rttResult = Single.just(Boolean.FALSE);
        }

        // zip waits for both the upload and the RTT verify, then the upload result and the RTT
        // score are fetched in that order.
        return Single.zip(uploaded, rttResult, (upload, rttDone) -> pairBooleans(upload, rttDone))
                .flatMap(pair -> uploadStep(this, manualThroughputExtraSettingData, history, scalesAndMax, pair))
                .flatMap(pair -> uploadRtt(this, manualThroughputExtraSettingData, pair))
                .onErrorReturnItem(history);
    }

    private static final kotlin.Pair<Boolean, Boolean> pairBooleans(final Boolean upload, final Boolean rtt) {
        return new kotlin.Pair<>(upload, rtt);
    }

    /**
     * When the transfer reported true, the repository upload result keyed by the RTT config uuid
     * is fetched; when false, the History passes on with its upload fields unset. The RTT flag
     * rides along unchanged.
     */
    private static final SingleSource<kotlin.Pair<History, Boolean>> uploadStep(final MeterUseCaseImpl meterUseCaseImpl, final ManualThroughputExtraSettingData manualThroughputExtraSettingData, final History history, final ScalesAndMax scalesAndMax, kotlin.Pair<Boolean, Boolean> pair) {
        final Boolean uploaded = pair.component1();
        final Boolean rttDone = pair.component2();
        Single<kotlin.Pair<History, Boolean>> result;
        if (uploaded.booleanValue()) {
            result = meterUseCaseImpl.repo.getUploadResult(manualThroughputExtraSettingData.getTelveVoData().getUuid())
                    .map(resultAndBps -> uploadBps(meterUseCaseImpl, scalesAndMax, history, rttDone, resultAndBps));
        } else {
            result = Single.just(new kotlin.Pair<>(history, rttDone));
        }
        return result;
    }

    /**
     * Emits Uploaded(4) with the final bps and its capped meter position, then records result code
     * and speed. A VPN measurement error also sets the VPN failure toast as the History message.
     */
    private static final kotlin.Pair<History, Boolean> uploadBps(final MeterUseCaseImpl meterUseCaseImpl, final ScalesAndMax scalesAndMax, final History history, final Boolean rttDone, final kotlin.Pair resultAndBps) {
        final ResultCode resultCode = (ResultCode) resultAndBps.component1();
        final Long bps = (Long) resultAndBps.component2();
        float scaleFor = meterUseCaseImpl.scaleFor(bps, scalesAndMax.getUploadMax(), scalesAndMax.getUploadScales().getScales());
        meterUseCaseImpl.progressSubject.onNext(new SpeedTestConfig.TestState.Uploaded(4, bps, scaleFor, history.getMode() == EntityMapper.ModeLevel.LIMITED ? history.getLimited().getUpload() : null));
        history.setUploadResult(resultCode);
        if (resultCode == ResultCode.VPN_MEASUREMENT_ERROR) {
            history.setMessage(R.string.toast_failed_measurement_by_vpn);
        }
        history.setUploadSpeed(bps);
        return new kotlin.Pair<>(history, rttDone);
    }

    /**
     * Public static bridge so the anonymous BpsSubscriber classes can reach the private scaleFor.
     */
    public static final float calculateScale(MeterUseCaseImpl uc, Long value, long maxValue, long[] scales) {
        return uc.scaleFor(value, maxValue, scales);
    }

    /**
     * When RTT was verified, the score keyed by the RTT config uuid is fetched and applied;
     * otherwise the History passes through without RTT fields.
     */
    private static final SingleSource<History> uploadRtt(final MeterUseCaseImpl meterUseCaseImpl, final ManualThroughputExtraSettingData manualThroughputExtraSettingData, kotlin.Pair<History, Boolean> pair) {
        final History history = pair.component1();
        final Boolean rttDone = pair.component2();
        Single<History> result;
        if (rttDone.booleanValue()) {
            result = meterUseCaseImpl.repo.getScoreByName(manualThroughputExtraSettingData.getTelveVoData().getUuid())
                    .map(resultRttAvg -> applyRtt(meterUseCaseImpl, history, resultRttAvg));
        } else {
            result = Single.just(history);
        }
        return result;
    }

    /**
     * Returns the field as it is at call time, so the subscribers always emit into the current
     * run's subject.
     */
    public static final io.reactivex.subjects.ReplaySubject<SpeedTestConfig.TestState> getProgressSubject(MeterUseCaseImpl uc) {
        return uc.progressSubject;
    }

    /**
     * Emits TelveVoEnd(8) with the average, then stores the network result and the average on the
     * History.
     */
    private static final History applyRtt(MeterUseCaseImpl uc, History h1, kotlin.Pair resultRttAvg) {
        Object obj = resultRttAvg.component1();
        NetworkResult networkResult = (NetworkResult) obj;
        Object obj2 = resultRttAvg.component2();
        Double d = (Double) obj2;
        uc.progressSubject.onNext(new SpeedTestConfig.TestState.TelveVoEnd(8, d));
        h1.setRttResult(networkResult);
        h1.setRttAvg(d);
        return h1;
    }

    /**
     * Emits Average(64) and attaches the average data last set by setConfig, which is EMPTY if
     * none was set.
     */
    private final History attachPlan(final History history) {
        AverageViewData q1 = averageData;

        progressSubject.onNext(new SpeedTestConfig.TestState.Average(64));
        history.setAverage(q1);
        return history;
    }

    /**
     * A null value maps to 0. A value above max is capped: with max 1000 and value 1500, the
     * calculator gets 1000 instead; values at or below max are passed as they are.
     */
    private final float scaleFor(Long number, long max, long[] scales) {
        if (number == null) {
            return 0.0f;
        }
        return (max < number ? meterScaleUnitCalculator.calculate(max, scales) :
                meterScaleUnitCalculator.calculate(number, scales)).floatValue();
    }

    /**
     * Waits for the repository's pending flush to complete and then passes the History through; if
     * the flush fails, this Single fails too.
     */
    private final Single<History> updateCampaign(final History history) {
        return repo.flushPending().andThen(Single.just(history));
    }

    /**
     * Mirrors upload2 for the download: it runs the transfer, streams Downloading states and
     * fetches the final result. Any error returns the History that came in.
     */
    private final Single<History> download2(final History hty, final ManualThroughputExtraSettingData extra,
                                            final ThroughputSettingData setting, final ScalesAndMax scale) {
        ThroughputMeasurer<DeviceModeKey, ThroughputError, ManualThroughputExtraSettingData> measurer = executor;
        Integer one = 1;
        TransferData<Integer> transferData = new TransferData<>(one, one);
        String uuid = extra.getTelveVoData().getUuid();
        int thresholdKey = extra.getThresholdType();
        int integer = hty.getMode() == EntityMapper.ModeLevel.LARGE ? 2 : hty.getMode().getInteger();
        LocationData locationData2 = new LocationData(null, null, null, null, null, null, null, clock.wallTimeMillis(), 127, null);
        io.reactivex.disposables.CompositeDisposable compositeDisposable = getCompositeDisposable();
        BpsCalculator calculator = bpsCalculator;

        // Each bps update emits Downloading with the bps, its position capped at the download max,
        // and in LIMITED mode the History's limited download cap.
        Single<Boolean> downloaded = measurer.measureDownload(transferData, uuid, thresholdKey, integer, setting, locationData2, new BpsSubscriber(compositeDisposable, calculator) {
            @Override
            public void onBpsChanged(long bps) {
                getProgressSubject(MeterUseCaseImpl.this).onNext(new SpeedTestConfig.TestState.Downloading(bps,
                        calculateScale(MeterUseCaseImpl.this, bps, scale.getDownloadMax(), scale.getDownloadScales().getScales()),
                        hty.getMode() == EntityMapper.ModeLevel.LIMITED ? hty.getLimited().getDownload() : null));
            }
        }, this.retryTrigger);

        return downloaded
                .flatMap(done -> downloadStep(this, extra, hty, scale, done))
                .onErrorReturnItem(hty);
    }

    /**
     * The repository download result is fetched only when the transfer reported true; otherwise
     * the History passes on with no download result, which later sends runMeasurement down its
     * short branch.
     */
    private static final SingleSource<History> downloadStep(final MeterUseCaseImpl meterUseCaseImpl, final ManualThroughputExtraSettingData manualThroughputExtraSettingData, final History history, final ScalesAndMax scalesAndMax, final Boolean downloaded) {
        Single<History> result;
        if (downloaded.booleanValue()) {
            result = meterUseCaseImpl.repo.getDownloadResult(manualThroughputExtraSettingData.getTelveVoData().getUuid())
                    .map(resultBps -> downloadBps(meterUseCaseImpl, scalesAndMax, history, resultBps));
        } else {
            result = Single.just(history);
        }
        return result;
    }

    /**
     * Emits Downloaded(2) with the final bps and capped meter position, then records result code
     * and speed; a VPN measurement error also sets the VPN failure message.
     */
    private static final History downloadBps(MeterUseCaseImpl uc, ScalesAndMax scales, History hty,
                                             kotlin.Pair resultBps) {
        Object obj = resultBps.component1();
        ResultCode re = (ResultCode) obj;
        Object obj2 = resultBps.component2();
        Long bps = (Long) obj2;
        float f = uc.scaleFor(bps, scales.getDownloadMax(), scales.getDownloadScales().getScales());
        SpeedTestConfig.TestState t = new SpeedTestConfig.TestState.Downloaded(2, bps, f,
                hty.getMode() == EntityMapper.ModeLevel.LIMITED ? hty.getLimited().getDownload() : null);
        uc.progressSubject.onNext(t);

        hty.setDownloadResult(re);
        hty.setDownloadSpeed(bps);
        if (re == ResultCode.VPN_MEASUREMENT_ERROR) {
            hty.setMessage(R.string.toast_failed_measurement_by_vpn);
        }
        return hty;
    }

    /**
     * A null SettingPackage means the settings stage failed, so the upload is skipped and the
     * History goes straight on with its telecom data.
     */
    private static final SingleSource<kotlin.Pair<History, TelecomData>> uploadPipeline(final MeterUseCaseImpl meterUseCaseImpl, kotlin.Triple<History, SettingPackage, TelecomData> triple) {
        final History history = triple.component1();
        final SettingPackage settingPackage = triple.component2();
        final TelecomData telecomData = triple.component3();
        if (settingPackage == null) {
            return Single.just(new kotlin.Pair<>(history, telecomData));
        }
        return meterUseCaseImpl.upload2(history, settingPackage.getExtra(), settingPackage.getSetting(), settingPackage.getScale())
                .map(it -> pairWithTelecomData(telecomData, it));
    }

    private static final kotlin.Pair<History, TelecomData> pairWithTelecomData(final TelecomData telecomData, final History history) {
        return new kotlin.Pair<>(history, telecomData);
    }

    /**
     * Wraps the raw panel id in a Wrapper, which applyRanking unwraps for the ranking call.
     */
    private static final SingleSource<History> runMeasurementStep(final MeterUseCaseImpl meterUseCaseImpl, final Integer panelId, final kotlin.jvm.functions.Function0<Boolean> providerChecker, final kotlin.Pair<History, TelecomData> historyAndTelecom) {
        return meterUseCaseImpl.runMeasurement(historyAndTelecom.component1(), historyAndTelecom.component2(), new Wrapper<>(panelId), providerChecker);
    }

    /**
     * Post-processes a finished measurement. After a successful download it fetches the network
     * type, applies the provider check, attaches the average, sets the server time, flushes
     * pending data and ranks; otherwise it only applies the provider check and server time. Either
     * path then attaches the statistics marker. Each onErrorReturnItem hands back the same History
     * instance, so setters that ran before a failure stay applied.
     */
    public final Single<History> runMeasurement(final History history, final TelecomData telecomData, final Wrapper<Integer> panelId, final kotlin.jvm.functions.Function0<Boolean> providerChecker) {
        Single<History> measured;

        if (history.getDownloadResult() == ResultCode.SUCCESS) {
            measured = fetchLatestRat(history)
                    .flatMap(h1 -> providerCheck(this, providerChecker, h1))
                    .map(h1 -> attachPlanStep(this, h1))
                    .flatMap(h1 -> fetchHistoryStep(this, h1))
                    .flatMap(h1 -> campaignStep(this, h1))
                    .flatMap(h1 -> rankStep(this, telecomData, panelId, h1));
        } else {
            measured = applyProviderCheck(history, providerChecker)
                    .flatMap(h1 -> fetchServerTimeStep(this, h1));
        }
        return measured
                .onErrorReturnItem(history)
                .flatMap(h1 -> mapDownloadHistory(this, h1))
                .onErrorReturnItem(history);
    }

    /**
     * Sends the History's id, time, mode, network type, color, limit, rank and RTT average to
     * queryStatistics and stores the returned value as the History's marker id.
     */
    private final Single<History> fetchUserHistory(final History history) {
        return repo.queryStatistics(history.getThroughputId(), history.getCompletionTime(), history.getMode(), history.getRat(), history.getColor(), history.getLimited(), history.getRank(), history.getRttAvg())
                .map(wrapper -> setDataUsage(history, wrapper));
    }

    private static final History setDataUsage(final History history, final Wrapper wrapper) {
        history.setHistoryMarkerId((Long) wrapper.getValue());
        return history;
    }

    /**
     * When the checker returns true, the stored location replaces the History's location. If
     * either coordinate is then present, Location(16) is emitted and the executor location update
     * and the RTT start run in that order before the History is emitted; with no coordinates the
     * History passes straight through.
     */
    private final Single<History> applyProviderCheck(final History history, final kotlin.jvm.functions.Function0<Boolean> providerChecker) {
        if (providerChecker.invoke().booleanValue()) {
            history.setLocation(locationData);
        }
        Single<History> result = Single.just(history);

        if (history.getLocation().getLatitude() != null ||
                history.getLocation().getLongitude() != null) {
            progressSubject.onNext(new SpeedTestConfig.TestState.Location(16));
            result = executor.updateLocation(history.getThroughputId(), history.getLocation())
                    .andThen(rtt.startTest(history.getThroughputId(), history.getLocation()))
                    .andThen(result);
        }
        return result;
    }

    /**
     * The second argument tells loadSetting whether the upload succeeded; the returned network
     * type is stored on the History.
     */
    private final Single<History> fetchLatestRat(final History history) {
        return repo.loadSetting(history.getThroughputId(), history.getUploadResult() == ResultCode.SUCCESS)
                .map(rat -> setRat(history, rat));
    }

    private static final History setRat(History hty, NetworkType rat) {
        hty.setRat(rat);
        return hty;
    }

    /**
     * Returns the repository's (download, upload) scale pair for the mode; either side may be
     * null, and buildScales supplies defaults for that.
     */
    public kotlin.Pair<ManualThroughputScaleData, ManualThroughputScaleData> selectScales(EntityMapper.ModeLevel modeLevel) {
        kotlin.Pair<ManualThroughputScaleData, ManualThroughputScaleData> pairEntityScales;
        switch (modeLevel) {
            case NORMAL:
                pairEntityScales = repo.getNormalScales();
                break;
            case LIMITED:
                pairEntityScales = repo.getLimitedScales();
                break;
            case LARGE:
                pairEntityScales = repo.getLargeScales();
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return pairEntityScales;
    }

    /**
     * Bundles the download and upload scale data with an optional transfer cap; a null cap, or a
     * null side of it, means that direction's max is its last scale value.
     */
    public static final class ScalesAndMax {

        private final ManualThroughputScaleData downloadScales;
        private final ManualThroughputScaleData uploadScales;
        private final TransferData<Long> limited;

        public ScalesAndMax(ManualThroughputScaleData downloadScales,
                            ManualThroughputScaleData uploadScales,
                            TransferData<Long> limited) {
            this.downloadScales = downloadScales;
            this.uploadScales = uploadScales;
            this.limited = limited;
        }

        /**
         * With limited null and download scales {100, 500, 1000}, this returns 1000; with a
         * limited download of 300 it returns 300.
         */
        public final long getDownloadMax() {
            TransferData<Long> er = this.limited;
            Long dl = er == null ? null : er.getDownload();
            return dl == null ? kotlin.collections.ArraysKt.last(this.downloadScales.getScales()) : dl.longValue();
        }

        public final ManualThroughputScaleData getDownloadScales() {
            return this.downloadScales;
        }

        public final long getUploadMax() {
            TransferData<Long> er = this.limited;
            Long ul = er == null ? null : er.getUpload();
            return ul == null ? kotlin.collections.ArraysKt.last(this.uploadScales.getScales()) : ul.longValue();
        }

        public final ManualThroughputScaleData getUploadScales() {
            return this.uploadScales;
        }

        /**
         * Compares all three fields with Objects.equals, so null caps compare equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ScalesAndMax)) {
                return false;
            }
            ScalesAndMax that = (ScalesAndMax) other;
            if (!Objects.equals(downloadScales, that.downloadScales)) {
                return false;
            }
            if (!Objects.equals(uploadScales, that.uploadScales)) {
                return false;
            }
            if (!Objects.equals(limited, that.limited)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Requires both scale data non-null; only the cap is checked for null and adds 0 when
            // absent.
            int result = (downloadScales.hashCode() * 31 + uploadScales.hashCode()) * 31;
            TransferData<Long> er = limited;
            return result + (er == null ? 0 : er.hashCode());
        }

        @Override
        public String toString() {
            return "ScalesAndMax(downloadScales=" + downloadScales + ", uploadScales=" + uploadScales + ", limited=" + limited + ")";
        }
    }

    /**
     * Everything download2 and upload2 need for one run; the pipelines treat a null package as
     * "settings unavailable".
     */
    public static final class SettingPackage {

        private final ManualThroughputExtraSettingData extra;
        private final ThroughputSettingData setting;
        private final ScalesAndMax scale;

        public SettingPackage(ManualThroughputExtraSettingData extra,
                              ThroughputSettingData setting, ScalesAndMax scale) {
            this.extra = extra;
            this.setting = setting;
            this.scale = scale;
        }

        public final ManualThroughputExtraSettingData getExtra() {
            return this.extra;
        }

        public final ThroughputSettingData getSetting() {
            return this.setting;
        }

        public final ScalesAndMax getScale() {
            return this.scale;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SettingPackage)) {
                return false;
            }
            SettingPackage that = (SettingPackage) other;
            if (!Objects.equals(extra, that.extra)) {
                return false;
            }
            if (!Objects.equals(setting, that.setting)) {
                return false;
            }
            if (!Objects.equals(scale, that.scale)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Unlike equals, this requires all three fields to be non-null.
            return (extra.hashCode() * 31 + setting.hashCode()) * 31 + scale.hashCode();
        }

        @Override
        public String toString() {
            return "SettingPackage(extra=" + extra + ", setting=" + setting + ", scale=" + scale + ")";
        }
    }

    /**
     * The returned 0 is ignored by startTest; the callable exists to emit Started when it is
     * subscribed, 100 ms after the chain (after Ready).
     */
    private static final Integer emitStart(final MeterUseCaseImpl meterUseCaseImpl) {
        meterUseCaseImpl.progressSubject.onNext(SpeedTestConfig.TestState.Started.INSTANCE);
        return 0;
    }

    /**
     * Each run gets a new random UUID as its throughput id, and the telecom data is a snapshot of
     * cnnData taken when this step runs.
     */
    private static final SingleSource<kotlin.Triple<History, SettingPackage, TelecomData>> startTest(final MeterUseCaseImpl meterUseCaseImpl, final EntityMapper.ModeLevel modeLevel, Integer started) {
        String uuid = UUID.randomUUID().toString();
        return meterUseCaseImpl.measureThroughput(uuid, modeLevel, TelecomDataKt.toTelecomData(meterUseCaseImpl.cnnData));
    }

    /**
     * Skips the download when the package is null. Otherwise the History is copied with the
     * extra's limited limit filled in, so the LIMITED-mode progress states can read their caps,
     * and the package is rebuilt alongside the downloaded History.
     */
    private static final SingleSource<kotlin.Triple<History, SettingPackage, TelecomData>> downloadPipeline(final MeterUseCaseImpl meterUseCaseImpl, kotlin.Triple<History, SettingPackage, TelecomData> triple) {
        Single<kotlin.Triple<History, SettingPackage, TelecomData>> result;
        final History history = triple.component1();
        SettingPackage pack = triple.component2();
        final TelecomData telecomData = triple.component3();

        if (pack == null) {
            result = Single.just(new kotlin.Triple<History, SettingPackage, TelecomData>(history, null, telecomData));
        } else {
            final ManualThroughputExtraSettingData extra = pack.getExtra();
            final ThroughputSettingData setting = pack.getSetting();
            final ScalesAndMax scale = pack.getScale();

            History limitedHistory = History.copy$default(history, null, null, 0L, null, null, null, null, null, null, 0, null,
                    extra.getLimitedLimit(), null, null, false, null, null, null, null, null, 0, 2095103, null);
            result = meterUseCaseImpl.download2(limitedHistory, extra, setting, scale)
                    .map(it -> packDownloadResult(extra, setting, scale, telecomData, it));
        }
        return result;
    }

    private static final kotlin.Triple<History, SettingPackage, TelecomData> packDownloadResult(ManualThroughputExtraSettingData manualThroughputExtraSettingData,
                                   ThroughputSettingData throughputSettingData, ScalesAndMax scalesAndMax,
                                   TelecomData telecomData, History history) {
        return new kotlin.Triple<>(history, new SettingPackage(manualThroughputExtraSettingData, throughputSettingData, scalesAndMax), telecomData);
    }

    /**
     * Used in runMeasurement's short branch, after the provider check.
     */
    private static final SingleSource<History> fetchServerTimeStep(final MeterUseCaseImpl meterUseCaseImpl, final History history) {
        return meterUseCaseImpl.fetchServerTime(history);
    }

    /**
     * Also delegates to fetchServerTime; runMeasurement calls it in the success branch after
     * attachPlanStep and before campaignStep.
     */
    private static final SingleSource<History> fetchHistoryStep(final MeterUseCaseImpl meterUseCaseImpl, final History history) {
        return meterUseCaseImpl.fetchServerTime(history);
    }

    private static final SingleSource<History> campaignStep(final MeterUseCaseImpl meterUseCaseImpl, final History history) {
        return meterUseCaseImpl.updateCampaign(history);
    }

    private static final SingleSource<History> rankStep(final MeterUseCaseImpl meterUseCaseImpl, final TelecomData telecomData, final Wrapper<Integer> panelId, final History history) {
        return meterUseCaseImpl.applyRanking(history, telecomData, panelId);
    }

    private static final History attachPlanStep(final MeterUseCaseImpl meterUseCaseImpl, final History history) {
        return meterUseCaseImpl.attachPlan(history);
    }

    private static final SingleSource<History> providerCheck(final MeterUseCaseImpl meterUseCaseImpl, final kotlin.jvm.functions.Function0<Boolean> providerChecker, final History history) {
        return meterUseCaseImpl.applyProviderCheck(history, providerChecker);
    }

    @Override
    public void cancelJob(JobScheduler scheduler, String packageName) {
        // Hands the job scheduler and package name to the log sender's scheduleDelay.
        sender.scheduleDelay(scheduler, packageName);
    }

    @Override
    public Intent createJobIntent(String comment, String title) {
        // Wraps a plain-text SEND intent carrying the comment in a chooser with the given title.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", comment);
        return Intent.createChooser(intent, title);
    }

    @Override
    public void setMode(EntityMapper.ModeLevel modeLevel) {
        repo.setMode(modeLevel);
    }

    /**
     * Order matters: stop the executor, trim the replay buffer, emit Cancelled and complete the
     * subject, then clear the composite. clear disposes the run subscription but leaves the
     * composite usable for the next observeState, unlike dispose.
     */
    @Override
    public void cancel() {
        executor.cancel();
        progressSubject.cleanupBuffer();
        progressSubject.onNext(SpeedTestConfig.TestState.Cancelled.INSTANCE);
        progressSubject.onComplete();
        getCompositeDisposable().clear();
    }

    /**
     * Starts a new run and returns its state stream. The run is subscribed before this returns,
     * and the subject is a ReplaySubject, so a caller subscribing afterwards still receives Ready
     * and every later state.
     */
    @Override
    public Observable<SpeedTestConfig.TestState> observeState(final EntityMapper.ModeLevel modeLevel, final Integer panelId, final kotlin.jvm.functions.Function0<Boolean> providerChecker) {
        DebugKt.logMessage("MeterUseCaseImpl", "execute: mode = " + modeLevel + ", panelId = " + panelId);
        progressSubject.cleanupBuffer();
        // A new subject per run keeps a completed earlier run from blocking this one; observers of
        // the old subject stay on the old stream.
        io.reactivex.subjects.ReplaySubject<SpeedTestConfig.TestState> g = io.reactivex.subjects.ReplaySubject.create();
        progressSubject = g;

        // The 100 ms delayed subscription on the io scheduler lets Ready, emitted below, come
        // first. The stages then run in order: Started, settings, download, upload with RTT, and
        // post-processing.
        Single<History> measurement = Single.fromCallable(() -> emitStart(this))
                .delaySubscription(100L, TimeUnit.MILLISECONDS, scheduler.io2())
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .flatMap(started -> startTest(this, modeLevel, started))
                .flatMap(triple -> downloadPipeline(this, triple))
                .flatMap(triple -> uploadPipeline(this, triple))
                .flatMap(pair -> runMeasurementStep(this, panelId, providerChecker, pair));
        // On an error that escapes every fallback, Error is emitted and the subject completes, so
        // observers see a terminal state instead of a silent stop.
        kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> onError = it -> {
            DebugKt.logThrowable(it);
            getProgressSubject(this).onNext(SpeedTestConfig.TestState.Error.INSTANCE);
            getProgressSubject(this).onComplete();
            return kotlin.Unit.INSTANCE;
        };
        kotlin.jvm.functions.Function1<History, kotlin.Unit> onSuccess = it -> {
            getProgressSubject(this).onNext(new SpeedTestConfig.TestState.Completed(it));
            getProgressSubject(this).onComplete();
            return kotlin.Unit.INSTANCE;
        };
        // Added to the shared composite so cancel can dispose the run while it is in flight.
        io.reactivex.disposables.Disposable disposable = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(measurement, onError, onSuccess);
        getCompositeDisposable().add(disposable);
        // Emitted synchronously, before the delayed first step, so Ready comes before Started.
        progressSubject.onNext(SpeedTestConfig.TestState.Ready.INSTANCE);
        return progressSubject;
    }

    @Override
    public void setForeground(boolean foreground) {
        repo.setLiteModeAlertRejected(foreground);
    }

    /**
     * The listener sees the new data first; the field update then feeds the next run's telecom
     * data and RTT verify.
     */
    @Override
    public void notifyState(CnnData cnnData2) {
        DebugKt.logMessage("MeterUseCaseImpl", "setCnnData: cnnData = " + cnnData2);
        connection.onChanged(cnnData2);
        cnnData = cnnData2;
    }

    @Override
    public void start() {
        repo.resetState();
    }

    @Override
    public boolean isRunning() {
        return repo.isLiteModeAlertRejected();
    }

    /**
     * Delegates to repo.countMatches with the id and share state, and passes its Single through.
     */
    @Override
    public Single<Integer> requestPanelId(String throughputId, ShareState shareState) {
        return repo.countMatches(throughputId, shareState);
    }

    /**
     * Builds the capture at width plus extraWidth by height, anchored at the first two entries of
     * downloadXy, so that array needs at least two elements. The result is limited to one app
     * package and delivered on the main-thread scheduler.
     */
    @Override
    public Single<Intent> captureScreen(Context context, Window window, int[] downloadXy, int width, int height, int extraWidth) {
        return bitmapCreator.create(context, window, new Size(width + extraWidth, height), new Point(downloadXy[0], downloadXy[1]))
                .map(intent -> restrictToFacebook(intent))
                .observeOn(scheduler.mainThread2());
    }

    @Override
    public void stop() {
        // The lite-mode alert is marked rejected only when the do-not-show flag was carried over;
        // otherwise nothing changes.
        if (repo.isDoNotShowThroughput()) {
            repo.setLiteModeAlertRejected(true);
        }
    }

    /**
     * Passes through the repository's realtime stream of (mode, download scales, upload scales).
     */
    @Override
    public Observable<kotlin.Triple<EntityMapper.ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData>> observeResults() {
        return repo.observeRealtime();
    }

    /**
     * Appends " \n" and a fixed hashtag to the comment and URI-encodes the whole text before
     * adding it as the text query parameter of a VIEW intent.
     */
    @Override
    public Intent createTestIntent(final String comment) {
        String hashTag = "#サンプルスピードテスト";

        String encode = Uri.encode(comment + " \n" + hashTag);

        return new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/share?text=" + encode));
    }

    /**
     * Takes effect in the next attachPlan call, not in a run already past that step.
     */
    @Override
    public void setConfig(AverageViewData averageData2) {
        DebugKt.logMessage("MeterUseCaseImpl", "setAverageData: averageData = " + averageData2);
        averageData = averageData2;
    }

    /**
     * Public so the anonymous BpsSubscribers and the constructor's retry trigger share the same
     * composite that cancel clears.
     */
    public io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        return disposables;
    }

    /**
     * Read by applyProviderCheck only when the provider checker returns true.
     */
    @Override
    public void setLocation(LocationData locationData2) {
        DebugKt.logMessage("MeterUseCaseImpl", "setLocationData: locationData = " + locationData2);
        locationData = locationData2;
    }

}
