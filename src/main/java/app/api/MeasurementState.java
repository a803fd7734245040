/*
 * Declares a measurement lifecycle: start, pause, resume, stop, finish and cancel, with start and
 * end timestamps, pause and retry counters, save and load, and integer pairs for each model kind;
 * ViewModelFactory.create returns a CommonStateAdapter for it.
 */
package app.api;

import kotlin.Pair;

public interface MeasurementState {
    void setStartTime(Long timestamp);
    void stop();
    Long getStartTime();
    void start();
    void reset();
    Pair<Integer, Integer> getThroughputModel();
    void pause();
    void resume();
    int getPauseCount();
    void clearPause();
    Pair<Integer, Integer> getTelveVoModel();
    int getRetryCount();
    void markRetry();
    int getState();
    void finish();
    Pair<Integer, Integer> getWebLoadModel();
    Pair<Integer, Integer> getLocationModel();
    Pair<Integer, Integer> getRatModel();
    void cancel();
    void save();
    void load();
    Long getEndTime();
    void setEndTime(Long timestamp);
}
