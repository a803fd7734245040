/*
 * Keeps the current ranking period in SharedPreferences as a pair of Longs, with (0, 0) as the
 * default. getPeriod converts the stored pair to a LongRange through NumberUtils.toRange.
 * updatePeriod compares a new period with that range, saves it only when it differs, and reports
 * which parts changed.
 */
package app.data.repo;

import android.content.SharedPreferences;

import app.prefs.PairPreferenceDelegate;
import app.prefs.PreferenceDelegates;

import app.util.CollectionUtils;
import app.util.NumberUtils;

import kotlin.Pair;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.ranges.LongProgression;
import kotlin.ranges.LongRange;

import kotlin.reflect.KProperty;

public class RankingPeriodStore {
    static final KProperty[] properties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(RankingPeriodStore.class, "_period", "get_period()Lkotlin/Pair;", 0))};
    private final PairPreferenceDelegate periodDelegate;

    public RankingPeriodStore(SharedPreferences pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Long zero = 0L;
        this.periodDelegate = PreferenceDelegates.longPairPreferenceDefault(pref, "key_s_ranking_period", new Pair<>(zero, zero), null, 4, null);
    }

    private final void savePeriod(LongRange value) {
        // A null range would be stored as a pair of nulls. In the shown code, savePeriod is only
        // called with a non-null range.
        setPeriodPair(CollectionUtils.pairOf(value == null ? null : Long.valueOf(value.getFirst()), value != null ? Long.valueOf(value.getLast()) : null));
    }

    private final Pair<Long, Long> getPeriodPair() {
        return this.periodDelegate.getValue(this, properties[0]);
    }

    private final void setPeriodPair(Pair<Long, Long> value) {
        this.periodDelegate.setValue(this, properties[0], value);
    }

    public final LongRange getPeriod() {
        return NumberUtils.toRange(getPeriodPair());
    }

    // first: period changed, second: start of period changed; both true when nothing was stored
    public final Pair<Boolean, Boolean> updatePeriod(LongRange period) {
        Intrinsics.checkNotNullParameter(period, "period");
        Pair<Boolean, Boolean> pair = null;
        // getPeriod can return null. In that case no saved period is compared, the new period is
        // not written here, and the result falls through to (true, true).
        LongProgression oldPeriod = getPeriod();
        if (oldPeriod != null) {
            // Periods are compared by getFirst() and getLast(). An identical period is not written
            // again and reports (false, false).
            if (oldPeriod.getFirst() == period.getFirst() && oldPeriod.getLast() == period.getLast()) {
                Boolean bool = Boolean.FALSE;
                pair = new Pair<>(bool, bool);
            } else {
                savePeriod(period);
                // For example, with a stored range of 100..200, a new range of 100..300 gives
                // (true, false), while 150..300 gives (true, true).
                pair = new Pair<>(Boolean.TRUE, Boolean.valueOf(oldPeriod.getFirst() != period.getFirst()));
            }
        }
        return pair == null ? new Pair<>(Boolean.TRUE, Boolean.TRUE) : pair;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
