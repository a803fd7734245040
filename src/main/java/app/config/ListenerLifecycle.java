/*
 * Lifecycle of a listener: start it, read values from its subject, stop it.
 */
package app.config;

import io.reactivex.subjects.Subject;

import org.jetbrains.annotations.NotNull;

public interface ListenerLifecycle<O>
{

	void stop();

	@NotNull
	Subject<O> getSubject();

	void start();

}
