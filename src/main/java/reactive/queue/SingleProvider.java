/*
 * Exposes one Observable stream of T through getSingle.
 */
package reactive.queue;

import io.reactivex.Observable;

public interface SingleProvider<T> {
  Observable<T> getSingle();
}
