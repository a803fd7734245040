/*
 * Runs a listener for a single value on its own named scheduler thread. startListening builds a
 * Single.using chain with three steps. On subscription the listener is created in BLOCKING mode
 * and started, and the first item of its subject is awaited with a timeout. When the Single ends
 * or is disposed, the thread is quit and the listener stopped.
 */
package app.config;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

import static app.util.DebugKt.logThreadInfo;

/**
 * Starts a listener on a named scheduler thread and emits its first value.
 *
 */
public final class PhoneStateListenStarterImpl
		implements PhoneStateListenStarter
{

	@NonNls
	private static final String TAG = "PhoneStateListenStarterImpl";

	@NotNull
	private final SchedulerProvider scheduler;

	public PhoneStateListenStarterImpl()
	{
		this(new DefaultSchedulerProvider());
	}

	public PhoneStateListenStarterImpl(@NotNull SchedulerProvider scheduler)
	{
		this.scheduler = scheduler;
	}

	@Override
	public <O> Single<O> startListening(
			@NotNull String prefix,
			long timeout,
			@NotNull Function1<? super CollectionMethod, ? extends ListenerLifecycle<O>> create
	)
	{
		// A random UUID keeps thread names unique across concurrent calls, so prefix cell gives
		// cell(<uuid>). The disposer later quits the thread by this same name.
		final var threadName = prefix + "(" + UUID.randomUUID() + ")";

		final var single = Single.using(
				() -> startListener(threadName, create),
				listener -> firstWithTimeout(threadName, timeout, listener),
				listener -> disposeListener(threadName, this, listener)
		);
		// subscribeOn makes the resource supplier, and so listener.start, run on the new named
		// thread.
		return single.subscribeOn(scheduler.startNamedThread(threadName));
	}

	@NotNull
	private static ListenerLifecycle startListener(
			@NotNull String threadName,
			@NotNull Function1 create
	)
	{
		logThreadInfo(TAG, "using: resourceSupplier: threadName = " + threadName);
		@SuppressWarnings("unchecked")
		final ListenerLifecycle listener = (ListenerLifecycle) create.invoke(CollectionMethod.BLOCKING);
		listener.start();
		return listener;
	}

	private static @NotNull SingleSource firstWithTimeout(
			String threadName,
			long timeout,
			ListenerLifecycle listener
	)
	{
		logThreadInfo(TAG, "using: singleFunction: threadName = " + threadName);
		// If nothing arrives within timeout milliseconds, the Single fails with a
		// TimeoutException. If the subject completes without a value, firstOrError fails with
		// NoSuchElementException.
		return listener.getSubject()
				.take(1L)
				.timeout(timeout, TimeUnit.MILLISECONDS)
				.firstOrError();
	}

	private static void disposeListener(
			@NotNull String threadName,
			@NotNull PhoneStateListenStarterImpl parent,
			ListenerLifecycle it
	)
	{
		logThreadInfo(TAG, "using: disposer: threadName = " + threadName);
		parent.scheduler.quitThread(threadName);
		it.stop();
	}

}
