package app.throughput;

/**
 * Completion callback that does nothing, because the bps stream needs no completion handling.
 */
final class NoOpAction extends nc.m_2 implements mc.a_2 {
   public static final NoOpAction INSTANCE = new NoOpAction();

   NoOpAction() {
      super(0);
   }

   public final void invoke() {
   }

   @Override
   public Object b() {
      invoke();
      return cc.v_2.a;
   }
}
