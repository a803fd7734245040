/*
 * Computes bits per second as (previousSize − currentSize) × 8 divided by (previousTime −
 * currentTime) converted from milliseconds to seconds, truncated to seven decimals and then to a
 * long. Example: a difference of 500 over 250 ms gives 16000.
 */
package app.throughput;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DefaultBpsCalculator implements BpsCalculator {
   @Override
   public long calculate(long currentSize, long previousSize, long currentTime, long previousTime) {
      long bps;
      try {
         BigDecimal bits = (new BigDecimal(previousSize - currentSize)).multiply(new BigDecimal(8));

         // Equal times make seconds zero, so the division throws
         // and bps falls back to 0.
         BigDecimal seconds = (new BigDecimal(previousTime - currentTime)).divide(new BigDecimal(1000), 7, RoundingMode.DOWN);

         BigDecimal result = bits.divide(seconds, 7, RoundingMode.DOWN);
         bps = result.longValue();
      } catch (ArithmeticException e) {
         bps = 0L;
      }


      return bps;
   }
}
