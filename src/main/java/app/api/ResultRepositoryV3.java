/*
 * Declares storage for another measurement kind: checkpoint entries with their cell lists,
 * extended rows per URL and a details lookup that yields a ValidationCode, all through RxJava
 * Single. loadEntries pairs an Entry with MiraRaSettingData, while isReady, getName and
 * getExtendedFilter answer directly.
 */
package app.api;

import kotlin.Pair;

import io.reactivex.Single;

import java.util.List;

import app.areainfo.convert2.TaskResult;
import app.areainfo.convert2.TransferEvent;
import app.areainfo.convert2.ValidationCode;
import app.model.MiraRaErrorData;
import app.model.MiraRaSettingData;
import app.state.RatCollectionData;

/**
 * This interface handles the web load time measurement results.
 */
public interface ResultRepositoryV3<Selection, ExtendedFilter, Entry> {

    /**
     * ViewModelFactory maps this interface and getRecorder("MiraRa") to a new
     * MiraRaRepo.
     */
    String getName();

    boolean isReady();

    Single<Pair<Entry, MiraRaSettingData>> loadEntries(Selection filterDao);

    /**
     * Records one URL's task result with both start and end times and a duration passed
     * separately.
     */
    Single<Integer> saveExtended(String serviceId, int checkPointId, TaskResult taskResult, int count, long startTime,
            long endTime, long duration, MiraRaSettingData.WebUrlData url);

    Single<ValidationCode> loadDetails(MiraRaSettingData.WebUrlData entity, ValidationCode extDao);

    MiraRaErrorData getExtendedFilter(ExtendedFilter query);

    Single<Integer> saveEntry(String sessionId, int checkPointId, TransferEvent model, List<RatCollectionData> cellInfoList, long timestamp);
}
