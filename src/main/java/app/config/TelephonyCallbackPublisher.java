/*
 * Base for publishers that register a TelephonyCallback and push mapped values into a one-item
 * ReplaySubject. start registers the callback returned by getCallback, and subclasses call
 * onChanged from that callback. stop unregisters the callback and completes the subject, so values
 * can only arrive after start, and stop ends the stream.
 */
package app.config;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import app.rx.CompositeDisposable;

import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

import org.jetbrains.annotations.NotNull;

import static app.util.DebugKt.logThreadInfo;

/**
 * Phone state monitor class with reality time collection.
 *
 * @param <O> Property object.
 * @property tm     Use for register/unregister to monitor.
 * @property method a collection method.
 * @property tag a monitor identifier.
 * @property default a Default [O] object.
 */
public abstract class TelephonyCallbackPublisher<O>
		implements ListenerLifecycle<O>
{

	@NotNull
	private final TelephonyManager telephonyManager;


	private final CollectionMethod method;

	@NotNull
	private final String tag;

	@NotNull
	private final O defaultValue;
	private O lastValue;
	@NotNull
	private final Subject<O> subject;
	@NotNull
	private final CompositeDisposable disposables;

	public TelephonyCallbackPublisher(
			@NotNull TelephonyManager tm,
			@NotNull String tag,
			@NotNull O defaultValue,
			@NotNull CollectionMethod method
	)
	{
		telephonyManager = tm;
		this.tag = tag;
		this.defaultValue = defaultValue;
		this.method = method;
		disposables = new CompositeDisposable();
		// With size 1, only the latest value is replayed, so a subscriber that arrives after
		// onChanged still receives it.
		final var observable = ReplaySubject.<O>createWithSize(1);
		subject = observable;
	}

	@NotNull
	public abstract TelephonyCallback getCallback();


	@NotNull
	protected final String getTag()
	{
		return tag;
	}

	/**
	 * Used as the executor in start, so callbacks run synchronously on whichever thread delivers
	 * them.
	 */
	private static void runDirectly(Runnable r)
	{
		r.run();
	}


	private void complete()
	{
		disposables.clear();
		getSubject().onComplete();
	}

	@Override
	public void stop()
	{
		logThreadInfo(tag, "release");
		telephonyManager.unregisterTelephonyCallback(getCallback());
		complete();
	}

	@NotNull
	@Override
	public Subject<O> getSubject()
	{
		return subject;
	}

	@Override
	public void start()
	{
		logThreadInfo(tag, "listen");
		telephonyManager.registerTelephonyCallback(
				TelephonyCallbackPublisher::runDirectly,
				getCallback()
		);
	}

	protected final void onChanged(@NotNull O value)
	{
		logThreadInfo(tag, "onChanged: " + lastValue + " -> " + value + " ");
		lastValue = value;
		// BLOCKING emits the value once and completes the subject, so the stream ends after the
		// first value. INTERVAL only keeps the value in lastValue. Any other method, such as
		// LISTEN, throws UnsupportedOperationException.
		switch (method)
		{
			case BLOCKING:
				getSubject().onNext(value);
				complete();
				break;

			case INTERVAL:
				break;

			default:
				throw new UnsupportedOperationException();
		}
	}

}
