/*
 * Writes browser-load logs to one output file and declares two delete inputs: a new empty Bundle
 * and a limit bundle of 100 that ResultMapper builds once.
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

public final class MiraRaLogWriterImpl extends AbstractLogWriter {
    /**
     * Set once in the static block, which runs before any constructor, so the getters never see it
     * null; every instance and every call shares the same Bundle object.
     */
    private static final Bundle intervalBundle;

    public MiraRaLogWriterImpl(final SpeedTestGateway repo) {
        this(repo, new DefaultSchedulerProvider());
    }

    public MiraRaLogWriterImpl(final SpeedTestGateway repo,
                                    final SchedulerProvider scheduler) {
        super("MiraRaLogWriterImpl", repo, scheduler);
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
        return new FileOutput[]{
                new FileOutput("BrowserLoad.4.csv", intervalBundle)
        };
    }

    static {
        final ResultMapper mapper = ResultMapper.INSTANCE;
        intervalBundle = mapper.createLimitBundle(100);
    }
}
