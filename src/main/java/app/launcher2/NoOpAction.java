package app.launcher2;

/**
 * Completion handler used by refresh, where completing needs no further action.
 */
final class NoOpAction extends nc.m_2 implements mc.a_2 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object b() {
        this.doNothing();
        return cc.v_2.a;
    }
}
