/*
 * Writes throughput logs to a result file and to separate download and upload files, all three
 * using one limit bundle of 10,000. It declares two delete inputs: an empty Bundle and that same
 * limit bundle.
 */
package app.sendlog.test;

import android.os.Bundle;

import app.areainfo.convert2.ResultMapper;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import app.speedtest.api.SpeedTestGateway;

import app.crypto2.AbstractLogWriter;

import app.state.FileInput;
import app.state.FileOutput;

public final class ThroughputLogWriterImpl extends AbstractLogWriter {
    private final static Bundle intervalBundle;

    public ThroughputLogWriterImpl(final SpeedTestGateway repo) {
        this(repo, new DefaultSchedulerProvider());
    }

    public ThroughputLogWriterImpl(final SpeedTestGateway repo, final SchedulerProvider scheduler) {
        super("ThroughputLogWriterImpl", repo, scheduler);
    }

    @Override
    protected FileInput[] getDeleteSettings() {
        return new FileInput[]{
                new FileInput(new Bundle()),
                new FileInput(intervalBundle)
        };
    }

    @Override
    protected FileOutput[] getOutputSettings() {
        // The local only renames the static field, so all three outputs hold the same Bundle
        // object, and a change made to it through one output is seen by the others.
        final Bundle bundle = intervalBundle;
        return new FileOutput[]{
                new FileOutput("ModuleThroughputResult.2.csv", bundle),
                new FileOutput("ModuleThroughputDownload.1.csv", bundle),
                new FileOutput("ModuleThroughputUpload.1.csv", bundle)
        };
    }

    static {
        intervalBundle = ResultMapper.INSTANCE.createLimitBundle(10_000);
    }
}
