package app.speed.average;

/**
 * Filter accepted by the spot layer (SpotLayerPresenterImpl, WifiFilterSource). The FilterType singletons implement it.
 */
public interface SpotFilter {
}
