/*
 * Receives a boxed Long timestamp callback; ViewModelProviderFactory supplies UrgeVersionPrefs.
 */
package app.presenter;

public interface TimestampListener {

    void onTimestamp(Long timestamp);
}
