/*
 * Bridges a task to a completion source. When the watched task finishes, onComplete hands it, with
 * this object, to a ContinuationRunnable on the given executor. The success, failure and cancel
 * callbacks forward a result, exception or cancellation to the completion source. The completion
 * listener is typed on TResult while the success listener is typed on TContinuationResult, so one
 * instance listens to tasks of two result types.
 */
package tasks;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

final class ExecutorContinuation<TResult, TContinuationResult>
        implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, OnCompleteListener<TResult> {
    final Continuation<TResult, TContinuationResult> continuation;
    private final Executor executor;
    private final CompletionSource<TContinuationResult> completionSource;

    public ExecutorContinuation(
            Executor executor,
            Continuation<TResult, TContinuationResult> continuation,
            CompletionSource<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.completionSource.setException(exception);
    }

    @Override
    public final void onCanceled() {
        this.completionSource.setCanceled();
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Always dispatched to the executor, never run inline on the completing thread.
        this.executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.completionSource.setResult(result);
    }
}
