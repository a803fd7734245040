package app.traffic;

import k8.b_2;

import nc.Intrinsics;

public final class SubjectTrafficRecorder<T> implements TrafficRecorder<T> {

    private final b_2<T> subject;
    private boolean stopped;

    public SubjectTrafficRecorder(b_2<T> actual) {
        Intrinsics.e(actual, "actual");
        this.subject = actual;
    }

    @Override
    public void stop() {
        this.stopped = true;
    }

    @Override
    public void forceNext(T value) {
        Intrinsics.e(value, "next");
        this.subject.onNext(value);
    }

    @Override
    public void onComplete() {
        this.subject.onComplete();
    }

    @Override
    public void onNext(T value) {
        Intrinsics.e(value, "next");
        // After stop(), regular samples are dropped. forceNext and onComplete still reach the
        // subject.
        if (!this.stopped) {
            this.subject.onNext(value);
        }
    }
}
