/*
 * Recorder that pushes values into a PublishSubject. After stop(), onNext drops values, but
 * forceNext and onComplete still reach the subject, so a last reading can be sent after sampling
 * has stopped.
 */
package app.traffic;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectTrafficRecorder<T> implements TrafficRecorder<T> {

    private final PublishSubject<T> subject;
    private boolean stopped;

    public SubjectTrafficRecorder(PublishSubject<T> actual) {
        Intrinsics.checkNotNullParameter(actual, "actual");
        this.subject = actual;
    }

    @Override
    public void stop() {
        this.stopped = true;
    }

    @Override
    public void forceNext(T value) {
        Intrinsics.checkNotNullParameter(value, "next");
        this.subject.onNext(value);
    }

    @Override
    public void onComplete() {
        this.subject.onComplete();
    }

    @Override
    public void onNext(T value) {
        Intrinsics.checkNotNullParameter(value, "next");
        if (!this.stopped) {
            this.subject.onNext(value);
        }
    }
}
