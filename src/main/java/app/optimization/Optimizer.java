package app.optimization;

/**
 * The window of samples the statistics use: indexRatio of the samples are skipped from the top,
 * and rangeRatio more are left out of the window.
 */
public interface Optimizer {

    double indexRatio();

    double rangeRatio();
}
