/*
 * Boolean test taking two values of independent types at once.
 */
package app.callback;

public interface BiPredicate<T1, T2> {

	boolean test(T1 t1, T2 t2);
}
