/*
 * A named unit of work with a daemon flag, a mutable execution time that starts at -1, and at most
 * one owning TaskQueue. Subclasses supply nextExecutionTime. setQueue lets a task be given the
 * same queue again but throws once it already belongs to a different one.
 */
package app.task;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Task {
    private final boolean daemon;
    private long executionTime;
    private final String name;
    private TaskQueue queue;

    public Task(String name, boolean daemon) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        this.daemon = daemon;
        this.executionTime = -1L;
    }

    public abstract long nextExecutionTime();

    public final void setExecutionTime(long executionTime) {
        this.executionTime = executionTime;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Bit 2 of mask forces daemon to true whatever value was passed: mask 2 with daemon false
     * gives a daemon task, while mask 0 keeps false.
     */
    public Task(String name, boolean daemon, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(name, (mask & 2) != 0 ? true : daemon);
    }

    public final String getName() {
        return this.name;
    }

    public final TaskQueue getQueue() {
        return this.queue;
    }

    public final boolean isDaemon() {
        return this.daemon;
    }

    public final long getExecutionTime() {
        return this.executionTime;
    }

    /**
     * The queue cannot be cleared here. Once set, only the same queue may be passed again: with
     * queue A assigned, setQueue(A) returns and setQueue(B) throws IllegalStateException.
     */
    public final void setQueue(TaskQueue queue) {
        Intrinsics.checkParameterIsNotNull(queue, "queue");
        TaskQueue taskQueue = this.queue;
        boolean unassigned = true;
        if (taskQueue == queue) {
            return;
        }
        if (taskQueue != null) {
            unassigned = false;
        }
        if (unassigned) {
            this.queue = queue;
            return;
        }
        throw new IllegalStateException("task is in multiple queues");
    }
}
