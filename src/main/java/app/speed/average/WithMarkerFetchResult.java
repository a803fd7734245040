/*
 * Immutable result of a layer update: a fetch status plus two flags that say whether stored marker
 * data and shown views must be cleared. Instances compare and hash by all three values, and copy
 * or copy$default return modified copies without changing the original.
 */
package app.speed.average;

import kotlin.jvm.internal.Intrinsics;

/**
 * レイヤーの更新結果
 *
 * @property status 更新結果
 * @property requestClearMarkers レイヤー情報をクリアする必要があるか
 * @property requestClearViews 表示されているレイヤーをクリアする必要があるか
 */
public final class WithMarkerFetchResult {
    private final boolean requestClearMarkers;
    private final boolean requestClearViews;
    private final FetchStatus status;

    /**
     * レイヤーの更新結果
     *
     * @param fetchStatus 更新結果
     * @param requestClearMarkers レイヤー情報をクリアする必要があるか
     * @param requestClearViews 表示されているレイヤーをクリアする必要があるか
     */
    public WithMarkerFetchResult(FetchStatus fetchStatus, boolean requestClearMarkers, boolean requestClearViews) {
        // Rejects a null status; the flags are primitives, so they always hold a value.
        Intrinsics.checkNotNullParameter(fetchStatus, "status");
        this.status = fetchStatus;
        this.requestClearMarkers = requestClearMarkers;
        this.requestClearViews = requestClearViews;
    }

    /**
     * Each set bit in mask keeps the current value instead of the argument: 1 for status, 2 for
     * requestClearMarkers, 4 for requestClearViews. For example, mask 6 with FAILED_SPOT_BY_LAYER
     * keeps both flags and swaps only the status. The marker argument is ignored.
     */
    public static /* synthetic */ WithMarkerFetchResult copy$default(WithMarkerFetchResult withMarkerFetchResult, FetchStatus fetchStatus, boolean requestClearMarkers, boolean requestClearViews, int mask, Object marker) {
        if ((mask & 1) != 0) {
            fetchStatus = withMarkerFetchResult.status;
        }
        if ((mask & 2) != 0) {
            requestClearMarkers = withMarkerFetchResult.requestClearMarkers;
        }
        if ((mask & 4) != 0) {
            requestClearViews = withMarkerFetchResult.requestClearViews;
        }
        return withMarkerFetchResult.copy(fetchStatus, requestClearMarkers, requestClearViews);
    }

    /**
     * 更新結果
     */
    public final FetchStatus getStatus() {
        return this.status;
    }

    /**
     * Always builds a new instance, leaving this one untouched.
     */
    public final WithMarkerFetchResult copy(FetchStatus fetchStatus, boolean requestClearMarkers, boolean requestClearViews) {
        Intrinsics.checkNotNullParameter(fetchStatus, "status");
        return new WithMarkerFetchResult(fetchStatus, requestClearMarkers, requestClearViews);
    }

    /**
     * レイヤー情報をクリアする必要があるか
     */
    public final boolean getRequestClearMarkers() {
        return this.requestClearMarkers;
    }

    /**
     * 表示されているレイヤーをクリアする必要があるか
     */
    public final boolean getRequestClearViews() {
        return this.requestClearViews;
    }

    /**
     * Positional accessor for the status; it returns the same value as getStatus.
     */
    public final FetchStatus component1() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithMarkerFetchResult)) {
            return false;
        }
        WithMarkerFetchResult withMarkerFetchResult = (WithMarkerFetchResult) obj;
        // The enum status is compared by identity, then each flag in turn.
        if (this.status != withMarkerFetchResult.status) {
            return false;
        }
        if (this.requestClearMarkers != withMarkerFetchResult.requestClearMarkers) {
            return false;
        }
        return this.requestClearViews == withMarkerFetchResult.requestClearViews;
    }

    @Override
    public int hashCode() {
        // Folds the status and both flags with multiplier 31, each flag adding 1 when true. For
        // example, status hash h with clear markers true and clear views false gives (h*31+1)*31.
        int hashCode = ((this.status.hashCode() * 31) + (this.requestClearMarkers ? 1 : 0)) * 31;
        boolean clearViews = this.requestClearViews;
        return hashCode + (clearViews ? 1 : 0);
    }

    @Override
    public String toString() {
        FetchStatus fetchStatus = this.status;
        boolean clearMarkers = this.requestClearMarkers;
        boolean clearViews = this.requestClearViews;
        return "WithMarkerFetchResult(status=" + fetchStatus + ", requestClearMarkers=" + clearMarkers + ", requestClearViews=" + clearViews + ')';
    }
}
