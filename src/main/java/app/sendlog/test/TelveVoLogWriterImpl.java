/*
 * Writes TelveVo logs to a result file and a raw file. It declares three delete inputs: two new
 * empty Bundles and a limit bundle of 10,000 that ResultMapper builds once.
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

public final class TelveVoLogWriterImpl extends AbstractLogWriter {
    /**
     * Built in the static block before any instance exists and shared by every instance, so every
     * result output and the last delete input point at one Bundle object.
     */
    private final static Bundle intervalBundle;

    public TelveVoLogWriterImpl(final SpeedTestGateway repo) {
        this(repo, new DefaultSchedulerProvider());
    }

    public TelveVoLogWriterImpl(final SpeedTestGateway repo,
                               final SchedulerProvider scheduler) {
        super("TelveVoLogWriterImpl", repo, scheduler);
    }

    @Override
    protected FileInput[] getDeleteSettings() {
        // Returns new inputs on each call; only the last one reuses the static bundle.
        return new FileInput[]{
                new FileInput(new Bundle()),
                new FileInput(new Bundle()),
                new FileInput(intervalBundle)
        };
    }

    @Override
    protected FileOutput[] getOutputSettings() {
        // Only the result file uses the limit bundle; the raw TelveVo file gets a new empty Bundle
        // on each call.
        return new FileOutput[]{
                new FileOutput("TelveVoResult.2.csv", intervalBundle),
                new FileOutput("TelveVo.1.csv", new Bundle())
        };
    }

    static {
        intervalBundle = ResultMapper.INSTANCE.createLimitBundle(10_000);
    }
}
