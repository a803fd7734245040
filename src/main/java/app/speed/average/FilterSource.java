/*
 * Generic filter contract: enable check, reset, change pairing and ranking range lookup.
 */
package app.speed.average;

import app.state.Change;

import kotlin.Pair;

import kotlin.ranges.IntRange;

public interface FilterSource<FILTER> {
  boolean isEnabled();

  void reset();

  Change<FILTER> getFilterPair(FILTER value);

  Pair<IntRange, IntRange> observeRanking(FILTER filter);
}
