/*
 * Contract for turning one measurement, its context and an optional panel id into a Single of the
 * ranking result.
 */
package app.meter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.areainfo.convert.EntityMapper;
import app.config.NetworkType;
import app.map.data.Rank2;
import app.model.TelecomData;
import app.signal.LocationData;

import io.reactivex.Single;

public interface RankingUseCase {

    /**
     * MeterPostRankingUseCaseImpl emits a not-in-area Rank2, not an error, when panelId is null.
     */
    @NonNull
    Single<Rank2> rank(
            @NonNull String throughputId,
            @NonNull EntityMapper.ModeLevel mode,
            long bps,
            boolean success,
            @NonNull NetworkType rat,
            @NonNull LocationData location,
            long ts,
            @NonNull TelecomData telecomData,
            @Nullable Integer panelId
    );

}
