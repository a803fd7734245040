/*
 * Names each thread WorkTimer:thread-N, with N counting from 0 separately for each factory
 * instance, so the first thread is WorkTimer:thread-0.
 */
package work;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

// 작업 타이머용 스레드 팩토리
public final class WorkTimerThreadFactory implements ThreadFactory {

    private AtomicInteger threadCount = new AtomicInteger();

    WorkTimerThreadFactory() {}

    @Override
    public Thread newThread(Runnable r) {

        Intrinsics.checkNotNullParameter(r, "r");
        // Delegating to the default factory keeps its thread group, normal priority and non-daemon
        // setting.
        final Thread thread = Executors.defaultThreadFactory().newThread(r);
        thread.setName(Intrinsics.stringPlus("WorkTimer:thread-", this.threadCount.getAndIncrement()));
        Intrinsics.checkNotNullExpressionValue(thread, "thread");
        return thread;
    }
}
