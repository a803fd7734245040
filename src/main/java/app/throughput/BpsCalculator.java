/*
 * Converts two size readings and two millisecond timestamps into a rate.
 */
package app.throughput;

public interface BpsCalculator {
   long calculate(long currentSize, long previousSize, long currentTime, long previousTime);
}
