/*
 * A keyed on/off flag; getThroughputRecorder returns controllers of this type.
 */
package app.api;

public interface FlagStore {
    boolean isEnabled();

    String getKey();

    void setEnabled(boolean enabled);
}
