package app.speed.average;

/**
 * Result of LayerSwitcher.resolveStatus: update, clear, show-alert-only or do-nothing.
 */
public interface LayerSwitcherResult {
}
