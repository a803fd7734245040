package reactive.queue;

/**
 * Adds a per-item test to the inherited FlowableSubscriber contract.
 */
public interface PredicateQueue<T> extends io.reactivex.FlowableSubscriber<T> {
  boolean test(T item);
}
