/*
 * Exposes the ZoomType alert that a layer switcher result carries.
 */
package app.speed.average;

public interface AlertTypeProvider {
    ZoomType getAlertType();
}
