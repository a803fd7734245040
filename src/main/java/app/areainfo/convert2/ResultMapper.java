/*
 * Copies measurement records into server log-data models and packs request parameters into Android
 * Bundles. Each fill method takes an optional existing model, creates a new one when it is null,
 * overwrites a fixed set of fields and returns it, so several fills can be chained on one object.
 * Examples are fillTelveVoResult with fillTelveVoMeasurement, or the start and end cell fillers
 * with fillBrowserLoad or fillThroughputResult. The cell fillers that accept a nullable RatEntity
 * write the UNKNOWN network code, detail 0 and null readings when it is missing. The Bundle
 * helpers write keys that the matching getters read back, and the getters reject a Bundle where
 * those keys are absent.
 */
package app.areainfo.convert2;

import android.os.Bundle;

import app.config.NetworkType;
import app.measure.result.RatEntity;
import app.measure.result.ThroughputEntity;
import app.measure.result.ThroughputMappingEntity;
import app.measure.result.TelveVoDetailEntity;
import app.measure.result.TelveVoResultEntity;
import app.measure.result.MiraRaResultEntity;
import app.signal.ProviderType;
import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jp.co.ixvano.areainfo.server.module.logdata.v1.CellInfo;
import jp.co.ixvano.areainfo.server.module.logdata.v1.ModuleThroughput;
import jp.co.ixvano.areainfo.server.module.logdata.v1.TelveVo;
import jp.co.ixvano.areainfo.server.module.logdata.v2.ModuleThroughputResultV2;
import jp.co.ixvano.areainfo.server.module.logdata.v3.TelveVoResultV3;
import jp.co.ixvano.areainfo.server.module.logdata.v4.BrowserLoadV4;

/**
 * Holds no fields besides INSTANCE, so every result depends only on the arguments.
 */
public final class ResultMapper {

    @NotNull
    public static final ResultMapper INSTANCE = new ResultMapper();

    private ResultMapper() {}

    @NotNull
    public final Bundle createLimitBundle(int limitedCount) {
        final Bundle clause = new Bundle();
        clause.putInt("key_i_limited", limitedCount);
        return clause;
    }

    @NotNull
    public final Bundle createRatBundle(@NotNull Integer[] ratRequired) {
        final Bundle clause = new Bundle();
        clause.putIntArray("key_a_required_from", ArraysKt.toIntArray(ratRequired));
        return clause;
    }

    /**
     * Reads with a default of -1, so a missing key and any stored negative value both end in
     * IllegalArgumentException, while 0 is accepted. The tag and index only label the message: tag
     * "dl" with index 2 gives "dl[2] no limited count.".
     */
    public final int getLimitedCount(@NotNull String tag, int index, @NotNull Bundle clause) {
        final int count = clause.getInt("key_i_limited", -1);
        if (count < 0) {
            throw new IllegalArgumentException(tag + '[' + index + "] no limited count.");
        }
        return count;
    }

    @NotNull
    public final Integer[] getRatRequiredTypes(@NotNull String tag, int index, @NotNull Bundle clause) {
        final int[] required = clause.getIntArray("key_a_required_from");
        if (required == null) {
            throw new IllegalArgumentException(tag + '[' + index + "] " + clause + " rat required types not found.");
        }
        return ArraysKt.toTypedArray(required);
    }

    // UDP_RTT V1
    @NotNull
    public final TelveVo fillTelveVo(@Nullable TelveVo model, @NotNull TelveVoDetailEntity entity) {
        // Fields other than the id, row id and rtt are left as they were on a reused model.
        final TelveVo obj = (model == null ? new TelveVo() : model);
        obj.telveVoId = entity.getTelveVoId();
        obj.rowId = entity.getRowId();
        obj.rtt = entity.getRtt();
        return obj;
    }

    // UDP_RTT V3
    @NotNull
    public final TelveVoResultV3 fillTelveVoResult(@Nullable TelveVoResultV3 model, @Nullable RatEntity entity) {
        final TelveVoResultV3 obj = (model == null ? new TelveVoResultV3() : model);
        {
            NetworkType type;
            Integer type2;
            // Unpacks the network type in one expression. A null entity or a null type both leave
            // type2 null, which the next line replaces with the UNKNOWN code; otherwise the enum's
            // numeric value is boxed.
            type2 = (entity == null || (type = entity.getNetworkType()) == null ? null : Integer.valueOf(type.getValue()));
            obj.networkType = (type2 == null ? Integer.valueOf(NetworkType.UNKNOWN.getValue()) : type2);
        }
        // Detail falls back to 0 rather than null when there is no entity, unlike the readings
        // below, which stay null.
        obj.networkDetail = (entity == null ? 0 : entity.getNetworkTypeDetail());
        // With a null entity every cell field below becomes null, which overwrites any value a
        // reused model held.
        obj.lac = (entity == null ? null : entity.getGsmLac());
        obj.cdmaNetworkId = (entity == null ? null : entity.getCdmaNetworkId());
        obj.cdmaSystemId = (entity == null ? null : entity.getCdmaSystemId());
        obj.ssid = (entity == null ? null : entity.getSsid());
        obj.cid = (entity == null ? null : entity.getCid());
        obj.psc = (entity == null ? null : entity.getPsc());
        obj.tac = (entity == null ? null : entity.getTac());
        // The entity's arfcn is stored in earfcnUarfcn, one field that serves both channel kinds.
        obj.earfcnUarfcn = (entity == null ? null : entity.getArfcn());
        obj.rsrp = (entity == null ? null : entity.getRsrp());
        obj.rsrq = (entity == null ? null : entity.getRsrq());
        obj.rssi = (entity == null ? null : entity.getRssi());
        obj.rssnr = (entity == null ? null : entity.getRssnr());
        obj.cqi = (entity == null ? null : entity.getCqi());
        obj.tadv = (entity == null ? null : entity.getTadv());
        return obj;
    }

    @NotNull
    public final TelveVoResultV3 fillTelveVoMeasurement(@Nullable TelveVoResultV3 model, @NotNull TelveVoResultEntity entity) {
        // Sets only measurement fields. The cell fields come from fillTelveVoResult, so a complete
        // V3 record needs both calls on the same model.
        final TelveVoResultV3 obj = (model == null ? new TelveVoResultV3() : model);
        obj.telveVoId = entity.getTelveVoId();
        obj.operatorName = entity.getOperatorName();
        obj.simOperatorName = entity.getSimOperatorName();
        obj.accessPointName = entity.getAccessPointName();
        obj.measureDate = entity.getMeasureDate();
        // The execute result is sent as its enum's numeric value.
        obj.executeResult = entity.getExecuteResult().getValue();
        obj.foregroundApp = entity.getForegroundApp();
        obj.sendPacketNum = entity.getSendPacketCount();
        obj.receivePacketNum = entity.getReceivePacketCount();
        obj.sendPacketDataSize = entity.getSendPacketDataSize();
        obj.rttAvg = entity.getRttAvg();
        // NULL_REPLACE marks a missing provider and becomes null; any other provider is sent as
        // its integer code.
        obj.locationProvider = (entity.getLocationProvider() == ProviderType.NULL_REPLACE ? null : Integer.valueOf(entity.getLocationProvider().getInteger()));
        obj.locationLat = entity.getLatitude();
        obj.locationLon = entity.getLongitude();
        obj.locationAltitude = entity.getAltitude();
        obj.locationAccuracy = entity.getLocationAccuracy();
        obj.locationSpeed = entity.getLocationSpeed();
        obj.locationBearing = entity.getLocationBearing();
        obj.moduleVersion = entity.getModuleVersion();
        obj.apkPackageName = entity.getAppPackageName();
        obj.apkVersion = entity.getApkVersion();
        obj.osVersion = entity.getOsVersion();
        obj.model = entity.getModelName();
        return obj;
    }

    // WEB_LOAD_TIME V4
    public final BrowserLoadV4 fillBrowserLoad(BrowserLoadV4 model, MiraRaResultEntity entity) {
        // Carries no nullability annotations, but the same rule applies: model may be null, while
        // entity is dereferenced at once.
        final BrowserLoadV4 obj = (model == null ? new BrowserLoadV4() : model);
        // The row id is cast to long, and on the next line the entity's uuid goes into telveVoId.
        obj.rowId = (long) entity.getRowId();
        obj.telveVoId = entity.getUuid();
        // Setting origin, auth requirement, user agent and result are enums, each written as its
        // numeric value.
        obj.isServerSetting = entity.getSettingFrom().getValue();
        obj.isAuthentication = entity.getRequireAuth().getValue();
        obj.measureType = entity.getMeasureType();
        obj.uaType = entity.getUserAgent().getValue();
        obj.result = entity.getExecuteResult().getValue();
        obj.url = entity.getUrl();
        obj.loadTime = entity.getLoadTime();
        obj.startMeasureDate = entity.getStartMeasureDate();
        obj.endMeasureDate = entity.getEndMeasureDate();
        return obj;
    }

    /**
     * Fills only the start cell fields. fillBrowserLoadEnd fills the matching end fields on the
     * same model, and a null entity is handled as in fillTelveVoResult.
     */
    @NotNull
    public final BrowserLoadV4 fillBrowserLoadStart(@Nullable BrowserLoadV4 model, @Nullable RatEntity entity) {
        final BrowserLoadV4 obj = (model == null ? new BrowserLoadV4() : model);
        {
            NetworkType type;
            Integer type2;
            // Same null handling as in fillTelveVoResult: with no entity or no type, the UNKNOWN
            // code is written.
            type2 = (entity == null || (type = entity.getNetworkType()) == null ? null : Integer.valueOf(type.getValue()));
            obj.startNetworkType = (type2 == null ? Integer.valueOf(NetworkType.UNKNOWN.getValue()) : type2);
        }
        obj.startNetworkDetail = (entity == null ? 0 : entity.getNetworkTypeDetail());
        obj.startLac = (entity == null ? null : entity.getGsmLac());
        obj.startCdmaNetworkId = (entity == null ? null : entity.getCdmaNetworkId());
        obj.startCdmaSystemId = (entity == null ? null : entity.getCdmaSystemId());
        obj.startTac = (entity == null ? null : entity.getTac());
        obj.startSsid = (entity == null ? null : entity.getSsid());
        obj.startCid = (entity == null ? null : entity.getCid());
        obj.startPsc = (entity == null ? null : entity.getPsc());
        obj.startEarfcnUarfcn = (entity == null ? null : entity.getArfcn());
        obj.startRsrp = (entity == null ? null : entity.getRsrp());
        obj.startRsrq = (entity == null ? null : entity.getRsrq());
        obj.startRssi = (entity == null ? null : entity.getRssi());
        obj.startRssnr = (entity == null ? null : entity.getRssnr());
        obj.startCqi = (entity == null ? null : entity.getCqi());
        obj.startTadv = (entity == null ? null : entity.getTadv());
        return obj;
    }

    @NotNull
    public final BrowserLoadV4 fillBrowserLoadEnd(@Nullable BrowserLoadV4 model, @Nullable RatEntity entity) {
        // Writes only end* fields and reads no start* field, so this call and fillBrowserLoadStart
        // can run in either order on one model.
        final BrowserLoadV4 obj = (model == null ? new BrowserLoadV4() : model);
        {
            NetworkType type;
            Integer type2;
            type2 = (entity == null || (type = entity.getNetworkType()) == null ? null : Integer.valueOf(type.getValue()));
            obj.endNetworkType = (type2 == null ? Integer.valueOf(NetworkType.UNKNOWN.getValue()) : type2);
        }
        obj.endNetworkDetail = (entity == null ? 0 : entity.getNetworkTypeDetail());
        obj.endLac = (entity == null ? null : entity.getGsmLac());
        obj.endCdmaNetworkId = (entity == null ? null : entity.getCdmaNetworkId());
        obj.endCdmaSystemId = (entity == null ? null : entity.getCdmaSystemId());
        obj.endTac = (entity == null ? null : entity.getTac());
        obj.endSsid = (entity == null ? null : entity.getSsid());
        obj.endCid = (entity == null ? null : entity.getCid());
        obj.endPsc = (entity == null ? null : entity.getPsc());
        obj.endEarfcnUarfcn = (entity == null ? null : entity.getArfcn());
        obj.endRsrp = (entity == null ? null : entity.getRsrp());
        obj.endRsrq = (entity == null ? null : entity.getRsrq());
        obj.endRssi = (entity == null ? null : entity.getRssi());
        obj.endRssnr = (entity == null ? null : entity.getRssnr());
        obj.endCqi = (entity == null ? null : entity.getCqi());
        obj.endTadv = (entity == null ? null : entity.getTadv());
        return obj;
    }

    // THROUGHPUT V2
    @NotNull
    public final ModuleThroughputResultV2 fillThroughputResult(@Nullable ModuleThroughputResultV2 model, @NotNull ThroughputEntity entity) {
        // Overwrites the measurement, location and device fields only. The start and end cell
        // fields come from fillThroughputResultStart and fillThroughputResultEnd called on the
        // same model. Each model field takes the getter on its own line, so a change must keep
        // each pair as written.
        final ModuleThroughputResultV2 obj = (model == null ? new ModuleThroughputResultV2() : model);
        obj.throughputId = entity.getThroughputId();
        obj.measurementType = entity.getThreadCount();
        obj.operatorName = entity.getOperatorName();
        obj.simOperatorName = entity.getSimOperatorName();
        obj.accessPointName = entity.getAccessPointName();
        obj.startMeasureDate = entity.getElapsedRealtime();
        obj.endMeasureDate = entity.getTrafficByte();
        obj.isSameThreshold = entity.getPingCount();
        // Download and upload results are enums sent as their numeric values.
        obj.downloadExecuteResult = entity.getDownloadResult().getValue();
        obj.downloadWarmUpThresholdTraffic = entity.getDownloadMinBps();
        obj.downloadWarmUpThresholdTime = entity.getDownloadMaxBps();
        obj.downloadSessionCount = entity.getDownloadStreamCount();
        obj.downloadThresholdTraffic = entity.getDownloadRttMinMillis();
        obj.downloadThresholdTime = entity.getDownloadRttMaxMillis();
        obj.downloadMeasureTraffic = entity.getDownloadJitterMillis();
        obj.downloadMeasureTime = entity.getDownloadSampleCount();
        obj.downloadDataNum = entity.getDownloadErrorCount();
        obj.downloadMax = entity.getDownloadTimeMillis();
        obj.downloadMin = entity.getDownloadBytes();
        obj.downloadAvg = entity.getUploadBytes();
        obj.downloadMed = entity.getUploadTimeMillis();
        obj.uploadExecuteResult = entity.getUploadResult().getValue();
        obj.uploadWarmUpThresholdTraffic = entity.getUploadMinBps();
        obj.uploadWarmUpThresholdTime = entity.getUploadMaxBps();
        obj.uploadSessionCount = entity.getUploadStreamCount();
        obj.uploadThresholdTraffic = entity.getUploadRttMinMillis();
        obj.uploadThresholdTime = entity.getUploadRttMaxMillis();
        obj.uploadMeasureTraffic = entity.getUploadJitterMillis();
        obj.uploadMeasureTime = entity.getUploadSampleCount();
        obj.uploadDataNum = entity.getUploadErrorCount();
        obj.uploadMax = entity.getUploadMaxBytes();
        obj.uploadMin = entity.getUploadTotalBytes();
        obj.uploadAvg = entity.getUploadRttMillis();
        obj.uploadMed = entity.getCellularId();
        // Provider handling matches fillTelveVoMeasurement: NULL_REPLACE becomes null, and any
        // other provider becomes its integer code.
        obj.locationProvider = (entity.getLocationProvider() == ProviderType.NULL_REPLACE ? null : Integer.valueOf(entity.getLocationProvider().getInteger()));
        obj.locationLat = entity.getDownloadAverageMbps();
        obj.locationLon = entity.getDownloadJitter();
        obj.locationAltitude = entity.getUploadAverageMbps();
        obj.locationAccuracy = entity.getDownloadPeakMbps();
        obj.locationSpeed = entity.getUploadPeakMbps();
        obj.locationBearing = entity.getLatencyMillis();
        // The sample rate is cast to float to fit ratOccupancy.
        obj.ratOccupancy = (float) entity.getSampleRate();
        obj.moduleVersion = entity.getSessionIndex();
        obj.apkPackageName = entity.getAppPackageName();
        obj.apkVersion = entity.getAppVersionCode();
        obj.osVersion = entity.getOsVersion();
        obj.model = entity.getModelName();
        obj.imei = entity.getSessionLabel();
        // The share state is sent as its enum's numeric value.
        obj.shareFlg = entity.getShareState().getValue();
        return obj;
    }

    @NotNull
    public final ModuleThroughputResultV2 fillThroughputResultStart(@Nullable ModuleThroughputResultV2 model, @Nullable RatEntity entity) {
        // Mirrors fillBrowserLoadStart for the throughput model. A null entity gives the UNKNOWN
        // network code, detail 0 and null readings.
        final ModuleThroughputResultV2 obj = (model == null ? new ModuleThroughputResultV2() : model);
        {
            NetworkType type;
            Integer type2;
            // Same unpacking as in fillTelveVoResult: either a missing entity or a missing type
            // falls back to UNKNOWN.
            type2 = (entity == null || (type = entity.getNetworkType()) == null ? null : Integer.valueOf(type.getValue()));
            obj.startNetworkType = (type2 == null ? Integer.valueOf(NetworkType.UNKNOWN.getValue()) : type2);
        }
        obj.startNetworkDetail = (entity == null ? 0 : entity.getNetworkTypeDetail());
        obj.startSsid = (entity == null ? null : entity.getSsid());
        obj.startLac = (entity == null ? null : entity.getGsmLac());
        obj.startCid = (entity == null ? null : entity.getCid());
        obj.startPsc = (entity == null ? null : entity.getPsc());
        obj.startCdmaNetworkId = (entity == null ? null : entity.getCdmaNetworkId());
        obj.startCdmaSystemId = (entity == null ? null : entity.getCdmaSystemId());
        obj.startTac = (entity == null ? null : entity.getTac());
        obj.startEarfcnUarfcn = (entity == null ? null : entity.getArfcn());
        obj.startRsrp = (entity == null ? null : entity.getRsrp());
        obj.startRsrq = (entity == null ? null : entity.getRsrq());
        obj.startRssi = (entity == null ? null : entity.getRssi());
        obj.startRssnr = (entity == null ? null : entity.getRssnr());
        obj.startCqi = (entity == null ? null : entity.getCqi());
        obj.startTadv = (entity == null ? null : entity.getTadv());
        return obj;
    }

    @NotNull
    public final ModuleThroughputResultV2 fillThroughputResultEnd(@Nullable ModuleThroughputResultV2 model, @Nullable RatEntity entity) {
        // Writes only end* fields, so it can be called before or after fillThroughputResultStart
        // on the same model without either call undoing the other.
        final ModuleThroughputResultV2 obj = (model == null ? new ModuleThroughputResultV2() : model);
        {
            NetworkType type;
            Integer type2;
            type2 = (entity == null || (type = entity.getNetworkType()) == null ? null : Integer.valueOf(type.getValue()));
            obj.endNetworkType = (type2 == null ? Integer.valueOf(NetworkType.UNKNOWN.getValue()) : type2);
        }
        obj.endNetworkDetail = (entity == null ? 0 : entity.getNetworkTypeDetail());
        obj.endSsid = (entity == null ? null : entity.getSsid());
        obj.endLac = (entity == null ? null : entity.getGsmLac());
        obj.endCid = (entity == null ? null : entity.getCid());
        obj.endPsc = (entity == null ? null : entity.getPsc());
        obj.endCdmaNetworkId = (entity == null ? null : entity.getCdmaNetworkId());
        obj.endCdmaSystemId = (entity == null ? null : entity.getCdmaSystemId());
        obj.endTac = (entity == null ? null : entity.getTac());
        obj.endEarfcnUarfcn = (entity == null ? null : entity.getArfcn());
        obj.endRsrp = (entity == null ? null : entity.getRsrp());
        obj.endRsrq = (entity == null ? null : entity.getRsrq());
        obj.endRssi = (entity == null ? null : entity.getRssi());
        obj.endRssnr = (entity == null ? null : entity.getRssnr());
        obj.endCqi = (entity == null ? null : entity.getCqi());
        obj.endTadv = (entity == null ? null : entity.getTadv());
        return obj;
    }

    // THROUGHPUT V1
    @NotNull
    public final ModuleThroughput fillModuleThroughput(final int rowIdThroughput, @Nullable ModuleThroughput model, @NotNull ThroughputMappingEntity entity) {
        // Unlike the other fillers, the row id comes from the caller instead of the entity.
        final ModuleThroughput obj = (model == null ? new ModuleThroughput() : model);
        obj.throughputId = entity.getThroughputId();
        // The int row id is widened to long.
        obj.rowId = (long) rowIdThroughput;
        obj.trafficByte = entity.getTrafficByte();
        obj.timeMilli = entity.getTimeMillis();
        obj.throughputBps = entity.getBps();
        // Section type and network type are sent as their enum numeric values.
        obj.sectionType = entity.getSectionType().getValue();
        obj.networkType = entity.getNetworkType().getValue();
        return obj;
    }

    // CELL_INFO
    @NotNull
    public final CellInfo fillCellInfo(@Nullable CellInfo model, @NotNull RatEntity entity) {
        // Requires a real entity; fields are read without null checks.
        final CellInfo obj = (model == null ? new CellInfo() : model);
        // The uuid becomes the record id, and requiredFrom becomes the measure type.
        obj.id = entity.getUuid();
        obj.measureType = entity.getRequiredFrom();
        // download/upload start and end timings are reported as plain START/END
        obj.measureExecType = (entity.getTiming() == TransferEvent.DOWNLOAD_START || entity.getTiming() == TransferEvent.UPLOAD_START ? TransferEvent.START : entity.getTiming() == TransferEvent.DOWNLOAD_END || entity.getTiming() == TransferEvent.UPLOAD_END ? TransferEvent.END : entity.getTiming()).getValue();
        obj.measureDate = entity.getDate();
        // For the placeholder from EntityFactory.getEmpty this is -1.
        obj.cellNo = entity.getCellNumber();
        obj.cid = entity.getCid();
        obj.psc = entity.getPsc();
        obj.tac = entity.getTac();
        obj.arfcn = entity.getArfcn();
        obj.rsrp = entity.getRsrp();
        obj.rsrq = entity.getRsrq();
        obj.rssi = entity.getRssi();
        obj.rssnr = entity.getRssnr();
        obj.cqi = entity.getCqi();
        obj.tadv = entity.getTadv();
        // Unlike the V3 and V4 cell fillers, CellInfo also carries bands, bandwidth, SINR and the
        // CSI readings.
        obj.bands = entity.getBands();
        obj.bandwidth = entity.getBandWidth();
        obj.sinr = entity.getSinr();
        obj.csiRsrp = entity.getRsrpCsi();
        obj.csiRsrq = entity.getRsrqCsi();
        obj.csiSinr = entity.getSinrCsi();
        return obj;
    }
}
