package app.throughput;

/**
 * Error callback that discards the throwable, so the bps stream ends silently on error.
 */
final class OnErrorIgnorer extends nc.m_2 implements mc.l_2 {
   public static final OnErrorIgnorer INSTANCE = new OnErrorIgnorer();

   OnErrorIgnorer() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      invoke((Throwable) value);
      return cc.v_2.a;
   }

   public final void invoke(Throwable it) {
      nc.l_2.e(it, "it");
   }
}
