/*
 * Wraps a Flowable into a stream of Result values. A progress result comes first, then each item
 * becomes a success, and an error becomes a failure that ends the stream. composeOnScheduler
 * applies this through compose, and runOnScheduler builds the operator chain.
 */
package app.state;

import app.rx2.SchedulerProvider;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

public final class TransferRxKt {
    public static final <T> Flowable<Result<T>> composeOnScheduler(Flowable<T> flowable, final SchedulerProvider scheduler) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        final Flowable<Result<T>> composed = flowable.compose(item -> runOnScheduler(scheduler, item));
        Intrinsics.checkNotNullExpressionValue(composed, "compose { item ->\n      \u2026esult.onProgress())\n    }");
        return composed;
    }

    private static final org.reactivestreams.Publisher runOnScheduler(SchedulerProvider schedulerProvider, Flowable item) {
        Intrinsics.checkNotNullParameter(schedulerProvider, "$scheduler");
        Intrinsics.checkNotNullParameter(item, "item");
        // onErrorReturn sits after map, so it turns errors from both the source and the mapping
        // into a failure. observeOn moves successes and failures to the observe scheduler.
        // startWith comes last, so the progress item is emitted on the subscribing thread before
        // any observed item.
        return item.map(value -> toSuccessResult(value))
                .onErrorReturn(error -> toErrorResult((Throwable) error))
                .observeOn(schedulerProvider.observeScheduler())
                .startWith(Result.Factory.progress$default(Result.EMPTY_SOURCE, null, 1, null));
    }

    private static final Result toSuccessResult(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Result.Factory.success$default(Result.EMPTY_SOURCE, it, null, null, 6, null);
    }

    private static final Result toErrorResult(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "th");
        Result.Factory factory = Result.EMPTY_SOURCE;
        String message = th.getMessage();
        // A Throwable without a message, such as new RuntimeException(), yields a failure whose
        // message is "unknown".
        if (message == null) {
            message = "unknown";
        }
        return factory.failure(th, message);
    }
}
