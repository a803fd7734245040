/*
 * Declares storage for another measurement kind: checkpoint records with their cell lists, full
 * result rows and location rows are written through RxJava Single, and loadRecords pairs an Item
 * with TelveVoSettingData. The type parameters fix the selection and filter argument types and the
 * loaded item; getCallback, getFilter and isActive answer directly.
 */
package app.api;

import kotlin.Pair;

import io.reactivex.Single;

import java.util.List;

import app.areainfo.convert2.NetworkResult;
import app.areainfo.convert2.TransferEvent;
import app.model.ClientData;
import app.model.TelecomData;
import app.model.TelveVoErrorData;
import app.model.TelveVoSettingData;
import app.signal.LocationData;
import app.state.RatCollectionData;

/**
 * This interface handles the UDP RTT measurement results.
 */
public interface ResultRepositoryV2<Selection, Filter, Item> {

    /**
     * ViewModelFactory.create and getRecorder("TelveVo") both build a new TelveVoRepoImpl for this
     * interface.
     */
    TelveVoErrorData getFilter(Filter query);

    Single<Integer> saveWebLoadRecord(String sessionId, LocationData locationData);

    TelveVoSettingData.Packet getCallback();

    /**
     * Takes one complete result in a single call: the per-sample values arrive as a Double array
     * beside their average, the count, priority and retry count.
     */
    Single<Boolean> saveFullRecord(String serviceId, long time, NetworkResult networkResult, int count,
            Long accessPriority, int retryCount, Double average, Double[] values,
            LocationData location, TelecomData telecomData, ClientData client);

    boolean isActive();

    Single<Integer> saveRecord(String sessionId, int checkPointId, TransferEvent model,
            List<RatCollectionData> cellInfoList, long timestamp);

    Single<Pair<Item, TelveVoSettingData>> loadRecords(Selection query);
}
