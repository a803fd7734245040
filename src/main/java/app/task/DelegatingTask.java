/*
 * A Task that runs its stored Function0 each time nextExecutionTime is called and then returns -1,
 * the same value Task uses as its starting executionTime.
 */
package app.task;

import kotlin.jvm.functions.Function0;

public final class DelegatingTask extends Task {
    final Function0 target;

    @Override
    public long nextExecutionTime() {
        this.target.invoke();
        return -1L;
    }

    public DelegatingTask(Function0 target, String capturedName, boolean capturedDaemon, String name, boolean daemon) {
        super(name, daemon);
        this.target = target;
    }
}
