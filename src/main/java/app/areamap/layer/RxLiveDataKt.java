/*
 * Adapts RxJava Observable and Single streams to LiveData through Reactive Streams publishers.
 */
package app.areamap.layer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class RxLiveDataKt {

    public static final <T> LiveData<T> toLiveData(final Observable<T> $this$toLiveData) {
        // With the ERROR strategy, a downstream that falls behind gets an error signal instead of
        // buffered or dropped items.
        return LiveDataReactiveStreams.fromPublisher($this$toLiveData.toFlowable(BackpressureStrategy.ERROR));
    }

    public static final <T> LiveData<T> toLiveData(final Single<T> $this$toLiveData) {
        return LiveDataReactiveStreams.fromPublisher($this$toLiveData.toFlowable());
    }
}
