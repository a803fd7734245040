package tasks;

/**
 * The settable side of a task: exactly one of the three settles it.
 */
interface CompletionSource<TResult> {
    void setResult(TResult result);

    void setException(Exception exception);

    void setCanceled();
}
