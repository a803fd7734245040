package app.throughput;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Turns each received size into a bps value by pairing it with the previous size and reports it
 * through onBpsChanged.
 */
public class BpsSubscriber implements Observer<Object> {
   private static final Companion Companion = new Companion();
   private final n7.b_2 subscription;
   private final BpsCalculator bpsCalculator;
   private final k8.b_2<cc.m_2<Long, Long>> bpsSubject;


   public final n7.b_2 getSubscription() {
      return this.subscription;
   }

   public void onBpsChanged(long bps) {
      throw new NullPointerException();
   }

   public BpsSubscriber(n7.b_2 disposable, BpsCalculator bpsCalculator) {
      nc.l_2.e(disposable, "d");
      nc.l_2.e(bpsCalculator, "bpsCalculator");
      this.bpsCalculator = bpsCalculator;
      this.subscription = disposable;

      k8.b_2<cc.m_2<Long, Long>> subject = k8.b_2.f();
      nc.l_2.d(subject, "create()");
      this.bpsSubject = subject;
      BpsSubscriber subscriber = this;
      // scan emits the first pair unchanged, then combines each new pair with the last one via
      // shiftPair. As a result, every later pair holds one value from the previous emission and
      // one from the current.
      Observable<Long> scanned = bpsSubject.scan((previous, current) -> shiftPair(previous, current)).map(pair -> calculateBps(subscriber, pair));
      nc.l_2.d(scanned, "scan.scan { previous: Pa\u2026      )\n                }");
      Observable<Long> bpsStream = scanned;
      final class BpsUpdate extends nc.m_2 implements mc.l_2 {

         public BpsUpdate() {
            super(1);
         }


         public final void accept(long bps) {

           BpsSubscriber.this.onBpsChanged(bps);
         }

         @Override
         public Object invoke(Object value) {
            accept((Long) value);
            return cc.v_2.a;
         }
      }

      n7.c_2 update;
      // Errors are ignored and completion does nothing. The resulting subscription joins the
      // shared container, so disposing that container stops the bps stream.
      n7.b_2 composite; update = i8.b_2.f(bpsStream, OnErrorIgnorer.INSTANCE, NoOpAction.INSTANCE, new BpsUpdate());
      composite = subscriber.getSubscription();
      composite.c(update);

   }

   private static final cc.m_2<Long, Long> shiftPair(cc.m_2<Long, Long> previous, cc.m_2<Long, Long> current) {
      nc.l_2.e(previous, "previous");
      nc.l_2.e(current, "current");
      return new cc.m_2<>(previous.d(), current.d());
   }

   private static final Long calculateBps(BpsSubscriber subscriber, cc.m_2<Long, Long> pair) {
      nc.l_2.e(subscriber, "this$0");
      nc.l_2.e(pair, "pair");
      // Times are fixed at 0 and 250, so each size difference counts as accrued over 250 ms. With
      // DefaultBpsCalculator, a difference of 1000 gives 8000 bits / 0.25 s = 32000.
      return subscriber.bpsCalculator.calculate((Long)pair.c(), (Long)pair.d(), 0L, 250L);
   }

   /**
    * Both halves carry the same value, so the very first emission can seed the scan.
    */
   public final void emitBps(long bps) {
      this.bpsSubject.onNext(new cc.m_2<>(bps, bps));
   }

   @Override
   public final void onComplete() {
   }

   @Override
   public final void onError(Throwable e) {
      nc.l_2.e(e, "e");
   }

   @Override
   public void onNext(Object value) {
      this.emitBps(((Number)value).longValue());
   }

   @Override
   public final void onSubscribe(n7.c_2 disposable) {
      nc.l_2.e(disposable, "d");
      // The upstream disposable joins the same container, so one dispose ends both streams.
      this.subscription.c(disposable);
   }

   public static final class Companion {
      private Companion() {
      }

   }
}
