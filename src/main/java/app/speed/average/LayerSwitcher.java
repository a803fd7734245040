package app.speed.average;

import app.map.data.MapEvent;

import cc.m_2;

import app.ranges.c_2;

/**
 * Turns a map event and the zoom ranges into the action the map should take.
 */
public interface LayerSwitcher {
    LayerSwitcherResult resolveStatus(MapEvent mapEvent, m_2<c_2, c_2> zoomRange);
}
