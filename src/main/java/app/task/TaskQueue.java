package app.task;

import kotlin.jvm.internal.Intrinsics;

/**
 * A named queue of tasks; the name prefixes each log line of its tasks.
 */
public final class TaskQueue {
    private final String name;

    public TaskQueue(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
