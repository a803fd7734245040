/*
 * Copies recorded entities into the server log-data objects and round-trips a service id through
 * an Android Bundle. createBundle and parseServiceIdClause share one private key, so a Bundle from
 * the first is the input the second expects. The fill methods copy getters into the target's
 * public fields and return the same object. fillThroughput and fillServiceV2 create a target when
 * given null, while fillThroughputResult needs a non-null one.
 */
package app.model2;

import android.os.Bundle;

import app.config.NetworkType;
import entity.RecorderRatEntity;
import entity.ServiceRecord;
import entity.TestLogEntity;
import jp.co.ixvano.areainfo.server.dmodule.logdata.v1.DModuleThroughput;
import jp.co.ixvano.areainfo.server.dmodule.logdata.v1.DModuleThroughputResult;
import jp.co.ixvano.areainfo.server.dmodule.logdata.v2.DModuleServiceV2;

public final class LogDataMapper {
    /**
     * Single shared instance. The private constructor keeps it the only one, and the class holds
     * no mutable state.
     */
    public static final LogDataMapper INSTANCE = new LogDataMapper();

    private static final String SERVICE_ID_KEY = "key_s_service_id";

    private LogDataMapper() {}

    /**
     * The key is the one parseServiceIdClause reads, so a Bundle made here always yields its serviceId
     * there.
     */
    public final Bundle createBundle(String serviceId) {
        Bundle bundle = new Bundle();
        bundle.putString(SERVICE_ID_KEY, serviceId);
        return bundle;
    }

    public final String parseServiceIdClause(int index, Bundle clause) {
        // Bundle.getString gives null both when the key is absent and when createBundle stored
        // null, so both cases throw. index only labels the message, e.g. index 3 gives "[3] no
        // serviceId.".
        String serviceId = clause.getString(SERVICE_ID_KEY);
        if (serviceId == null) {
            throw new IllegalArgumentException("[" + index + "] no serviceId.");
        }
        return serviceId;
    }

    public final DModuleThroughput fillThroughput(DModuleThroughput data, ServiceRecord entity) {
        // A null target gets a fresh object. A non-null one is overwritten field by field and
        // returned, so the caller's instance changes.
        if (data == null) {
            data = new DModuleThroughput();
        }
        data.serviceId = entity.getServiceId();
        data.rowId = entity.getStartTime();
        data.trafficByte = entity.getEndTime();
        data.timeMilli = entity.getDurationMs();
        data.throughputBps = entity.getDataSize();
        // getNetworkType() must not return null here, or getValue() throws NullPointerException.
        data.networkType = entity.getNetworkType().getValue();
        return data;
    }

    public final DModuleThroughputResult fillThroughputResult(DModuleThroughputResult data, RecorderRatEntity entity) {
        // There is no null check on data, so a null target throws NullPointerException on this
        // first assignment.
        data.networkType = entity.getNetworkType().getValue();
        data.networkDetail = entity.getNetworkTypeDetail();
        data.ssid = entity.getSsid();
        data.lac = entity.getGsmLac();
        data.cid = entity.getCid();
        // The one getPsc() value lands in psc for PRE_LTE and in pci for LTE. For any other
        // network type both fields are set to null, overwriting whatever the target held.
        data.psc = entity.getNetworkType() == NetworkType.PRE_LTE ? entity.getPsc() : null;
        data.pci = entity.getNetworkType() == NetworkType.LTE ? entity.getPsc() : null;
        data.cdmaNetworkId = entity.getCdmaNetworkId();
        data.cdmaSystemId = entity.getCdmaSystemId();
        data.tac = entity.getTac();
        data.rsrp = entity.getRsrp();
        data.rsrq = entity.getRsrq();
        data.rssi = entity.getRssi();
        data.rssnr = entity.getRssnr();
        data.cqi = entity.getCqi();
        return data;
    }

    public final DModuleServiceV2 fillServiceV2(DModuleServiceV2 service, TestLogEntity entity) {
        if (service == null) {
            service = new DModuleServiceV2();
        }
        service.serviceId = entity.getServiceId();
        service.logType = entity.getLogType().getCode();
        service.logVersion = entity.getStatus();
        service.appType = entity.getCoopApkPackage();
        service.appContents = entity.getDeviceId();
        service.bulkDLIsRun = entity.getBulkDLIsRun().getCode();
        // The (int) casts here and below narrow each value, so one outside the int range does not
        // arrive unchanged.
        service.bulkDLMeasurementTime = (int) entity.getDurationMs();
        service.streamFirstIsRun = entity.getStreamFirstIsRun().getCode();
        service.streamRatIsRun = entity.getStreamRatIsRun().getCode();
        service.streamLowIsRun = entity.getStreamLowIsRun().getCode();
        service.streamFirstMeasurementTime = (int) entity.getRxBytes();
        service.streamRatMeasurementTime = (int) entity.getTxBytes();
        service.streamLowMeasurementTime = (int) entity.getPingMs();
        service.streamJudgeThreshold = (int) entity.getJitterMs();
        service.streamJudgeThresholdSection = (int) entity.getPacketLossPct();
        service.streamLowTrafficThreshold = (int) entity.getThroughputKbps();
        service.streamThresholdPercentage = entity.getThreadCount();
        service.streamConnectSection = (int) entity.getTickMs();
        service.streamLocationAdoptTime = (int) entity.getCooldownMs();
        service.lifeTime = (int) entity.getLastSeenAt();
        service.lowLifeTime = (int) entity.getFirstSeenAt();
        service.lifeTimeJudgeThreshold = (int) entity.getLastRunAt();
        service.lifeTimeJudgeThresholdSection = (int) entity.getFirstRunAt();
        service.moduleVersion = entity.getRetryCount();
        service.apkPackageName = entity.getApkPackageName();
        // The version code is sent as its decimal text, e.g. 42 becomes "42".
        service.apkVersion = String.valueOf(entity.getApkVersionCode());
        service.osVersion = entity.getOsVersion();
        service.model = entity.getModel();
        return service;
    }
}
