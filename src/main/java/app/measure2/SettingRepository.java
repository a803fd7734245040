/*
 * Keeps measurement settings in SharedPreferences and applies a server settings response to them.
 * fetchSetting calls WebApi.getSetting with operator and access point names resolved through
 * LatestOperatorStore, plus the wifiConnected and roaming flags as strings. saveSetting chains
 * Completables that write, in order: the all-measure flag, the TelveVo packet and threshold
 * values, the MiraRa and Throughput flags with counter updates, the location worker intervals, and
 * the send-log interval. Each stored value goes through a preference delegate paired by index with
 * a KProperty in propertyDelegates. Per-measure enabled flags live in the FlagStore entries of
 * measures and are matched by key.
 */
package app.measure2;

import android.content.SharedPreferences;

import app.api.FlagStore;
import app.data.LatestOperatorStore;
import app.data.MeasureCounters;
import app.data.ThresholdConfig;
import app.model.TelveVoSettingData;
import app.module.BuiltInSettings;
import app.areainfo.convert2.ResponseMappersKt;
import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.prefs.SharedPreferenceDelegate;
import app.state.TransferData;
import app.util.TimeUtils;
import app.remote.WebApiBuilder;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Iterator;
import java.util.List;

import jp.co.ixvano.areainfo.server.module.response.v5.getsetting.GetSettingResponse;
import jp.co.ixvano.areainfomodule.data.repo.source.remote.WebApi;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SettingRepository implements app.api.SettingRepository {
    /**
     * The array order fixes the indices the accessors use: 0 allMeasureIsRun, 1
     * lastUpdateSettingDate, 2 sendPacketCount, 3 sendPacketSize, 4 waitPacketTime, 5
     * accuracyMeterThreshold, 6 accuracyTimeThreshold, 7 intervalThreshold, 8
     * workerLocationLifeTime, 9 workerLocationFixedInterval, 10 workerSendLogFluxInterval.
     * Reordering entries breaks that pairing.
     */
    static final KProperty[] propertyDelegates = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingRepository.class, "allMeasureIsRun", "getAllMeasureIsRun()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingRepository.class, "lastUpdateSettingDate", "getLastUpdateSettingDate()Ljava/lang/Long;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingRepository.class, "sendPacketCount", "getSendPacketCount()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingRepository.class, "sendPacketSize", "getSendPacketSize()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingRepository.class, "waitPacketTime", "getWaitPacketTime()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingRepository.class, "accuracyMeterThreshold", "getAccuracyMeterThreshold()F", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingRepository.class, "accuracyTimeThreshold", "getAccuracyTimeThreshold()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingRepository.class, "intervalThreshold", "getIntervalThreshold()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingRepository.class, "workerLocationLifeTime", "getWorkerLocationLifeTime()Ljava/lang/Long;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingRepository.class, "workerLocationFixedInterval", "getWorkerLocationFixedInterval()Ljava/lang/Long;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingRepository.class, "workerSendLogFluxInterval", "getWorkerSendLogFluxInterval()Ljava/lang/Long;", 0))};
    private final PreferenceDelegate accuracyMeterThreshold;
    private final PreferenceDelegate accuracyTimeThreshold;
    private final PreferenceDelegate allMeasureEnabled;
    private final MeasureCounters counter;
    private final PreferenceDelegate intervalThreshold;
    /**
     * Created with sharedPreference and no default, unlike the anyPreference fields. Its getter
     * returns a nullable Long, which applyCounters checks for null.
     */
    private final SharedPreferenceDelegate lastUpdateSettingDate;
    /**
     * Searched by key in updateMeasure. Only the first FlagStore whose key matches a name is
     * changed.
     */
    private final List<FlagStore> measures;
    private final PreferenceDelegate sendPacketCount;
    private final PreferenceDelegate sendPacketSize;
    private final LatestOperatorStore sim;
    private final WebApi webApi;
    /**
     * Fixed at construction. fetchSetting sends it as "true" or "false".
     */
    private final boolean wifiConnected;
    private final PreferenceDelegate waitPacketTime;
    private final SharedPreferenceDelegate workerLocationFixedInterval;
    private final SharedPreferenceDelegate workerLocationLifeTime;
    private final SharedPreferenceDelegate workerSendLogFluxInterval;
    /**
     * Sent as a string by fetchSetting and also passed to every counter update and reset.
     */
    private final boolean roaming;

    /**
     * The five checked parameters throw at once if null. Defaults apply while a key is unset: 30
     * packets, data size 16, wait 500, accuracy 30.0f, accuracy time from getMinIntervalMillis,
     * and interval from getMaxIntervalMillis. The four sharedPreference fields have no default.
     */
    public SettingRepository(SharedPreferences pref, List<? extends FlagStore> measures, WebApi webApi, MeasureCounters counter, LatestOperatorStore sim, boolean wifiConnected, boolean roaming) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(measures, "measures");
        Intrinsics.checkNotNullParameter(webApi, "webApi");
        Intrinsics.checkNotNullParameter(counter, "counter");
        Intrinsics.checkNotNullParameter(sim, "sim");
        this.measures = (List<FlagStore>) measures;
        this.webApi = webApi;
        this.counter = counter;
        this.sim = sim;
        this.wifiConnected = wifiConnected;
        this.roaming = roaming;
        Boolean defaultAllMeasure = Boolean.FALSE;
        this.allMeasureEnabled = PreferenceDelegates.anyPreference(pref, "key_b_all_measure_enabled", defaultAllMeasure);
        this.lastUpdateSettingDate = PreferenceDelegates.sharedPreference(pref, "key_l_last_update_setting_date");
        Integer defaultPacketCount = Integer.valueOf(30);
        this.sendPacketCount = PreferenceDelegates.anyPreference(pref, "key_i_send_packet_count", defaultPacketCount);
        Long defaultPacketSize = Long.valueOf(16);
        this.sendPacketSize = PreferenceDelegates.anyPreference(pref, "key_l_send_packet_data_size", defaultPacketSize);
        Long defaultWaitTime = Long.valueOf(500);
        this.waitPacketTime = PreferenceDelegates.anyPreference(pref, "key_l_wait_packet_time", defaultWaitTime);
        Float defaultAccuracyMeter = Float.valueOf(30.0f);
        this.accuracyMeterThreshold = PreferenceDelegates.anyPreference(pref, "key_f_accuracy_meter_threshold", defaultAccuracyMeter);
        ThresholdConfig.Companion companion = ThresholdConfig.companion;
        this.accuracyTimeThreshold = PreferenceDelegates.anyPreference(pref, "key_l_accuracy_time_threshold", Long.valueOf(companion.getMinIntervalMillis()));
        this.intervalThreshold = PreferenceDelegates.anyPreference(pref, "key_l_min_interval_threshold", Long.valueOf(companion.getMaxIntervalMillis()));
        this.workerLocationLifeTime = PreferenceDelegates.sharedPreference(pref, "location.key_l_job_life_time");
        this.workerLocationFixedInterval = PreferenceDelegates.sharedPreference(pref, "location.key_l_fixed_interval");
        this.workerSendLogFluxInterval = PreferenceDelegates.sharedPreference(pref, "send_log.key_l_variable_interval");
    }

    /**
     * Turns the varargs stores into a list and builds the WebApi with WebApiBuilder. The counters
     * and operator store use the same SharedPreferences. The wifiConnected flag comes from
     * getUseFreeThroughput and roaming from getResearcher.
     */
    public SettingRepository(SharedPreferences pref, FlagStore... measures) {
        this(pref, ArraysKt.toList(measures), new WebApiBuilder().createWebApi(), new MeasureCounters(pref), new LatestOperatorStore(pref), BuiltInSettings.INSTANCE.getUseFreeThroughput(), BuiltInSettings.INSTANCE.getResearcher());
    }

    /**
     * A null result from isAllMeasureRun leaves the stored flag unchanged.
     */
    private static final void applyAllMeasureSetting(GetSettingResponse response, SettingRepository repository) {
        Intrinsics.checkNotNullParameter(response, "$response");
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Boolean allMeasureRun = ResponseMappersKt.isAllMeasureRun(response);
        if (allMeasureRun != null) {
            repository.setAllMeasureEnabled(allMeasureRun.booleanValue());
        }
    }

    private static final void applyTelveVoSetting(GetSettingResponse response, SettingRepository repository) {
        Intrinsics.checkNotNullParameter(response, "$response");
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // A null tuple writes nothing. Otherwise the TelveVo flag and all six packet and threshold
        // values are written together.
        Triple<Boolean, TelveVoSettingData.Packet, Triple<Float, Integer, Long>> telveVo = ResponseMappersKt.toTelveVoTuple(response);
        if (telveVo != null) {
            boolean booleanValue = telveVo.getFirst().booleanValue();
            TelveVoSettingData.Packet packet = telveVo.component2();
            Triple threshold = telveVo.getThird();
            // The boolean that updateMeasure returns is not used on this path. If no FlagStore has
            // the key TelveVo, the packet and threshold values are still written.
            repository.updateMeasure("TelveVo", Boolean.valueOf(booleanValue));
            repository.setSendPacketCount(packet.getCount());
            repository.setSendPacketSize(packet.getDataSize());
            repository.setWaitPacketTime(packet.getWaitTime());
            repository.setAccuracyMeterThreshold(((Number) threshold.getFirst()).floatValue());
            // The Integer from the tuple is passed to a long setter, so for example 60 is stored
            // as 60L.
            repository.setAccuracyTimeThreshold(((Number) threshold.getSecond()).intValue());
            repository.setIntervalThreshold(((Number) threshold.getThird()).longValue());
        }
    }

    /**
     * Writes both intervals only when the pair is present, so the two keys are never updated one
     * without the other.
     */
    private static final void applyLocationSetting(GetSettingResponse response, SettingRepository repository) {
        Intrinsics.checkNotNullParameter(response, "$response");
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Pair<Long, Long> intervals = ResponseMappersKt.toLocationIntervals(response);
        if (intervals != null) {
            long lifeTime = ((Number) intervals.component1()).longValue();
            long fixedInterval = intervals.component2().longValue();
            repository.setWorkerLocationLifeTime(Long.valueOf(lifeTime));
            repository.setWorkerLocationFixedInterval(Long.valueOf(fixedInterval));
        }
    }

    /**
     * A null result leaves the send_log interval key unchanged.
     */
    private static final void applySendLogSetting(GetSettingResponse response, SettingRepository repository) {
        Intrinsics.checkNotNullParameter(response, "$response");
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Number sendLogTimeOrNull = ResponseMappersKt.toSendLogTimeOrNull(response);
        if (sendLogTimeOrNull != null) {
            long sendLogTime = sendLogTimeOrNull.longValue();
            repository.setWorkerSendLogFluxInterval(Long.valueOf(sendLogTime));
        }
    }

    /**
     * Returns null when the delegate yields null, for example before the first
     * setLastUpdateSettingDate. applyCounters skips the counter reset in that case.
     */
    private final Long getLastUpdateSettingDate() {
        return (Long) this.lastUpdateSettingDate.getValue(this, propertyDelegates[1]);
    }

    /**
     * Each setter passes the KProperty at its own propertyDelegates index. Using a wrong index
     * pairs the delegate with another property's reference.
     */
    private final void setAccuracyMeterThreshold(float f) {
        this.accuracyMeterThreshold.setValue(this, propertyDelegates[5], f);
    }

    private final void setAccuracyTimeThreshold(long j) {
        this.accuracyTimeThreshold.setValue(this, propertyDelegates[6], j);
    }

    private final void setAllMeasureEnabled(boolean z) {
        this.allMeasureEnabled.setValue(this, propertyDelegates[0], z);
    }

    private final void setIntervalThreshold(long j) {
        this.intervalThreshold.setValue(this, propertyDelegates[7], j);
    }

    private final void setLastUpdateSettingDate(Long l) {
        this.lastUpdateSettingDate.setValue(this, propertyDelegates[1], l);
    }

    private final void setSendPacketCount(int i) {
        this.sendPacketCount.setValue(this, propertyDelegates[2], i);
    }

    private final void setSendPacketSize(long j) {
        this.sendPacketSize.setValue(this, propertyDelegates[3], j);
    }

    private final void setWaitPacketTime(long j) {
        this.waitPacketTime.setValue(this, propertyDelegates[4], j);
    }

    private final void setWorkerLocationFixedInterval(Long l) {
        this.workerLocationFixedInterval.setValue(this, propertyDelegates[9], l);
    }

    private final void setWorkerLocationLifeTime(Long l) {
        this.workerLocationLifeTime.setValue(this, propertyDelegates[8], l);
    }

    private final void setWorkerSendLogFluxInterval(Long l) {
        this.workerSendLogFluxInterval.setValue(this, propertyDelegates[10], l);
    }

    /**
     * With a null enabled value, no store is touched and false is returned. Otherwise the first
     * FlagStore whose key equals name gets setEnabled. The result is true only for Boolean.TRUE,
     * even when no store matched. Example: ("MiraRa", true) with no MiraRa store writes nothing
     * and returns true.
     */
    private final boolean updateMeasure(String name, Boolean enabled) {
        if (enabled != null) {
            Iterator<FlagStore> it = this.measures.iterator();
            FlagStore flagStore = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                FlagStore next = it.next();
                if (Intrinsics.areEqual(next.getKey(), name)) {
                    flagStore = next;
                    break;
                }
            }
            if (flagStore != null) {
                flagStore.setEnabled(enabled);
            }
        }
        return Intrinsics.areEqual(enabled, (Object) true);
    }

    @Override // app.api.SettingRepository
    public Single<GetSettingResponse> fetchSetting(String operatorName, String apName) {
        // The operator and access point names go through getOrSetLatest on LatestOperatorStore.
        // The two booleans are sent as "true" or "false".
        return this.webApi.getSetting("7", this.sim.getOrSetLatestOperatorName(operatorName), this.sim.getOrSetLatestAccessPointName(apName), String.valueOf(this.wifiConnected), String.valueOf(this.roaming));
    }

    @Override // app.api.SettingRepository
    public Completable saveSetting(GetSettingResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Nothing runs until the Completable is subscribed. Stages run one after another, and an
        // exception in one stage stops every later stage while earlier writes remain in place.
        Completable completableAndThen = Completable.fromAction(() -> applyAllMeasureSetting(response, this))
                .andThen(Completable.fromAction(() -> applyTelveVoSetting(response, this)))
                .andThen(applyWebLoadAndThroughput(response));
        Completable completableAndThen2 = completableAndThen.andThen(Completable.fromAction(() -> applyLocationSetting(response, this)));
        Completable completableAndThen3 = completableAndThen2.andThen(Completable.fromAction(() -> applySendLogSetting(response, this)));
        Intrinsics.checkNotNullExpressionValue(completableAndThen3, "fromAction {\n           …}\n            }\n        )");
        return completableAndThen3;
    }

    // Returns the web load threshold, or Integer.MIN_VALUE when the web load measure is disabled.
    private static final Integer readWebLoadThreshold(GetSettingResponse response, SettingRepository repository) {
        Intrinsics.checkNotNullParameter(response, "$response");
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // Example: (true, 200) returns 200, and (false, 200) returns Integer.MIN_VALUE. With
        // (null, 200) the flag is left unchanged and Integer.MIN_VALUE is returned.
        Pair<Boolean, Integer> first = ResponseMappersKt.toBrowserLoadPair(response);
        Boolean executeTest = first.getFirst();
        int threshold = ((Number) first.getSecond()).intValue();
        return Integer.valueOf(!repository.updateMeasure("MiraRa", executeTest) ? Integer.MIN_VALUE : threshold);
    }

    // Returns the throughput thresholds (Integer.MIN_VALUE when disabled) together with the interval.
    private static final Pair<TransferData<Integer>, Long> readThroughputSetting(GetSettingResponse response, SettingRepository repository) {
        Intrinsics.checkNotNullParameter(response, "$response");
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Triple<Boolean, TransferData<Integer>, Long> throughput = ResponseMappersKt.toModuleThroughputTriple(response);
        Boolean executeTest = throughput.getFirst();
        TransferData<Integer> threshold = throughput.getSecond();
        long intervalMills = throughput.getThird().longValue();
        // When disabled, both download and upload become Integer.MIN_VALUE, but the interval from
        // the response is kept either way, so applyCounters always gets a real interval.
        return repository.updateMeasure("Throughput", executeTest) ? new Pair<>(threshold, Long.valueOf(intervalMills)) : new Pair<>(new TransferData<>(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MIN_VALUE)), Long.valueOf(intervalMills));
    }

    /**
     * Example: webLoadThreshold Integer.MIN_VALUE with download 10 and upload 5 calls
     * updateCounters(roaming, false, true, 0, 10, 5). Throughput counts as measured only if
     * neither value is Integer.MIN_VALUE. Counters are then reset if a previous value exists and
     * isElapsed reports that the interval has passed. Finally the interval is stored and returned.
     */
    private static final Long applyCounters(SettingRepository repository, Integer webLoadThreshold, Pair<TransferData<Integer>, Long> t) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(webLoadThreshold, "webLoadThreshold");
        Intrinsics.checkNotNullParameter(t, "t");
        boolean isWebLoadMeasured = webLoadThreshold.intValue() != Integer.MIN_VALUE;
        int dlThreshold = t.getFirst().getDownload().intValue();
        int ulThreshold = t.getFirst().getUpload().intValue();
        boolean isThroughputMeasured = dlThreshold != Integer.MIN_VALUE && ulThreshold != Integer.MIN_VALUE;
        repository.counter.updateCounters(repository.roaming, isWebLoadMeasured, isThroughputMeasured, (isWebLoadMeasured ? webLoadThreshold : Integer.valueOf(0)).intValue(), isThroughputMeasured ? dlThreshold : 0, isThroughputMeasured ? ulThreshold : 0);
        long lastIntervalTime = ((Number) t.getSecond()).longValue();
        Long lastUpdate = repository.getLastUpdateSettingDate();
        // A null lastUpdate skips the reset, so the first save after install or after clearing
        // preferences never resets counters.
        if (lastUpdate != null && TimeUtils.isElapsed(lastUpdate.longValue(), lastIntervalTime, null, 2, null)) {
            repository.counter.resetCounters(repository.roaming);
        }
        // Stores lastIntervalTime under the lastUpdateSettingDate key. The next applyCounters call
        // reads this value as lastUpdate for its isElapsed check.
        repository.setLastUpdateSettingDate(Long.valueOf(lastIntervalTime));
        return Long.valueOf(lastIntervalTime);
    }

    /**
     * Single.zip subscribes its sources in order, so the MiraRa flag is written before the
     * Throughput flag.
     */
    private final Completable applyWebLoadAndThroughput(GetSettingResponse response) {
        // Both read steps call updateMeasure, so the MiraRa and Throughput flags are written
        // before applyCounters runs. If either step throws, applyCounters is skipped. The returned
        // Long is discarded by ignoreElement.
        Completable ignoreElement = Single.zip(
                Single.fromCallable(() -> readWebLoadThreshold(response, this)),
                Single.fromCallable(() -> readThroughputSetting(response, this)),
                (webLoadThreshold, t) -> applyCounters(this, webLoadThreshold, t)).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(ignoreElement, "zip(\n            Single.\u2026         .ignoreElement()");
        return ignoreElement;
    }
}
