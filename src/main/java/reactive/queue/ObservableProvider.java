package reactive.queue;

import io.reactivex.k_2;

/**
 * Exposes a single getter so consumers depend only on the source.
 */
public interface ObservableProvider<T> {
  k_2<T> getObservable();
}
