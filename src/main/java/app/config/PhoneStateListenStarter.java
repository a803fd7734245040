package app.config;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Starts a phone state listener and turns its first value into a Single that fails if nothing
 * arrives in time.
 */
public interface PhoneStateListenStarter
{

	/**
	 * Start a listener and wait for a data.
	 *
	 * @param <O>     Data type delivered by the listener.
	 * @param prefix  Thread name prefix.
	 * @param timeout A timeout ms to receive a data.
	 * @param create  A factory that creates a listener for a collection method.
	 * @return A [Single] emitting the first [O] object
	 */
	<O> Single<O> startListening(
			@NotNull String prefix,
			long timeout,
			@NotNull Function1<? super CollectionMethod, ? extends ListenerLifecycle<O>> create
	);

}
