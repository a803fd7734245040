/*
 * Static entry points that forward each call unchanged to CoroutineIntrinsics or CoroutineBase.
 * They build a coroutine from a block with receiver and completion, intercept a continuation, and
 * return the suspended marker.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CoroutinesKt extends CoroutineBase {
    public static <R, T> Continuation<Unit> createCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        return CoroutineIntrinsics.buildCoroutine(block, receiver, completion);
    }

    public static <T> Continuation<T> intercept(Continuation<? super T> continuation) {
        return CoroutineIntrinsics.interceptContinuation(continuation);
    }

    public static Object getCoroutineSuspended() {
        return CoroutineBase.suspendedMarker();
    }
}
