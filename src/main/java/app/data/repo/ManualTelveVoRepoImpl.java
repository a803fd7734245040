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
import app.measure2.BaseMeasureRepo;
import app.measure2.LogDataSource;
import app.model.TelveVoErrorData;
import app.model.TelveVoSettingData;
import app.model.TelveVoSettingDataBuilder;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.signal.LocationData;
import app.signal.LocationDataKt;
import app.util.Wrapper;

import cc.m_2;

import io.reactivex.z_2;

import jp.co.ixvano.areainfo.server.module.logdata.v1.TelveVoCsvEncoder;
import jp.co.ixvano.areainfo.server.module.logdata.v3.TelveVoResultV3;
import jp.co.ixvano.areainfo.server.module.logdata.v3.TelveVoResultV3CsvEncoder;

import nc.i_2;
import nc.l_2;

/**
 * Repository for manual UDP RTT measurements. A result that has a RAT record is encoded as V3 CSV,
 * and a detail entity is encoded as V1 CSV.
 */
public final class ManualTelveVoRepoImpl extends BaseMeasureRepo<ApiCall, FetchArguments, Integer> {
    public ManualTelveVoRepoImpl(SharedPreferences pref, FlagStore controllerRepo, LogHistoryDao dao, LogDataSource ratRepo, SchedulerProvider scheduler) {
        super("ManualTelveVoRepoImpl", pref, controllerRepo, dao, ratRepo, scheduler);
        l_2.e(pref, "pref");
        l_2.e(controllerRepo, "controllerRepo");
        l_2.e(dao, "dao");
        l_2.e(ratRepo, "ratRepo");
        l_2.e(scheduler, "scheduler");
    }

    private static final TelveVoResultV3 buildResultV3(TelveVoResultEntity entity, Wrapper wrapper) {
        l_2.e(entity, "$entity");
        l_2.e(wrapper, "wrapper");
        ResultMapper mapper = ResultMapper.instance;
        // Entity fields go into a fresh result first, and the RAT value from the wrapper is
        // applied on top of them.
        return mapper.fillTelveVoResult(mapper.fillTelveVoResultFromEntity(null, entity), (RatEntity) wrapper.getValue());
    }

    private static final String encodeV3Csv(TelveVoResultV3 data) {
        l_2.e(data, "data");
        return TelveVoResultV3CsvEncoder.encode(data);
    }

    @Override
    public io.reactivex.q_2<String> toDetailObservable(TelveVoResultEntity entity) {
        l_2.e(entity, "entity");
        // Looks up the RAT record by the entity's UDP RTT id, builds the V3 result, and only then
        // encodes it to CSV.
        io.reactivex.q_2 observable = getRatRepo().findRecordsByKey(entity.getTelveVoId()).O()
                .map(wrapper -> buildResultV3(entity, (Wrapper) wrapper))
                .map(data -> encodeV3Csv((TelveVoResultV3) data));
        l_2.d(observable, "ratRepo.selectOneRecord(\u2026CsvEncoder.encode(data) }");
        return observable;
    }

    @Override
    public String toDetailString(TelveVoDetailEntity telveVoDetailEntity) {
        l_2.e(telveVoDetailEntity, "entity");
        String encode = TelveVoCsvEncoder.encode(ResultMapper.instance.fillTelveVo(null, telveVoDetailEntity));
        l_2.d(encode, "encode(toTelveVoDetailV1(null, entity))");
        return encode;
    }

    @Override
    public TelveVoErrorData toRequest(FetchArguments arguments) {
        l_2.e(arguments, "arguments");
        // The argument order is crossed: getSecond goes in the first position and getFirst in the
        // second. The third value is always null.
        return new TelveVoErrorData(arguments.getSecond(), arguments.getFirst(), null);
    }

    @Override
    public z_2<Integer> saveWebLoadRecord(String telveVoId, LocationData location) {
        z_2<Integer> result;
        l_2.e(telveVoId, "telveVoId");
        // Without a location, 0 is emitted and the DAO is never touched.
        if (location == null) {
            result = z_2.y(0);
            l_2.d(result, "{\n            Single.just(0)\n        }");
        } else {
            // The provider name is converted before storing, and every location field is passed
            // along with the measurement id.
            result = getDao().insertLocationRecord(telveVoId, LocationDataKt.fromProviderName(location.getProvider()), location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getAccuracy(), location.getSpeed(), location.getBearing());
        }
        return result;
    }

    /**
     * Always returns the default packet, whatever the current state.
     */
    @Override
    public TelveVoSettingData.Packet getCallback() {
        return TelveVoSettingDataBuilder.Companion.getDefaultPacket();
    }

    /**
     * Ignores its arguments and performs no I/O. It always emits (0, default settings).
     */
    @Override
    public z_2<m_2<Integer, TelveVoSettingData>> loadRatResults(ApiCall arguments) {
        l_2.e(arguments, "arguments");
        z_2<m_2<Integer, TelveVoSettingData>> result = z_2.y(new m_2<>(0, TelveVoSettingDataBuilder.Companion.getDefaultSettings()));
        l_2.d(result, "just(Pair(0, TelveVoSettingDataBuilder.EMPTY))");
        return result;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(i_2 $constructor_marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    /**
     * Uses the default scheduler provider.
     */
    public ManualTelveVoRepoImpl(SharedPreferences pref, FlagStore controllerRepo, LogHistoryDao dao, LogDataSource ratRepo) {
        this(pref, controllerRepo, dao, ratRepo, new DefaultSchedulerProvider());
    }
}
