package app.coroutine;

import cc.v_2;
import fc.d_2;
import mc.p_2;

/**
 * Static forwards to the coroutine helpers; each call delegates directly and keeps no state of its
 * own.
 */
public final class CoroutinesKt extends CoroutineBase {
    public static <R, T> d_2<v_2> createCoroutine(p_2<? super R, ? super d_2<? super T>, ? extends Object> block, R receiver, d_2<? super T> completion) {
        return CoroutineIntrinsics.buildCoroutine(block, receiver, completion);
    }

    public static <T> d_2<T> intercept(d_2<? super T> continuation) {
        return CoroutineIntrinsics.interceptContinuation(continuation);
    }

    public static Object getCoroutineSuspended() {
        return CoroutineBase.suspendedMarker();
    }
}
