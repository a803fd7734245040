package tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Runs the continuation on the finished task. The continuation returns a task whose success,
 * failure or cancel is handed back to the ExecutorContinuation; a throw or a null task fails it.
 */
final class ContinuationRunnable implements Runnable {
    private final ExecutorContinuation owner;
    private final Task task;

    ContinuationRunnable(ExecutorContinuation owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        Task next;
        try {
            next = (Task) this.owner.continuation.then(this.task);
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                this.owner.onFailure((Exception) e.getCause());
            } else {
                this.owner.onFailure(e);
            }
            return;
        } catch (Exception e) {
            this.owner.onFailure(e);
            return;
        }
        if (next == null) {
            this.owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        next.addOnSuccessListener(TaskExecutors.MAIN_THREAD, this.owner);
        next.addOnFailureListener(TaskExecutors.MAIN_THREAD, this.owner);
        next.addOnCanceledListener(TaskExecutors.MAIN_THREAD, this.owner);
    }
}
