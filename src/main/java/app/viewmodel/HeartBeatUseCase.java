/*
 * Sends a heartbeat, initializes, and enables the modules.
 */
package app.viewmodel;

public interface HeartBeatUseCase {
    void heartbeat();

    void initialize();

    void setModulesEnabled();
}
