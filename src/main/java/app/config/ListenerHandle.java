package app.config;

import app.callback.ThrowingConsumer;
import app.state.Change;

import org.jetbrains.annotations.NotNull;

/**
 * Registers a consumer of RatEvent changes. dispose releases the handle.
 */
public interface ListenerHandle
{

	void subscribe2(@NotNull ThrowingConsumer<Change<RatEvent>> consumer);

	void dispose();
}
