/*
 * Configures BaseWorker for log sending as a one-time delayed job that is not repeatable. It uses
 * the job id from JobType.SEND_LOG_PERIODIC, a 900000 ms backoff, NetworkType.CELL_OR_WIFI and the
 * system clock. Its reschedule calls therefore take the DELAY path, and fall back to the
 * repository's getId value when given Long.MIN_VALUE.
 */
package app.worker;

import android.content.ComponentName;

import app.api.RecordingStatus;
import app.util.SystemClockSource;

import job.scheduler.JobExecutor;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SendLogWorker extends BaseWorker {
    public SendLogWorker(
            @NotNull final String appName,
            @NotNull final RecordingStatus repo
    ) {
        super(
                "SendLogWorkerImpl",
                repo,
                new ComponentName(appName, "jp.co.ixvano.areainfomodule.presentation.service.SendLogJob"),
                JobExecutor.RepeatType.DELAY,
                false,
                JobType.SEND_LOG_PERIODIC.getCode(),
                900000L,
                JobExecutor.NetworkType.CELL_OR_WIFI,
                new SystemClockSource()
        );
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(repo, "repo");

    }

    public static final class PrivateConstructorTag {
        private PrivateConstructorTag() {

        }
    }
}
