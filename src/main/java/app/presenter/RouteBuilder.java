/*
 * Builds a raw Single from tile data and a duration; ViewModelProviderFactory supplies
 * AverageRepoImpl.
 */
package app.presenter;

import app.map.data.TileData;

import io.reactivex.Single;

public interface RouteBuilder {

    Single buildRoute(TileData[] mapTiles, long duration);
}
