package reactive.queue;

/**
 * Joins IndexedQueue with the org.reactivestreams.Subscription contract and declares nothing of its own.
 */
public interface ReleasableIndexedQueue<T> extends IndexedQueue<T>, org.reactivestreams.Subscription {
}
