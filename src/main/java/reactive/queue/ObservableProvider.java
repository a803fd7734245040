/*
 * Exposes one Maybe of T through getObservable.
 */
package reactive.queue;

import io.reactivex.Maybe;

public interface ObservableProvider<T> {
  Maybe<T> getObservable();
}
