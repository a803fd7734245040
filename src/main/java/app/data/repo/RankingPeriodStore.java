package app.data.repo;

import android.content.SharedPreferences;

import app.prefs.PairPreferenceDelegate;
import app.prefs.PreferenceDelegates;

import app.util.CollectionUtils;
import app.util.NumberUtils;

import cc.m_2;

import nc.i_2;
import nc.l_2;
import nc.o_2;
import nc.z_2;

import app.ranges.d_2;
import app.ranges.f_2;

import tc.g_2;

public class RankingPeriodStore {
    static final g_2[] properties = {z_2.c(new o_2(RankingPeriodStore.class, "_period", "get_period()Lkotlin/Pair;", 0))};
    private final PairPreferenceDelegate periodDelegate;

    public RankingPeriodStore(SharedPreferences pref) {
        l_2.e(pref, "pref");
        Long zero = 0L;
        // With nothing stored, the period reads back as the pair (0, 0).
        this.periodDelegate = PreferenceDelegates.longPairPreferenceDefault(pref, "key_s_ranking_period", new m_2<>(zero, zero), null, 4, null);
    }

    private final void savePeriod(f_2 value) {
        // A null range is stored as a pair of two nulls rather than removing the key.
        setPeriodPair(CollectionUtils.pairOf(value == null ? null : Long.valueOf(value.c()), value != null ? Long.valueOf(value.d()) : null));
    }

    private final m_2<Long, Long> getPeriodPair() {
        return this.periodDelegate.getValue(this, properties[0]);
    }

    private final void setPeriodPair(m_2<Long, Long> value) {
        this.periodDelegate.setValue(this, properties[0], value);
    }

    /**
     * getPeriod may return null, and updatePeriod treats that case as nothing stored.
     */
    public final f_2 getPeriod() {
        return NumberUtils.toRange(getPeriodPair());
    }

    // first: period changed, second: start of period changed; both true when nothing was stored
    public final m_2<Boolean, Boolean> updatePeriod(f_2 period) {
        l_2.e(period, "period");
        m_2<Boolean, Boolean> pair = null;
        d_2 oldPeriod = getPeriod();
        if (oldPeriod != null) {
            // Periods are compared by start c() and end d(). An identical period is not written
            // again and reports (false, false).
            if (oldPeriod.c() == period.c() && oldPeriod.d() == period.d()) {
                Boolean bool = Boolean.FALSE;
                pair = new m_2<>(bool, bool);
            } else {
                savePeriod(period);
                // The second flag is true only when the start moved. For example, old 10..20 and
                // new 10..30 give (true, false), while new 5..20 gives (true, true).
                pair = new m_2<>(Boolean.TRUE, Boolean.valueOf(oldPeriod.c() != period.c()));
            }
        }
        return pair == null ? new m_2<>(Boolean.TRUE, Boolean.TRUE) : pair;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(i_2 $constructor_marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
