/*
 * Declares storage for one kind of measurement run: session, location, cell and per-iteration
 * result rows are saved, queued, counted, deleted or loaded through RxJava Single, while settings,
 * the running flag and a count are read directly. The type parameters fix the filter loadResults
 * takes, the query getQuery takes and the output paired with ThroughputSettingData on load.
 */
package app.api;

import kotlin.Pair;

import io.reactivex.Single;

import java.util.List;

import app.areainfo.convert2.TransferEvent;
import app.measure.Direction;
import app.measure.MeasureMode;
import app.measure.ResultCode;
import app.model.ClientData;
import app.model.TelecomData;
import app.model.ThroughputErrorData;
import app.model.ThroughputSettingData;
import app.signal.CnnData;
import app.signal.LocationData;
import app.state.RatCollectionData;

/**
 * This interface handles the throughput measurement results.
 */
public interface ResultRepository<Filter, Query, Output> {

    CnnData getSettings();

    void updateSettings(CnnData cnnDao);

    boolean isRunning();

    int getCount();

    Single<Integer> saveLocationResult(String sessionId, LocationData locationData);

    Single<Boolean> deleteSession(String id, long limitTime);

    /**
     * Writes the whole session in one call, with telecom, setting, location, client and result
     * data alongside the time, count, code and isRun flag.
     */
    Single<Boolean> saveSession(String serviceId, long time, int count, int code, TelecomData telecomData,
            ThroughputSettingData setting, LocationData location, ClientData client, ResultCode result,
            boolean isRun);

    Single<Pair<Output, ThroughputSettingData>> loadResults(Filter filterDao);

    Single<Long> queueRecord(String serviceId, long startTime, long endTime, Direction direction, MeasureMode mode);

    ThroughputErrorData getQuery(Query modular);

    Single<Integer> saveRatResult(String sessionId, TransferEvent event, List<RatCollectionData> cellInfoList,
            long timestamp);

    Single<Integer> countStoredSamples(String serviceId, Direction direction, MeasureMode mode);

    /**
     * Takes the same parameters in the same order as updateThroughputResult; the boxed types let a
     * caller pass null for any value from priority onward.
     */
    Single<Boolean> saveThroughputResult(String serviceId, ResultCode result, Long priority, Long startTime,
            Integer iteration, Long totalBytes, Long duration, Long jitter, Long packetLoss, Double throughputKbps);

    Single<Boolean> updateThroughputResult(String serviceId, ResultCode result, Long priority, Long startTime,
            Integer iteration, Long totalBytes, Long duration, Long jitter, Long packetLoss, Double throughputKbps);
}
