package reactive.queue;

/**
 * Joins IndexedQueue with the ae.c_2 contract and declares nothing of its own.
 */
public interface ReleasableIndexedQueue<T> extends IndexedQueue<T>, ae.c_2 {
}
