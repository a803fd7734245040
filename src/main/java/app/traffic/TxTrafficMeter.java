/*
 * Sampler that counts sent traffic with the device-wide transmit byte counter from TrafficStats;
 * subclasses still supply the elapsed time.
 */
package app.traffic;

import android.net.TrafficStats;

import kotlin.jvm.internal.Intrinsics;

public abstract class TxTrafficMeter extends AbstractTrafficSampler {

    public TxTrafficMeter(String tag) {
        super(tag);
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    @Override
    public long getTrafficBytes() {
        return TrafficStats.getTotalTxBytes();
    }
}
