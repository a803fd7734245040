package app.viewmodel2;

import cc.Unit;

import mc.Function1;

import nc.Lambda;

/**
 * Success callback for clearAll; the Integer emitted by deleteAll is discarded.
 */
final class DeleteAllResultIgnorer extends Lambda implements Function1<Integer, Unit> {
    public static final DeleteAllResultIgnorer INSTANCE = new DeleteAllResultIgnorer();

    DeleteAllResultIgnorer() {
        super(1);
    }

    @Override
    public Unit invoke(Integer integer) {
        return Unit.INSTANCE;
    }
}
