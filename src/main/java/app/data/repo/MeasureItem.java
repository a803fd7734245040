/*
 * A FlagStore entry keyed by a measure name that always reports itself enabled.
 */
package app.data.repo;

import app.api.FlagStore;

import kotlin.jvm.internal.Intrinsics;

public final class MeasureItem implements FlagStore {
    /**
     * Constant true. Because setEnabled discards its argument, isEnabled returns true for the
     * whole life of every instance.
     */
    private final boolean enabled = true;
    private final String measureName;

    public MeasureItem(String measureName) {
        Intrinsics.checkNotNullParameter(measureName, "measureName");
        this.measureName = measureName;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public String getKey() {
        return this.measureName;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Always enabled - no-op
    }
}
