/*
 * Defines the storage contract for RAT records and connection settings. It covers deleteBefore
 * with a date and a requiredFrom type, sending RatCollectionData logs for a key and TransferEvent,
 * looking up records or a NetworkType by key and event, and reading or saving CnnData. The record
 * and log operations return RxJava Singles, while the CnnData accessors are synchronous.
 */
package app.measure2;

import app.areainfo.convert2.TransferEvent;
import app.config.NetworkType;
import app.measure.result.RatEntity;
import app.signal.CnnData;
import app.state.RatCollectionData;
import app.util.Wrapper;

import io.reactivex.Single;

import java.util.List;

public interface RatRepository {
    Single<Integer> deleteBefore(long date, int requiredFrom);

    CnnData getSettings();

    Single<Integer> sendLogs(String key, int type, TransferEvent event, List<RatCollectionData> list, long time);

    Single<Wrapper<RatEntity>> findRecordsByKey(String key);

    Single<Wrapper<RatEntity>> findRecords(String key, TransferEvent event);

    Single<NetworkType> getSummary(String key, TransferEvent event);

    void saveConfig(CnnData cnnData);
}
