package app.rx;

import app.callback.ThrowingRunnable;
import drain.j_2;

final class RunnableDisposable extends ReferenceDisposable<ThrowingRunnable> {

	RunnableDisposable(ThrowingRunnable action) {
		super(action);
	}

	@Override
	protected void runAction(ThrowingRunnable action) {
		// Anything the action throws, including checked exceptions, is rethrown through j_2.d.
		try {
			action.run();
		} catch (Throwable e) {
			throw j_2.d(e);
		}
	}
}
