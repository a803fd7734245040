package reactive.queue;

/**
 * Joins IndexedQueue with the io.reactivex.disposables.Disposable contract and declares nothing of its own.
 */
public interface CloseableIndexedQueue<T> extends IndexedQueue<T>, io.reactivex.disposables.Disposable {
}
