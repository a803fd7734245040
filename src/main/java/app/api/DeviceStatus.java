package app.api;

import app.model.TelecomData;

/**
 * ViewModelFactory supplies LocationSettings for this type, built from the context and
 * ThresholdConfig.
 */
public interface DeviceStatus {

    Long getLastUpdate();

    TelecomData createSendRequest(String appVersion, String ext, String url);

    void setLastUpdate(Long LastResumeTime);

    boolean isConnected();

    boolean isWifi();

    String[] getAddresses();

    long getDataUsage();

    boolean isRoaming();

    float getSignalStrength();

    String getNetworkName();
}
