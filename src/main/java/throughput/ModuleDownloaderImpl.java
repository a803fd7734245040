/*
 * Specialises the downloader so every URL must pass the shared checker from CheckerHolder before
 * any request is made. It also offers a constructor that builds its own traffic meter and
 * schedulers.
 */
package throughput;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.module.CheckerHolder;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import app.traffic.RxTrafficMeter;
import app.traffic.TrafficSampler;

import app.util.Clock;

public final class ModuleDownloaderImpl extends DownloaderImpl {

    static {
        new Companion(null);
    }

    @Override
    public void verifyUrl(String url) {
        // Runs on the request scheduler before any request; a rejected URL fails the whole
        // download.
        if (!CheckerHolder.INSTANCE.getChecker().isAllowed(url)) {
            throw new IllegalStateException("OCSP verifyUrl failed.");
        }
    }

    public ModuleDownloaderImpl(final TrafficSampler monitor, final SchedulerProvider scheduler) {
        super("ModuleDownloaderImpl", monitor, scheduler);
    }

    /**
     * The meter's elapsed time comes directly from the given clock, and the schedulers come from
     * DefaultSchedulerProvider.
     */
    public ModuleDownloaderImpl(Clock to) {
        this(new RxTrafficMeter("ModuleDownloadThresholdMonitorImpl") {
            @Override
            public long getElapsedTime() {
                return to.now();
            }
        }, new DefaultSchedulerProvider());
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
