package app.api;

import cc.m_2;

/**
 * ViewModelFactory.create returns a new CommonStateAdapter for this type on every call, built from
 * the ThresholdConfig instance.
 */
public interface MeasurementState {
    void setStartTime(Long timestamp);
    void stop();
    Long getStartTime();
    void start();
    void reset();
    m_2<Integer, Integer> getThroughputModel();
    void pause();
    void resume();
    int getPauseCount();
    void clearPause();
    m_2<Integer, Integer> getTelveVoModel();
    int getRetryCount();
    void markRetry();
    int getState();
    void finish();
    m_2<Integer, Integer> getWebLoadModel();
    m_2<Integer, Integer> getLocationModel();
    m_2<Integer, Integer> getRatModel();
    void cancel();
    void save();
    void load();
    Long getEndTime();
    void setEndTime(Long timestamp);
}
