/*
 * Configures BaseWorker for the location job: periodic and repeatable, with the job id from
 * JobType.LOCATION. It uses a 900000 ms backoff, large enough to be applied, NetworkType.NONE and
 * the system clock, and targets a fixed service class inside appName's package.
 */
package app.worker;

import android.content.ComponentName;

import app.api.RecordingStatus;
import app.util.SystemClockSource;

import job.scheduler.JobExecutor;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LocationWorker extends BaseWorker {
    public LocationWorker(
            @NotNull final String appName,
            @NotNull final RecordingStatus repo
    ) {
        super(
                "LocationWorkerImpl",
                repo,
                new ComponentName(appName, "jp.co.ixvano.areainfomodule.presentation.service.LocationJob"),
                JobExecutor.RepeatType.PERIODIC,
                true,
                JobType.LOCATION.getCode(),
                900000L,
                JobExecutor.NetworkType.NONE,
                new SystemClockSource()
        );
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(repo, "repo");
    }

    /**
     * Its only constructor is private, so it cannot be created outside LocationWorker.
     */
    public static final class PrivateConstructorTag {
        private PrivateConstructorTag() {

        }
    }
}
