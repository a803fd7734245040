/*
 * Throughput statistics for one identifier, which is set first: max, median, average and min as
 * Maybe results, plus an occupancy ratio.
 */
package app.throughput;

import io.reactivex.Maybe;
import io.reactivex.Single;

public interface ThroughputCalculator {
   void setThroughputId(String throughputId);

   Maybe<Long> maxThroughput();

   Maybe<Long> medianThroughput();

   Maybe<Long> averageThroughput();

   Maybe<Long> minThroughput();

   Single<Double> occupancyRatio();
}
