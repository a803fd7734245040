/*
 * Decides whether samples signal low throughput; LowThroughputRecorder feeds it one sample or a
 * full window, depending on isSlidingWindow.
 */
package app.nornevan;

import app.job.BitrateDetail;

import java.util.List;

public interface ThroughputJudge {
    boolean isSlidingWindow();

    boolean isSignaled();

    BitrateDetail addSample(BitrateDetail sample);

    void addSamples(List<BitrateDetail> subList);
}
