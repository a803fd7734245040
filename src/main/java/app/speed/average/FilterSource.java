package app.speed.average;

import app.state.Change;

import cc.m_2;

import app.ranges.c_2;

/**
 * FILTER is the filter type; WifiFilterSource fixes it to SpotFilter.
 */
public interface FilterSource<FILTER> {
  boolean isEnabled();

  void reset();

  Change<FILTER> resolveFilter(FILTER value);

  m_2<c_2, c_2> observeRanking(FILTER filter);
}
