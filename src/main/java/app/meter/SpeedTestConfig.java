/*
 * Holds fixed speed-test settings in one eager singleton: a bps limit and two ascending threshold
 * arrays, plus the states a speed test reports. TestState has a private constructor, so only
 * classes nested in SpeedTestConfig can extend it, and callers can branch with instanceof over a
 * known list. States without data are shared INSTANCE singletons; the rest are immutable holders
 * built per event. Every toString starts with "On".
 */
package app.meter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.map.data.History;
import app.map.data.ManualThroughputScaleData;
import app.speed.SpeedConverter;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

public final class SpeedTestConfig {

    /**
     * Created when the class loads; the private constructor makes this the only instance.
     */
    public static final SpeedTestConfig INSTANCE = new SpeedTestConfig();

    /**
     * Ten ascending thresholds starting at 0 bps. Passed to ElasticityCalculatorImpl.calculate,
     * they split the range into 9 gaps of 0.1111111, so 12,000,000 bps lands at 3 × 0.1111111 +
     * 0.1111111 × 0.4 = 0.37777774.
     */
    private static final long[] scalesLarge = {
            0L,
            2_000_000L,
            5_000_000L,
            10_000_000L,
            15_000_000L,
            40_000_000L,
            100_000_000L,
            200_000_000L,
            300_000_000L,
            450_000_000L
    };
    /**
     * Eight ascending thresholds from 0 to 75,000,000 bps, giving 7 gaps of 0.1428571 under the
     * same calculation. Any value above 75,000,000 maps to ONE there.
     */
    private static final long[] scalesSmall = {
            0L,
            1_000_000L,
            3_000_000L,
            5_000_000L,
            10_000_000L,
            30_000_000L,
            50_000_000L,
            75_000_000L,
    };
    /**
     * Computed once at class load from 180 through SpeedConverter.mbpsToBps; longValue drops any
     * fractional part of the result.
     */
    private static final long limitBps = SpeedConverter.INSTANCE.mbpsToBps(new BigDecimal(180)).longValue();

    private SpeedTestConfig() {
    }

    public final long getLimitBps() {
        return limitBps;
    }

    /**
     * Returns the shared array itself, not a copy, so writing into it changes the thresholds for
     * every caller.
     */
    public final long[] getScalesLarge() {
        return scalesLarge;
    }

    /**
     * Shares its array with every caller in the same way as getScalesLarge.
     */
    public final long[] getScalesSmall() {
        return scalesSmall;
    }

    /**
     * Plain three-value enum with no fields or methods.
     */
    public enum ActionState {CANCELABLE, CAN_NEXT, COMPLETED}

    public static abstract class TestState {
        private TestState() {
        }

        /**
         * Stateless, so one shared instance is used. Comparing with INSTANCE by identity is
         * enough, since no state class overrides equals.
         */
        public static final class Started extends TestState {
            public static final Started INSTANCE = new Started();

            private Started() {
                super();
            }

            @NotNull
            @Override
            public String toString() {
                return "OnStarted";
            }
        }

        /**
         * Carries the History of a finished test, stored as given.
         */
        public static final class Completed extends TestState {
            @NonNull
            private final History result;

            public Completed(@NonNull History result) {
                super();
                this.result = result;
            }

            @NonNull
            public final History getResult() {
                return result;
            }

            @NonNull
            @Override
            public String toString() {
                return "OnCompleted(result=" + result + ')';
            }
        }

        /**
         * Shared instance for a failed test; it carries no cause or detail.
         */
        public static final class Error extends TestState {
            public static final Error INSTANCE = new Error();

            private Error() {
                super();
            }

            @NotNull
            @Override
            public String toString() {
                return "OnError";
            }
        }

        /**
         * Shared instance for a cancelled test, with no data.
         */
        public static final class Cancelled extends TestState {
            public static final Cancelled INSTANCE = new Cancelled();

            private Cancelled() {
                super();
            }

            @NotNull
            @Override
            public String toString() {
                return "OnCancelled";
            }
        }

        /**
         * Finished upload reading. bps and limit may be null here, unlike the primitive bps in
         * Uploading.
         */
        public static final class Uploaded extends TestState {
            private final float elasticity;
            private final int completedStatus;
            @Nullable
            private final Long limit;
            @Nullable
            private final Long bps;

            public Uploaded(int completedStatus, @Nullable Long bps, float elasticity, @Nullable Long limit) {
                super();
                this.completedStatus = completedStatus;
                this.bps = bps;
                this.elasticity = elasticity;
                this.limit = limit;
            }

            public final float getElasticity() {
                return elasticity;
            }

            @Nullable
            public final Long getLimit() {
                return limit;
            }

            public final int getCompletedStatus() {
                return completedStatus;
            }

            @Nullable
            public final Long getBps() {
                return bps;
            }

            @NonNull
            @Override
            public String toString() {
                // %,d groups digits with the default locale's separator, so 1500000 prints as
                // 1,500,000 in an English locale.
                String bpsStr = String.format("%,d", bps);

                return "OnUploaded(completedStatus=" + completedStatus + " bps=" + bpsStr +
                        ", elasticity=" + this.elasticity +
                        ", limit=" + this.limit + ')';
            }
        }

        /**
         * Pairs download and upload scale data, both required non-null, with an int status code.
         */
        public static final class InitializingScales extends TestState {
            private final int completedStatus;
            @NonNull
            private final ManualThroughputScaleData download;
            @NonNull
            private final ManualThroughputScaleData upload;

            public InitializingScales(
                    int completedStatus,
                    @NonNull ManualThroughputScaleData download,
                    @NonNull ManualThroughputScaleData upload
            ) {
                super();
                this.completedStatus = completedStatus;
                this.download = download;
                this.upload = upload;
            }

            public final int getCompletedStatus() {
                return completedStatus;
            }

            @NonNull
            public final ManualThroughputScaleData getDownload() {
                return download;
            }

            @NonNull
            public final ManualThroughputScaleData getUpload() {
                return upload;
            }

            @NonNull
            @Override
            public String toString() {
                return "OnInitializingScales(completedStatus=" + completedStatus + " download=" +
                        this.download + ", upload=" + this.upload + ')';
            }
        }

        /**
         * Carries only an int status code; Ranking and Average below have the same shape.
         */
        public static final class Location extends TestState {
            private final int completedStatus;

            public Location(int completedStatus) {
                super();
                this.completedStatus = completedStatus;
            }

            public final int getCompletedStatus() {
                return completedStatus;
            }

            @NonNull
            @Override
            public String toString() {
                return "OnLocation(completedStatus=" + completedStatus + ')';
            }
        }

        public static final class Ranking extends TestState {
            private final int completedStatus;

            public Ranking(int completedStatus) {
                super();
                this.completedStatus = completedStatus;
            }

            public final int getCompletedStatus() {
                return completedStatus;
            }

            @NonNull
            @Override
            public String toString() {
                return "OnRanking(completedStatus=" + completedStatus + ')';
            }
        }

        public static final class Average extends TestState {
            private final int completedStatus;

            public Average(int completedStatus) {
                super();
                this.completedStatus = completedStatus;
            }

            public final int getCompletedStatus() {
                return completedStatus;
            }

            @NonNull
            @Override
            public String toString() {
                return "OnAverage(completedStatus=" + completedStatus + ')';
            }
        }

        /**
         * Holds a status code and a nullable rttAvg, which string concatenation prints as null
         * when absent.
         */
        public static final class TelveVoEnd extends TestState {
            private final int completedStatus;
            @Nullable
            private final Double rttAvg;

            public TelveVoEnd(int completedStatus, @Nullable Double rttAvg) {
                super();
                this.completedStatus = completedStatus;
                this.rttAvg = rttAvg;
            }

            @NonNull
            @Override
            public String toString() {
                return "OnTelveVoEnd(completedStatus=" + completedStatus + " rttAvg=" + rttAvg + ')';
            }
        }

        /**
         * Carries a single elasticity value, with no bps, limit or status.
         */
        public static final class InitializingElasticity extends TestState {
            private final float elasticity;

            public InitializingElasticity(float elasticity) {
                super();
                this.elasticity = elasticity;
            }

            public final float getElasticity() {
                return elasticity;
            }

            @NonNull
            @Override
            public String toString() {
                return "OnInitializingElasticity(elasticity=" + elasticity + ')';
            }
        }

        /**
         * In-progress upload reading. bps is a primitive long here, while the finished Uploaded
         * state allows null.
         */
        public static final class Uploading extends TestState {
            private final float elasticity;
            @Nullable
            private final Long limit;
            private final long bps;

            public Uploading(long bps, float elasticity, @Nullable Long limit) {
                super();
                this.bps = bps;
                this.elasticity = elasticity;
                this.limit = limit;
            }

            public final long getBps() {
                return bps;
            }

            public final float getElasticity() {
                return elasticity;
            }

            @Nullable
            public final Long getLimit() {
                return limit;
            }

            @NonNull
            @Override
            public String toString() {
                String bpsStr = String.format("%,d", bps);

                return "OnUploading(bps=" + bpsStr +
                        ", elasticity=" + elasticity +
                        ", limit=" + limit + ')';
            }
        }

        /**
         * Mirrors Uploaded for the download phase, with the same nullable bps and limit and the
         * same constructor argument order.
         */
        public static final class Downloaded extends TestState {
            private final int completedStatus;
            private final float elasticity;
            @Nullable
            private final Long bps;
            @Nullable
            private final Long limit;

            public Downloaded(int completedStatus, @Nullable Long bps, float elasticity, @Nullable Long limit) {
                super();
                this.completedStatus = completedStatus;
                this.bps = bps;
                this.elasticity = elasticity;
                this.limit = limit;
            }

            public final int getCompletedStatus() {
                return completedStatus;
            }

            @Nullable
            public final Long getBps() {
                return bps;
            }

            public final float getElasticity() {
                return elasticity;
            }

            @Nullable
            public final Long getLimit() {
                return limit;
            }

            @NonNull
            @Override
            public String toString() {
                String bpsStr = String.format("%,d", bps);

                return "OnDownloaded(completedStatus=" + completedStatus + " bps=" + bpsStr +
                        ", elasticity=" + elasticity +
                        ", limit=" + limit + ')';
            }
        }

        /**
         * Mirrors Uploading for the download phase, with bps as a primitive long.
         */
        public static final class Downloading extends TestState {
            private final long bps;
            private final float elasticity;
            @Nullable
            private final Long limit;

            public Downloading(long bps, float elasticity, @Nullable Long limit) {
                super();
                this.bps = bps;
                this.elasticity = elasticity;
                this.limit = limit;
            }

            public final long getBps() {
                return bps;
            }

            public final float getElasticity() {
                return elasticity;
            }

            @Nullable
            public final Long getLimit() {
                return limit;
            }

            @NonNull
            @Override
            public String toString() {
                String bpsStr = String.format("%,d", bps);

                return "OnDownloading(bps=" + bpsStr +
                        ", elasticity=" + elasticity +
                        ", limit=" + limit + ')';
            }
        }

        /**
         * Shared stateless instance, like Started.
         */
        public static final class Ready extends TestState {
            public static final Ready INSTANCE = new Ready();

            private Ready() {
                super();
            }

            @NotNull
            @Override
            public String toString() {
                return "OnReady";
            }
        }
    }
}
