package app.retry;

/**
 * Decides from a step's input and result the input of the next try; null stops the retries.
 */
public interface Checker<TInput, TResult> {
    TInput check(TInput input, TResult result);
}
