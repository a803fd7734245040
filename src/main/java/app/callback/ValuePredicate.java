/*
 * Boolean test over a single value, with no checked exceptions allowed.
 */
package app.callback;

public interface ValuePredicate<T> {
	boolean test(T v);
}
