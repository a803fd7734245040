/*
 * Immutable holder of 52 values for one throughputId: identifiers and counters, download and
 * upload settings and results, rates and latency, and app, device and session details. The primary
 * constructor checks thirteen references for null and stores every argument unchanged, with no
 * range check on any number. The mask constructor swaps selected arguments for defaults and then
 * delegates, so every instance passes the same null checks. It overrides none of equals, hashCode
 * or toString. Two instances are therefore equal only when they are the same object, and printing
 * one gives the default class-and-hash text.
 */
package app.measure.result;

import app.areainfo.convert2.ShareState;
import app.areainfo.convert2.UpdateMode;
import app.measure.ResultCode;
import app.signal.ProviderType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThroughputEntity {

    /**
     * Set to 0 by the mask constructor when bit 0x1 of defaultsMask is set; otherwise taken as
     * passed.
     */
    private final long id;

    /**
     * Required: it is checked non-null and has no default bit.
     */
    private final String throughputId;
    /**
     * elapsedRealtime and trafficByte are primitives with no default bit, so every caller must
     * supply them.
     */
    private final long elapsedRealtime;
    private final long trafficByte;
    /**
     * operatorName, simOperatorName and accessPointName default to the empty string, not to null,
     * and are checked non-null, so their getters never return null.
     */
    private final String operatorName;
    private final String simOperatorName;
    private final String accessPointName;
    /**
     * pingCount and threadCount have no default bit, and any int is stored, including zero or a
     * negative value.
     */
    private final int pingCount;
    private final int threadCount;

    /**
     * Defaults to UpdateMode.NONE through bit 0x200. The three boxed fields after it default to
     * null through bits 0x400, 0x800 and 0x1000.
     */
    private final UpdateMode downloadWarmUpMode;
    private final Long downloadMinBps;
    private final Long downloadMaxBps;
    private final Integer downloadStreamCount;

    /**
     * The upload side follows the same pattern: UpdateMode.NONE through 0x2000, then null through
     * 0x4000, 0x8000 and 0x10000.
     */
    private final UpdateMode uploadWarmUpMode;
    private final Long uploadMinBps;
    private final Long uploadMaxBps;
    private final Integer uploadStreamCount;

    /**
     * downloadResult has no default bit (bit 0x20000 is never read), so it is always passed and
     * checked non-null. The seven boxed fields after it default to null through bits 0x40000 to
     * 0x1000000.
     */
    private final ResultCode downloadResult;
    private final Long downloadRttMinMillis;
    private final Long downloadRttMaxMillis;
    private final Long downloadJitterMillis;
    private final Long downloadSampleCount;
    private final Integer downloadErrorCount;
    private final Long downloadTimeMillis;
    private final Long downloadBytes;

    /**
     * uploadBytes and uploadTimeMillis default to null through bits 0x2000000 and 0x4000000.
     */
    private final Long uploadBytes;
    private final Long uploadTimeMillis;
    /**
     * uploadResult has no default bit (0x8000000 is never read) and must be non-null.
     */
    private final ResultCode uploadResult;
    /**
     * These four default to null through bits 0x10000000, 0x20000000, 0x40000000 and 0x80000000.
     * The last one is the int sign bit, which the & test still isolates.
     */
    private final Long uploadRttMinMillis;
    private final Long uploadRttMaxMillis;
    private final Long uploadJitterMillis;
    private final Long uploadSampleCount;
    /**
     * From uploadErrorCount on, the default bits move to defaultsMask2: uploadErrorCount is 0x1,
     * uploadMaxBytes 0x2, uploadTotalBytes 0x4 and uploadRttMillis 0x8.
     */
    private final Integer uploadErrorCount;
    private final Long uploadMaxBytes;
    private final Long uploadTotalBytes;
    private final Long uploadRttMillis;

    /**
     * Defaults to null through defaultsMask2 bit 0x10.
     */
    private final Long cellularId;
    /**
     * Non-null. It defaults to ProviderType.NULL_REPLACE through defaultsMask2 bit 0x20, rather
     * than to null.
     */
    private final ProviderType locationProvider;
    /**
     * The six boxed fields from here to latencyMillis default to null through defaultsMask2 bits
     * 0x40, 0x80, 0x100, 0x200, 0x400 and 0x800.
     */
    private final Double downloadAverageMbps;
    private final Double downloadJitter;
    private final Double uploadAverageMbps;
    private final Float downloadPeakMbps;
    private final Float uploadPeakMbps;
    private final Float latencyMillis;
    /**
     * Primitive double that defaults to 0.0 through defaultsMask2 bit 0x1000.
     */
    private final double sampleRate;
    /**
     * sessionIndex, appPackageName, appVersionCode, osVersion and modelName have no default bit;
     * bits 0x2000 to 0x20000 of defaultsMask2 are never read.
     */
    private final int sessionIndex;
    private final String appPackageName;
    private final int appVersionCode;
    private final String osVersion;
    private final String modelName;
    /**
     * sessionLabel is the only String not passed to Intrinsics.e, and its default is null rather than "".
     */
    private final String sessionLabel;
    /**
     * Required and checked non-null; bit 0x80000 of defaultsMask2, which would match it, is never
     * read.
     */
    private final ShareState shareState;

    public ThroughputEntity(
            long id,
            String throughputId,
            long elapsedRealtime,
            long trafficByte,
            String operatorName,
            String simOperatorName,
            String accessPointName,
            int pingCount,
            int threadCount,
            UpdateMode downloadWarmUpMode,
            Long downloadMinBps,
            Long downloadMaxBps,
            Integer downloadStreamCount,
            UpdateMode uploadWarmUpMode,
            Long uploadMinBps,
            Long uploadMaxBps,
            Integer uploadStreamCount,
            ResultCode downloadResult,
            Long downloadRttMinMillis,
            Long downloadRttMaxMillis,
            Long downloadJitterMillis,
            Long downloadSampleCount,
            Integer downloadErrorCount,
            Long downloadTimeMillis,
            Long downloadBytes,
            Long uploadBytes,
            Long uploadTimeMillis,
            ResultCode uploadResult,
            Long uploadRttMinMillis,
            Long uploadRttMaxMillis,
            Long uploadJitterMillis,
            Long uploadSampleCount,
            Integer uploadErrorCount,
            Long uploadMaxBytes,
            Long uploadTotalBytes,
            Long uploadRttMillis,
            Long cellularId,
            ProviderType locationProvider,
            Double downloadAverageMbps,
            Double downloadJitter,
            Double uploadAverageMbps,
            Float downloadPeakMbps,
            Float uploadPeakMbps,
            Float latencyMillis,
            double sampleRate,
            int sessionIndex,
            String appPackageName,
            int appVersionCode,
            String osVersion,
            String modelName,
            String sessionLabel,
            ShareState shareState) {
        // Thirteen reference parameters go to Intrinsics.e in declaration order. The boxed numbers and
        // sessionLabel are not passed, because null is a legal value for them.
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        // A null here throws even though this String can be defaulted. Only through the mask
        // constructor with bit 0x10 set is the null replaced by the empty string before this check
        // runs.
        Intrinsics.checkNotNullParameter(operatorName, "operatorName");
        Intrinsics.checkNotNullParameter(simOperatorName, "simOperatorName");
        Intrinsics.checkNotNullParameter(accessPointName, "accessPointName");
        Intrinsics.checkNotNullParameter(downloadWarmUpMode, "downloadWarmUpMode");
        Intrinsics.checkNotNullParameter(uploadWarmUpMode, "uploadWarmUpMode");
        Intrinsics.checkNotNullParameter(downloadResult, "downloadResult");
        Intrinsics.checkNotNullParameter(uploadResult, "uploadResult");
        // Same rule: a null with defaultsMask2 bit 0x20 set has already become
        // ProviderType.NULL_REPLACE and passes here.
        Intrinsics.checkNotNullParameter(locationProvider, "locationProvider");
        Intrinsics.checkNotNullParameter(appPackageName, "appPackageName");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(modelName, "modelName");
        Intrinsics.checkNotNullParameter(shareState, "shareState");

        // Every argument is stored as given. References are kept as they are, and numbers keep
        // whatever sign or range they arrived with.
        this.id = id;
        this.throughputId = throughputId;
        this.elapsedRealtime = elapsedRealtime;
        this.trafficByte = trafficByte;
        this.operatorName = operatorName;
        this.simOperatorName = simOperatorName;
        this.accessPointName = accessPointName;
        this.pingCount = pingCount;
        this.threadCount = threadCount;
        this.downloadWarmUpMode = downloadWarmUpMode;
        this.downloadMinBps = downloadMinBps;
        this.downloadMaxBps = downloadMaxBps;
        this.downloadStreamCount = downloadStreamCount;
        this.uploadWarmUpMode = uploadWarmUpMode;
        this.uploadMinBps = uploadMinBps;
        this.uploadMaxBps = uploadMaxBps;
        this.uploadStreamCount = uploadStreamCount;
        this.downloadResult = downloadResult;
        this.downloadRttMinMillis = downloadRttMinMillis;
        this.downloadRttMaxMillis = downloadRttMaxMillis;
        this.downloadJitterMillis = downloadJitterMillis;
        this.downloadSampleCount = downloadSampleCount;
        this.downloadErrorCount = downloadErrorCount;
        this.downloadTimeMillis = downloadTimeMillis;
        this.downloadBytes = downloadBytes;
        this.uploadBytes = uploadBytes;
        this.uploadTimeMillis = uploadTimeMillis;
        this.uploadResult = uploadResult;
        this.uploadRttMinMillis = uploadRttMinMillis;
        this.uploadRttMaxMillis = uploadRttMaxMillis;
        this.uploadJitterMillis = uploadJitterMillis;
        this.uploadSampleCount = uploadSampleCount;
        this.uploadErrorCount = uploadErrorCount;
        this.uploadMaxBytes = uploadMaxBytes;
        this.uploadTotalBytes = uploadTotalBytes;
        this.uploadRttMillis = uploadRttMillis;
        this.cellularId = cellularId;
        this.locationProvider = locationProvider;
        this.downloadAverageMbps = downloadAverageMbps;
        this.downloadJitter = downloadJitter;
        this.uploadAverageMbps = uploadAverageMbps;
        this.downloadPeakMbps = downloadPeakMbps;
        this.uploadPeakMbps = uploadPeakMbps;
        this.latencyMillis = latencyMillis;
        this.sampleRate = sampleRate;
        this.sessionIndex = sessionIndex;
        this.appPackageName = appPackageName;
        this.appVersionCode = appVersionCode;
        this.osVersion = osVersion;
        this.modelName = modelName;
        this.sessionLabel = sessionLabel;
        // The object is complete only once all 52 final fields are set, and none of them changes
        // afterwards.
        this.shareState = shareState;
    }

    // Replaces the arguments whose bits are set in the two masks with their default values.
    public ThroughputEntity(
            long id,
            String throughputId,
            long elapsedRealtime,
            long trafficByte,
            String operatorName,
            String simOperatorName,
            String accessPointName,
            int pingCount,
            int threadCount,
            UpdateMode downloadWarmUpMode,
            Long downloadMinBps,
            Long downloadMaxBps,
            Integer downloadStreamCount,
            UpdateMode uploadWarmUpMode,
            Long uploadMinBps,
            Long uploadMaxBps,
            Integer uploadStreamCount,
            ResultCode downloadResult,
            Long downloadRttMinMillis,
            Long downloadRttMaxMillis,
            Long downloadJitterMillis,
            Long downloadSampleCount,
            Integer downloadErrorCount,
            Long downloadTimeMillis,
            Long downloadBytes,
            Long uploadBytes,
            Long uploadTimeMillis,
            ResultCode uploadResult,
            Long uploadRttMinMillis,
            Long uploadRttMaxMillis,
            Long uploadJitterMillis,
            Long uploadSampleCount,
            Integer uploadErrorCount,
            Long uploadMaxBytes,
            Long uploadTotalBytes,
            Long uploadRttMillis,
            Long cellularId,
            ProviderType locationProvider,
            Double downloadAverageMbps,
            Double downloadJitter,
            Double uploadAverageMbps,
            Float downloadPeakMbps,
            Float uploadPeakMbps,
            Float latencyMillis,
            double sampleRate,
            int sessionIndex,
            String appPackageName,
            int appVersionCode,
            String osVersion,
            String modelName,
            String sessionLabel,
            ShareState shareState,
            int defaultsMask,
            int defaultsMask2,
            DefaultConstructorMarker marker) {
        // Bit k of defaultsMask stands for parameter k, counting id as 0, and bit k of
        // defaultsMask2 stands for parameter 32 + k. For example, cellularId is parameter 36, and
        // 36 - 32 = 4 gives 0x10. A clear bit passes the argument through, so with both masks 0
        // this behaves exactly like the primary constructor. marker is never read.
        this((defaultsMask & 1) != 0 ? 0L : id,
                throughputId,
                elapsedRealtime,
                trafficByte,
                (defaultsMask & 0x10) != 0 ? "" : operatorName,
                (defaultsMask & 0x20) != 0 ? "" : simOperatorName,
                (defaultsMask & 0x40) != 0 ? "" : accessPointName,
                pingCount,
                threadCount,
                (defaultsMask & 0x200) != 0 ? UpdateMode.NONE : downloadWarmUpMode,
                (defaultsMask & 0x400) != 0 ? null : downloadMinBps,
                (defaultsMask & 0x800) != 0 ? null : downloadMaxBps,
                (defaultsMask & 0x1000) != 0 ? null : downloadStreamCount,
                (defaultsMask & 0x2000) != 0 ? UpdateMode.NONE : uploadWarmUpMode,
                (defaultsMask & 0x4000) != 0 ? null : uploadMinBps,
                (0x8000 & defaultsMask) != 0 ? null : uploadMaxBps,
                (0x10000 & defaultsMask) != 0 ? null : uploadStreamCount,
                downloadResult,
                (defaultsMask & 0x40000) != 0 ? null : downloadRttMinMillis,
                (0x80000 & defaultsMask) != 0 ? null : downloadRttMaxMillis,
                (0x100000 & defaultsMask) != 0 ? null : downloadJitterMillis,
                (0x200000 & defaultsMask) != 0 ? null : downloadSampleCount,
                (0x400000 & defaultsMask) != 0 ? null : downloadErrorCount,
                (0x800000 & defaultsMask) != 0 ? null : downloadTimeMillis,
                (0x1000000 & defaultsMask) != 0 ? null : downloadBytes,
                (0x2000000 & defaultsMask) != 0 ? null : uploadBytes,
                (0x4000000 & defaultsMask) != 0 ? null : uploadTimeMillis,
                uploadResult,
                (0x10000000 & defaultsMask) != 0 ? null : uploadRttMinMillis,
                (0x20000000 & defaultsMask) != 0 ? null : uploadRttMaxMillis,
                (0x40000000 & defaultsMask) != 0 ? null : uploadJitterMillis,
                (defaultsMask & 0x80000000) != 0 ? null : uploadSampleCount,
                (defaultsMask2 & 1) != 0 ? null : uploadErrorCount,
                (defaultsMask2 & 2) != 0 ? null : uploadMaxBytes,
                (defaultsMask2 & 4) != 0 ? null : uploadTotalBytes,
                (defaultsMask2 & 8) != 0 ? null : uploadRttMillis,
                (defaultsMask2 & 0x10) != 0 ? null : cellularId,
                (defaultsMask2 & 0x20) != 0 ? ProviderType.NULL_REPLACE : locationProvider,
                (defaultsMask2 & 0x40) != 0 ? null : downloadAverageMbps,
                (defaultsMask2 & 0x80) != 0 ? null : downloadJitter,
                (defaultsMask2 & 0x100) != 0 ? null : uploadAverageMbps,
                (defaultsMask2 & 0x200) != 0 ? null : downloadPeakMbps,
                (defaultsMask2 & 0x400) != 0 ? null : uploadPeakMbps,
                (defaultsMask2 & 0x800) != 0 ? null : latencyMillis,
                (defaultsMask2 & 0x1000) != 0 ? 0.0 : sampleRate,
                sessionIndex,
                appPackageName,
                appVersionCode,
                osVersion,
                modelName,
                (defaultsMask2 & 0x40000) != 0 ? null : sessionLabel,
                shareState);
    }

    /**
     * Like the other boxed getters, returns null when no value was stored.
     */
    public final Double getDownloadJitter() {
        return this.downloadJitter;
    }

    public final int getThreadCount() {
        return this.threadCount;
    }

    public final String getModelName() {
        return this.modelName;
    }

    public final int getSessionIndex() {
        return this.sessionIndex;
    }

    /**
     * Never null, but may be empty when the mask constructor supplied the default.
     */
    public final String getOperatorName() {
        return this.operatorName;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    /**
     * A result of 0.0 may be a passed 0.0 or the default; the object keeps no record of which.
     */
    public final double getSampleRate() {
        return this.sampleRate;
    }

    public final ShareState getShareState() {
        return this.shareState;
    }

    public final String getSimOperatorName() {
        return this.simOperatorName;
    }

    public final long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    public final int getPingCount() {
        return this.pingCount;
    }

    public final String getThroughputId() {
        return this.throughputId;
    }

    public final Long getUploadRttMillis() {
        return this.uploadRttMillis;
    }

    public final Integer getUploadErrorCount() {
        return this.uploadErrorCount;
    }

    public final Long getUploadMaxBytes() {
        return this.uploadMaxBytes;
    }

    public final Long getUploadSampleCount() {
        return this.uploadSampleCount;
    }

    public final Long getUploadJitterMillis() {
        return this.uploadJitterMillis;
    }

    /**
     * Returns null both when null was passed and when defaultsMask2 bit 0x10 forced the default.
     */
    public final Long getCellularId() {
        return this.cellularId;
    }

    public final Long getUploadTotalBytes() {
        return this.uploadTotalBytes;
    }

    /**
     * Never null, since the field is final and is checked in the primary constructor.
     */
    public final ResultCode getUploadResult() {
        return this.uploadResult;
    }

    public final Integer getUploadStreamCount() {
        return this.uploadStreamCount;
    }

    public final Long getUploadRttMaxMillis() {
        return this.uploadRttMaxMillis;
    }

    public final Long getUploadRttMinMillis() {
        return this.uploadRttMinMillis;
    }

    /**
     * Returns UpdateMode.NONE when defaulted, and never null.
     */
    public final UpdateMode getUploadWarmUpMode() {
        return this.uploadWarmUpMode;
    }

    public final Long getUploadMaxBps() {
        return this.uploadMaxBps;
    }

    public final Long getUploadMinBps() {
        return this.uploadMinBps;
    }

    public final String getAccessPointName() {
        return this.accessPointName;
    }

    public final Double getUploadAverageMbps() {
        return this.uploadAverageMbps;
    }

    public final int getAppVersionCode() {
        return this.appVersionCode;
    }

    public final String getAppPackageName() {
        return this.appPackageName;
    }

    public final Long getUploadBytes() {
        return this.uploadBytes;
    }

    public final Integer getDownloadErrorCount() {
        return this.downloadErrorCount;
    }

    public final Long getDownloadTimeMillis() {
        return this.downloadTimeMillis;
    }

    public final Long getDownloadSampleCount() {
        return this.downloadSampleCount;
    }

    public final Long getDownloadJitterMillis() {
        return this.downloadJitterMillis;
    }

    public final Long getUploadTimeMillis() {
        return this.uploadTimeMillis;
    }

    public final Long getDownloadBytes() {
        return this.downloadBytes;
    }

    public final ResultCode getDownloadResult() {
        return this.downloadResult;
    }

    public final Integer getDownloadStreamCount() {
        return this.downloadStreamCount;
    }

    public final Long getDownloadRttMaxMillis() {
        return this.downloadRttMaxMillis;
    }

    public final Long getDownloadRttMinMillis() {
        return this.downloadRttMinMillis;
    }

    public final UpdateMode getDownloadWarmUpMode() {
        return this.downloadWarmUpMode;
    }

    public final Long getDownloadMaxBps() {
        return this.downloadMaxBps;
    }

    public final Long getDownloadMinBps() {
        return this.downloadMinBps;
    }

    public final long getTrafficByte() {
        return this.trafficByte;
    }

    /**
     * Returns 0 when the mask constructor defaulted the id; a caller cannot tell that from a
     * passed 0.
     */
    public final long getId() {
        return this.id;
    }

    /**
     * The only String getter here that can return null.
     */
    public final String getSessionLabel() {
        return this.sessionLabel;
    }

    public final Double getDownloadAverageMbps() {
        return this.downloadAverageMbps;
    }

    public final Float getDownloadPeakMbps() {
        return this.downloadPeakMbps;
    }

    public final Float getLatencyMillis() {
        return this.latencyMillis;
    }

    /**
     * Never null; a defaulted value reads as ProviderType.NULL_REPLACE.
     */
    public final ProviderType getLocationProvider() {
        return this.locationProvider;
    }

    public final Float getUploadPeakMbps() {
        return this.uploadPeakMbps;
    }
}
