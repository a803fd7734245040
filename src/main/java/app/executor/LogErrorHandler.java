package app.executor;

import app.util.DebugKt;

import mc.l_2;

import nc.m_2;

/**
 * Error callback for execute's subscriptions.
 */
final class LogErrorHandler extends m_2 implements l_2 {
    public static final LogErrorHandler INSTANCE = new LogErrorHandler();

    LogErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return cc.v_2.a;
    }

    /**
     * Throwables are only logged, never rethrown, so a failed request ends silently.
     */
    public final void invoke(Throwable it) {
        nc.l_2.e(it, "it");
        DebugKt.logThrowable(it);
    }
}
