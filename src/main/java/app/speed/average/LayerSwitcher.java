/*
 * Turns a map event and the zoom ranges into an action for the layer display.
 */
package app.speed.average;

import app.map.data.MapEvent;

import kotlin.Pair;

import kotlin.ranges.IntRange;

public interface LayerSwitcher {
    LayerSwitcherResult resolveStatus(MapEvent mapEvent, Pair<IntRange, IntRange> zoomRange);
}
