package app.presenter;

import app.areainfo.convert.EntityMapper;
import app.areainfo.convert2.NetworkResult;
import app.areainfo.convert2.ShareState;
import app.config.NetworkType;
import app.map.data.ManualThroughputScaleData;
import app.measure.ResultCode;
import app.state.TransferData;
import app.util.Wrapper;

import io.reactivex.z_2;

/**
 * Neither factory builds a dedicated class for this interface. Both return the MeterRepoImpl from
 * createManualThroughputRepo, cast to this type, so that class must implement it.
 */
public interface MeasurementService {

    z_2<NetworkType> loadSetting(String deviceId, boolean result);

    void setMode(EntityMapper.ModeLevel modeLevel);

    boolean isReady();

    io.reactivex.q_2<cc.q_2<EntityMapper.ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData>> observeRealtime();

    cc.m_2<ManualThroughputScaleData, ManualThroughputScaleData> getStatusPair();

    void setAutoRun(boolean autoRun);

    z_2<cc.m_2<NetworkResult, Double>> getScoreByName(String deviceId);

    z_2<cc.m_2<ResultCode, Long>> getTimeByName(String deviceId);

    z_2<Long> getRecordCount();

    /**
     * Same parameter order as StatisticsSource.observeStatistics.
     */
    z_2<Wrapper<Long>> queryStatistics(String deviceId, long timestamp, EntityMapper.ModeLevel modeLevel, NetworkType networkType, int i, TransferData<Long> transferData, Integer distance, Double radius);

    boolean isRunning2();

    z_2<Integer> countMatches(String deviceId, ShareState request);

    z_2<cc.m_2<ResultCode, Long>> getCountByName(String deviceId);

    cc.m_2<ManualThroughputScaleData, ManualThroughputScaleData> getNextStatusPair();

    void resetState();

    io.reactivex.b_2 flushPending();

    cc.m_2<ManualThroughputScaleData, ManualThroughputScaleData> getStatusPairLive();
}
