/*
 * Base for measurement tasks that holds a tag, a cancellation flag and the last recorded elapsed
 * time; subclasses supply call() and store progress through setElapsed.
 */
package app.traffic;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseMeasurementTask implements MeasurementTask {

    /**
     * volatile so that isCancelled, which is not synchronized, sees a cancel made on another
     * thread.
     */
    private volatile boolean cancelled;
    private long elapsed;
    private final String tag;

    public BaseMeasurementTask(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
    }

    protected final String getTag() {
        return this.tag;
    }

    protected synchronized void setElapsed(long elapsed) { this.elapsed = elapsed; }

    protected final synchronized void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

    @Override
    public void cancel() {
        if (!this.isCancelled()) {
            Thread.currentThread().interrupt();
            this.cancelled = true;
        }
    }

    @Override
    public synchronized long getElapsed() { return this.elapsed;}

    @Override
    public boolean isCancelled() { return this.cancelled;}
}
