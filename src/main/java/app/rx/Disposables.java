/*
 * Static factories for Disposable: empty() and fromRunnable() wrap a Runnable, fromAction() wraps
 * a ThrowingRunnable in RunnableDisposable, and disposed() hands back a shared RxJava instance.
 */
package app.rx;

import io.reactivex.disposables.Disposable;
import app.callback.ThrowingRunnable;

public final class Disposables {

	public static Disposable empty() {
		// Returns a fresh instance on each call; it wraps io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE.
		return fromRunnable(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE);
	}

	/**
	 * Unlike empty(), this returns one shared constant rather than a new object per call.
	 */
	public static Disposable disposed() {
		return io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
	}

	public static Disposable fromAction(ThrowingRunnable action) {
		io.reactivex.internal.functions.ObjectHelper.requireNonNull(action, "run is null");
		return new RunnableDisposable(action);
	}

	public static Disposable fromRunnable(Runnable runnable) {
		io.reactivex.internal.functions.ObjectHelper.requireNonNull(runnable, "run is null");
		return new RunnableWrapper(runnable);
	}
}
