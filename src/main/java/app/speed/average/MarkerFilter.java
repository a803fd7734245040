package app.speed.average;

/**
 * Filter accepted by the history and ranking-area layer (HistoryLayerPresenter). The FilterType singletons implement it.
 */
public interface MarkerFilter {
}
