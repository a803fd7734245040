package app.retry;

/**
 * メソッド参照
 *
 * @param <TResult>    ret
 * @param <TException> exp
 */
public interface Step<TInput, TResult, TException extends Throwable> {
    /**
     * apply has no throws clause, so only unchecked exceptions escape it.
     */
    TResult apply(TInput input);
}
