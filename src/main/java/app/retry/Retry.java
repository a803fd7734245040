/*
 * Runs a step, passes each result to the checker, and repeats with the input the checker returns
 * until it returns null or the attempts run out; the last result is returned.
 */
package app.retry;

public final class Retry {

    public static <TInput, TResult, TException extends Throwable> TResult retry(int retryCount,
                                                                                TInput state,
                                                                                Step<TInput, TResult, TException> execute,
                                                                                Checker<TInput, TResult> checker) {
        // Below 1 the step runs once and the checker is skipped.
        if (retryCount < 1) return execute.apply(state);

        int count = retryCount;
        TResult apply;
        do {
            apply = execute.apply(state);
            state = checker.check(state, apply);
            if (state == null) break;
            // retryCount 3 allows at most 3 runs of the step.
            count--;
        } while (count >= 1);

        return apply;
    }
}
