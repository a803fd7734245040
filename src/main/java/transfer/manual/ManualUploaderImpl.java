/*
 * Uploads for manual throughput tests with writing always enabled. Its connect only checks the URL
 * with OcspChecker and throws IllegalStateException unless the status is 0. The Clock constructor
 * builds a TxTrafficMeter that reads its elapsed time from the given clock.
 */
package transfer.manual;

import app.failure.ConversionException;
import app.failure.ProcessingException;
import app.failure.ValidationException;

import app.ocsp.OcspChecker;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import app.traffic.TrafficSampler;
import app.traffic.TxTrafficMeter;

import app.util.Clock;
import app.util.DebugKt;

import throughput.UploaderImpl;

public class ManualUploaderImpl extends UploaderImpl {
    private static final String TAG = "ManualUploaderImpl";

    public ManualUploaderImpl(final String tag, final TrafficSampler monitor,
                              final SchedulerProvider scheduler) {
        super(tag, monitor, scheduler);
    }

    public ManualUploaderImpl(final Clock clock) {
        this(TAG, new TxTrafficMeter("ManualUploadThresholdMonitorImpl") {
            @Override
            public long getElapsedTime() {
                return clock.millis();
            }
        }, new DefaultSchedulerProvider());
    }

    /**
     * Reports writing as enabled in every case, regardless of any other state.
     */
    @Override
    public boolean isWriteEnabled() {
        return true;
    }

    @Override
    public void connect(final String url) {
        // Stays false when the check throws, so a failed check also rejects the URL
        boolean isOK = false;
        try {
            final int status = OcspChecker.check(url, true);
            isOK = status == 0;
            if (!isOK) {
                DebugKt.logMessage(TAG, "OcspUtil.Status=" + status);
            }
        } catch (ValidationException | ConversionException | ProcessingException e) {
            DebugKt.logException(e);
        }
        // A non-zero status is logged before this throw. A ValidationException,
        // ConversionException or ProcessingException also ends here, because isOK stays false;
        // other exceptions escape as they are.
        if (!isOK) {
            throw new IllegalStateException("OCSP verifyUrl failed.");
        }
    }
}
