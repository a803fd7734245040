/*
 * Declares pause, interval, priority and run-state access; ViewModelFactory.create supplies
 * AgreementSettings.
 */
package app.api;

public interface RunControl {
    boolean isPaused();

    void setPaused(boolean paused);

    void setInterval(long interval);

    long getInterval();

    void start();

    boolean isStopped();

    int getPriority();

    boolean isRunning();
}
