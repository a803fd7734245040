/*
 * Narrows Queue so that poll declares no checked exceptions for callers.
 */
package reactive.queue;

public interface PollableQueue<T> extends Queue<T> {
  @Override
  T poll();
}
