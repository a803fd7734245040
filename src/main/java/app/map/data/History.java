/*
 * Holds one measurement record: a throughput id, completion time, network type, download and
 * upload result codes with optional speeds, location, color, mode, limit data, averages, rank
 * details, round-trip result and average, operator and a message code. Instances come from the
 * full constructor, from the mask constructor that swaps chosen arguments for defaults, or from
 * copy and copy$default, which build a new object with chosen fields replaced. Most fields can be
 * changed through setters, and equals, hashCode and toString each read all 21 fields. Because of
 * that, running a setter changes the object's hash, so an instance should not be changed while it
 * sits in a hash-based set or serves as a map key.
 */
package app.map.data;

import app.dao.TransferDataDefaults;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.areainfo.convert.EntityMapper.ModeLevel;
import app.measure.ResultCode;
import app.areainfo.convert2.NetworkResult;
import app.signal.LocationData;
import app.config.NetworkType;
import app.state.TransferData;

public final class History {
    /**
     * Required and final; it is the first value folded into hashCode and the first field equals
     * compares.
     */
    private final String throughputId;
    /**
     * Nullable; the mask constructor sets it to null when bit 2 is set, and it can be assigned
     * later through setHistoryMarkerId.
     */
    private Long historyMarkerId;
    /**
     * Stored as a primitive long; the mask constructor substitutes -1 when bit 4 is set.
     */
    private long completionTime;
    private NetworkType rat;
    /**
     * Non-null; FAILURE is the default for both this and uploadResult, while the matching speeds
     * default to null.
     */
    private ResultCode downloadResult;
    private Long downloadSpeed;
    private ResultCode uploadResult;
    private Long uploadSpeed;
    private LocationData location;
    private int color;
    /**
     * Final and without a setter; the mask constructor has no default for it, so the caller's
     * value is always used.
     */
    private final ModeLevel mode;
    /**
     * Non-null and has no setter; the mask default comes from TransferDataDefaults.
     */
    private TransferData<Long> limited;
    private AverageViewData average;
    private Integer rank;
    private boolean isNewRank;
    private Integer rankLocationId;
    private String rankLocationName;
    private NetworkResult rttResult;
    private Double rttAvg;
    private String operator;
    /**
     * Plain int code; the mask constructor uses -1 as its default.
     */
    private int message;

    /**
     * Nine reference parameters are checked with Intrinsics.checkNotNullParameter, which throws if
     * any of them is null. The checks run before any field is assigned. The other nullable
     * parameters are stored as given.
     */
    public History(String throughputId, Long historyMarkerId, long completionTime, NetworkType rat, ResultCode downloadResult, Long downloadSpeed, ResultCode uploadResult, Long uploadSpeed, LocationData location, int color, ModeLevel mode, TransferData<Long> limited, AverageViewData average, Integer rank, boolean isNewRank, Integer rankLocationId, String rankLocationName, NetworkResult rttResult, Double rttAvg, String operator, int message) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(rat, "rat");
        Intrinsics.checkNotNullParameter(downloadResult, "downloadResult");
        Intrinsics.checkNotNullParameter(uploadResult, "uploadResult");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(limited, "limited");
        Intrinsics.checkNotNullParameter(average, "average");
        Intrinsics.checkNotNullParameter(rttResult, "rttResult");
        this.throughputId = throughputId;
        this.historyMarkerId = historyMarkerId;
        this.completionTime = completionTime;
        this.rat = rat;
        this.downloadResult = downloadResult;
        this.downloadSpeed = downloadSpeed;
        this.uploadResult = uploadResult;
        this.uploadSpeed = uploadSpeed;
        this.location = location;
        this.color = color;
        this.mode = mode;
        this.limited = limited;
        this.average = average;
        this.rank = rank;
        this.isNewRank = isNewRank;
        this.rankLocationId = rankLocationId;
        this.rankLocationName = rankLocationName;
        this.rttResult = rttResult;
        this.rttAvg = rttAvg;
        this.operator = operator;
        this.message = message;
    }

    // Default-argument constructor: each bit set in mask replaces that argument with its default value.
    public History(String throughputId, Long historyMarkerId, long completionTime, NetworkType rat, ResultCode downloadResult, Long downloadSpeed, ResultCode uploadResult, Long uploadSpeed, LocationData location, int color, ModeLevel mode, TransferData limited, AverageViewData average, Integer rank, boolean isNewRank, Integer rankLocationId, String rankLocationName, NetworkResult rttResult, Double rttAvg, String operator, int message, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 (bits 2 and 4) yields historyMarkerId null and completionTime -1, and
        // every other argument is passed through. Bits 1 and 1024 are not consulted, so
        // throughputId and mode always come from the arguments. When bit 256 is set, a fresh
        // LocationData is built for each call.
        this(throughputId,
                (mask & 2) != 0 ? null : historyMarkerId,
                (mask & 4) != 0 ? -1L : completionTime,
                (mask & 8) != 0 ? NetworkType.UNKNOWN : rat,
                (mask & 16) != 0 ? ResultCode.FAILURE : downloadResult,
                (mask & 32) != 0 ? null : downloadSpeed,
                (mask & 64) != 0 ? ResultCode.FAILURE : uploadResult,
                (mask & 128) != 0 ? null : uploadSpeed,
                (mask & 256) != 0 ? new LocationData(null, null, null, null, null, null, null, -1L, 127, null) : location,
                (mask & 512) != 0 ? 0 : color,
                mode,
                (mask & 2048) != 0 ? TransferDataDefaults.INSTANCE.defaultTransferData() : limited,
                (mask & 4096) != 0 ? AverageViewData.Companion.getEMPTY() : average,
                (mask & 8192) != 0 ? null : rank,
                (mask & 16384) != 0 ? false : isNewRank,
                (mask & 32768) != 0 ? null : rankLocationId,
                (mask & 65536) != 0 ? null : rankLocationName,
                (mask & 131072) != 0 ? NetworkResult.NETWORK_ERROR : rttResult,
                (mask & 262144) != 0 ? null : rttAvg,
                (mask & 524288) != 0 ? null : operator,
                (mask & 1048576) != 0 ? -1 : message);
    }

    // Copy with defaults: each bit set in mask takes that value from the given instance.
    public static History copy$default(History history, String throughputId, Long historyMarkerId, long completionTime, NetworkType rat, ResultCode downloadResult, Long downloadSpeed, ResultCode uploadResult, Long uploadSpeed, LocationData location, int color, ModeLevel mode, TransferData limited, AverageViewData average, Integer rank, boolean isNewRank, Integer rankLocationId, String rankLocationName, NetworkResult rttResult, Double rttAvg, String operator, int  message, int mask, Object marker) {
        // The bit sense is the reverse of the mask constructor. Example: the sum of bits 1 to
        // 1048576 is 2097151. Passing 2097151 minus 32, which is 2097119, copies everything from
        // the source except downloadSpeed, which takes the argument. The marker parameter is not
        // read. The call goes through copy, so the non-null checks run again.
        return history.copy((mask & 1) != 0 ? history.throughputId : throughputId, (mask & 2) != 0 ? history.historyMarkerId : historyMarkerId, (mask & 4) != 0 ? history.completionTime : completionTime, (mask & 8) != 0 ? history.rat : rat, (mask & 16) != 0 ? history.downloadResult : downloadResult, (mask & 32) != 0 ? history.downloadSpeed : downloadSpeed, (mask & 64) != 0 ? history.uploadResult : uploadResult, (mask & 128) != 0 ? history.uploadSpeed : uploadSpeed, (mask & 256) != 0 ? history.location : location, (mask & 512) != 0 ? history.color : color, (mask & 1024) != 0 ? history.mode : mode, (mask & 2048) != 0 ? history.limited : limited, (mask & 4096) != 0 ? history.average : average, (mask & 8192) != 0 ? history.rank : rank, (mask & 16384) != 0 ? history.isNewRank : isNewRank, (mask & '耀') != 0 ? history.rankLocationId : rankLocationId, (mask & 65536) != 0 ? history.rankLocationName : rankLocationName, (mask & 131072) != 0 ? history.rttResult : rttResult, (mask & 262144) != 0 ? history.rttAvg : rttAvg, (mask & 524288) != 0 ? history.operator : operator, (mask & 1048576) != 0 ? history.message : message);
    }

    public final void setDownloadSpeed(Long downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public final void setHistoryMarkerId(Long historyMarkerId) {
        this.historyMarkerId = historyMarkerId;
    }

    /**
     * This setter, like setRat, setRttResult, setUploadResult, setAverage and setDownloadResult,
     * checks for null before assigning. A null argument throws and leaves the old value in place.
     */
    public final void setLocation(LocationData location) {
        Intrinsics.checkNotNullParameter(location, "<set-?>");
        this.location = location;
    }

    public final void setMessage(int message) {
        this.message = message;
    }

    public final void setNewRank(boolean newRank) {
        this.isNewRank = newRank;
    }

    public final void setRank(Integer rank) {
        this.rank = rank;
    }

    public final void setRankLocationId(Integer rankLocationId) {
        this.rankLocationId = rankLocationId;
    }

    public final void setRankLocationName(String rankLocationName) {
        this.rankLocationName = rankLocationName;
    }

    public final void setRat(NetworkType rat) {
        Intrinsics.checkNotNullParameter(rat, "<set-?>");
        this.rat = rat;
    }

    public final void setRttAvg(Double rttAvg) {
        this.rttAvg = rttAvg;
    }

    public final void setRttResult(NetworkResult rttResult) {
        Intrinsics.checkNotNullParameter(rttResult, "<set-?>");
        this.rttResult = rttResult;
    }

    public final void setUploadResult(ResultCode uploadResult) {
        Intrinsics.checkNotNullParameter(uploadResult, "<set-?>");
        this.uploadResult = uploadResult;
    }

    public final void setUploadSpeed(Long uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    /**
     * Repeats the constructor's null checks and passes each reference straight through. The new
     * History therefore shares the same LocationData, TransferData and AverageViewData objects as
     * the arguments supplied, for example those taken from the source in copy$default.
     */
    public final History copy(String throughputId, Long historyMarkerId, long completionTime, NetworkType rat, ResultCode downloadResult, Long downloadSpeed, ResultCode uploadResult, Long uploadSpeed, LocationData location, int color, ModeLevel mode, TransferData<Long> limited, AverageViewData average, Integer rank, boolean isNewRank, Integer rankLocationId, String rankLocationName, NetworkResult rttResult, Double rttAvg, String operator, int message) {
        Intrinsics.checkNotNullParameter(throughputId, "throughputId");
        Intrinsics.checkNotNullParameter(rat, "rat");
        Intrinsics.checkNotNullParameter(downloadResult, "downloadResult");
        Intrinsics.checkNotNullParameter(uploadResult, "uploadResult");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(limited, "limited");
        Intrinsics.checkNotNullParameter(average, "average");
        Intrinsics.checkNotNullParameter(rttResult, "rttResult");
        return new History(throughputId, historyMarkerId, completionTime, rat, downloadResult, downloadSpeed, uploadResult, uploadSpeed, location, color, mode, limited, average, rank, isNewRank, rankLocationId, rankLocationName, rttResult, rttAvg, operator, message);
    }

    public final AverageViewData getAverage() {
        return this.average;
    }

    public final int getColor() {
        return this.color;
    }

    public final long getCompletionTime() {
        return this.completionTime;
    }

    @Override
    public boolean equals(Object obj) {
        // The checks run in field order and stop at the first mismatch. rat, the two result codes,
        // mode and rttResult are compared by reference with !=. The other object fields go through
        // Intrinsics.areEqual, which treats two nulls as equal. completionTime, color, isNewRank
        // and message are compared as primitives.
        if(this == obj) {
            return true;
        } else if(!(obj instanceof History)) {
            return false;
        } else {
            History other = (History)obj;
            if(!Intrinsics.areEqual(this.throughputId, other.throughputId)) {
                return false;
            } else if(!Intrinsics.areEqual(this.historyMarkerId, other.historyMarkerId)) {
                return false;
            } else if(this.completionTime != other.completionTime) {
                return false;
            } else if(this.rat != other.rat) {
                return false;
            } else if(this.downloadResult != other.downloadResult) {
                return false;
            } else if(!Intrinsics.areEqual(this.downloadSpeed, other.downloadSpeed)) {
                return false;
            } else if(this.uploadResult != other.uploadResult) {
                return false;
            } else if(!Intrinsics.areEqual(this.uploadSpeed, other.uploadSpeed)) {
                return false;
            } else if(!Intrinsics.areEqual(this.location, other.location)) {
                return false;
            } else if(this.color != other.color) {
                return false;
            } else if(this.mode != other.mode) {
                return false;
            } else if(!Intrinsics.areEqual(this.limited, other.limited)) {
                return false;
            } else if(!Intrinsics.areEqual(this.average, other.average)) {
                return false;
            } else if(!Intrinsics.areEqual(this.rank, other.rank)) {
                return false;
            } else if(this.isNewRank != other.isNewRank) {
                return false;
            } else if(!Intrinsics.areEqual(this.rankLocationId, other.rankLocationId)) {
                return false;
            } else if(!Intrinsics.areEqual(this.rankLocationName, other.rankLocationName)) {
                return false;
            } else if(this.rttResult != other.rttResult) {
                return false;
            } else if(!Intrinsics.areEqual(this.rttAvg, other.rttAvg)) {
                return false;
            } else if(!Intrinsics.areEqual(this.operator, other.operator)) {
                return false;
            } else if(this.message != other.message) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final ResultCode getDownloadResult() {
        return this.downloadResult;
    }

    public final Long getDownloadSpeed() {
        return this.downloadSpeed;
    }

    public final Long getHistoryMarkerId() {
        return this.historyMarkerId;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, using the usual multiply-by-31 scheme.
        // Each null nullable field contributes 0, so two records that differ only in which null
        // field is set can still differ in hash. Arithmetic wraps on int overflow.
        int hash = this.throughputId.hashCode();
        int fieldHash = this.historyMarkerId == null?0:this.historyMarkerId.hashCode();
        int partial = (((hash * 31 + fieldHash) * 31 + Long.hashCode(this.completionTime)) * 31 + this.rat.hashCode()) * 31 + this.downloadResult.hashCode();
        hash = this.downloadSpeed == null?0:this.downloadSpeed.hashCode();
        partial = ((partial * 31 + hash) * 31 + this.uploadResult.hashCode()) * 31;
        hash = this.uploadSpeed == null?0:this.uploadSpeed.hashCode();
        partial = ((((((partial + hash) * 31 + this.location.hashCode()) * 31 + Integer.hashCode(this.color)) * 31 + this.mode.hashCode()) * 31 + this.limited.hashCode()) * 31 + this.average.hashCode()) * 31;
        hash = this.rank == null?0:this.rank.hashCode();
        hash = (partial + hash) * 31;
        // The boolean contributes 1 when true and 0 when false. It is folded in exactly like the
        // other single-int terms.
        boolean newRank = this.isNewRank;
        int newRankHash = 0;
        if(newRank) {
            newRankHash = 1;
        }

        hash = (hash + newRankHash) * 31;
        partial = this.rankLocationId == null?0:this.rankLocationId.hashCode();
        partial = (hash + partial) * 31;
        hash = this.rankLocationName == null?0:this.rankLocationName.hashCode();
        partial = ((partial + hash) * 31 + this.rttResult.hashCode()) * 31;
        hash = this.rttAvg == null?0:this.rttAvg.hashCode();
        hash = (partial + hash) * 31;
        fieldHash = this.operator == null?0:this.operator.hashCode();
        return (hash + fieldHash) * 31 + Integer.hashCode(this.message);
    }

    public final TransferData<Long> getLimited() {
        return this.limited;
    }

    public final LocationData getLocation() {
        return this.location;
    }

    public final int getMessage() {
        return this.message;
    }

    public final ModeLevel getMode() {
        return this.mode;
    }

    public final String getOperator() {
        return this.operator;
    }

    public final Integer getRank() {
        return this.rank;
    }

    public final Integer getRankLocationId() {
        return this.rankLocationId;
    }

    public final String getRankLocationName() {
        return this.rankLocationName;
    }

    public final NetworkType getRat() {
        return this.rat;
    }

    public final Double getRttAvg() {
        return this.rttAvg;
    }

    public final String getThroughputId() {
        return this.throughputId;
    }

    public final ResultCode getUploadResult() {
        return this.uploadResult;
    }

    public final Long getUploadSpeed() {
        return this.uploadSpeed;
    }

    public final boolean isNewRank() {
        return this.isNewRank;
    }

    public final void setAverage(AverageViewData average) {
        Intrinsics.checkNotNullParameter(average, "<set-?>");
        this.average = average;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setCompletionTime(long completionTime) {
        this.completionTime =completionTime;
    }

    public final void setDownloadResult(ResultCode downloadResult) {
        Intrinsics.checkNotNullParameter(downloadResult, "<set-?>");
        this.downloadResult = downloadResult;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, so a null field prints as the text null.
        return "History(throughputId=" + this.throughputId + ", historyMarkerId=" + this.historyMarkerId + ", completionTime=" + this.completionTime + ", rat=" + this.rat + ", downloadResult=" + this.downloadResult + ", downloadSpeed=" + this.downloadSpeed + ", uploadResult=" + this.uploadResult + ", uploadSpeed=" + this.uploadSpeed + ", location=" + this.location + ", color=" + this.color + ", mode=" + this.mode + ", limited=" + this.limited + ", average=" + this.average + ", rank=" + this.rank + ", isNewRank=" + this.isNewRank + ", rankLocationId=" + this.rankLocationId + ", rankLocationName=" + this.rankLocationName + ", rttResult=" + this.rttResult + ", rttAvg=" + this.rttAvg + ", operator=" + this.operator + ", message=" + this.message + ")";
    }
}
