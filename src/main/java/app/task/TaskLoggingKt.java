/*
 * Formatting helpers for task logs. formatDuration renders nanoseconds as a rounded value in µs,
 * ms or s, right-aligned in six characters. logTask writes a fine-level line with the queue name,
 * a padded label and the task name to TaskRunner's logger.
 */
package app.task;

import java.util.Arrays;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class TaskLoggingKt {
    public static final void logTask(Task task, TaskQueue queue, String taskString) {
        logTaskDetails(task, queue, taskString);
    }

    /**
     * Rounds half away from zero by adding or subtracting half a unit before integer division,
     * which truncates toward zero. The 999500 and 999500000 thresholds switch to the next unit
     * where rounding would reach 1000. Examples: 999499 ns gives (999499+500)/1000 = 999 µs,
     * 999500 ns gives (999500+500000)/1000000 = 1 ms, and 1234567 ns gives 1 ms.
     */
    public static final String formatDuration(long nanos) {
        StringBuilder sb;
        if (nanos <= -999500000) {
            sb = new StringBuilder();
            sb.append((nanos - 500000000) / 1000000000);
            sb.append(" s ");
        } else {
            if (nanos <= -999500) {
                sb = new StringBuilder();
                sb.append((nanos - 500000) / 1000000);
                sb.append(" ms");
            } else {
                // Zero lands in this negative branch: (0-500)/1000 truncates to 0, giving "0 µs".
                if (nanos <= 0) {
                    sb = new StringBuilder();
                    sb.append((nanos - 500) / 1000);
                    sb.append(" µs");
                } else {
                    if (nanos < 999500) {
                        sb = new StringBuilder();
                        sb.append((nanos + 500) / 1000);
                        sb.append(" µs");
                    } else {
                        if (nanos < 999500000) {
                            sb = new StringBuilder();
                            sb.append((nanos + 500000) / 1000000);
                            sb.append(" ms");
                        } else {
                            sb = new StringBuilder();
                            sb.append((nanos + 500000000) / 1000000000);
                            sb.append(" s ");
                        }
                    }
                }
            }
        }
        final StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // "%6s" pads on the left to width 6 and never truncates, so "1 ms" becomes "  1 ms". The
        // seconds unit carries a trailing space so that "s " has the same width as "ms" and "µs".
        final String format = String.format("%6s", Arrays.copyOf(new Object[]{sb.toString()}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }

    private static final void logTaskDetails(Task task, TaskQueue queue, String taskString) {
        Logger logger = TaskRunner.companion.getLogger();
        String queueName = queue.getName();
        // "%-22s" pads the label on the right to 22 characters so task names line up across log
        // lines; the message is built even when fine logging is off.
        String formatted = String.format("%-22s", Arrays.copyOf(new Object[]{taskString}, 1));
        Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
        logger.fine(queueName + " " + formatted + ": " + task.getName());
    }
}
