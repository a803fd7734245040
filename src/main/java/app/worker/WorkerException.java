/*
 * Defines the unchecked rejections thrown by BaseWorker.validateRequest; the private constructor
 * limits subclasses to these nested classes. Each message is the exception name followed by
 * tag(jobId), for example "WorkerRunningException: LocationWorkerImpl(54)". The scheduling methods
 * catch these, log the message, and only WorkerDisabledException leads to cancelling the existing
 * job.
 */
package app.worker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class WorkerException extends IllegalStateException {
    private WorkerException(String message) {
        super(message);
    }

    /**
     * Thrown when a periodic request repeats the scheduled job's interval; the message ends with
     * that interval in ms.
     */
    public static final class WorkerHasSamePeriodException extends WorkerException {
        public WorkerHasSamePeriodException(final int jobId, @NotNull final String tag, final long interval) {
            super("WorkerHasSamePeriodException: " + tag + '(' + jobId + "): interval = " + interval);
            Intrinsics.checkNotNullParameter(tag, "tag");
        }
    }

    public static final class WorkerHasSamePeriodicJobException extends WorkerException {
        public WorkerHasSamePeriodicJobException(final int jobId, @NotNull final String tag) {
            super("WorkerHasSamePeriodicJobException: " + tag + '(' + jobId + ')');
            Intrinsics.checkNotNullParameter(tag, "tag");
        }
    }

    public static final class WorkerHasSameDelayJobException extends WorkerException {
        public WorkerHasSameDelayJobException(final int jobId, @NotNull final String tag) {
            super("WorkerHasSameDelayJobException: " + tag + '(' + jobId + ')');
            Intrinsics.checkNotNullParameter(tag, "tag");
        }
    }

    public static final class WorkerRunningException extends WorkerException {
        public WorkerRunningException(final int jobId, @NotNull final String tag) {
            super("WorkerRunningException: " + tag + '(' + jobId + ')');
            Intrinsics.checkNotNullParameter(tag, "tag");
        }
    }

    public static final class WorkerDisabledException extends WorkerException {
        public WorkerDisabledException(final int jobId, @NotNull final String tag) {
            super("WorkerDisabledException: " + tag + '(' + jobId + ')');
            Intrinsics.checkNotNullParameter(tag, "tag");
        }
    }
}
