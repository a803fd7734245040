/*
 * Configures BaseWorker for the settings job: periodic and repeatable, with the job id from
 * JobType.GET_SETTING. It uses a 900000 ms backoff, large enough to be applied, NetworkType.NONE
 * and the system clock, and targets a fixed service class inside appName's package.
 */
package app.worker;

import android.content.ComponentName;

import app.api.RecordingStatus;
import app.util.SystemClockSource;

import job.scheduler.JobExecutor;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GetSettingWorker extends BaseWorker {
    public GetSettingWorker(
            @NotNull final String appName,
            @NotNull final RecordingStatus repo
    ) {
        super(
                "GetSettingWorkerImpl",
                repo,
                new ComponentName(appName, "jp.co.ixvano.areainfomodule.presentation.service.GetSettingJob"),
                JobExecutor.RepeatType.PERIODIC,
                true,
                JobType.GET_SETTING.getCode(),
                900000L,
                JobExecutor.NetworkType.NONE,
                new SystemClockSource()
        );
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(repo, "repo");
    }

    /**
     * Its only constructor is private, so it cannot be created outside GetSettingWorker.
     */
    public static final class PrivateConstructorTag {
        private PrivateConstructorTag() {

        }
    }
}
