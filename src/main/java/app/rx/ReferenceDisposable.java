/*
 * Holds a non-null value and gives it up once; a null reference means disposed, and subclasses act
 * on the value in runAction.
 */
package app.rx;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

	ReferenceDisposable(T value) {
		super(io.reactivex.internal.functions.ObjectHelper.requireNonNull(value, "value is null"));
	}

	@Override
	public final void dispose() {
		if (get() != null) {
			// getAndSet lets only one of several racing callers get the value, so runAction runs
			// at most once.
			T value = getAndSet(null);
			if (value != null) {
				runAction(value);
			}
		}
	}

	@Override
	public final boolean isDisposed() {
		return get() == null;
	}

	protected abstract void runAction(T value);
}
