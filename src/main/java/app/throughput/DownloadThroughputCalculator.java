/*
 * Fixes the base calculator to the DOWNLOAD direction and MEASURE mode, which are passed to its
 * count, aggregate and median repository queries.
 */
package app.throughput;

import app.measure.Direction;
import app.measure.MeasureMode;
import app.optimization.Optimizer;
import app.repository.ThroughputRepository;

public final class DownloadThroughputCalculator extends BaseThroughputCalculator {

   public DownloadThroughputCalculator(ThroughputRepository repo, Optimizer optimizer) {
      super("DownloadThroughputCalculatorImpl", Direction.DOWNLOAD, MeasureMode.MEASURE, repo, optimizer);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repo, "repo");
   }
}
