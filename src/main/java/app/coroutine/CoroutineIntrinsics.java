package app.coroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Creates and intercepts continuations with the library's intrinsics.
 */
final class CoroutineIntrinsics {

    private CoroutineIntrinsics() {
    }

    // The coroutine is created suspended; resuming the returned continuation starts block on
    // completion's dispatcher.
    static <R, T> Continuation<Unit> buildCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        return IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
    }

    static <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
