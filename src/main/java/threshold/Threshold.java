/*
 * Implements Optimizer with two ratios fixed at construction and returned unchanged by indexRatio
 * and rangeRatio; toString shows both. No range check is made, so any double is kept as given.
 */
package threshold;

import app.optimization.Optimizer;

/**
 * Fixed window ratios for the throughput statistics.
 */
public final class Threshold implements Optimizer {

    private final double indexRatio;

    private final double rangeRatio;

    public Threshold(double indexRatio, double rangeRatio) {
        this.indexRatio = indexRatio;
        this.rangeRatio = rangeRatio;
    }

    @Override
    public double indexRatio() {
        return indexRatio;
    }

    @Override
    public double rangeRatio() {
        return rangeRatio;
    }

    @Override
    public String toString() {
        return "Threshold(indexRatio=" + indexRatio + ", rangeRatio=" + rangeRatio + ")";
    }
}
