/*
 * Writes cell information logs to one output file whose bundle ResultMapper builds from the RAT
 * types given at construction; it declares no delete inputs.
 */
package app.sendlog.test;

import android.text.TextUtils;

import app.areainfo.convert2.ResultMapper;

import app.crypto2.AbstractLogWriter;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import app.speedtest.api.SpeedTestGateway;

import app.state.FileInput;
import app.state.FileOutput;

public final class RatLogWriterImpl extends AbstractLogWriter {
    /**
     * Holds the caller's array itself, not a copy, so later changes to its elements show up in the
     * next getOutputSettings call.
     */
    private final Integer[] ratRequiredFrom;

    public RatLogWriterImpl(final Integer[] ratRequiredFrom,
                            final SpeedTestGateway repo) {
        this(ratRequiredFrom, repo, new DefaultSchedulerProvider());
    }

    public RatLogWriterImpl(final Integer[] ratRequiredFrom,
                            final SpeedTestGateway repo,
                            final SchedulerProvider scheduler) {
        super("RatLogWriterImpl", repo, scheduler);
        this.ratRequiredFrom = ratRequiredFrom;

        // Only an empty array is rejected, so the joined list in this message is always empty. A
        // null array throws NullPointerException at length instead.
        if (ratRequiredFrom.length == 0) {
            throw new IllegalArgumentException("ratRequiredFrom="
                    + TextUtils.join(",", ratRequiredFrom) + " is not acceptable.");
        }
    }

    @Override
    protected FileInput[] getDeleteSettings() {
        return new FileInput[0];
    }

    @Override
    protected FileOutput[] getOutputSettings() {
        return new FileOutput[]{
                new FileOutput("CellInfo.1.csv",
                        ResultMapper.INSTANCE.createRatBundle(ratRequiredFrom))
        };
    }
}
