package app.config;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.rx.CompositeDisposable;

import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static app.util.DebugKt.logThreadInfo;

/**
 * Phone state monitor class with reality time collection.
 *
 * @param <I> Phone state object.
 * @param <O> Property object. A data transform from [I].
 * @property tm     Use for register/unregister to monitor.
 * @property method a collection method.
 * @property parser a transformer that transforms values from [I] to [O].
 * @property event  phone state event id.
 * @property default a Default [O] object.
 */
public abstract class PhoneStateListenerPublisher<I, O>
		implements ListenerLifecycle<O>
{

	@NotNull
	private final TelephonyManager telephonyManager;

	private final int listenEvents;

	@NotNull
	private CollectionMethod method;

	@NotNull
	private final O defaultValue;

	@NotNull
	private final Transformer<I, O> parser;

	@Nullable
	private O lastValue;

	@NotNull
	private final Subject<O> subject;
	@NotNull
	private final CompositeDisposable disposables;

	public PhoneStateListenerPublisher(
			@NotNull TelephonyManager tm,
			int event,
			@NotNull CollectionMethod method,
			@NotNull O defaultValue,
			@NotNull Transformer<? super I, ? extends O> parser
	)
	{
		telephonyManager = tm;
		listenEvents = event;
		this.method = method;
		this.defaultValue = defaultValue;
		// This unchecked cast narrows the wildcard transformer. It is only called with I, and its
		// result is only used as O.
		this.parser = (Transformer<I, O>) parser;
		// A replay size of one keeps the latest value, so a subscriber that arrives after the
		// emission still receives it.
		final var observable = ReplaySubject.<O>createWithSize(1);
		subject = observable;
		disposables = new CompositeDisposable();
	}

	@NotNull
	protected final Transformer<I, O> getParser()
	{
		return parser;
	}


	@NotNull
	protected abstract PhoneStateListener getListener();

	@NotNull
	protected abstract String getTag();

	@Override
	public void stop()
	{
		// LISTEN_NONE unregisters the listener. The subject is not completed here.
		telephonyManager.listen(getListener(), PhoneStateListener.LISTEN_NONE);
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
		telephonyManager.listen(getListener(), listenEvents);
	}

	/**
	 * Completion is final. Any later onNext on the completed subject is dropped.
	 */
	protected final void complete()
	{
		logThreadInfo(getTag(), "completed");
		disposables.clear();
		getSubject().onComplete();
	}

	/**
	 * BLOCKING emits once and completes, so later callbacks reach no subscriber. LISTEN emits
	 * every change. INTERVAL only stores the value.
	 */
	public final void onChanged(@NotNull O value)
	{
		logThreadInfo(getTag(), "onChanged:" + method);
		switch (method)
		{
			case BLOCKING:
				getSubject().onNext(value);
				complete();
				break;

			case LISTEN:
				getSubject().onNext(value);
				break;

			case INTERVAL:
				lastValue = value;
				break;
		}
	}

}
