/*
 * Supplies threads for WorkTimer's executor. Each thread comes from the platform default factory,
 * renamed with a counter as WorkTimer:thread-0, -1 and so on. Every WorkTimer makes its own
 * factory, so the numbers start at 0 for each timer.
 */
package app.work;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DefaultThreadFactory implements ThreadFactory {
    private AtomicInteger threadCount = new AtomicInteger();

    DefaultThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        thread.setName("WorkTimer:thread-" + threadCount.getAndIncrement());
        return thread;
    }
}
