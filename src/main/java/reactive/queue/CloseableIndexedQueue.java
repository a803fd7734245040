package reactive.queue;

/**
 * Joins IndexedQueue with the n7.c_2 contract and declares nothing of its own.
 */
public interface CloseableIndexedQueue<T> extends IndexedQueue<T>, n7.c_2 {
}
