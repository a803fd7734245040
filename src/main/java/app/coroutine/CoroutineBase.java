package app.coroutine;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base of CoroutinesKt.
 */
public class CoroutineBase {

    // the marker a suspending function returns when it suspended
    public static Object suspendedMarker() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
