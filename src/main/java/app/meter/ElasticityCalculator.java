/*
 * Turns a bps value and an array of scale thresholds into a BigDecimal.
 */
package app.meter;

import java.math.BigDecimal;

public interface ElasticityCalculator {

    BigDecimal calculate(long bps, long[] scales);

}
