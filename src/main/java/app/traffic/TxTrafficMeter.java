package app.traffic;

import android.net.TrafficStats;

import nc.Intrinsics;

public abstract class TxTrafficMeter extends AbstractTrafficSampler {

    public TxTrafficMeter(String tag) {
        super(tag);
        Intrinsics.e(tag, "tag");
    }

    @Override
    public long getTrafficBytes() {
        // Counts all bytes sent on the device since boot. Callers use the difference between
        // samples.
        return TrafficStats.getTotalTxBytes();
    }
}
