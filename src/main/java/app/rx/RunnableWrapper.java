/*
 * Wraps a Runnable as a ReferenceDisposable whose runAction runs it.
 */
package app.rx;

final class RunnableWrapper extends ReferenceDisposable<Runnable> {

	RunnableWrapper(Runnable runnable) {
		super(runnable);
	}

	@Override
	protected void runAction(Runnable runnable) {
		runnable.run();
	}
}
