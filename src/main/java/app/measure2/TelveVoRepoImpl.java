/*
 * Specialises LogSendService for TelveVo results: it encodes detail entities and result entities
 * as CSV, fetching the matching RAT record for each result, and builds a TelveVoSettingData from
 * the web API's setting response. The packet parameters in that setting come from three preference
 * keys with defaults and are read each time getCallback runs, so a changed preference shows up in
 * the next loadRecords call. Network and mapping work are scheduled through the scheduler provider
 * passed to the base class.
 */
package app.measure2;

import android.content.SharedPreferences;

import kotlin.Pair;

import com.google.gson.Gson;

import app.measure.result.RatEntity;
import app.measure.result.TelveVoDetailEntity;
import app.measure.result.TelveVoResultEntity;

import app.areainfo.convert2.ResponseMappersKt;
import app.areainfo.convert2.ResultMapper;
import app.areainfo.convert2.ThresholdException;

import app.model.TelveVoError;
import app.model.TelveVoErrorData;
import app.model.TelveVoSettingData;
import app.model.TelveVoSettingDataBuilder;
import app.model.UuidApi;

import app.api.FlagStore;

import app.data.TestResultRepository;

import app.signal.LocationData;

import app.remote.WebApiBuilder;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import app.util.DebugKt;
import app.util.Wrapper;

import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;

import io.reactivex.Observable;
import io.reactivex.Single;

import jp.co.ixvano.areainfo.server.module.logdata.v1.TelveVoCsvEncoder;
import jp.co.ixvano.areainfo.server.module.logdata.v3.TelveVoResultV3;
import jp.co.ixvano.areainfo.server.module.logdata.v3.TelveVoResultV3CsvEncoder;
import jp.co.ixvano.areainfo.server.module.response.v2.getudprttsetting.GetTelveVoSettingResponse;
import jp.co.ixvano.areainfomodule.data.repo.source.remote.WebApi;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class TelveVoRepoImpl extends LogSendService<UuidApi, TelveVoError, Integer> {
    private final WebApi webApi;
    private final PreferenceDelegate sendPacketCount;
    private final PreferenceDelegate sendPacketSize;
    private final PreferenceDelegate waitPacketTime;
    /**
     * Descriptor order must match the readers: 0 packet count, 1 packet size, 2 wait time.
     */
    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(TelveVoRepoImpl.class, "sendPacketCount", "getSendPacketCount()I", 0)), Reflection.property1(new PropertyReference1Impl(TelveVoRepoImpl.class, "sendPacketSize", "getSendPacketSize()J", 0)), Reflection.property1(new PropertyReference1Impl(TelveVoRepoImpl.class, "waitPacketTime", "getWaitPacketTime()J", 0))};

    @Override
    public String toDetailString(TelveVoDetailEntity entity) {
        // Detail rows use the v1 encoder, while toDetailObservable produces v3 result rows.
        return TelveVoCsvEncoder.encode(ResultMapper.INSTANCE.fillTelveVo(null, entity));
    }

    @Override
    public Observable<String> toDetailObservable(TelveVoResultEntity entity) {
        // Each result is joined with the single RAT record found by its telveVoId and becomes one
        // CSV line.
        return getRatRepo().findRecordsByKey(entity.getTelveVoId())
                .toObservable()
                .map(wrapper -> toTelveVoResult(entity, wrapper))
                .map(TelveVoRepoImpl::encodeTelveVoResult);
    }
    /**
     * The wrapper's value is cast to RatEntity, so findRecordsByKey must supply that type; the
     * measurement part is filled first and the RAT data is layered on it.
     */
    private static TelveVoResultV3 toTelveVoResult(TelveVoResultEntity entity, Wrapper wrapper) {
        ResultMapper mapper = ResultMapper.INSTANCE;
        return mapper.fillTelveVoResult(
                mapper.fillTelveVoMeasurement(null, entity),
                (RatEntity) wrapper.getValue()
        );
    }
    private static String encodeTelveVoResult(TelveVoResultV3 data) {
        return TelveVoResultV3CsvEncoder.encode(data);
    }

    @Override
    public Single<Integer> saveWebLoadRecord(String key, LocationData locationData) {
        // Completes with 0 at once; neither argument is read.
        return Single.just(0);
    }

    private int readSendPacketCount() {
        return (Integer) sendPacketCount.getValue(this, properties[0]);
    }

    private long readSendPacketSize() {
        return (Long) sendPacketSize.getValue(this, properties[1]);
    }

    private long readWaitPacketTime() {
        return (Long) waitPacketTime.getValue(this, properties[2]);
    }

    @Override
    public TelveVoErrorData getFilter(TelveVoError arguments) {
        // Copies only the id, telecom and location of the error into the filter data.
        return new TelveVoErrorData(arguments.getTelveVoId(), arguments.getTelecom(), arguments.getLocation());
    }

    @Override
    public Single<Pair<Integer, TelveVoSettingData>> loadRecords(UuidApi arguments) {
        // The request is subscribed on io2 and the mapping steps run on computation2;
        // checkTelveVoResponse can throw ThresholdException, which becomes an error of the
        // returned Single and skips the builder.
        return (
                webApi.getTelveVoSetting("2", "false", arguments.getFreeMeasure(), arguments.getUuid())
                        .subscribeOn(getScheduler().io2())
                        .observeOn(getScheduler().computation2())
                        .map(TelveVoRepoImpl::checkTelveVoResponse)
                        .map(
                                it -> buildTelveVoSetting(arguments, this, it)
                        )
                        .map(TelveVoRepoImpl::pairWithZero)
        );
    }
    private static GetTelveVoSettingResponse checkTelveVoResponse(GetTelveVoSettingResponse arg) throws ThresholdException {
        return ResponseMappersKt.checkResult(arg, "ModuleTelveVoRepoImpl");
    }
    private static TelveVoSettingData buildTelveVoSetting(UuidApi arguments, TelveVoRepoImpl repo, GetTelveVoSettingResponse it) {
        // The whole response is serialised to JSON with a new Gson on every call and logged before
        // it is used.
        DebugKt.logMessage("ModuleTelveVoRepoImpl", new Gson().toJson(it));
        // Server and telecom data come from the response, while the packet data comes from the
        // current preferences via getCallback.
        return new TelveVoSettingDataBuilder(arguments.getUuid())
                .setServer(ResponseMappersKt.toTelveVoServer(it))
                .setPacket(repo.getCallback())
                .setTelecom(ResponseMappersKt.toApnInfo(it))
                .build();
    }
    private static Pair<Integer, TelveVoSettingData> pairWithZero(TelveVoSettingData v) {
        // The first value is 0 on this path; failures travel as errors of the Single instead.
        return new Pair<>(0, v);
    }

    @Override
    public TelveVoSettingData.Packet getCallback() {
        // Reads the three preferences on each call; with nothing stored this gives count 30, size
        // 16 and wait 500.
        return new TelveVoSettingData.Packet(readSendPacketCount(), readSendPacketSize(), readWaitPacketTime());
    }

    public TelveVoRepoImpl(SharedPreferences pref, FlagStore repository, WebApi webApi, TestResultRepository dao, LogDataSource ratRepo, SchedulerProvider scheduler) {
        super("ModuleTelveVoRepoImpl", pref, repository, dao, ratRepo, scheduler);
        this.webApi = webApi;
        // These keys carry no prefix, so every instance built on the same preferences shares these
        // values.
        this.sendPacketCount = PreferenceDelegates.anyPreference(pref, "key_i_send_packet_count", 30);
        this.sendPacketSize = PreferenceDelegates.anyPreference(pref, "key_l_send_packet_data_size", 16L);
        this.waitPacketTime = PreferenceDelegates.anyPreference(pref, "key_l_wait_packet_time", 500L);
    }

    public TelveVoRepoImpl(SharedPreferences pref, FlagStore repository, TestResultRepository dao, LogDataSource ratRepo) {
    	// Convenience constructor that creates its own WebApi and DefaultSchedulerProvider.
    	this(pref, repository, new WebApiBuilder().createWebApi(), dao, ratRepo, new DefaultSchedulerProvider());
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    static {
        new TelveVoRepoImpl.Companion(null);
    }
}
