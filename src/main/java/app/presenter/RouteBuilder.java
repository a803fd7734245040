package app.presenter;

import app.map.data.TileData;

import io.reactivex.z_2;

/**
 * Built as AverageRepoImpl. The raw return type leaves the emitted items untyped.
 */
public interface RouteBuilder {

    z_2 buildRoute(TileData[] mapTiles, long duration);
}
