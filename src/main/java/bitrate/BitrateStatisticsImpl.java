/*
 * Computes bitrate statistics from a replaceable list of BitrateDetail and returns each as a
 * Single built with fromCallable. Each number is computed from whatever list details holds when
 * the Single is subscribed, not when it is created. Max, min, average and median work on the
 * getBps values that sortedBitrates puts in descending order; the two sums reduce other fields of
 * each detail directly. An empty list gives a different outcome for each statistic, noted at each
 * computation.
 */
package bitrate;

import io.reactivex.Single;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.job.BitrateDetail;

import app.util.NumberUtils;

/**
 * Aggregate statistics over a list of bitrate details.
 * @see BitrateStatistics
 */
public final class BitrateStatisticsImpl implements BitrateStatistics {
    /**
     * Holds the caller's list reference; setDetails swaps it, and Singles already created read the
     * new list on their next subscription.
     */
    private List<BitrateDetail> details;

    public BitrateStatisticsImpl(List<BitrateDetail> details) {
        Intrinsics.checkNotNullParameter(details, "details");
        this.details = details;
    }

    /**
     * When bit 1 of mask is set, the list argument is ignored and an empty list is used.
     */
    public BitrateStatisticsImpl(List list, int mask, DefaultConstructorMarker marker) {
        this(((mask & 1) != 0) ? CollectionsKt.emptyList() : list);
    }


    // Bitrates of all details, sorted in descending order.
    private List<Long> sortedBitrates() {
        // Values come from getBps; sumBitrates and sumAverages read getTimeMillis and getTrafficByte
        // instead.
        Collection<Long> c = new ArrayList<>(
            CollectionsKt.collectionSizeOrDefault(details, 10)
        );
        for (BitrateDetail item : details) c.add(item.getBps());
        // Descending order puts the largest bitrate at index 0, and computeMedian relies on the
        // list being sorted.
        return CollectionsKt.sortedWith(c, new DescendingLongComparator<>());
    }

    @Override
    public Single<Long> maxBitrate() {
        Single<Long> single =  Single.fromCallable(() -> computeMax(this));
        Intrinsics.checkNotNullExpressionValue(single,  "fromCallable { bps.maxOrNull() }");
        return single;
    }

    @Override
    public Single<Long> medianBitrate() {
        Single<Long> single =  Single.fromCallable( () -> computeMedian(this ));
        Intrinsics.checkNotNullExpressionValue(single,  "fromCallable {\n" +
            "        v….toLong()\n" +
            "        }\n" +
            "    }"
        );
        return single;
    }

    @Override
    public Single<Long> averageBitrate() {
        Single<Long> single =  Single.fromCallable(() -> computeAverage(this));
        Intrinsics.checkNotNullExpressionValue(single,  "fromCallable { bps.average().toLong() }");
        return single;
    }

    @Override
    public Single<Long> minBitrate() {
        Single<Long> single =  Single.fromCallable(() -> computeMin(this) );
        Intrinsics.checkNotNullExpressionValue(single,  "fromCallable { bps.minOrNull() }");
        return single;
    }

    @Override
    public Single<Long> sumAverages() {
        Single<Long> single =  Single.fromCallable(() -> computeSumAverage(this) );
        Intrinsics.checkNotNullExpressionValue(single,  "fromCallable {\n" +
            "         …c1 + next }\n" +
            "            }"
        );
        return single;
    }

    @Override
    public void setDetails(List<BitrateDetail> details) {
        Intrinsics.checkNotNullParameter(details, "details");
        this.details = details;
    }

    @Override
    public Single<Long> sumBitrates() {
        Single<Long> single =  Single.fromCallable( () -> computeSum(this) );
        Intrinsics.checkNotNullExpressionValue(single,  "fromCallable {\n" +
            "         …c1 + next }\n" +
            "            }"
        );
        return single;
    }

    private static Long computeMax(BitrateStatisticsImpl stats) {
        // maxOrNull returns null for an empty list, and fromCallable then signals an error instead
        // of a value; computeMin behaves the same way.
        return CollectionsKt.maxOrNull(stats.sortedBitrates());
    }

    private static Long computeMin(BitrateStatisticsImpl stats) {
        return CollectionsKt.minOrNull(stats.sortedBitrates());
    }

    /**
     * Sums getTrafficByte over all details. An empty list throws UnsupportedOperationException,
     * and a sum past Long.MAX_VALUE wraps around without error.
     */
    private static Long computeSumAverage(BitrateStatisticsImpl stats) {
        List<BitrateDetail> source = stats.details;
        List<Long> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (BitrateDetail item : source) values.add(item.getTrafficByte());
        Iterator<Long> iterator = values.iterator();
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        long sum = iterator.next();
        while (iterator.hasNext()) {
            sum += iterator.next();
        }
        return sum;
    }

    private static Long computeSum(BitrateStatisticsImpl stats) {
        List<BitrateDetail> source = stats.details;
        List<Long> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
        // Runs the same reduction as computeSumAverage, but over getTimeMillis.
        for (BitrateDetail item : source) values.add(item.getTimeMillis());
        Iterator<Long> iterator = values.iterator();
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        long sum = iterator.next();
        while (iterator.hasNext()) {
            sum += iterator.next();
        }
        return sum;
    }

    private static Long computeAverage(BitrateStatisticsImpl stats) {
        // The double average is truncated toward zero, so [3, 4] gives 3; an empty list averages
        // to NaN, which the cast turns into 0.
        return (long) CollectionsKt.averageOfLong( stats.sortedBitrates() );
    }

    private static Long computeMedian(BitrateStatisticsImpl stats) {
        List<Long> bps =  stats.sortedBitrates();
        // With descending [9, 5, 1], half is 1 and the result is 5; with [9, 7, 4, 2], half is 2
        // and (4 + 7) / 2 rounds down to 5. BigDecimal keeps the sum of two large longs from
        // overflowing, and an empty list fails at get in either branch.
        int half =  bps.size() / 2;
        if (NumberUtils.isOdd( new BigDecimal( bps.size()) )) {
            // cas impair → valeur centrale
            return bps.get(half);
        } else {
            // cas pair → moyenne des deux valeurs centrales
            return new BigDecimal(bps.get(half))
                .add(new BigDecimal(bps.get(half - 1)))
                .divide(new BigDecimal(2), 0, RoundingMode.FLOOR)
                .longValue();
        }
    }

}
