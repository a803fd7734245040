/*
 * Supplies RxJava schedulers. Four default schedulers are created through RxJavaPlugins init hooks
 * when the class loads. Each accessor except trampoline passes its scheduler through the matching
 * RxJavaPlugins override hook on every call. Holder classes keep each default scheduler unbuilt
 * until its Callable runs, so an installed init handler that never invokes the Callable avoids
 * creating it.
 */
package app.scheduler;

import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Schedulers {
    /**
     * The init hooks receive the Callable; with no init handler registered they call it, which
     * loads the holder and builds the default scheduler.
     */
    static final Scheduler singleScheduler = io.reactivex.plugins.RxJavaPlugins.initSingleScheduler(new SingleCallable());
    static final Scheduler computationScheduler = io.reactivex.plugins.RxJavaPlugins.initComputationScheduler(new ComputationCallable());
    static final Scheduler ioScheduler = io.reactivex.plugins.RxJavaPlugins.initIoScheduler(new IoCallable());
    /**
     * Trampoline goes through no init hook and uses the library's shared instance.
     */
    static final Scheduler trampolineScheduler = TrampolineScheduler.instance();
    static final Scheduler newThreadScheduler = io.reactivex.plugins.RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());


    public static Scheduler computation() {
        return io.reactivex.plugins.RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    /**
     * Builds a new ExecutorScheduler on every call and bypasses the plugin hooks; false is passed
     * as its interruptible-worker flag.
     */
    public static Scheduler fromExecutor(Executor executor) {
        return new io.reactivex.internal.schedulers.ExecutorScheduler(executor, false);
    }

    public static Scheduler io() {
        return io.reactivex.plugins.RxJavaPlugins.onIoScheduler(ioScheduler);
    }


    public static Scheduler newThread() {
        return io.reactivex.plugins.RxJavaPlugins.onNewThreadScheduler(newThreadScheduler);
    }

    public static Scheduler single() {
        return io.reactivex.plugins.RxJavaPlugins.onSingleScheduler(singleScheduler);
    }

    /**
     * Unlike the other accessors, this one applies no override hook, so plugin handlers cannot
     * replace the scheduler through it.
     */
    public static Scheduler trampoline() {
        return trampolineScheduler;
    }

    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return ComputationHolder.INSTANCE;
        }
    }

    /**
     * Its static field is created only when this class is first touched, that is, when
     * ComputationCallable.call runs; the other three holders work the same way.
     */
    static final class ComputationHolder {
        static final Scheduler INSTANCE = new io.reactivex.internal.schedulers.ComputationScheduler();
    }

    static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return IoHolder.INSTANCE;
        }
    }

    static final class IoHolder {
        static final Scheduler INSTANCE = new io.reactivex.internal.schedulers.IoScheduler();
    }

    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return NewThreadHolder.INSTANCE;
        }
    }

    static final class NewThreadHolder {
        static final Scheduler INSTANCE = new io.reactivex.internal.schedulers.NewThreadScheduler();
    }

    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return SingleHolder.INSTANCE;
        }
    }

    static final class SingleHolder {
        static final Scheduler INSTANCE = new SingleScheduler();
    }
}
