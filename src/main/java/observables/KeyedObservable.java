package observables;

import io.reactivex.q_2;

/**
 * Observable bound to a key fixed at construction; subclasses in this package read key directly.
 */
public abstract class KeyedObservable<K, T> extends q_2<T> {
    final K key;

    protected KeyedObservable(K key) {
        this.key = key;
    }
}
