/*
 * Lazy initializer for the ServiceLauncher of LocationJob: returns the launcher given to the job's
 * constructor, or, when that was null, fetches one from the container built by
 * JobServiceKt.createLocationUseCase for that job.
 */
package jp.co.ixvano.throughputrecorder.presentation.service;

import app.launcher2.JobServiceKt;
import app.launcher2.ServiceLauncher;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * @param impl 遅延初期化アプリ機能実装機能
 * @param job LocationJob インスタンス
 */
final class LocationJobDelegateInit extends Lambda<ServiceLauncher> implements Function0<ServiceLauncher> {
    private final ServiceLauncher impl;
    private final LocationJob job;

    @Override
    public final ServiceLauncher invoke() {
        return this.impl != null ? this.impl : JobServiceKt.createLocationUseCase(this.job).get(ServiceLauncher.class);
    }

    LocationJobDelegateInit(ServiceLauncher impl, LocationJob job) {
        super(0);
        this.impl = impl;
        this.job = job;
    }
}
