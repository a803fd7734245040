package reactive.queue;

import io.reactivex.f_2;

/**
 * Exposes a single getter so consumers depend only on the source.
 */
public interface FlowableProvider<T> {
  f_2<T> getFlowable();
}
