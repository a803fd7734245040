/*
 * A single query that returns a wrapped Long for a string, a long, a mode level, a network type,
 * an int, transfer data, and boxed Integer and Double arguments that can hold null.
 */
package app.presenter;

import app.areainfo.convert.EntityMapper;
import app.config.NetworkType;
import app.state.TransferData;
import app.util.Wrapper;

import io.reactivex.Single;

public interface StatisticsSource {

    Single<Wrapper<Long>> observeStatistics(String str, long j, EntityMapper.ModeLevel modeLevel, NetworkType networkType, int i, TransferData<Long> transferData, Integer num, Double d);
}
