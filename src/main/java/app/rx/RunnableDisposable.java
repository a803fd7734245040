package app.rx;

import app.callback.ThrowingRunnable;
import io.reactivex.internal.util.ExceptionHelper;

final class RunnableDisposable extends ReferenceDisposable<ThrowingRunnable> {

	RunnableDisposable(ThrowingRunnable action) {
		super(action);
	}

	@Override
	protected void runAction(ThrowingRunnable action) {
		// Anything the action throws, including checked exceptions, is rethrown through ExceptionHelper.d.
		try {
			action.run();
		} catch (Throwable e) {
			throw ExceptionHelper.wrapOrThrow(e);
		}
	}
}
