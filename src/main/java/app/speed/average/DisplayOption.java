package app.speed.average;

/**
 * What the layer callout shows: a ConnectionDisplay or a ZoomType alert.
 */
public interface DisplayOption {
}
