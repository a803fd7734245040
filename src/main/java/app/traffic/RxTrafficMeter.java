/*
 * Sampler that counts received traffic with the device-wide receive byte counter from
 * TrafficStats; subclasses still supply the elapsed time.
 */
package app.traffic;

import android.net.TrafficStats;

import kotlin.jvm.internal.Intrinsics;

public abstract class RxTrafficMeter extends AbstractTrafficSampler {

    public RxTrafficMeter(String tag) {
        super(tag);
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    @Override
    public long getTrafficBytes() {
        return TrafficStats.getTotalRxBytes();
    }
}
