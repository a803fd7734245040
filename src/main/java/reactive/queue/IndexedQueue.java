/*
 * Adds indexAt to Queue, which maps an int argument to an int.
 */
package reactive.queue;

public interface IndexedQueue<T> extends Queue<T> {
  int indexAt(int ofOrigin);
}
