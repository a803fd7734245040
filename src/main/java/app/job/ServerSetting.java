/*
 * Groups a GeneralSettings, a JobSetting and the same Download, Streaming, StreamingLowThroughput
 * and LifeTime parts that RecordingSetting holds. All six references are final and checked
 * non-null. equals, hashCode and toString cover them in declaration order. The no-argument
 * constructor passes mask 63 (binary 111111), so every part is a new default.
 */
package app.job;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ServerSetting {

    private final GeneralSettings general;

    private final Download download;

    private final Streaming streaming;

    private final StreamingLowThroughput low;

    private final LifeTime lifeTime;

    private final JobSetting jobSetting;

    public ServerSetting() {
        this(null, null, null, null, null, null, 63, null);
    }

    public ServerSetting(GeneralSettings general, Download download, Streaming streaming, StreamingLowThroughput low, LifeTime lifeTime, JobSetting jobSetting) {

        Intrinsics.checkNotNullParameter(general, "general");
        Intrinsics.checkNotNullParameter(download, "download");
        Intrinsics.checkNotNullParameter(streaming, "streaming");
        Intrinsics.checkNotNullParameter(low, "low");
        Intrinsics.checkNotNullParameter(lifeTime, "lifeTime");
        Intrinsics.checkNotNullParameter(jobSetting, "jobSetting");

        this.general = general;
        this.download = download;
        this.streaming = streaming;
        this.low = low;
        this.lifeTime = lifeTime;
        this.jobSetting = jobSetting;
    }

    public final Download getDownload() {
        return this.download;
    }

    public final GeneralSettings getGeneral() {
        return this.general;
    }

    public final JobSetting getJobSetting() {
        return this.jobSetting;
    }

    public final LifeTime getLifeTime() {
        return this.lifeTime;
    }

    public final StreamingLowThroughput getLow() {
        return this.low;
    }

    public final Streaming getStreaming() {
        return this.streaming;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof ServerSetting)) {
            return false;
        } else {
            ServerSetting that = (ServerSetting)other;
            if (!Intrinsics.areEqual(this.general, that.general)) {
                return false;
            } else if (!Intrinsics.areEqual(this.download, that.download)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streaming, that.streaming)) {
                return false;
            } else if (!Intrinsics.areEqual(this.low, that.low)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lifeTime, that.lifeTime)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.jobSetting, that.jobSetting);
            }
        }
    }

    @Override
    public int hashCode() {
        // With six parts, the general hash is multiplied by 31 five times. The sum wraps on
        // overflow, as Java int arithmetic does.
        return ((((this.general.hashCode() * 31 + this.download.hashCode()) * 31 + this.streaming.hashCode()) * 31 + this.low.hashCode()) * 31 + this.lifeTime.hashCode()) * 31 + this.jobSetting.hashCode();
    }

    @Override
    public String toString() {
        return "ServerSetting(general=" + this.general + ", download=" + this.download + ", streaming=" + this.streaming + ", low=" + this.low + ", lifeTime=" + this.lifeTime + ", jobSetting=" + this.jobSetting + ')';
    }

    /**
     * Bits 1, 2, 4, 8, 16 and 32 select defaults for general, download, streaming, low, lifeTime
     * and jobSetting, in that order. The default GeneralSettings is built from false, 0, null, the
     * result of RecorderPrefs.getTimeoutMillis() and an empty String array. That static call runs
     * only when bit 1 is set, at construction time, so each default instance takes whatever the
     * call returns at that moment.
     */
    public ServerSetting(GeneralSettings general, Download download, Streaming streaming, StreamingLowThroughput low, LifeTime lifeTime, JobSetting jobSetting, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new GeneralSettings(false, 0L, null, app.recorder.dao.RecorderPrefs.getTimeoutMillis(), new String[0]) : general,
                (mask & 2) != 0 ? new Download(null, 0L, 3, null) : download,
                (mask & 4) != 0 ? new Streaming(null, null, null, 7, null) : streaming,
                (mask & 8) != 0 ? new StreamingLowThroughput(0L, 0L, 0L, 0, 0L, 31, null) : low,
                (mask & 16) != 0 ? new LifeTime(0L, 0L, 0L, 0L, 15, null) : lifeTime,
                (mask & 32) != 0 ? new JobSetting(0L, 0L, 3, null) : jobSetting);
    }
}
