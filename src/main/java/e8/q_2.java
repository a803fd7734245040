package e8;

import io.reactivex.x_2;

import app.rx.c_2;

import reactive.queue.i_2;
import reactive.queue.j_2;

public final class q_2 {

    /**
     * Returns true when draining must stop. Cancellation is checked first. With delayError, a
     * terminal signal waits until the outer source is done and the queue is empty. Without it, a
     * stored error ends the stream at once and discards queued items.
     */
    public static <T, U> boolean a(boolean outerDone, boolean empty, x_2<?> downstream,
                                   boolean delayError, j_2<?> q, c_2 disposable, n_2<T, U> qdParams) {
        // Cancellation takes priority over any pending error or completion, and the queue is
        // cleared so buffered items are dropped.
        if (qdParams.c()) {
            q.clear();
            disposable.dispose();
            return true;
        }

        if (outerDone) {
            if (delayError) {
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    Throwable e = qdParams.e();
                    if (e != null) {
                        downstream.onError(e);
                    } else {
                        downstream.onComplete();
                    }
                    return true;
                }
            } else {

                Throwable e = qdParams.e();
                if (e != null) {
                    q.clear();
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    downstream.onError(e);
                    return true;
                } else
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    downstream.onComplete();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A negative size selects a8.c_2 with the absolute value, so -16 gives a8.c_2 of 16. Zero or
     * more selects a8.b_2.
     */
    public static <T> j_2<T> b(int bufferSize) {
        if (bufferSize < 0) {
            return new a8.c_2<>(-bufferSize);
        }
        return new a8.b_2<>(bufferSize);
    }

    public static <T, U> void c(i_2<T> q, x_2<? super U> a, boolean delayError, c_2 disposable,
                                n_2<T, U> qdParams) {
        // Starts at 1 for this pass. The value returned by qdParams.a(-missed) replaces it, and
        // only a zero return ends the drain.
        int missed = 1;

        for (;;) {
            if (a(qdParams.b(), q.isEmpty(), a, delayError, q, disposable, qdParams)) {
                return;
            }

            for (;;) {
                // Read before poll, so the flag describes the state at or before the poll, never
                // after it.
                boolean d = qdParams.b();
                T v = q.poll();
                boolean empty = v == null;

                if (a(d, empty, a, delayError, q, disposable, qdParams)) {
                    return;
                }

                if (empty) {
                    break;
                }

                qdParams.d(a, v);
            }

            missed = qdParams.a(-missed);
            if (missed == 0) {
                return;
            }
        }
    }
}
