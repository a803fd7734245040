/*
 * Declares one callback reporting a result's count and its map event.
 */
package app.map.layer;

import app.map.data.MapEvent;

public interface SpotReasonHandler {
    void showResult(String uuid, Integer count, MapEvent mapEvent);
}
