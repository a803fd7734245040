/*
 * Fills server log objects from measurement entities. Each apply method takes a target that may be
 * null, creates a fresh one if it is, overwrites its own fields and returns it, so calls can be
 * chained on one object. applyResultV6 writes the summary, download, upload and location fields.
 * applyStartNetwork writes only the start fields and applyEndNetwork only the end fields, so the
 * three can run in any order on the same ManualThroughputResultV6. No state is kept between calls.
 */
package app.areainfo.convert;

import app.measure.result.RatEntity;
import app.measure.result.ThroughputEntity;
import app.measure.result.ThroughputMappingEntity;
import app.config.NetworkType;
import app.signal.ProviderType;

import jp.co.ixvano.areainfo.server.ui.logdata.v2.ManualThroughputV2;
import jp.co.ixvano.areainfo.server.ui.logdata.v6.ManualThroughputResultV6;

public final class ThroughputMapper {
    /**
     * Stateless shared instance. The private constructor forces use of INSTANCE.
     */
    public static final ThroughputMapper INSTANCE = new ThroughputMapper();

    private ThroughputMapper() {
    }

    /**
     * rowId comes from logId, not from the entity. The section type is written through getValue
     * and the network type through getValue. A null entity throws.
     */
    public ManualThroughputV2 applyV2(
        int logId,
        ManualThroughputV2 data,
        ThroughputMappingEntity entity
    ) {
        // A null target means build from scratch. Otherwise the passed object is mutated in place
        // and returned, so fields this method does not set keep their earlier values.
        if (data == null) {
            data = new ManualThroughputV2();
        }

        data.throughputId = entity.getThroughputId();
        data.rowId = (long) logId;
        // 通信量
        data.trafficByte = entity.getTrafficByte();
        // 時間
        data.timeMilli = entity.getTimeMillis();
        // スループット
        data.throughputBps = entity.getBps();
        // セクションタイプ
        data.sectionType = entity.getSectionType().getValue();
        // 回線種別
        data.networkType = entity.getNetworkType().getValue();

        return data;
    }

    /**
     * Copies the entity into the V6 result field by field and throws on a null entity. The
     * location provider becomes null when the entity holds the ProviderType.NULL_REPLACE marker,
     * and otherwise becomes that provider's integer code.
     */
    public ManualThroughputResultV6 applyResultV6(
        ManualThroughputResultV6 data,
        ThroughputEntity entity
    ) {
        if (data == null) {
            data = new ManualThroughputResultV6();
        }

        data.throughputId = entity.getThroughputId();
        data.measurementType = entity.getThreadCount();

        data.operatorName = entity.getOperatorName();
        data.simOperatorName = entity.getSimOperatorName();
        data.accessPointName = entity.getAccessPointName();

        data.startMeasureDate = entity.getElapsedRealtime();
        data.endMeasureDate = entity.getTrafficByte();

        data.isSameThreshold = entity.getPingCount();

        // Download
        data.downloadExecuteResult = entity.getDownloadResult().getValue();
        // Enum-valued fields (execute results, warm-up modes, share state) are stored as their
        // getValue codes. A null enum in the entity throws NullPointerException at that line.
        data.downloadWarmUpOperatingMode = entity.getDownloadWarmUpMode().getValue();
        data.downloadWarmUpThresholdTraffic = entity.getDownloadMinBps();
        data.downloadWarmUpThresholdTime = entity.getDownloadMaxBps();
        data.downloadSessionCount = entity.getDownloadStreamCount();
        data.downloadThresholdTraffic = entity.getDownloadRttMinMillis();
        data.downloadThresholdTime = entity.getDownloadRttMaxMillis();
        data.downloadMeasureTraffic = entity.getDownloadJitterMillis();
        data.downloadMeasureTime = entity.getDownloadSampleCount();
        data.downloadDataNum = entity.getDownloadErrorCount();
        data.downloadMax = entity.getDownloadTimeMillis();
        data.downloadMin = entity.getDownloadBytes();
        data.downloadAvg = entity.getUploadBytes();
        data.downloadMed = entity.getUploadTimeMillis();

        // Upload
        data.uploadExecuteResult = entity.getUploadResult().getValue();
        data.uploadWarmUpOperatingMode = entity.getUploadWarmUpMode().getValue();
        data.uploadWarmUpThresholdTraffic = entity.getUploadMinBps();
        data.uploadWarmUpThresholdTime = entity.getUploadMaxBps();
        data.uploadSessionCount = entity.getUploadStreamCount();
        data.uploadThresholdTraffic = entity.getUploadRttMinMillis();
        data.uploadThresholdTime = entity.getUploadRttMaxMillis();
        data.uploadMeasureTraffic = entity.getUploadJitterMillis();
        data.uploadMeasureTime = entity.getUploadSampleCount();
        data.uploadDataNum = entity.getUploadErrorCount();
        data.uploadMax = entity.getUploadMaxBytes();
        data.uploadMin = entity.getUploadTotalBytes();
        data.uploadAvg = entity.getUploadRttMillis();
        data.uploadMed = entity.getCellularId();

        // The sample rate is narrowed with an explicit float cast before it is stored as the RAT
        // occupancy.
        data.ratOccupancy = (float) entity.getSampleRate();

        // Location
        data.locationProvider = entity.getLocationProvider() == ProviderType.NULL_REPLACE
                ? null
                : entity.getLocationProvider().getInteger();
        data.locationLat = entity.getDownloadAverageMbps();
        data.locationLon =  entity.getDownloadJitter();
        data.locationAltitude = entity.getUploadAverageMbps();
        data.locationAccuracy = entity.getDownloadPeakMbps();
        data.locationSpeed = entity.getUploadPeakMbps();
        data.locationBearing = entity.getLatencyMillis();

        data.apkVersion = entity.getAppVersionCode();
        data.osVersion = entity.getOsVersion();
        data.model = entity.getModelName();

        data.imei = entity.getSessionLabel();
        data.shareFlg = entity.getShareState().getValue();

        return data;
    }

    /**
     * A null entity is accepted: every end field then becomes null except the network type and
     * detail. Those get fallback values, so the end section always has a type code.
     */
    public ManualThroughputResultV6 applyEndNetwork(
        ManualThroughputResultV6 data,
        RatEntity entity
    ) {
        if (data == null) {
            data = new ManualThroughputResultV6();
        }

        data.endNetworkType = entity == null
            ? null
            : entity.getNetworkType() == null
            ? null
            : entity.getNetworkType().getValue();
        // One fallback covers both a null entity and an entity whose network type is null: either
        // way the value is NetworkType.UNKNOWN's code, never null.
        if (data.endNetworkType == null) {
            data.endNetworkType = NetworkType.UNKNOWN.getValue();
        }

        // The detail falls back to 0 rather than null when the entity is missing.
        data.endNetworkDetail = entity == null ? 0 : entity.getNetworkTypeDetail();

        data.endSsid = entity == null ? null : entity.getSsid();
        data.endLac = entity == null ? null : entity.getGsmLac();
        data.endCid = entity == null ? null : entity.getCid();
        data.endPsc = entity == null ? null : entity.getPsc();

        // CDMA
        data.endCdmaNetworkId = entity == null ? null : entity.getCdmaNetworkId();
        data.endCdmaSystemId = entity == null ? null : entity.getCdmaSystemId();

        data.endTac = entity == null ? null : entity.getTac();
        data.endEarfcnUarfcn = entity == null ? null : entity.getArfcn();

        data.endRsrp = entity == null ? null : entity.getRsrp();
        data.endRsrq = entity == null ? null : entity.getRsrq();
        data.endRssi = entity == null ? null : entity.getRssi();
        data.endRssnr = entity == null ? null : entity.getRssnr();
        data.endCqi = entity == null ? null : entity.getCqi();
        data.endTadv = entity == null ? null : entity.getTadv();

        return data;
    }

    /**
     * Mirrors applyEndNetwork field for field but writes the start fields, using the same null
     * handling and the same fallbacks to NetworkType.UNKNOWN and 0.
     */
    public ManualThroughputResultV6 applyStartNetwork(
        ManualThroughputResultV6 data,
        RatEntity entity
    ) {
        if (data == null) {
            data = new ManualThroughputResultV6();
        }

        data.startNetworkType = entity == null
            ? null
            : entity.getNetworkType() == null
            ? null
            : entity.getNetworkType().getValue();
        if (data.startNetworkType == null) {
            data.startNetworkType = NetworkType.UNKNOWN.getValue();
        }

        data.startNetworkDetail = entity == null ? 0 : entity.getNetworkTypeDetail();

        data.startSsid = entity == null ? null : entity.getSsid();
        data.startLac = entity == null ? null : entity.getGsmLac();
        data.startCid = entity == null ? null : entity.getCid();
        data.startPsc = entity == null ? null : entity.getPsc();

        // CDMA
        data.startCdmaNetworkId = entity == null ? null : entity.getCdmaNetworkId();
        data.startCdmaSystemId = entity == null ? null : entity.getCdmaSystemId();

        data.startTac = entity == null ? null : entity.getTac();
        data.startEarfcnUarfcn = entity == null ? null : entity.getArfcn();

        data.startRsrp = entity == null ? null : entity.getRsrp();
        data.startRsrq = entity == null ? null : entity.getRsrq();
        data.startRssi = entity == null ? null : entity.getRssi();
        data.startRssnr = entity == null ? null : entity.getRssnr();
        data.startCqi = entity == null ? null : entity.getCqi();
        data.startTadv = entity == null ? null : entity.getTadv();

        return data;
    }

}
