/*
 * Measurement-side contract that mixes asynchronous queries (settings, scores, upload and download
 * results, server time, statistics, match counts) with synchronous mode, alert-flag and scale
 * accessors. Both factories resolve it to a MeterRepoImpl built by
 * ViewModelFactory.createManualThroughputRepo.
 */
package app.presenter;

import app.areainfo.convert.EntityMapper;
import app.areainfo.convert2.NetworkResult;
import app.areainfo.convert2.ShareState;
import app.config.NetworkType;
import app.map.data.ManualThroughputScaleData;
import app.measure.ResultCode;
import app.state.TransferData;
import app.util.Wrapper;

import io.reactivex.Single;

public interface MeasurementService {

    Single<NetworkType> loadSetting(String deviceId, boolean result);

    void setMode(EntityMapper.ModeLevel modeLevel);

    boolean isDoNotShowThroughput();

    /**
     * Streams Triples of a mode level and two scale data values.
     */
    io.reactivex.Observable<kotlin.Triple<EntityMapper.ModeLevel, ManualThroughputScaleData, ManualThroughputScaleData>> observeRealtime();

    /**
     * This and the other two scale getters each return a pair of scale data synchronously, without
     * a reactive wrapper.
     */
    kotlin.Pair<ManualThroughputScaleData, ManualThroughputScaleData> getLimitedScales();

    void setLiteModeAlertRejected(boolean rejected);

    Single<kotlin.Pair<NetworkResult, Double>> getScoreByName(String deviceId);

    Single<kotlin.Pair<ResultCode, Long>> getDownloadResult(String deviceId);

    Single<Long> getServerTime();

    /**
     * Same parameter list, order and result type as StatisticsSource.observeStatistics.
     */
    Single<Wrapper<Long>> queryStatistics(String deviceId, long timestamp, EntityMapper.ModeLevel modeLevel, NetworkType networkType, int i, TransferData<Long> transferData, Integer distance, Double radius);

    boolean isLiteModeAlertRejected();

    Single<Integer> countMatches(String deviceId, ShareState request);

    Single<kotlin.Pair<ResultCode, Long>> getUploadResult(String deviceId);

    kotlin.Pair<ManualThroughputScaleData, ManualThroughputScaleData> getNormalScales();

    void resetState();

    io.reactivex.Completable flushPending();

    kotlin.Pair<ManualThroughputScaleData, ManualThroughputScaleData> getLargeScales();
}
