/*
 * Error callback for subscribeBy that only checks the throwable is non-null and then discards it,
 * so a failing stream ends without the error being reported.
 */
package app.throughput;

final class OnErrorIgnorer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public static final OnErrorIgnorer INSTANCE = new OnErrorIgnorer();

   OnErrorIgnorer() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      invoke((Throwable) value);
      return kotlin.Unit.INSTANCE;
   }

   public final void invoke(Throwable it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
   }
}
