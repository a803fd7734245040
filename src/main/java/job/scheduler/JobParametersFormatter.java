/*
 * Builds a one-line log description of a job. For example, id 5 mapped to sync with the extra a=1
 * gives JobParameters(jobId = 5 [sync], extras = {a=1}).
 */
package job.scheduler;

import android.app.job.JobParameters;
import android.os.PersistableBundle;

import java.util.Map;

/**
 * Log text for a job: its id, the name the id map gives it, and its extras.
 */
public final class JobParametersFormatter {
    private JobParametersFormatter() {
    }

    public static String describeJob(JobParameters params, Map<Integer, String> ids) {
        if (params == null) {
            return "null";
        }
        int jobId = params.getJobId();
        StringBuilder builder = new StringBuilder("JobParameters(jobId = ").append(jobId);
        // A null map, or an id missing from it, leaves the bracketed name out.
        String name = ids != null ? ids.get(jobId) : null;
        if (name != null) {
            builder.append(" [").append(name).append(']');
        }
        PersistableBundle extras = params.getExtras();
        if (extras != null) {
            builder.append(", extras = {");
            // Empty before the first pair, so the list gets no leading comma.
            String separator = "";
            for (String key : extras.keySet()) {
                builder.append(separator).append(key).append('=').append(extras.get(key));
                separator = ", ";
            }
            builder.append('}');
        }
        return builder.append(')').toString();
    }
}
