/*
 * Display choices for connection state, usable wherever DisplayOption is expected.
 */
package app.speed.average;

public enum ConnectionDisplay implements DisplayOption {
  HIDE,

  NOTHING,

  SHOW_NOT_CONNECTED
}
