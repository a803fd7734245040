/*
 * Refreshes settings in one chain: observeState fetches the server response on io2 and maps it to
 * a ServerSetting. applySettingAndUpdateStatus then writes its sections to preference delegates
 * and updates the package's remain time in the status store before re-emitting the same setting.
 * getNetworkInfo and isActive read those stored values back, and LocationRepoImpl reads the
 * location adopt time key. The other methods wrap calls on the log or status DAO, run them on io2,
 * log the result and, for the Completable ones, discard the value.
 */
package app.launcher;

import android.content.SharedPreferences;

import entity.ActionRecord;
import entity.ElapsedRemainTime;
import entity.TestLogEntity;
import app.job.CallerData;
import app.job.ClientData;
import app.job.Download;
import app.job.JobSetting;
import app.job.LifeTime;
import app.job.RecordingSetting;
import app.job.ServerSetting;
import app.job.Streaming;
import app.job.StreamingLowThroughput;
import app.model2.PauseMode;
import app.model2.RecordMapper;
import app.model2.ResponseMappersKt;
import app.model2.StopReason;
import app.prefs.JsonPreferenceDelegate;
import app.prefs.PairPreferenceDelegate;
import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.prefs.SharedPreferenceDelegate;
import app.recorder.RecorderRepository;
import app.recorder.dao.LogCounterDao;
import app.recorder.dao.LogDataStore;
import app.recorder.dao.RecorderPrefs;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;
import app.util.TimeUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.Callable;

import jp.co.ixvano.areainfo.server.dmodule.response.v3.getdmodulesetting.GetDModuleSettingResponse;
import jp.co.ixvano.throughputrecorder.data.repo.source.remote.WebApi;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fetches the DModule setting from the server, keeps it in preferences
 * and delegates log and status records to the database.
 */
public final class ThroughputRecorderRepoImpl2 implements RecorderRepository {
    /**
     * Default for the send-log-size preference and the fallback in updateSendLogSize when nothing
     * is stored, so the first value starts at 0.
     */
    private static final Pair<Long, Long> zeroPair = new Pair<>(Long.valueOf(0), Long.valueOf(0));
    /**
     * Property handles for the delegates, filled in the static block from index 0 userEnabled to 8
     * _sendLogFileSize; every getter and setter below uses a hard-coded index, so the order there
     * must match.
     */
    @NotNull static final KProperty[] $$delegatedProperties;

    @NotNull private final LogDataStore dao;
    @NotNull private final LogCounterDao status;
    @NotNull private final SchedulerProvider scheduler;
    @NotNull private final WebApi webApi;
    /**
     * Backs isRecording and setRecording under key_b_user_enabled, reading false until first set.
     */
    @NotNull private final PreferenceDelegate userEnabledPref;
    @NotNull private final JsonPreferenceDelegate downloadPref;
    @NotNull private final JsonPreferenceDelegate streamingPref;
    @NotNull private final JsonPreferenceDelegate lowPref;
    @NotNull private final JsonPreferenceDelegate lifetimePref;
    @NotNull private final JsonPreferenceDelegate jobSettingPref;
    /**
     * Created without a default value and read as a nullable Long; when no calendar can be built
     * from the stored time, shouldResetSendLogSize reports a reset.
     */
    @NotNull private final SharedPreferenceDelegate lastModifiedPref;
    @NotNull private final PreferenceDelegate locationAdoptTimePref;
    /**
     * Holds the pair isActive reads as (realSize, maxSize); updateSendLogSize writes the server
     * threshold into the second slot.
     */
    @NotNull private final PairPreferenceDelegate sendLogFileSizePref;

    public ThroughputRecorderRepoImpl2(@NotNull SharedPreferences pref, @NotNull WebApi webApi,
            @NotNull LogDataStore dao, @NotNull LogCounterDao status) {
        // Falls back to a DefaultSchedulerProvider for all io2 scheduling.
        this(pref, webApi, dao, status, new DefaultSchedulerProvider());
    }

    public ThroughputRecorderRepoImpl2(@NotNull SharedPreferences pref, @NotNull WebApi webApi,
            @NotNull LogDataStore dao, @NotNull LogCounterDao status, @NotNull SchedulerProvider scheduler) {
        this.webApi = webApi;
        this.dao = dao;
        this.status = status;
        this.scheduler = scheduler;
        this.userEnabledPref = PreferenceDelegates.anyPreference(pref, "key_b_user_enabled", Boolean.FALSE);
        // Each JSON delegate stores one setting section under its own key, with a
        // default-constructed section passed as the default value.
        this.downloadPref = PreferenceDelegates.jsonPreferenceDefault(pref, "key_j_download", new Download(null, 0L, 3, null), Download.class, null, 8, null);
        this.streamingPref = PreferenceDelegates.jsonPreferenceDefault(pref, "key_j_streaming", new Streaming(null, null, null, 7, null), Streaming.class, null, 8, null);
        this.lowPref = PreferenceDelegates.jsonPreferenceDefault(pref, "key_j_streaming_low_throughput", new StreamingLowThroughput(0L, 0L, 0L, 0, 0L, 31, null), StreamingLowThroughput.class, null, 8, null);
        this.lifetimePref = PreferenceDelegates.jsonPreferenceDefault(pref, "key_j_life_time", new LifeTime(0L, 0L, 0L, 0L, 15, null), LifeTime.class, null, 8, null);
        this.jobSettingPref = PreferenceDelegates.jsonPreferenceDefault(pref, "key_j_job_setting", new JobSetting(0L, 0L, 3, null), JobSetting.class, null, 8, null);
        this.lastModifiedPref = PreferenceDelegates.sharedPreference(pref, "key_l_last_modified");
        // Same key and default as LocationRepoImpl uses, so both classes share one stored adopt
        // time.
        this.locationAdoptTimePref = PreferenceDelegates.anyPreference(pref, "key_l_location_adopt_time", RecorderPrefs.Companion.getDefault());
        this.sendLogFileSizePref = PreferenceDelegates.longPairPreference(pref, "key_s_send_log_size_per_month", zeroPair, "/");
    }

    @Override
    public boolean isActive() {
        Pair<Long, Long> pair = getSendLogFileSize();
        if (pair != null) {
            long realSize = pair.getFirst().longValue();
            long maxSize = pair.getSecond().longValue();
            // Active only while the first value is below the second: (1200, 5000) gives true,
            // (5000, 5000) or (6000, 5000) gives false; a null pair also gives false.
            return realSize < maxSize;
        }
        return false;
    }

    @Override
    public void setRecording(boolean isRecording) {
        userEnabledPref.setValue(this, $$delegatedProperties[0], isRecording);
    }

    @Override
    public boolean isRecording() {
        return ((Boolean) userEnabledPref.getValue(this, $$delegatedProperties[0])).booleanValue();
    }

    @NotNull
    @Override
    public Single<ServerSetting> observeState(@NotNull String packageName) {
        final ThroughputRecorderRepoImpl2 repo = this;
        // The request runs on io2; with no observeOn after it, map and flatMap run on whichever
        // thread the API Single emits on.
        Single<ServerSetting> result = webApi.getSetting()
                .subscribeOn(scheduler.io2())
                .map(new Function<GetDModuleSettingResponse, ServerSetting>() {
                    @Override
                    @NotNull
                    public ServerSetting apply(@NotNull GetDModuleSettingResponse response) {
                        return ResponseMappersKt.toDModuleSettings(response);
                    }
                })
                .flatMap(new Function<ServerSetting, SingleSource<ServerSetting>>() {
                    @Override
                    @NotNull
                    public SingleSource<ServerSetting> apply(@NotNull ServerSetting setting) {
                        // Called only once the response is mapped, so a failed fetch or mapping
                        // skips it and leaves every stored setting unchanged.
                        return repo.applySettingAndUpdateStatus(packageName, setting);
                    }
                });
        return result;
    }

    @NotNull
    @Override
    public Single<Triple<Boolean, String, PauseMode>> observeLimits(@NotNull String packageName) {
        final RecordMapper mapper = RecordMapper.INSTANCE;
        // An empty lookup is replaced by the mapper's empty config, so the Single emits rather
        // than completing empty.
        Single<Triple<Boolean, String, PauseMode>> result = status.observeDevice(packageName)
                .defaultIfEmpty(mapper.getEmptyConfig())
                .switchIfEmpty(Single.just(mapper.getEmptyConfig()))
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .map(new Function<ActionRecord, Triple<Boolean, String, PauseMode>>() {
                    @Override
                    @NotNull
                    public Triple<Boolean, String, PauseMode> apply(@NotNull ActionRecord record) {
                        // The first element is false when the record equals the empty config,
                        // which is what an empty lookup produces; note and pause mode come from
                        // the record either way.
                        return new Triple<Boolean, String, PauseMode>(
                                Boolean.valueOf(!Objects.equals(record, RecordMapper.INSTANCE.getEmptyConfig())),
                                record.getNote(),
                                record.getPausedAndFollowingAction());
                    }
                });
        return result;
    }

    @NotNull
    @Override
    public RecordingSetting getNetworkInfo() {
        Download download = getDownload();
        Streaming streaming = getStreaming();
        StreamingLowThroughput low = getLow();
        LifeTime lifetime = getLifetime();
        // Reads the four sections as last written by applySettingAndUpdateStatus; the job setting
        // is not part of this result.
        return new RecordingSetting(download, streaming, low, lifetime);
    }

    @NotNull
    @Override
    public Completable updateRange(@NotNull String packageName, long serviceKind, long trafficCount) {
        // Marks the package PAUSED_AND_RESTART and records serviceKind and trafficCount in the
        // same status update.
        return status.updatePauseAndTimes(packageName, PauseMode.PAUSED_AND_RESTART, serviceKind, trafficCount)
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .doOnSuccess(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer index) {
                        // A row count other than 1, or null, is flagged in the log: 0 rows gives a
                        // trailing "[0]!!", 1 row adds nothing.
                        DebugKt.logMessage("ThroughputRecorderLibraryRepoImpl",
                                "setAsPaused packageName=" + packageName + ". "
                                        + (index == null || index.intValue() != 1
                                        ? "[" + index + "]!!" : ""));
                    }
                })
                .ignoreElement();
    }

    @NotNull
    @Override
    public Completable finish(@NotNull String serviceId) {
        // Deletes the session for serviceId in the log store; the count only reaches the log.
        return dao.deleteSession(serviceId)
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .doOnSuccess(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer index) {
                        DebugKt.logMessage("ThroughputRecorderLibraryRepoImpl",
                                "deleteServiceLog=" + serviceId);
                    }
                })
                .ignoreElement();
    }

    @NotNull
    @Override
    public Completable addRecord(@NotNull String packageName, long startMs, @NotNull PauseMode pausedAndFollowingAction,
            long endMs, @NotNull String serviceId) {
        // RecordMapper packs the five arguments into one config record, which updateDevice writes;
        // the emitted Long is only logged.
        return status.updateDevice(RecordMapper.INSTANCE.createConfig(packageName, startMs, pausedAndFollowingAction, endMs, serviceId))
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .doOnSuccess(new Consumer<Long>() {
                    @Override
                    public void accept(Long index) {
                        DebugKt.logMessage("ThroughputRecorderLibraryRepoImpl",
                                "index=" + index + " packageName=" + packageName + " running.");
                    }
                })
                .ignoreElement();
    }

    @NotNull
    @Override
    public Completable removeRecord(@NotNull String packageName, long timeMs) {
        // Sets NOT_PAUSED and stores timeMs as the elapsed time in one status update.
        return status.updatePauseAndElapsed(packageName, PauseMode.NOT_PAUSED, timeMs)
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .doOnSuccess(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer index) {
                        DebugKt.logMessage("ThroughputRecorderLibraryRepoImpl",
                                "update status restart index=" + index + ".");
                    }
                })
                .ignoreElement();
    }

    @NotNull
    @Override
    public Completable updateSettings(@NotNull String serviceId, long startTime, @NotNull StopReason endWith) {
        // Closes the session with its start time and stop reason; the update count only reaches
        // the log.
        return dao.completeSession(serviceId, startTime, endWith)
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .doOnSuccess(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer index) {
                        DebugKt.logMessage("ThroughputRecorderLibraryRepoImpl",
                                "updateEndData=" + index);
                    }
                })
                .ignoreElement();
    }

    @NotNull
    @Override
    public Completable saveReport(@NotNull String serviceId, long durationMs, @NotNull CallerData cd,
            @NotNull ServerSetting ss, @NotNull ClientData client) {
        final ThroughputRecorderRepoImpl2 repo = this;
        // fromCallable defers building the record until subscription, so it runs on io2 and a
        // mapping exception ends the Completable with an error instead of throwing to the caller.
        return Single.fromCallable(new Callable<TestLogEntity>() {
            @Override
            @NotNull
            public TestLogEntity call() {
                return RecordMapper.INSTANCE.createSessionRecord(serviceId, durationMs, cd, ss, client);
            }
        })
        .subscribeOn(scheduler.io2())
        .observeOn(scheduler.io2())
        .flatMap(new Function<TestLogEntity, SingleSource<Long>>() {
            @Override
            @NotNull
            public SingleSource<Long> apply(@NotNull TestLogEntity entity) {
                // The insert starts only after the record is built; the new row id is passed on
                // just for the log line.
                return repo.dao.insertSession(entity);
            }
        })
        .doOnSuccess(new Consumer<Long>() {
            @Override
            public void accept(Long index) {
                DebugKt.logMessage("ThroughputRecorderLibraryRepoImpl",
                        "insert service index=" + index);
            }
        })
        .ignoreElement();
    }

    @NotNull
    @Override
    public Single<Pair<Long, Long>> getSummary(@NotNull String packageName) {
        // The map runs only on an emitted row; an empty lookup skips it and yields (null, null),
        // so callers must handle null elements.
        Single<Pair<Long, Long>> result = status.observeInfo(packageName)
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .map(new Function<ElapsedRemainTime, Pair<Long, Long>>() {
                    @Override
                    @NotNull
                    public Pair<Long, Long> apply(@NotNull ElapsedRemainTime entity) {
                        return new Pair<Long, Long>(entity.getElapsedTime(), entity.getRemainTime());
                    }
                })
                .defaultIfEmpty(new Pair<Long, Long>(null, null))
                .switchIfEmpty(Single.just(new Pair<Long, Long>(null, null)));
        return result;
    }

    @NotNull
    @Override
    public Completable clearSession(@NotNull String packageName) {
        // Removes the package's entry from the status store by package name.
        return status.deleteThroughput(packageName)
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .doOnSuccess(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer index) {
                        DebugKt.logMessage("ThroughputRecorderLibraryRepoImpl",
                                "deleted status index=" + index + " packageName=" + packageName + ".");
                    }
                })
                .ignoreElement();
    }

    @NotNull
    @Override
    public Completable cancel(@NotNull String serviceId) {
        // Deletes by service id rather than by package name, unlike clearSession.
        return status.deleteCollections(serviceId)
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .doOnSuccess(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer index) {
                        DebugKt.logMessage("ThroughputRecorderLibraryRepoImpl",
                                "deleted status index=" + index + " serviceId=" + serviceId + ".");
                    }
                })
                .ignoreElement();
    }

    @NotNull
    private Single<ServerSetting> applySettingAndUpdateStatus(@NotNull final String packageName, @NotNull final ServerSetting setting) {
        // Must be evaluated before setLastModified below, since it compares against the stored
        // modification time; writing first would make the months match and the size would never
        // reset.
        boolean shouldReset = shouldResetSendLogSize(setting.getGeneral().getLastModified());
        // Stores the server's modification time, which the next refresh compares against.
        setLastModified(setting.getGeneral().getLastModified());
        setLocationAdoptTime(setting.getGeneral().getLocationAdoptTime());
        // A month change resets the first value to 0; otherwise null keeps the stored one, and the
        // threshold always replaces the second value.
        updateSendLogSize(shouldReset ? Long.valueOf(0L) : null, setting.getGeneral().getSendLogSizeThreshold());
        setDownload(setting.getDownload());
        setStreaming(setting.getStreaming());
        setLow(setting.getLow());
        setLifetime(setting.getLifeTime());
        setJobSetting(setting.getJobSetting());

        // The preference writes above happen as soon as this method is called; only the remain
        // time update waits for subscription, and its row count is logged and then replaced by the
        // setting.
        Single<ServerSetting> result = status.updateRemainTime(packageName, setting.getLifeTime().getLifeTime())
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.io2())
                .map(new Function<Integer, ServerSetting>() {
                    @Override
                    @NotNull
                    public ServerSetting apply(@NotNull Integer it) {
                        DebugKt.logMessage("ThroughputRecorderLibraryRepoImpl",
                                "update remain time index=" + it + " packageName=" + packageName);
                        // Emits the same setting that was just stored, so observeState's
                        // subscriber receives it unchanged.
                        return setting;
                    }
                });
        return result;
    }

    // True when the given modification time falls in another month than the stored one.
    private boolean shouldResetSendLogSize(@Nullable Long modifiedMs) {
        // When no calendar can be built for the new time, nothing is reset.
        Calendar newCal = TimeUtils.toCalendar$default(modifiedMs, null, 1, null);
        if (newCal == null) return false;
        // Calendar field 1 is YEAR and 2 is the zero-based MONTH, so year Y with month index 11
        // becomes Y*100+11, and the following January becomes Y*100+100, which differs.
        int yearMonth = newCal.get(1) * 100 + newCal.get(2);
        Calendar lastCal = TimeUtils.toCalendar$default(getLastModified(), null, 1, null);
        // A missing stored calendar counts as a change, so the first applied setting resets the
        // size.
        return lastCal == null || yearMonth != lastCal.get(1) * 100 + lastCal.get(2);
    }

    @Nullable private Download getDownload() {
        return (Download) downloadPref.getValue(this, $$delegatedProperties[1]);
    }

    @Nullable private Streaming getStreaming() {
        return (Streaming) streamingPref.getValue(this, $$delegatedProperties[2]);
    }

    @Nullable private StreamingLowThroughput getLow() {
        return (StreamingLowThroughput) lowPref.getValue(this, $$delegatedProperties[3]);
    }

    @Nullable private LifeTime getLifetime() {
        return (LifeTime) lifetimePref.getValue(this, $$delegatedProperties[4]);
    }

    @Nullable private Long getLastModified() {
        return (Long) lastModifiedPref.getValue(this, $$delegatedProperties[6]);
    }

    @Nullable private Pair<Long, Long> getSendLogFileSize() {
        // Unchecked cast of the delegate's value; a null result makes isActive return false and
        // updateSendLogSize fall back to zeroPair.
        return (Pair<Long, Long>) sendLogFileSizePref.getValue(this, $$delegatedProperties[8]);
    }

    private void setLocationAdoptTime(long time) {
        locationAdoptTimePref.setValue(this, $$delegatedProperties[7], time);
    }

    private void setDownload(@Nullable Download value) {
        downloadPref.setValue(this, $$delegatedProperties[1], value);
    }

    private void setStreaming(@Nullable Streaming value) {
        streamingPref.setValue(this, $$delegatedProperties[2], value);
    }

    private void setLow(@Nullable StreamingLowThroughput value) {
        lowPref.setValue(this, $$delegatedProperties[3], value);
    }

    private void setLifetime(@Nullable LifeTime value) {
        lifetimePref.setValue(this, $$delegatedProperties[4], value);
    }

    private void setJobSetting(@Nullable JobSetting value) {
        jobSettingPref.setValue(this, $$delegatedProperties[5], value);
    }

    private void setLastModified(@Nullable Long value) {
        lastModifiedPref.setValue(this, $$delegatedProperties[6], value);
    }

    private void setSendLogFileSize(@Nullable Pair<Long, Long> value) {
        sendLogFileSizePref.setValue(this, $$delegatedProperties[8], value);
    }

    // Keeps the stored first value unless a new one is given; the second value is the new file size.
    private void updateSendLogSize(@Nullable Long lastMod, long fileSize) {
        Pair<Long, Long> current = getSendLogFileSize();
        // With nothing stored, the first value falls back to zeroPair's 0; for stored (1200,
        // 5000), a null lastMod and threshold 8000 give (1200, 8000), while lastMod 0 gives (0,
        // 8000).
        long currentLast = (current == null ? zeroPair : current).getFirst().longValue();
        setSendLogFileSize(new Pair<Long, Long>(
                Long.valueOf(lastMod != null ? lastMod.longValue() : currentLast),
                Long.valueOf(fileSize)));
    }

    /**
     * Has no members, and the instance created in the static block is not kept.
     */
    public static final class Companion {
        private Companion() {}
        public Companion(DefaultConstructorMarker marker) { this(); }
    }

    static {
        $$delegatedProperties = new KProperty[] {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ThroughputRecorderRepoImpl2.class, "userEnabled", "getUserEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ThroughputRecorderRepoImpl2.class, "download", "getDownload()Ljp/co/ixvano/throughputrecorder/domain/model/DModuleSettingData$Download;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ThroughputRecorderRepoImpl2.class, "streaming", "getStreaming()Ljp/co/ixvano/throughputrecorder/domain/model/DModuleSettingData$Streaming;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ThroughputRecorderRepoImpl2.class, "low", "getLow()Ljp/co/ixvano/throughputrecorder/domain/model/DModuleSettingData$StreamingLowThroughput;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ThroughputRecorderRepoImpl2.class, "lifetime", "getLifetime()Ljp/co/ixvano/throughputrecorder/domain/model/DModuleSettingData$LifeTime;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ThroughputRecorderRepoImpl2.class, "jobSetting", "getJobSetting()Ljp/co/ixvano/throughputrecorder/domain/model/DModuleSettingData$JobSetting;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ThroughputRecorderRepoImpl2.class, "lastModified", "getLastModified()Ljava/lang/Long;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ThroughputRecorderRepoImpl2.class, "locationAdoptTime", "getLocationAdoptTime()J", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ThroughputRecorderRepoImpl2.class, "_sendLogFileSize", "get_sendLogFileSize()Lkotlin/Pair;", 0))
        };
        new Companion(null);
    }
}
