/*
 * Builds the ranking result for a speed measurement as a Single<Rank2>. rank resolves the location
 * to a LatLng, falling back to a sentinel. rankLocation then clears history on the io2 scheduler
 * before buildRankingSource decides eligibility from mode, network type, upload success and panel
 * id. Eligible sources are checked against the panel at the coordinates, and those still in the
 * rank area are submitted by uploadRanking, whose returned status sets rank, update flag and
 * message. Any failed check passes a Rank2 with inRankArea false through to the end.
 */
package app.meter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.areainfo.convert.EntityMapper;
import app.config.NetworkType;
import app.event.SignalColors;
import app.map.data.Rank2;
import app.model.TelecomData;
import app.params.ParameterCreator;
import app.presenter.MeasurementSubmitter;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.signal.LocationData;
import app.util.CollectionUtils;
import app.util.DebugKt;

import kotlin.Pair;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import jp.co.ixvano.areainfo.R;

public final class MeterPostRankingUseCaseImpl implements RankingUseCase {

    /**
     * Sentinel for a location without usable coordinates; Double.MIN_VALUE is the smallest
     * positive double, not a negative one. rankLocation compares against it with equals and skips
     * ranking entirely.
     */
    private static final LatLng UNSAFE_LAT_LNG = new LatLng(Double.MIN_VALUE, Double.MIN_VALUE);

    private final MeasurementSubmitter repo;
    private final ParameterCreator creator;
    private final SchedulerProvider scheduler;

    /**
     * Supplies a DefaultSchedulerProvider, whose io2 scheduler clearHistory subscribes on.
     */
    @SuppressWarnings("unused")
    public MeterPostRankingUseCaseImpl(@NonNull MeasurementSubmitter repo, @NonNull ParameterCreator creator) {
        this(repo, creator, new DefaultSchedulerProvider());
    }

    public MeterPostRankingUseCaseImpl(
            @NonNull MeasurementSubmitter repo,
            @NonNull ParameterCreator creator,
            @NonNull SchedulerProvider provider
    ) {
        this.repo = repo;
        this.creator = creator;
        this.scheduler = provider;
    }

    /**
     * Keeps the source in the rank area only when the panel found at the coordinates equals
     * panelId. The null check comes first because comparing the int with a null Integer would
     * unbox and throw. A mismatch clears inRankArea and sets the area-left message, so
     * uploadRanking later returns the source unchanged. The same source object is mutated and
     * returned.
     */
    @NonNull
    private Single<Rank2> fetchRanking(@NonNull Rank2 source, LatLng latLng, int panelId) {
        return this.repo.lookupLocation(latLng.latitude, latLng.longitude).map(pair -> {
            Integer currentPanelId = pair.component1();
            final String name = pair.component2();
            if (currentPanelId != null && panelId == currentPanelId) {
                source.setRankLocationId(currentPanelId);
                source.setRankLocationName(name);
            } else {
                source.setInRankArea(false);
                source.setMessage(R.string.msg_fgmt_meter_ranking_area_leaved);
            }
            return source;
        });
    }

    /**
     * Takes the first failing condition in this order: limited mode, a network type other than
     * PRE_LTE, LTE or either 5G kind, a failed upload (the only case with a message), then a
     * missing panel id. Only when all pass does the source start in the rank area and the panel
     * lookup run.
     */
    @NonNull
    private Single<Rank2> buildRankingSource(
            boolean success,
            @NonNull EntityMapper.ModeLevel mode,
            @NonNull NetworkType rat,
            @NonNull LatLng latLng,
            @Nullable Integer panelId
    ) {
        final Rank2 source;
        if (mode == EntityMapper.ModeLevel.LIMITED) {
            DebugKt.logDebug("MeterPostRankingUseCaseImpl", "lite mode result is not used for ranking.");
            source = new Rank2(false, false, null, false, null, null, 0, 0);
        } else if (rat != NetworkType.PRE_LTE && rat != NetworkType.LTE
                && rat != NetworkType.FIVE_G_NSA && rat != NetworkType.FIVE_G_SA) {
            DebugKt.logDebug("MeterPostRankingUseCaseImpl", "rat=" + rat + " is not used for ranking.");
            source = new Rank2(false, false, null, false, null, null, 0, 0);
        } else if (!success) {
            DebugKt.logDebug("MeterPostRankingUseCaseImpl", "failed to upload, not used for ranking.");
            source = new Rank2(false, false, null, false, null, null, 0, R.string.msg_fgmt_meter_ranking_not_update_by_failed_upload);
        } else if (panelId == null) {
            DebugKt.logDebug("MeterPostRankingUseCaseImpl", "panel Id is null.");
            source = new Rank2(false, false, null, false, null, null, 0, 0);
        } else {
            source = new Rank2(true, false, null, false, null, null, 0, 0);
        }

        if (source.isInRankArea()) {
            // inRankArea is true only in the branch where panelId is non-null, so this guards the
            // unboxing into fetchRanking.
            if (panelId == null) throw new IllegalArgumentException("Required value was null.");
            return fetchRanking(source, latLng, panelId);
        } else {
            return Single.just(source);
        }
    }

    private static SingleSource<Rank2> rankLocation(
            MeterPostRankingUseCaseImpl useCase,
            boolean success,
            EntityMapper.ModeLevel mode,
            NetworkType rat,
            Integer panelId,
            long bps,
            String throughputId,
            TelecomData telecomData,
            long ts,
            LatLng latLng
    ) {
        // The sentinel location yields a not-in-area result without calling the repository.
        if (!latLng.equals(UNSAFE_LAT_LNG)) {
            // andThen builds the ranking source only after clearHistory completes; an error from
            // clearHistory ends the chain before any ranking work.
            return useCase.repo.clearHistory().subscribeOn(useCase.scheduler.io2())
                    .andThen(useCase.buildRankingSource(success, mode, rat, latLng, panelId))
                    .flatMap(it -> rankAfterFetch(useCase, bps, throughputId, panelId, telecomData, ts, it));
        } else {
            return Single.just(new Rank2(false, false, null, false, null, null, 0, 0));
        }
    }

    private static SingleSource<Rank2> rankAfterFetch(
            MeterPostRankingUseCaseImpl useCase,
            long bps, String throughputId,
            Integer panelId,
            TelecomData telecomData,
            long ts,
            Rank2 it
    ) {
        return useCase.uploadRanking(it, bps, throughputId, panelId, telecomData, ts);
    }

    @NonNull
    private Single<LatLng> safeLatLng2(@NonNull LocationData location) {
        // fromCallable reads the location only when the Single is subscribed.
        return Single.fromCallable(() -> resolveLatLng(location));
    }

    /**
     * RxJava's fromCallable fails on a null result, so a null pair is replaced by UNSAFE_LAT_LNG
     * here.
     */
    private static LatLng resolveLatLng(LocationData location) {
        final Pair<Double, Double> pair = CollectionUtils.pairOf(location.getLatitude(), location.getLongitude());
        final LatLng latLng;
        if (pair == null) {
            latLng = null;
        } else {
            latLng = new LatLng(pair.component1().doubleValue(), pair.component2().doubleValue());
        }
        return latLng == null ? UNSAFE_LAT_LNG : latLng;
    }

    /**
     * For a source still in the rank area, submits the measurement with a color derived from bps,
     * then writes the returned rank into a copy. rank and newRank are set on every result, before
     * the status is examined.
     */
    @NonNull
    private Single<Rank2> uploadRanking(
            @NonNull Rank2 source,
            long bps,
            String throughputId,
            Integer panelId,
            TelecomData telecomData,
            long ts
    ) {
        if (source.isInRankArea()) {
            // same values as the source, with the color for the measured speed
            final Rank2 data = source.copy(source.isInRankArea(), source.isRankUpdated(), source.getRank(),
                    source.isNewRank(), source.getRankLocationId(), source.getRankLocationName(),
                    SignalColors.INSTANCE.rssiToColor(bps), source.getMessage());
            // As in buildRankingSource, an in-area source implies a non-null panelId; this guards
            // the unboxing into submitMeasurement.
            if (panelId == null) throw new IllegalArgumentException("panel id is null.");
            return this.repo.submitMeasurement(
                    throughputId,
                    panelId,
                    bps,
                    telecomData,
                    data.getColor(),
                    ts,
                    this.creator
            ).map(resultRank -> {
                // ランキング更新
                data.setRank(resultRank.component2());
                data.setNewRank(true);
                return new Pair<>(resultRank.component1(), data);
            }).map(resultData -> {
                // NOT_RANKING and FAILED share the update-error message, MAINTENANCE gets its own,
                // and only SUCCESS sets rankUpdated. With no default branch, any other status
                // leaves the data as built.
                switch (resultData.component1()) {
                    case NOT_RANKING:
                    case FAILED:
                        resultData.component2().setMessage(R.string.msg_fgmt_meter_ranking_update_error);
                        break;
                    case MAINTENANCE:
                        resultData.component2().setMessage(R.string.msg_fgmt_meter_ranking_update_maintenance);
                        break;
                    case SUCCESS:
                        resultData.component2().setRankUpdated(true);
                        break;
                }
                return resultData.component2();
            });
        } else {
            return Single.just(source);
        }
    }

    @Override
    @NonNull
    public Single<Rank2> rank(@NonNull String throughputId, @NonNull EntityMapper.ModeLevel mode, long bps, boolean success, @NonNull NetworkType rat, @NonNull LocationData location, long ts, @NonNull TelecomData telecomData, @Nullable Integer panelId) {
        return safeLatLng2(location).flatMap(it -> rankLocation(this, success, mode, rat, panelId, bps, throughputId, telecomData, ts, it));

    }

    /**
     * Has no members, and its private constructor keeps code outside the class from creating it.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
