/*
 * Holds one measurement result as an immutable value. The main constructor rejects null for its
 * six reference arguments, stores all twelve values, and the getters return them unchanged. A
 * second constructor takes a bit mask and fills in defaults for id and measureType, then hands
 * everything to the main constructor. equals, hashCode and toString each walk the fields in the
 * same declaration order. Adding a field therefore means updating all three, plus both
 * constructors.
 */
package app.measure.result;

import app.areainfo.convert2.AuthState;
import app.areainfo.convert2.LinkType;
import app.areainfo.convert2.PeerRole;
import app.areainfo.convert2.TaskResult;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable record of one MiraRa measurement result. All twelve fields are final. Equality
 * and hashing cover every one of them, id included, so records that differ only in id are not
 * equal.
 */
public final class MiraRaResultEntity {
    /**
     * The mask constructor defaults this to 0. equals compares it, so an unsaved copy with id 0
     * and the same record with an assigned id are different values.
     */
    private final long id;
    private final String uuid;
    private final int rowId;
    private final long startMeasureDate;
    private final long endMeasureDate;
    private final PeerRole settingFrom;
    private final AuthState requireAuth;
    private final TaskResult executeResult;
    /**
     * A plain int with no range check here. The mask constructor substitutes 2 when bit 256 is
     * set.
     */
    private final int measureType;
    private final LinkType userAgent;
    private final String url;
    private final long loadTime;

    public MiraRaResultEntity(
        final long id,
        @NotNull final String uuid, final int rowId,
        final long startMeasureDate,
        final long endMeasureDate, @NotNull final PeerRole clientSideTerminalRole,
        @NotNull final AuthState authState, @NotNull final TaskResult finalStatus,
        final int measureType, @NotNull final LinkType userAgentType, @NotNull final String url,
        final long loadTime
    ) {
        // Each check throws before any field is assigned, so a null argument never leaves a
        // half-built object. The messages use field names, not parameter names: a null
        // clientSideTerminalRole is reported as settingFrom, and authState, finalStatus and
        // userAgentType are reported as requireAuth, executeResult and userAgent.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(clientSideTerminalRole, "settingFrom");
        Intrinsics.checkNotNullParameter(authState, "requireAuth");
        Intrinsics.checkNotNullParameter(finalStatus, "executeResult");
        Intrinsics.checkNotNullParameter(userAgentType, "userAgent");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.uuid = uuid;
        this.rowId = rowId;
        this.startMeasureDate = startMeasureDate;
        this.endMeasureDate = endMeasureDate;
        this.settingFrom = clientSideTerminalRole;
        this.requireAuth = authState;
        this.executeResult = finalStatus;
        this.measureType = measureType;
        this.userAgent = userAgentType;
        this.url = url;
        this.loadTime = loadTime;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public MiraRaResultEntity(long id, String uuid, int rowId, long startMeasureDate, long endMeasureDate, PeerRole clientSideTerminalRole, AuthState authState, TaskResult finalStatus, int measureType, LinkType userAgentType, String url, long loadTime, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each bit value is 1 shifted left by the argument's position: bit 1 is id at position 0
        // and bit 256 is measureType at position 8. Mask 257 gives id 0 and measureType 2 whatever
        // was passed. Every other argument is passed on as given, so a null there is still
        // rejected by the delegated constructor.
        this((defaultsMask & 1) != 0 ? 0 : id, uuid, rowId, startMeasureDate, endMeasureDate, clientSideTerminalRole, authState, finalStatus, (defaultsMask & 256) != 0 ? 2 : measureType, userAgentType, url, loadTime);
    }

    public final long getEndMeasureDate() {
        return this.endMeasureDate;
    }

    @NotNull
    public final TaskResult getExecuteResult() {
        return this.executeResult;
    }

    public final long getId() {
        return this.id;
    }

    public final long getLoadTime() {
        return this.loadTime;
    }

    public final int getMeasureType() {
        return this.measureType;
    }

    @NotNull
    public final AuthState getRequireAuth() {
        return this.requireAuth;
    }

    public final int getRowId() {
        return this.rowId;
    }

    @NotNull
    public final PeerRole getSettingFrom() {
        return this.settingFrom;
    }

    public final long getStartMeasureDate() {
        return this.startMeasureDate;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    @NotNull
    public final LinkType getUserAgent() {
        return this.userAgent;
    }

    @NotNull
    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // After the identity shortcut, fields are compared in declaration order and the first
        // mismatch returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MiraRaResultEntity)) {
            return false;
        }
        MiraRaResultEntity miraRaResultEntity = (MiraRaResultEntity) obj;
        if (this.id != miraRaResultEntity.id) {
            return false;
        }
        // areEqual treats two nulls as equal and otherwise calls equals. The constructor already
        // guarantees that uuid and url are non-null.
        if (!Intrinsics.areEqual(this.uuid, miraRaResultEntity.uuid)) {
            return false;
        }
        if (this.rowId != miraRaResultEntity.rowId) {
            return false;
        }
        if (this.startMeasureDate != miraRaResultEntity.startMeasureDate) {
            return false;
        }
        if (this.endMeasureDate != miraRaResultEntity.endMeasureDate) {
            return false;
        }
        // settingFrom, requireAuth, executeResult and userAgent are compared with != by identity,
        // not with equals.
        if (this.settingFrom != miraRaResultEntity.settingFrom) {
            return false;
        }
        if (this.requireAuth != miraRaResultEntity.requireAuth) {
            return false;
        }
        if (this.executeResult != miraRaResultEntity.executeResult) {
            return false;
        }
        if (this.measureType != miraRaResultEntity.measureType) {
            return false;
        }
        if (this.userAgent != miraRaResultEntity.userAgent) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, miraRaResultEntity.url)) {
            return false;
        }
        return this.loadTime == miraRaResultEntity.loadTime;
    }

    @Override
    public int hashCode() {
        // Folds the same twelve fields that equals compares, using multiplier 31 and wrapping on
        // int overflow, so equal records hash alike. There are eleven multiplications, so id's
        // Long.hashCode ends up scaled by 31 to the eleventh power, while loadTime's hash is added
        // last and not multiplied.
        return (((((((((((((((((((((Long.hashCode(this.id) * 31) + this.uuid.hashCode()) * 31) + Integer.hashCode(this.rowId)) * 31) + Long.hashCode(this.startMeasureDate)) * 31) + Long.hashCode(this.endMeasureDate)) * 31) + this.settingFrom.hashCode()) * 31) + this.requireAuth.hashCode()) * 31) + this.executeResult.hashCode()) * 31) + Integer.hashCode(this.measureType)) * 31) + this.userAgent.hashCode()) * 31) + this.url.hashCode()) * 31) + Long.hashCode(this.loadTime);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints each value under its field name in declaration order, using each value's own
        // toString.
        return "MiraRaResultEntity(id=" + this.id + ", uuid=" + this.uuid + ", rowId=" + this.rowId + ", startMeasureDate=" + this.startMeasureDate + ", endMeasureDate=" + this.endMeasureDate + ", settingFrom=" + this.settingFrom + ", requireAuth=" + this.requireAuth + ", executeResult=" + this.executeResult + ", measureType=" + this.measureType + ", userAgent=" + this.userAgent + ", url=" + this.url + ", loadTime=" + this.loadTime + ")";
    }
}
