package app.speed.average;

/**
 * Filter accepted by the area coverage layer (AreaMapLayerPresenter). The FilterType singletons implement it.
 */
public interface AreaFilter {
}
