package app.config;

import io.reactivex.functions.Consumer;
import app.state.Change;

import org.jetbrains.annotations.NotNull;

/**
 * Registers a consumer of RatStatus changes. unregister releases the handle.
 */
public interface ListenerHandle
{

	void register(@NotNull Consumer<Change<RatStatus>> consumer);

	void unregister();
}
