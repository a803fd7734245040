package jp.co.ixvano.throughputrecorder.presentation.service;

import app.launcher2.JobServiceKt;
import app.launcher2.ThroughputUploader;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SendLogJobDelegateInit extends Lambda<ThroughputUploader> implements Function0<ThroughputUploader> {
    private final ThroughputUploader recorder;
    private final SendLogJob job;

    @Override
    public final ThroughputUploader invoke() {
        // An injected uploader is returned as is. Only when none was given is one looked up for
        // this job.
        return this.recorder != null ? this.recorder : JobServiceKt.createLocationUseCase(this.job).get(ThroughputUploader.class);
    }

    SendLogJobDelegateInit(ThroughputUploader recorder, SendLogJob job) {
        super(0);
        this.recorder = recorder;
        this.job = job;
    }
}
