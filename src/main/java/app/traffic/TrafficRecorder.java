/*
 * Takes samples through onNext and forceNext, plus stop and onComplete.
 */
package app.traffic;

public interface TrafficRecorder<T> {

    void stop();

    void forceNext(T value);

    void onComplete();

    void onNext(T value);
}
