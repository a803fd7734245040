/*
 * Wraps LiveData observation so repeated values are dropped. The observer lambda captures one
 * holder that keeps the last value seen, and each new value is checked against it before it is
 * forwarded.
 */
package app.areamap.layer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class LiveDataExtKt {

    // Forwards a value only when it differs from the previously observed one
    public static final <T> void observeDistinct(LiveData<T> liveData, LifecycleOwner owner, Observer<T> observer) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        ObjectRef<T> previous = new ObjectRef<>();
        liveData.observe(owner, next -> {
            Intrinsics.checkNotNullParameter(previous, "$previous");
            Intrinsics.checkNotNullParameter(observer, "$observer");
            // A null previous value always forwards, so the first emission reaches the observer.
            // An emission that follows a null also forwards, even when it is another null.
            if (previous.element == null || !previous.element.equals(next)) {
                observer.onChanged(next);
            }
            // Updated on every emission, whether or not it was forwarded.
            previous.element = next;
        });
    }
}
