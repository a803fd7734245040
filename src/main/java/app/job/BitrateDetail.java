package app.job;

import app.signal.CnnData;

/**
 * One sample of the throughput monitor: bytes and milliseconds since the previous sample, the bps
 * between them and the network at that time (a RecorderDetail row).
 */
public final class BitrateDetail {
    private final String serviceId;
    private final long rowId;
    private final long trafficByte;
    private final long timeMillis;
    private final long bps;
    private final CnnData networkInfo;

    public BitrateDetail(String serviceId, long rowId, long trafficByte, long timeMillis, long bps, CnnData networkInfo) {
        this.serviceId = serviceId;
        this.rowId = rowId;
        this.trafficByte = trafficByte;
        this.timeMillis = timeMillis;
        this.bps = bps;
        this.networkInfo = networkInfo;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final long getRowId() {
        return this.rowId;
    }

    public final long getTrafficByte() {
        return this.trafficByte;
    }

    public final long getTimeMillis() {
        return this.timeMillis;
    }

    public final long getBps() {
        return this.bps;
    }

    public final CnnData getCnnData() {
        return this.networkInfo;
    }
}
