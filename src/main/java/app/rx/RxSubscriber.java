/*
 * Static Java entry points to RxKotlin's subscribeBy for Single and Completable. Named forms state
 * the source type; the overloaded subscribe forms pick one by argument type and delegate.
 */
package app.rx;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Subscribes with Kotlin callbacks: an error goes to onError, the value or the completion to the
 * other callback. The returned Disposable cancels the subscription.
 */
public final class RxSubscriber {

	/**
	 * No instances; only the static methods are used.
	 */
	private RxSubscriber() {
	}

	public static <T> Disposable subscribeSingle(Single<T> single, Function1<? super Throwable, Unit> onError, Function1<? super T, Unit> onSuccess) {
		// RxKotlin's subscribeBy subscribes at once and returns the Disposable for that
		// subscription.
		return SubscribersKt.subscribeBy(single, onError, onSuccess);
	}

	public static Disposable subscribeCompletable(Completable completable, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
		return SubscribersKt.subscribeBy(completable, onError, onComplete);
	}

	/**
	 * Same result as subscribeSingle; overload resolution picks this form from the Single argument
	 * type.
	 */
	public static <T> Disposable subscribe(Single<T> single, Function1<? super Throwable, Unit> onError, Function1<? super T, Unit> onSuccess) {
		return subscribeSingle(single, onError, onSuccess);
	}

	/**
	 * Same result as subscribeCompletable, chosen when the argument is a Completable.
	 */
	public static Disposable subscribe(Completable completable, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
		return subscribeCompletable(completable, onError, onComplete);
	}
}
