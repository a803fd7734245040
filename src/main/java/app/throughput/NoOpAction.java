/*
 * Completion callback for subscribeBy that does nothing and returns Unit; the single INSTANCE is
 * reused.
 */
package app.throughput;

final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final NoOpAction INSTANCE = new NoOpAction();

   NoOpAction() {
      super(0);
   }

   public final void run() {
   }

   @Override
   public Object invoke() {
      run();
      return kotlin.Unit.INSTANCE;
   }
}
