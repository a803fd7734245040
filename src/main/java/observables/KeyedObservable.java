/*
 * Abstract observable that carries a key fixed at construction.
 */
package observables;

import io.reactivex.Observable;

public abstract class KeyedObservable<K, T> extends Observable<T> {
    final K key;

    protected KeyedObservable(K key) {
        this.key = key;
    }
}
