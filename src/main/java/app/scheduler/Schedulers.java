package app.scheduler;

import b8.o_2;
import b8.p_2;

import io.reactivex.y_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Shared scheduler instances. Each accessor passes its static field through a call before
 * returning it; trampoline() returns its field directly.
 */
public final class Schedulers {
    static final y_2 singleScheduler = h8.a_2.h(new SingleCallable());
    static final y_2 computationScheduler = h8.a_2.e(new ComputationCallable());
    static final y_2 ioScheduler = h8.a_2.f(new IoCallable());
    static final y_2 trampolineScheduler = p_2.f();
    static final y_2 newThreadScheduler = h8.a_2.g(new NewThreadCallable());


    public static y_2 computation() {
        return h8.a_2.r(computationScheduler);
    }

    /**
     * Creates a new instance on every call. Nothing is cached, unlike the other accessors.
     */
    public static y_2 fromExecutor(Executor executor) {
        return new b8.d_2(executor, false);
    }

    public static y_2 io() {
        return h8.a_2.t(ioScheduler);
    }


    public static y_2 newThread() {
        return h8.a_2.u(newThreadScheduler);
    }

    public static y_2 single() {
        return h8.a_2.w(singleScheduler);
    }

    public static y_2 trampoline() {
        return trampolineScheduler;
    }

    /**
     * call() reads the holder's INSTANCE, so the scheduler is built only on first use.
     */
    static final class ComputationCallable implements Callable<y_2> {
        @Override
        public y_2 call() {
            return ComputationHolder.INSTANCE;
        }
    }

    /**
     * JVM class initialization runs once and under a lock, so at most one INSTANCE is ever
     * created, even with concurrent first calls.
     */
    static final class ComputationHolder {
        static final y_2 INSTANCE = new b8.b_2();
    }

    static final class IoCallable implements Callable<y_2> {
        @Override
        public y_2 call() {
            return IoHolder.INSTANCE;
        }
    }

    static final class IoHolder {
        static final y_2 INSTANCE = new b8.f_2();
    }

    static final class NewThreadCallable implements Callable<y_2> {
        @Override
        public y_2 call() {
            return NewThreadHolder.INSTANCE;
        }
    }

    static final class NewThreadHolder {
        static final y_2 INSTANCE = new b8.g_2();
    }

    static final class SingleCallable implements Callable<y_2> {
        @Override
        public y_2 call() {
            return SingleHolder.INSTANCE;
        }
    }

    static final class SingleHolder {
        static final y_2 INSTANCE = new o_2();
    }
}
