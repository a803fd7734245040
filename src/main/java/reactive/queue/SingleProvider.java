package reactive.queue;

import io.reactivex.q_2;

/**
 * Exposes a single getter so consumers depend only on the source.
 */
public interface SingleProvider<T> {
  q_2<T> getSingle();
}
