package app.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method first reads the volatile disposed flag without the lock, then checks it again under
 * the lock. This second check catches a dispose() that ran in between.
 */
public final class CompositeDisposable implements Disposable, io.reactivex.internal.disposables.DisposableContainer {
	volatile boolean disposed;
	OpenHashSet<Disposable> resources;

	// removes the disposable from this container without disposing it
	@Override
	public boolean delete(Disposable disposable) {
		io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "disposables is null");
		if (disposed) {
			return false;
		}

		synchronized (this) {
			if (disposed) {
				return false;
			}

			OpenHashSet<Disposable> list = resources;
			// Only reports true when the item was actually held, so remove() never disposes a foreign
			// item.
			if (list != null && list.remove(disposable)) {
				return true;
			}
		}

		return false;
	}

	// removes the disposable from this container and disposes it
	@Override
	public boolean remove(Disposable disposable) {
		if (delete(disposable)) {
			disposable.dispose();
			return true;
		}

		return false;
	}

	// adds the disposable, or disposes it right away if this container is already disposed
	@Override
	public boolean add(Disposable disposable) {
		io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "disposable is null");
		if (!disposed) {
			synchronized (this) {
				if (!disposed) {
					OpenHashSet<Disposable> list = resources;
					if (list == null) {
						list = new OpenHashSet<>();
						resources = list;
					}

					list.add(disposable);
					return true;
				}
			}
		}

		// Reached only once this container is disposed, so a late item is disposed at once instead
		// of being kept.
		disposable.dispose();
		return false;
	}

	/**
	 * Disposes the current items but leaves the container usable for new ones.
	 */
	public void clear() {
		if (disposed) {
			return;
		}

		OpenHashSet<Disposable> disposablesBag;

		synchronized (this) {
			if (disposed) {
				return;
			}

			// The list is detached under the lock and disposed outside it, so dispose callbacks
			// never run while the lock is held.
			disposablesBag = resources;
			resources = null;
		}

		disposeAll(disposablesBag);
	}

	@Override
	public void dispose() {
		if (disposed) {
			return;
		}

		OpenHashSet<Disposable> set;

		synchronized (this) {
			if (disposed) {
				return;
			}
			// Set inside the lock so any add() that sees it afterwards disposes its item instead of
			// adding it.
			disposed = true;

			set = resources;

			resources = null;
		}

		disposeAll(set);
	}

	/**
	 * Every item is disposed even if earlier ones throw. A single error is rethrown as is, and
	 * several are thrown together in io.reactivex.exceptions.CompositeException.
	 */
	void disposeAll(OpenHashSet<Disposable> list) {
		if (list == null) {
			return;
		}

		List<Throwable> errors = null;

		for (Object o : list.keys()) {
			if (o instanceof Disposable) {
				try {
					((Disposable) o).dispose();
				} catch (Throwable ex) {
					io.reactivex.exceptions.Exceptions.throwIfFatal(ex);

					if (errors == null) {
						errors = new ArrayList<>();
					}

					errors.add(ex);
				}
			}
		}

		if (errors != null) {
			if (errors.size() == 1) {
				throw ExceptionHelper.wrapOrThrow(errors.get(0));
			}

			throw new io.reactivex.exceptions.CompositeException(errors);
		}
	}

	/**
	 * Always 0 after dispose().
	 */
	public int size() {
		if (disposed) {
			return 0;
		}
		synchronized (this) {
			if (disposed) {
				return 0;
			}

			OpenHashSet<Disposable> list = resources;
			return list != null ? list.size() : 0;
		}
	}

	@Override
	public boolean isDisposed() {
		return disposed;
	}
}
