/*
 * Zoom level choices, optionally combined with no connection, as DisplayOptions.
 */
package app.speed.average;

public enum ZoomType implements DisplayOption {
  ZOOM_WIDE,

  ZOOM_NARROW,

  ZOOM_WIDE_AND_NOT_CONNECTED,

  ZOOM_NARROW_AND_NOT_CONNECTED
}
