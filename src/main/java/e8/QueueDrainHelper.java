/*
 * Drains a queue of items into an RxJava Observer and decides when the stream ends. drainLoop
 * polls items and hands each to qdParams.accept. Before the loop and after every poll it asks
 * checkTerminated whether cancellation, an error or completion should stop it. qdParams supplies
 * the done, error, cancelled and leave state shared with the producer. createQueue picks the
 * single-producer, single-consumer queue type from a signed size.
 */
package e8;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.util.ObservableQueueDrain;

public final class QueueDrainHelper {

    public static <T, U> boolean checkTerminated(boolean outerDone, boolean empty, Observer<?> downstream,
                                   boolean delayError, SimpleQueue<?> q, Disposable disposable, ObservableQueueDrain<T, U> qdParams) {
        // Cancellation wins over everything else: queued items are dropped and the resource is
        // disposed without signalling downstream.
        if (qdParams.cancelled()) {
            q.clear();
            disposable.dispose();
            return true;
        }

        if (outerDone) {
            // With delayError, the error or completion waits until the queue is empty, so queued
            // items still reach downstream first. For example, when done is set with an error and
            // two items are queued, this returns false until both are drained.
            if (delayError) {
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    Throwable e = qdParams.error();
                    if (e != null) {
                        downstream.onError(e);
                    } else {
                        downstream.onComplete();
                    }
                    return true;
                }
            } else {

                // Without delayError, an error is sent at once and queued items are discarded,
                // while completion still waits for an empty queue.
                Throwable e = qdParams.error();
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
     * A negative size selects io.reactivex.internal.queue.SpscLinkedArrayQueue with the absolute value, so -16 gives io.reactivex.internal.queue.SpscLinkedArrayQueue of 16. Zero or
     * more selects io.reactivex.internal.queue.SpscArrayQueue.
     */
    public static <T> SimpleQueue<T> createQueue(int bufferSize) {
        if (bufferSize < 0) {
            return new io.reactivex.internal.queue.SpscLinkedArrayQueue<>(-bufferSize);
        }
        return new io.reactivex.internal.queue.SpscArrayQueue<>(bufferSize);
    }

    public static <T, U> void drainLoop(SimplePlainQueue<T> q, Observer<? super U> a, boolean delayError, Disposable disposable,
                                ObservableQueueDrain<T, U> qdParams) {
        // Starts at 1 for this pass. The value returned by qdParams.leave(-missed) replaces it, and
        // only a zero return ends the drain.
        int missed = 1;

        for (;;) {
            if (checkTerminated(qdParams.done(), q.isEmpty(), a, delayError, q, disposable, qdParams)) {
                return;
            }

            for (;;) {
                // done is read before poll, so a null poll after done was seen means the queue
                // really was drained. The other order could miss an item offered between the two
                // reads.
                boolean d = qdParams.done();
                T v = q.poll();
                boolean empty = v == null;

                if (checkTerminated(d, empty, a, delayError, q, disposable, qdParams)) {
                    return;
                }

                if (empty) {
                    break;
                }

                qdParams.accept(a, v);
            }

            missed = qdParams.leave(-missed);
            if (missed == 0) {
                return;
            }
        }
    }
}
