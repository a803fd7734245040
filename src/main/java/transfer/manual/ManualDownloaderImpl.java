/*
 * Downloads for manual throughput tests, but first checks each URL with OcspChecker and refuses it
 * unless the check returns status 0. The Clock constructor builds an RxTrafficMeter whose elapsed
 * time is read from the given clock.
 */
package transfer.manual;

import app.failure.ConversionException;
import app.failure.ProcessingException;
import app.failure.ValidationException;

import app.ocsp.OcspChecker;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import app.traffic.RxTrafficMeter;
import app.traffic.TrafficSampler;

import app.util.Clock;
import app.util.DebugKt;

import throughput.DownloaderImpl;

public final class ManualDownloaderImpl extends DownloaderImpl {
    private static final String TAG = "ManualDownloaderImpl";

    public ManualDownloaderImpl(final String tag, final TrafficSampler monitor,
                                final SchedulerProvider scheduler) {
        super(tag, monitor, scheduler);
    }

    /**
     * getElapsedTime asks the clock on every call, so a test can pass a fixed or stepped clock to
     * control timing.
     */
    public ManualDownloaderImpl(final Clock clock) {
        this(TAG, new RxTrafficMeter("ManualDownloadThresholdMonitorImpl") {
            @Override
            public long getElapsedTime() {
                return clock.millis();
            }
        }, new DefaultSchedulerProvider());
    }

    @Override
    public void verifyUrl(final String url) {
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
        // Any non-zero status, for example 1, is logged as "OcspUtil.Status=1" and then rejected
        // here; exceptions other than the three caught types pass through unchanged.
        if (!isOK) {
            throw new IllegalStateException("OCSP verifyUrl failed.");
        }
    }
}
