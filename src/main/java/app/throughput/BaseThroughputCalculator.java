/*
 * Computes maximum, minimum, average and median throughput for one stored measurement by
 * delegating to a throughput repository, optionally restricting the queries to a window of samples
 * sized by an optimizer. Each public statistic runs computeAggregate. That method builds a
 * CountData, either a NonOptimizedData when there is no usable window or an OptimizedData derived
 * from the stored sample count. It reduces the CountData to an (index, optimized count) pair, or
 * two nulls, and hands the pair to the matching repository call. The median path counts the
 * samples again to place its middle row or rows. The throughput id is shared mutable state and
 * must be set before a statistic is requested, otherwise IllegalArgumentException is raised.
 */
package app.throughput;

import app.measure.Direction;
import app.measure.MeasureMode;
import app.optimization.Optimizer;
import app.repository.ThroughputRepository;
import app.throughput.BaseThroughputCalculator.CountData.NonOptimizedData;
import app.throughput.BaseThroughputCalculator.CountData.OptimizedData;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

public abstract class BaseThroughputCalculator implements ThroughputCalculator {
   private final Direction transferType;
   private final MeasureMode sectionType;
   private final ThroughputRepository repo;
   private final Optimizer optimizer;
   /**
    * Null until setThroughputId is called; the repository queries read it through
    * nonNullThroughputId, mostly at subscription time.
    */
   private String throughputId;

   @Override
   public void setThroughputId(String throughputId) {
      this.throughputId = throughputId;
   }

   public String getThroughputId() {
      return this.throughputId;
   }

   /**
    * The tag is only null-checked here. The optimizer is not checked and may be null, which turns
    * off windowing in both selectCountData and toCountData.
    */
   protected BaseThroughputCalculator(String tag, Direction transferType, MeasureMode sectionType, ThroughputRepository repo, Optimizer optimizer) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");

      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transferType, "transferType");

      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sectionType, "sectionType");

      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repo, "repo");

      this.transferType = transferType;
      this.sectionType = sectionType;
      this.repo = repo;
      this.optimizer = optimizer;
   }


   /**
    * Asks the repository for the middle one or two of count ranked rows and averages them through
    * sizeDividedBy. Example: count 6 gives limit 2 and offset 2, the third and fourth rows; count
    * 5 gives limit 1 and offset 2. A count of 0 would give offset -1, which medianOrDefault
    * prevents by never calling this with 0.
    */
   private final Maybe<Long> median(final String throughputId, final Direction transferType, final MeasureMode sectionType, final Integer limitedOptimizedCount, final Integer limitedCount, final int count) {
      // 偶数个取中间两个的平均，奇数个取中间一个
      final int limit = count % 2 == 0 ? 2 : 1;
      int offset;
      if (count % 2 == 0) {
         offset = count / 2 - 1;
      } else {
         offset = count / 2;
      }

      // toMaybe turns the Single of values into a Maybe so the median has the same result type as
      // the other aggregates.
      Maybe median = this.repo.median(throughputId, transferType, sectionType, limitedOptimizedCount, limitedCount, limit, offset).map(list -> sizeDividedBy(limit, list)).toMaybe();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(median, "repo.median(throughputId\u2026               .toMaybe()");
      return median;
   }

   /**
    * Chooses how many rows the median query ranks. This is the natural count when not optimized,
    * otherwise the window size, or the natural count when the window is empty and the query is unlimited.
    */
   private static final MaybeSource medianOrDefault(final BaseThroughputCalculator calculator, final String throughputId, final Direction transferType, final MeasureMode sectionType, final Integer limitedOptimizedCount, final Integer limitedCount, final CountData countData) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calculator, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throughputId, "$throughputId");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transferType, "$transferType");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sectionType, "$sectionType");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countData, "countData");
      Maybe result;
      // An empty sample set emits Long.MIN_VALUE without querying the repository.
      if (countData.count() == 0) {
         result = Maybe.just(Long.MIN_VALUE);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "{\n                      \u2026                        }");
      } else {
         int medianCount;
         if (countData instanceof NonOptimizedData) {
            medianCount = countData.count();
         } else {
            if (!(countData instanceof OptimizedData)) {
               throw new kotlin.NoWhenBranchMatchedException();
            }

            int selectedCount;
            // Example: natural count 100 with optimized count 70 ranks 70 rows; an optimized count
            // of 0 or below, or one equal to 100, falls back to ranking all 100.
            if (countData.count() != ((OptimizedData)countData).getOptimizedCount() && 1 <= ((OptimizedData)countData).getOptimizedCount()) {
               selectedCount = ((OptimizedData)countData).getOptimizedCount();
            } else {
               selectedCount = countData.count();
            }

            medianCount = selectedCount;
         }

         result = calculator.median(throughputId, transferType, sectionType, limitedOptimizedCount, limitedCount, medianCount);
      }

      return result;
   }

   /**
    * Sums the returned values as doubles, divides by the number of rows requested and truncates
    * toward zero, so [100.0, 105.0] with divisor 2 gives 102. If fewer values come back than
    * requested, the sum is still divided by the divisor.
    */
   private static final Long sizeDividedBy(int divisor, List list) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
      return Long.valueOf((long)(kotlin.collections.CollectionsKt.sumOfDouble(list) / divisor));
   }

   private static final String requireThroughputId(BaseThroughputCalculator calculator) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calculator, "this$0");
      return calculator.nonNullThroughputId();
   }

   /**
    * Counts the stored samples for this id, direction and mode; this natural count is what
    * toCountData windows.
    */
   private static final SingleSource<Integer> fetchRawCounts(BaseThroughputCalculator calculator, String id) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calculator, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
      return calculator.repo.countStoredSamples(id, calculator.transferType, calculator.sectionType);
   }

   private static final CountData toCountData(BaseThroughputCalculator calculator, Integer natural) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calculator, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(natural, "natural");
      CountData result;
      CountData data;

      if (calculator.optimizer == null) {
         // 优化器为空时不进行优化
         data = new NonOptimizedData(natural);
         result = data;

      } else {
         // 不为空才进行优化操作

         int index = (int)Math.floor((double)natural * calculator.optimizer.indexRatio());
         // Example: natural 100, indexRatio 0.1 and rangeRatio 0.2 give index 10 and excluded 20 +
         // 10 = 30, so the window holds 70 samples.
         int excluded = (int)Math.floor((double)natural * calculator.optimizer.rangeRatio()) + index;

         // optimizedCount is zero or negative when the ratios cover every sample;
         // normalizeCountData and medianOrDefault treat any value below 1 as no window.
         data = new OptimizedData(natural, index, natural - excluded);
         result = data;

      }

      return result;
   }

   /**
    * Keeps an OptimizedData only when its window is non-empty and differs from the full count;
    * anything else becomes NonOptimizedData(0), which toLimitPair turns into two nulls. Example:
    * natural 5 with both ratios 0.1 floors both offsets to 0, so optimizedCount equals 5 and no
    * window is used.
    */
   private static final CountData normalizeCountData(CountData countData) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countData, "countData");
      CountData normalized;
      CountData result;

      if (!(countData instanceof NonOptimizedData)) {
         if (!(countData instanceof OptimizedData)) {
            throw new kotlin.NoWhenBranchMatchedException();
         }

         if (countData.count() != ((OptimizedData)countData).getOptimizedCount() && 1 <= ((OptimizedData)countData).getOptimizedCount()) {
            normalized = countData;
            result = normalized;
            return result;
         }

         CountData empty = new NonOptimizedData(0);
         normalized = empty;
         result = normalized;
      } else {
         normalized = countData;
         result = normalized;
      }

      return result;
   }

   /**
    * fromCallable defers reading the id until subscription, so a missing id arrives as an error
    * signal on the Single instead of being thrown while the chain is built.
    */
   private final Single<CountData> fetchCountPair() {
      BaseThroughputCalculator calculator = this;
      Single countPair = Single.fromCallable(() -> requireThroughputId(calculator)).flatMap(id -> fetchRawCounts(calculator, id)).map(natural -> toCountData(calculator, natural));
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(countPair, "fromCallable { nonNullTh\u2026      }\n                }");

      return countPair;

   }


   /**
    * Without an optimizer no count query runs; the 0 in NonOptimizedData is not read by
    * toLimitPair and only marks the absence of a window.
    */
   private final Single<CountData> selectCountData() {
      Single countData;
      String message;
      if (this.optimizer == null) {
         countData = Single.just(new NonOptimizedData(0));
         message = "{\n            //\u975e\u6700\u9069\u5316\n   \u2026timizedData(0))\n        }";
      } else {
         countData = this.fetchCountPair().map(data -> normalizeCountData(data));
         message = "{\n            countPair\n\u2026              }\n        }";
      }

      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(countData, message);
      return countData;
   }


   /**
    * Each public statistic goes through here: select the count data, reduce it to a limit pair,
    * then run the repository query chosen by function.
    */
   private final Maybe<Long> computeAggregate(final AggregateFunction function) {
      final BaseThroughputCalculator calculator = this;
      Maybe aggregate = this.selectCountData().map(data -> toLimitPair(data)).flatMapMaybe(pair -> queryAggregate(function, calculator, pair));
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(aggregate, "enabledOptimization\n    \u2026  }\n                    }");
      return aggregate;
   }

   /**
    * The first element is the window start index and the second the window size; both are null
    * when no window applies, and they reach the repository as limitedOptimizedCount and
    * limitedCount.
    */
   private static final kotlin.Pair toLimitPair(CountData countData) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countData, "countData");
      kotlin.Pair pair;
      if (countData instanceof NonOptimizedData) {
         pair = new kotlin.Pair((Object)null, (Object)null);
      } else {
         if (!(countData instanceof OptimizedData)) {
            throw new kotlin.NoWhenBranchMatchedException();
         }

         pair = new kotlin.Pair(((OptimizedData)countData).getIndex(), ((OptimizedData)countData).getOptimizedCount());
      }

      return pair;
   }


   private static final MaybeSource queryAggregate(AggregateFunction function, BaseThroughputCalculator calculator, kotlin.Pair pair) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$function");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calculator, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "$dstr$limitedOptimizedCount$limitedCount");

      Integer limitedOptimizedCount = (Integer) pair.component1();
      Integer limitedCount = (Integer) pair.component2();
      Maybe result;

      switch (function) {
         case MAX:
            result = calculator.repo.max(calculator.nonNullThroughputId(), calculator.transferType, calculator.sectionType, limitedOptimizedCount, limitedCount);
            break;
         case MIN:
            result = calculator.repo.min(calculator.nonNullThroughputId(), calculator.transferType, calculator.sectionType, limitedOptimizedCount, limitedCount);
            break;
         case AVG:
            result = calculator.repo.avg(calculator.nonNullThroughputId(), calculator.transferType, calculator.sectionType, limitedOptimizedCount, limitedCount);
            break;
         // The median needs a row count to place its offset, so this branch runs a second count
         // query through medianFromCountPair and also forwards the limit pair.
         case MED:
            result = calculator.medianFromCountPair(calculator.nonNullThroughputId(), calculator.transferType, calculator.sectionType, limitedOptimizedCount, limitedCount);
            break;
         default:
            throw new kotlin.NoWhenBranchMatchedException();
      }

      return result;
   }


   /**
    * Throws IllegalArgumentException when setThroughputId was never called or was given null.
    */
   private final String nonNullThroughputId() {
      String id = this.getThroughputId();
      if (id == null) {
         throw new IllegalArgumentException("throughputId must not null.");
      } else {
         return id;
      }
   }

   /**
    * The count data comes straight from fetchCountPair without normalizeCountData. With no
    * optimizer the natural count is therefore used, and with one, medianOrDefault chooses between
    * the natural count and the optimized count.
    */
   private final Maybe<Long> medianFromCountPair(final String throughputId, final Direction transferType, final MeasureMode sectionType, final Integer limitedOptimizedCount, final Integer limitedCount) {
      BaseThroughputCalculator calculator = this;
      Maybe result = this.fetchCountPair().flatMapMaybe(countData -> medianOrDefault(calculator, throughputId, transferType, sectionType, limitedOptimizedCount, limitedCount, countData));
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this.countPair\n         \u2026  }\n                    }");
      return result;
   }



   @Override
   public Maybe<Long> maxThroughput() {
      return this.computeAggregate(BaseThroughputCalculator.AggregateFunction.MAX);
   }

   @Override
   public Maybe<Long> medianThroughput() {
      return this.computeAggregate(BaseThroughputCalculator.AggregateFunction.MED);
   }

   @Override
   public Maybe<Long> averageThroughput() {
      return this.computeAggregate(BaseThroughputCalculator.AggregateFunction.AVG);
   }

   @Override
   public Maybe<Long> minThroughput() {
      return this.computeAggregate(AggregateFunction.MIN);
   }

   @Override
   public Single<Double> occupancyRatio() {
      // The id is read when this method is called, so a missing id throws here directly; only
      // failures signalled by the repository Single become 0.0.
      Single ratio = this.repo.ratOccupancy(this.nonNullThroughputId(), 2).onErrorReturnItem(0.0D);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ratio, "repo.ratOccupancy(nonNul\u2026  .onErrorReturnItem(0.0)");
      return ratio;
   }

   /**
    * The private constructor limits subclasses to classes nested in BaseThroughputCalculator,
    * which the instanceof chains rely on; in both subclasses count() returns the natural sample
    * count.
    */
   public abstract static class CountData {
      private CountData() {
      }

      public abstract int count();


      /**
       * Holds only a count: selectCountData uses 0 here to mean no window, while fetchCountPair
       * without an optimizer stores the real sample count.
       */
      public static final class NonOptimizedData extends CountData {
         private final int naturalCount;

         public NonOptimizedData(int naturalCount) {
            super();
            this.naturalCount = naturalCount;
         }

         @Override
         public int count() {
            return this.naturalCount;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof NonOptimizedData)) {
               return false;
            } else {
               NonOptimizedData that = (NonOptimizedData)other;
               return this.count() == that.count();
            }
         }

         @Override
         public int hashCode() {
            return Integer.hashCode(this.count());
         }

         @Override
         public String toString() {
            return "NonOptimizedData(naturalCount=" + this.count() + ')';
         }
      }


      /**
       * index is the window start and optimizedCount the window size as computed by toCountData;
       * equality and hashing use all three fields.
       */
      public static final class OptimizedData extends CountData {
         private final int naturalCount;
         private final int index;
         private final int optimizedCount;

         public OptimizedData(int naturalCount, int index, int optimizedCount) {
            super();
            this.naturalCount = naturalCount;
            this.index = index;
            this.optimizedCount = optimizedCount;
         }

         @Override
         public int count() {
            return this.naturalCount;
         }

         public final int getIndex() {
            return this.index;
         }

         public final int getOptimizedCount() {
            return this.optimizedCount;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof OptimizedData)) {
               return false;
            } else {
               OptimizedData that = (OptimizedData)other;
               if (this.count() != that.count()) {
                  return false;
               } else if (this.index != that.index) {
                  return false;
               } else {
                  return this.optimizedCount == that.optimizedCount;
               }
            }
         }

         @Override
         public int hashCode() {
            return (Integer.hashCode(this.count()) * 31 + Integer.hashCode(this.index)) * 31 + Integer.hashCode(this.optimizedCount);
         }

         @Override
         public String toString() {
            return "OptimizedData(naturalCount=" + this.count() + ", index=" + this.index + ", optimizedCount=" + this.optimizedCount + ')';
         }
      }
   }

   /**
    * queryAggregate switches on these values to choose the repository call.
    */
   public static enum AggregateFunction {
      MAX("MAX"),
      MIN("MIN"),
      AVG("AVG"),
      MED("MED");

      private final String clause;

      private AggregateFunction(String clause) {
         this.clause = clause;
      }

   }
}
