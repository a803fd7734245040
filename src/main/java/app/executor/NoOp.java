package app.executor;

import mc.a_2;

import nc.m_2;

/**
 * Completion callback for execute's subscriptions. Completion needs no action.
 */
final class NoOp extends m_2 implements a_2 {
    public static final NoOp INSTANCE = new NoOp();

    NoOp() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object b() {
        doNothing();
        return cc.v_2.a;
    }
}
