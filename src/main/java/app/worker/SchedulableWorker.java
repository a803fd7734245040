/*
 * Contract for a worker whose job can be queried, cancelled and rescheduled through a
 * JobScheduler, either passed in or taken from a Context. ReschedulerDefaults lets reschedule be
 * called without an explicit delay.
 */
package app.worker;

import android.app.job.JobScheduler;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface SchedulableWorker {

    @NotNull
    String getTag();

    boolean isEnabled();

    boolean isScheduled(@NotNull final JobScheduler scheduler);

    boolean isRepeatable();

    void cancel(@NotNull final JobScheduler scheduler);

    void rescheduleWith(@NotNull final JobScheduler scheduler, final long delay);

    void reschedule(@NotNull final Context context, final long delay);

    final class ReschedulerDefaults {
        // Bit 2 of the mask means the delay was omitted and Long.MIN_VALUE is used instead.
        public static void rescheduleWithDefaults(SchedulableWorker worker, Context context, long delay, int mask, Object superCall) {
            // A non-null superCall is always refused with UnsupportedOperationException, before
            // any scheduling.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reschedule");
            } else {
                if ((mask & 2) != 0) {
                    delay = Long.MIN_VALUE;
                }

                worker.reschedule(context, delay);
            }
        }
    }
}
