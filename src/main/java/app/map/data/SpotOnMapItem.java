/*
 * Common type for map spot entries, exposing only a long id. The empty, Dshop and Wi-Fi spot
 * classes implement it.
 */
package app.map.data;

public interface SpotOnMapItem {
    long getId();
}
