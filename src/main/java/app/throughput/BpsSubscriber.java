/*
 * Turns a stream of size values into bits-per-second rates and reports each rate through
 * onBpsChanged. As an Observer it pushes every received value into a PublishSubject. scan pairs
 * each value with the one before it, and calculateBps feeds that pair to the BpsCalculator with a
 * fixed 250 ms interval. The upstream subscription and the internal rate subscription are held in
 * one CompositeDisposable, so disposing it stops both.
 */
package app.throughput;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class BpsSubscriber implements Observer<Long> {
   private static final Companion Companion = new Companion();
   private final io.reactivex.disposables.CompositeDisposable subscription;
   private final BpsCalculator bpsCalculator;
   private final io.reactivex.subjects.PublishSubject<kotlin.Pair<Long, Long>> bpsSubject;


   public final io.reactivex.disposables.CompositeDisposable getSubscription() {
      return this.subscription;
   }

   /**
    * Called with each computed rate; this version throws NullPointerException, so useful handling
    * has to come from an override.
    */
   public void onBpsChanged(long bps) {
      throw new NullPointerException();
   }

   public BpsSubscriber(io.reactivex.disposables.CompositeDisposable disposable, BpsCalculator bpsCalculator) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "d");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bpsCalculator, "bpsCalculator");
      this.bpsCalculator = bpsCalculator;
      this.subscription = disposable;

      io.reactivex.subjects.PublishSubject<kotlin.Pair<Long, Long>> subject = io.reactivex.subjects.PublishSubject.create();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subject, "create()");
      this.bpsSubject = subject;
      BpsSubscriber subscriber = this;
      // scan without a seed emits the first pair (v, v) unchanged, which yields a rate of 0; each
      // later item becomes (previous value, current value).
      Observable<Long> scanned = bpsSubject.scan((previous, current) -> shiftPair(previous, current)).map(pair -> calculateBps(subscriber, pair));
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scanned, "scan.scan { previous: Pa\u2026      )\n                }");
      Observable<Long> bpsStream = scanned;
      final class BpsUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

         public BpsUpdate() {
            super(1);
         }


         public final void accept(long bps) {

           BpsSubscriber.this.onBpsChanged(bps);
         }

         @Override
         public Object invoke(Object value) {
            accept((Long) value);
            return kotlin.Unit.INSTANCE;
         }
      }

      io.reactivex.disposables.Disposable update;
      // Errors in the rate stream are discarded by OnErrorIgnorer, and completion runs NoOpAction.
      io.reactivex.disposables.CompositeDisposable composite; update = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(bpsStream, OnErrorIgnorer.INSTANCE, NoOpAction.INSTANCE, new BpsUpdate());
      composite = subscriber.getSubscription();
      composite.add(update);

   }

   private static final kotlin.Pair<Long, Long> shiftPair(kotlin.Pair<Long, Long> previous, kotlin.Pair<Long, Long> current) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(previous, "previous");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
      return new kotlin.Pair<>(previous.getSecond(), current.getSecond());
   }

   private static final Long calculateBps(BpsSubscriber subscriber, kotlin.Pair<Long, Long> pair) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriber, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "pair");
      // Passes times 0 and 250, so the interval is always 250 ms; with DefaultBpsCalculator, the
      // values 1000 then 2000 give 1000 × 8 / 0.25 = 32000.
      return subscriber.bpsCalculator.calculate(pair.getFirst(), pair.getSecond(), 0L, 250L);
   }

   public final void emitBps(long bps) {
      this.bpsSubject.onNext(new kotlin.Pair<>(bps, bps));
   }

   @Override
   public final void onComplete() {
   }

   /**
    * Upstream errors are not forwarded to the subject, so the rate stream simply receives no more
    * values.
    */
   @Override
   public final void onError(Throwable e) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
   }

   @Override
   public void onNext(Long value) {
      this.emitBps(((Number)value).longValue());
   }

   @Override
   public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "d");
      // Adding the upstream disposable to the shared composite lets a single dispose call cancel
      // the upstream as well.
      this.subscription.add(disposable);
   }

   public static final class Companion {
      private Companion() {
      }

   }
}
