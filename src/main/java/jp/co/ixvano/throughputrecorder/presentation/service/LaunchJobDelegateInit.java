/*
 * Supplies the LauncherUseCase for the lazy field of ThroughputRecorderLaunchJob: the instance
 * passed to the job's constructor if there was one, otherwise one fetched from the container that
 * JobServiceKt.createLocationUseCase builds for the job.
 */
package jp.co.ixvano.throughputrecorder.presentation.service;

import app.launcher2.JobServiceKt;
import app.launcher2.LauncherUseCase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class LaunchJobDelegateInit extends Lambda<LauncherUseCase> implements Function0<LauncherUseCase> {
    private final LauncherUseCase launcher;
    private final ThroughputRecorderLaunchJob job;

    @Override
    public final LauncherUseCase invoke() {
        // Runs on the first access through the owning Lazy, so the lookup happens after the job is
        // constructed.
        return this.launcher != null ? this.launcher : JobServiceKt.createLocationUseCase(this.job).get(LauncherUseCase.class);
    }

    LaunchJobDelegateInit(LauncherUseCase launcher, ThroughputRecorderLaunchJob job) {
        super(0);
        this.launcher = launcher;
        this.job = job;
    }
}
