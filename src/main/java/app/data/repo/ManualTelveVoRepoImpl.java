/*
 * Fills in the hooks of LogSendService for manually started TelveVo logs. Result entities are
 * turned into V3 CSV lines using the RAT records looked up by TelveVo id, and detail entities are
 * turned into V1 CSV strings. Location rows are saved through the dao only when a location exists.
 * loadRecords and getCallback return the builder's default settings and default packet without any
 * remote call, and the result count in loadRecords is fixed at 0.
 */
package app.data.repo;

import android.content.SharedPreferences;

import app.api.FlagStore;
import app.areainfo.convert2.ResultMapper;
import app.dao.LogHistoryDao;
import app.map.data.ApiCall;
import app.map.data.FetchArguments;
import app.measure.result.RatEntity;
import app.measure.result.TelveVoDetailEntity;
import app.measure.result.TelveVoResultEntity;
import app.measure2.LogSendService;
import app.measure2.LogDataSource;
import app.model.TelveVoErrorData;
import app.model.TelveVoSettingData;
import app.model.TelveVoSettingDataBuilder;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.signal.LocationData;
import app.signal.LocationDataKt;
import app.util.Wrapper;

import kotlin.Pair;

import io.reactivex.Single;

import jp.co.ixvano.areainfo.server.module.logdata.v1.TelveVoCsvEncoder;
import jp.co.ixvano.areainfo.server.module.logdata.v3.TelveVoResultV3;
import jp.co.ixvano.areainfo.server.module.logdata.v3.TelveVoResultV3CsvEncoder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ManualTelveVoRepoImpl extends LogSendService<ApiCall, FetchArguments, Integer> {
    public ManualTelveVoRepoImpl(SharedPreferences pref, FlagStore controllerRepo, LogHistoryDao dao, LogDataSource ratRepo, SchedulerProvider scheduler) {
        super("ManualTelveVoRepoImpl", pref, controllerRepo, dao, ratRepo, scheduler);
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(controllerRepo, "controllerRepo");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(ratRepo, "ratRepo");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
    }

    /**
     * Fills measurement fields from the entity onto a fresh result, since null is passed as the
     * target. The RAT fields from the wrapped value are then added on top.
     */
    private static final TelveVoResultV3 buildResultV3(TelveVoResultEntity entity, Wrapper wrapper) {
        Intrinsics.checkNotNullParameter(entity, "$entity");
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        ResultMapper mapper = ResultMapper.INSTANCE;
        return mapper.fillTelveVoResult(mapper.fillTelveVoMeasurement(null, entity), (RatEntity) wrapper.getValue());
    }

    private static final String encodeV3Csv(TelveVoResultV3 data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return TelveVoResultV3CsvEncoder.encode(data);
    }

    @Override
    public io.reactivex.Observable<String> toDetailObservable(TelveVoResultEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Each value produced by the RAT lookup for this entity's id becomes one encoded V3 CSV
        // string.
        io.reactivex.Observable observable = getRatRepo().findRecordsByKey(entity.getTelveVoId()).toObservable()
                .map(wrapper -> buildResultV3(entity, (Wrapper) wrapper))
                .map(data -> encodeV3Csv(data));
        Intrinsics.checkNotNullExpressionValue(observable, "ratRepo.selectOneRecord(\u2026CsvEncoder.encode(data) }");
        return observable;
    }

    @Override
    public String toDetailString(TelveVoDetailEntity telveVoDetailEntity) {
        Intrinsics.checkNotNullParameter(telveVoDetailEntity, "entity");
        // Builds a fresh V1 detail from the entity, with null as the target, and encodes it as
        // CSV.
        String encode = TelveVoCsvEncoder.encode(ResultMapper.INSTANCE.fillTelveVo(null, telveVoDetailEntity));
        Intrinsics.checkNotNullExpressionValue(encode, "encode(toTelveVoDetailV1(null, entity))");
        return encode;
    }

    @Override
    public TelveVoErrorData getFilter(FetchArguments arguments) {
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        // The arguments are reversed here: getSecond goes in the first slot and getFirst in the
        // second, and the third value is left null.
        return new TelveVoErrorData(arguments.getSecond(), arguments.getFirst(), null);
    }

    @Override
    public Single<Integer> saveWebLoadRecord(String telveVoId, LocationData location) {
        Single<Integer> result;
        Intrinsics.checkNotNullParameter(telveVoId, "telveVoId");
        // Without a location, nothing is written and 0 is returned, so callers can treat that case
        // as zero inserted rows.
        if (location == null) {
            result = Single.just(0);
            Intrinsics.checkNotNullExpressionValue(result, "{\n            Single.just(0)\n        }");
        } else {
            // The provider name is converted by fromProviderName. The remaining location fields
            // are passed through unchanged.
            result = getDao().insertSignalResult(telveVoId, LocationDataKt.fromProviderName(location.getProvider()), location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getAccuracy(), location.getSpeed(), location.getBearing());
        }
        return result;
    }

    @Override
    public TelveVoSettingData.Packet getCallback() {
        return TelveVoSettingDataBuilder.Companion.getDefaultPacket();
    }

    @Override
    public Single<Pair<Integer, TelveVoSettingData>> loadRecords(ApiCall arguments) {
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        // The arguments are not used, and every call yields the same constant pair.
        Single<Pair<Integer, TelveVoSettingData>> result = Single.just(new Pair<>(0, TelveVoSettingDataBuilder.Companion.getDefaultSettings()));
        Intrinsics.checkNotNullExpressionValue(result, "just(Pair(0, TelveVoSettingDataBuilder.EMPTY))");
        return result;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    public ManualTelveVoRepoImpl(SharedPreferences pref, FlagStore controllerRepo, LogHistoryDao dao, LogDataSource ratRepo) {
        // Uses a DefaultSchedulerProvider for callers that do not supply their own.
        this(pref, controllerRepo, dao, ratRepo, new DefaultSchedulerProvider());
    }
}
