package app.presenter;

import app.areainfo.convert.RankingMapper;
import app.model.TelecomData;
import app.params.ParameterCreator;

import io.reactivex.z_2;

/**
 * Built as RankingRepoImpl from resources, primary preferences and two ranking DAOs.
 */
public interface MeasurementSubmitter {

    z_2<cc.m_2<RankingMapper.Status, Integer>> submitMeasurement(String mcc, int mnc, long cellId, TelecomData telecomData, int rxLevel, long lat, ParameterCreator paramCreator);

    io.reactivex.b_2 clearHistory();

    z_2<cc.m_2<Integer, String>> lookupLocation(double d, double d2);
}
