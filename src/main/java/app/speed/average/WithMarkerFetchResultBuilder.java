/*
 * Collects the status and both clear flags through chained setters and turns them into a
 * WithMarkerFetchResult; all three must be set before build. Values stay after build, so one
 * builder can produce several results.
 */
package app.speed.average;

import kotlin.jvm.internal.Intrinsics;

public final class WithMarkerFetchResultBuilder {
    /**
     * Boxed so that null can mark a flag as not yet set, unlike the primitive in the result.
     */
    private Boolean requestClearMarkers;
    private Boolean requestClearViews;
    private FetchStatus status;

    /**
     * Checks status, then requestClearMarkers, then requestClearViews. It throws
     * IllegalArgumentException with the same message for whichever value is first unset.
     */
    public final WithMarkerFetchResult build() {
        WithMarkerFetchResult withMarkerFetchResult;
        FetchStatus fetchStatus = this.status;
        if (fetchStatus != null) {
            Boolean clearMarkers = this.requestClearMarkers;
            if (clearMarkers != null) {
                boolean booleanValue = clearMarkers.booleanValue();
                Boolean clearViews = this.requestClearViews;
                if (clearViews != null) {
                    withMarkerFetchResult = new WithMarkerFetchResult(fetchStatus, booleanValue, clearViews.booleanValue());
                } else {
                    throw new IllegalArgumentException("Required value was null.");
                }
            } else {
                throw new IllegalArgumentException("Required value was null.");
            }
        } else {
            throw new IllegalArgumentException("Required value was null.");
        }
        return withMarkerFetchResult;
    }

    public final WithMarkerFetchResultBuilder setRequestClearMarkers(boolean requestClearMarkers) {
        this.requestClearMarkers = Boolean.valueOf(requestClearMarkers);
        return this;
    }

    public final WithMarkerFetchResultBuilder setRequestClearViews(boolean requestClearViews) {
        this.requestClearViews = Boolean.valueOf(requestClearViews);
        return this;
    }

    public final WithMarkerFetchResultBuilder setStatus(FetchStatus fetchStatus) {
        // Rejects null immediately rather than at build time.
        Intrinsics.checkNotNullParameter(fetchStatus, "status");
        this.status = fetchStatus;
        return this;
    }
}
