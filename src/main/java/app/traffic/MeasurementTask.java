/*
 * A cancellable Callable<Long> that also reports its elapsed time.
 */
package app.traffic;

import java.util.concurrent.Callable;

public interface MeasurementTask extends Callable<Long> {

    void cancel();

    boolean isCancelled();

    long getElapsed();
}
