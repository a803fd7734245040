/*
 * Orders Number values largest first by comparing b to a, so compare(3, 7) is positive and 7 sorts
 * before 3.
 */
package bitrate;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingLongComparator<T> implements Comparator {

    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues( ((Number)b).longValue(), ((Number)a).longValue() );
    }

}
