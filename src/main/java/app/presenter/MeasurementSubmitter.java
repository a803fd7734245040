/*
 * Submits one measurement and emits a ranking status with an Integer, clears history as a
 * Completable, and looks up an Integer-String pair for two doubles; ViewModelProviderFactory
 * supplies RankingRepoImpl.
 */
package app.presenter;

import app.areainfo.convert.RankingMapper;
import app.model.TelecomData;
import app.params.ParameterCreator;

import io.reactivex.Single;

public interface MeasurementSubmitter {

    Single<kotlin.Pair<RankingMapper.Status, Integer>> submitMeasurement(String mcc, int mnc, long cellId, TelecomData telecomData, int rxLevel, long lat, ParameterCreator paramCreator);

    io.reactivex.Completable clearHistory();

    Single<kotlin.Pair<Integer, String>> lookupLocation(double d, double d2);
}
