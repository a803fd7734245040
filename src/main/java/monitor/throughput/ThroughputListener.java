/*
 * Callback that receives each list of samples a monitor publishes.
 */
package monitor.throughput;

import java.util.List;

public interface ThroughputListener<T> {
    void onSamples(List<? extends T> model);
}
