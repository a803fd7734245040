/*
 * Fixes the base calculator to the UPLOAD direction and MEASURE mode, which are passed to its
 * count, aggregate and median repository queries.
 */
package app.throughput;

import app.measure.Direction;
import app.measure.MeasureMode;
import app.optimization.Optimizer;
import app.repository.ThroughputRepository;

public final class UploadThroughputCalculator extends BaseThroughputCalculator {

   public UploadThroughputCalculator(ThroughputRepository repo, Optimizer optimizer) {
      super("UploadThroughputCalculatorImpl", Direction.UPLOAD, MeasureMode.MEASURE, repo, optimizer);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repo, "repo");
   }

}
