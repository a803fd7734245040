package app.rx;

import app.callback.ThrowingRunnable;

public final class Disposables {

	public static Disposable empty() {
		return q7.e_2.INSTANCE;
	}

	public static Disposable disposed() {
		// Returns a fresh instance on each call; it wraps r7.a_2.b.
		return fromRunnable(r7.a_2.b);
	}

	public static Disposable fromAction(ThrowingRunnable action) {
		// A null action is rejected here, and the returned disposable runs it at most once.
		r7.b_2.e(action, "run is null");
		return new RunnableDisposable(action);
	}

	public static Disposable fromRunnable(Runnable runnable) {
		r7.b_2.e(runnable, "run is null");
		return new RunnableWrapper(runnable);
	}
}
