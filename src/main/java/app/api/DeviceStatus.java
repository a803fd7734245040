/*
 * Declares device-side settings: last update time, white-listed APNs, interval and accuracy
 * thresholds, two flags, a device info string, and a TelecomData builder.
 */
package app.api;

import app.model.TelecomData;

public interface DeviceStatus {

    Long getLastUpdate();

    TelecomData createTelecomData(String operator, String simOperator, String accessPointName);

    void setLastUpdate(Long LastResumeTime);

    boolean isFreeMeasure();

    boolean isResearcher();

    String[] getWhiteListedApns();

    long getMinIntervalThreshold();

    boolean isThroughputUse();

    float getAccuracyMeterThreshold();

    String getDeviceInfo();
}
