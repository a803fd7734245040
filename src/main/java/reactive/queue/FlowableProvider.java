/*
 * Exposes one Flowable stream of T through getFlowable, with backpressure support.
 */
package reactive.queue;

import io.reactivex.Flowable;

public interface FlowableProvider<T> {
  Flowable<T> getFlowable();
}
