package bitrate;

import io.reactivex.Single;

import java.util.List;

import app.job.BitrateDetail;

/**
 * Aggregate statistics over a list of bitrate details.
 * @see BitrateStatisticsImpl
 */
public interface BitrateStatistics {
    Single<Long> maxBitrate();

    Single<Long> medianBitrate();

    Single<Long> averageBitrate();

    Single<Long> minBitrate();

    Single<Long> sumAverages();

    /**
     * Replaces the list read by all statistics; each is computed when its Single is subscribed.
     */
    void setDetails(List<BitrateDetail> details);

    Single<Long> sumBitrates();
}
