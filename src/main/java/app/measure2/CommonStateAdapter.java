/*
 * Implements MeasurementState by forwarding every call to one MeasureCounters instance, so each
 * lifecycle event becomes a counter increment or reset and each getter reads a stored counter,
 * pair or date. The adapter keeps no state of its own beyond that reference. The SharedPreferences
 * constructor wraps the preferences in a new MeasureCounters, so two adapters built on the same
 * preferences see the same values. No method checks what was called before it.
 */
package app.measure2;

import android.content.SharedPreferences;

import kotlin.Pair;

import app.data.MeasureCounters;

import app.api.MeasurementState;

public final class CommonStateAdapter implements MeasurementState {
    /**
     * Single backing store that every override reads or writes; it is fixed at construction.
     */
    private final MeasureCounters common;

    @Override
    public void load() {
        common.incrementResearcherClientCounterToday();
    }

    @Override
    public void cancel() {
        // cancel writes zero to the counter that load increments and getState reads, so getState
        // returns 0 right after cancel.
        common.setResearcherClientCounterToday(Integer.valueOf(0));
    }

    @Override
    public void save() {
        // save zeroes the counter that start increments and getPauseCount returns.
        common.setGeneralServerCounterToday(Integer.valueOf(0));
    }

    @Override
    public void start() {
        common.incrementGeneralServerCounterToday();
    }

    @Override
    public void pause() {
        common.incrementGeneralServerCounterThroughputDownload();
    }

    @Override
    public void resume() {
        common.incrementResearcherClientOneSetCount();
    }

    @Override
    public void stop() {
        common.incrementGeneralServerCounterThroughputUpload();
    }

    @Override
    public void finish() {
        common.incrementGeneralServerCounterMiraRa();
    }

    @Override
    public void markRetry() {
        // markRetry zeroes the counter that clearPause increments and getRetryCount reads.
        common.setResearcherServerCounterToday(Integer.valueOf(0));

    }

    @Override
    public void clearPause() {
        common.incrementResearcherServerCounterToday();
    }

    @Override
    public void reset() {
        common.incrementResearcherServerOneSetCount();
    }

    @Override
    public Pair<Integer, Integer> getThroughputModel() {
        return common.getGeneralThroughputDownloadOrDefault();
    }

    @Override
    public Pair<Integer, Integer> getWebLoadModel() {
        return common.getGeneralThroughputUploadOrDefault();
    }

    @Override
    public Pair<Integer, Integer> getTelveVoModel() {
        return common.getGeneralMiraRaOrDefault();
    }

    @Override
    public Pair<Integer, Integer> getLocationModel() {
        return common.getResearcherServerOneSetOrDefault();
    }

    @Override
    public Pair<Integer, Integer> getRatModel() {
        return common.getResearcherClientOneSetOrDefault();
    }

    @Override
    public int getState() {
        return common.getResearcherClientCounterToday();
    }

    @Override
    public int getRetryCount() {
        return common.getResearcherServerCounterToday();
    }

    @Override
    public int getPauseCount() {
        return common.getGeneralServerCounterToday();
    }

    @Override
    public Long getEndTime() {
        // The end time lives in the client-setting last-measure date and the start time in the
        // server-setting one; setEndTime and setStartTime write those same two fields.
        return common.getWithClientSettingLastMeasureDate();
    }

    @Override
    public Long getStartTime() {
        return common.getWithServerSettingLastMeasureDate();
    }

    @Override
    public void setEndTime(Long value) {
        common.setWithClientSettingLastMeasureDate(value);
    }

    @Override
    public void setStartTime(Long value) {
        common.setWithServerSettingLastMeasureDate(value);
    }

    public CommonStateAdapter(SharedPreferences sp) {
        this(new MeasureCounters(sp));
    }
    public CommonStateAdapter(MeasureCounters common) {
        this.common = common;
    }
}
